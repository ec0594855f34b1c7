package cytalia.viewmodel;

import A4.e_2;

import androidx.lifecycle.V_2;
import androidx.lifecycle.X_2;

import g0.c_2;

public final class CytaLiaViewModelFactory implements X_2 {
    public final B5.a_2 listFactory;
    public final e_2 key;
    public final D5.b_2 scope;
    public final z4.a_2 itemsProvider;

    public CytaLiaViewModelFactory(e_2 key, D5.b_2 scope, B5.a_2 listFactory, z4.a_2 itemsProvider) {
        this.key = key;
        this.scope = scope;
        this.listFactory = listFactory;
        this.itemsProvider = itemsProvider;
    }

    /**
     * modelClass is ignored. Each call builds a new CytaLiaViewModel, which calls
     * itemsProvider again, and passes it with key and listFactory to scope.a.
     */
    @Override
    public final V_2 b(e_2 modelClass, c_2 extras) {
        e_2 key = this.key;
        D5.b_2 scope = this.scope;
        return (V_2) scope.a(key, new CytaLiaViewModel(this.itemsProvider, extras), this.listFactory);
    }
}
