/*
 * DiffUtil callback for course list items. Two items are the same entry when their ids are equal.
 * Their contents count as unchanged when their titles are equal, with null handled by
 * Intrinsics.areEqual, so a change to any other field triggers no rebind.
 */
package app.cytalia;

import androidx.recyclerview.widget.DiffUtil;

import com.tormetix.module2_cytalia.net.CustomCytaLiaListItem;

public final class CourseDiffCallback extends DiffUtil.ItemCallback<CustomCytaLiaListItem> {
    @Override
    public final boolean areContentsTheSame(CustomCytaLiaListItem oldItem, CustomCytaLiaListItem newItem) {
        return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle());
    }

    @Override
    public final boolean areItemsTheSame(CustomCytaLiaListItem oldItem, CustomCytaLiaListItem newItem) {
        return oldItem.getId() == newItem.getId();
    }
}
