package app.cytalia;

import androidx.recyclerview.widget.DiffUtil;

import com.tormetix.module2_cytalia.net.CustomCytaLiaListItem;

public final class CourseDiffCallback extends DiffUtil.ItemCallback<CustomCytaLiaListItem> {
    @Override
    public final boolean areContentsTheSame(CustomCytaLiaListItem obj, CustomCytaLiaListItem obj2) {
        // Only titles are compared here, so changes in other fields are not seen.
        return kotlin.jvm.internal.Intrinsics.areEqual(((CustomCytaLiaListItem) obj).getTitle(), ((CustomCytaLiaListItem) obj2).getTitle());
    }

    @Override
    public final boolean areItemsTheSame(CustomCytaLiaListItem obj, CustomCytaLiaListItem obj2) {
        // Items count as the same when their ids are equal.
        return ((CustomCytaLiaListItem) obj).getId() == ((CustomCytaLiaListItem) obj2).getId();
    }
}
