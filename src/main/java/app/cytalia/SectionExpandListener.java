/*
 * Toggles a section of the course list between folded and open when it is clicked. It copies the
 * differ's current list, then removes or reinserts rows starting at position, submits a fresh copy
 * and flips the item's expanded flag. Between calls the rows are held in the adapter's shared
 * cache, so a fold and an unfold must alternate.
 */
package app.cytalia;

import com.tormetix.module2_cytalia.net.CustomCytaLiaListItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SectionExpandListener implements Function1<Object, Object> {
    public final CustomCytaLiaListItem item;
    public final int position;
    public final CourseListAdapter adapter;

    public SectionExpandListener(CourseListAdapter courseListAdapter, CustomCytaLiaListItem customCytaLiaListItem, int i) {
        this.adapter = courseListAdapter;
        this.item = customCytaLiaListItem;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj) {
        List currentList = adapter.getDiffer().getCurrentList();
        // Copied because the list that AsyncListDiffer returns is read-only.
        ArrayList list = new ArrayList(currentList);
        // Collapsing moves the folded rows into the cache, expanding puts them back at the same place.
        if (item.isExpanded()) {
            ArrayList cachedItems = adapter.getCachedItems();
            // The range is [position, position + currentPosition). For example, position 3 and
            // currentPosition 4 move rows 3 to 6.
            cachedItems.addAll(list.subList(position, adapter.getCurrentPosition() + position));
            list.subList(position, adapter.getCurrentPosition() + position).clear();
        } else {
            list.addAll(position, adapter.getCachedItems());
            // Emptied after reinsertion, so the next fold starts from an empty cache.
            adapter.getCachedItems().clear();
        }
        adapter.getDiffer().submitList(new ArrayList<>(list));
        item.setExpanded(!item.isExpanded());
        return Unit.INSTANCE;
    }
}
