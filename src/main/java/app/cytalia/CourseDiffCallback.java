package app.cytalia;

import com.tormetix.module2_cytalia.net.CustomCytaLiaListItem;

public final class CourseDiffCallback extends androidx.recyclerview.widget.d_2 {
    @Override
    public final boolean a(Object obj, Object obj2) {
        // Only titles are compared here, so changes in other fields are not seen.
        return kotlin.jvm.internal.Intrinsics.areEqual(((CustomCytaLiaListItem) obj).getTitle(), ((CustomCytaLiaListItem) obj2).getTitle());
    }

    @Override
    public final boolean b(Object obj, Object obj2) {
        // Items count as the same when their ids are equal.
        return ((CustomCytaLiaListItem) obj).getId() == ((CustomCytaLiaListItem) obj2).getId();
    }
}
