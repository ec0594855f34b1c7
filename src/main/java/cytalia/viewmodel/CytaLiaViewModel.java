/*
 * Builds a view model from a list drawn from itemsProvider and passes that list with 2 to the
 * superclass. It keeps extras as owner. The lookup a(type) returns P_2.c(owner) when type equals
 * p_2.a(M_2.class) and defers to the superclass for every other type.
 */
package cytalia.viewmodel;

import A4.e_2;
import A4.p_2;

import androidx.lifecycle.M_2;
import androidx.lifecycle.P_2;

import g0.c_2;

import java.util.ArrayList;
import java.util.List;

import n4.g_2;

public final class CytaLiaViewModel extends A5.a_2 {
    public final c_2 owner;

    public CytaLiaViewModel(z4.a_2 itemsProvider, c_2 extras) {
        super(copyItems(itemsProvider), 2);
        this.owner = extras;
    }

    private static ArrayList copyItems(z4.a_2 itemsProvider) {
        A5.a_2 parameters;
        List items;
        // Returns an empty list when the provider, its result or that result's field a is null;
        // otherwise the items go through g_2.Y.
        if (itemsProvider == null || (parameters = (A5.a_2) itemsProvider.invoke()) == null || (items = parameters.a) == null) {
            return new ArrayList();
        }
        return g_2.Y(items);
    }

    @Override
    public final Object a(e_2 type) {
        if (type.equals(p_2.a(M_2.class))) {
            return P_2.c(this.owner);
        }
        return super.a(type);
    }
}
