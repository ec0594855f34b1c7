package app.cytalia;

import com.tormetix.module2_cytalia.net.CustomCytaLiaListItem;

import java.util.ArrayList;
import java.util.List;

public final class SectionExpandListener implements z4.l_2 {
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
        CourseListAdapter courseListAdapter = this.adapter;
        List currentList = courseListAdapter.differ.f;
        ArrayList list = n4.g_2.Y(currentList);
        CustomCytaLiaListItem customCytaLiaListItem = this.item;
        int i = this.position;
        // Collapsing moves the folded rows into the cache, expanding puts them back at the same place.
        if (customCytaLiaListItem.isExpanded()) {
            ArrayList cachedItems = courseListAdapter.cachedItems;
            // Collapsing takes currentPosition rows from position on; for example, position 3 and
            // currentPosition 4 move rows 3 to 6 into the cache.
            cachedItems.addAll(list.subList(i, courseListAdapter.currentPosition + i));
            list.subList(i, courseListAdapter.currentPosition + i).clear();
        } else {
            // Expanding puts the whole cache back at position and then empties it.
            list.addAll(i, courseListAdapter.cachedItems);
            courseListAdapter.cachedItems.clear();
        }
        // A fresh list goes to differ.b, so later edits to list do not reach it. The expanded flag
        // flips only after that.
        courseListAdapter.differ.b(new ArrayList<>(list));
        customCytaLiaListItem.setExpanded(!customCytaLiaListItem.isExpanded());
        return m4.j.a;
    }
}
