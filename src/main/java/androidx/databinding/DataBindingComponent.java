package androidx.databinding;

/**
 * The app's data-binding component, which the binding compiler normally generates: the app binds
 * no adapters that need one, so it declares nothing.
 */
public interface DataBindingComponent {
}
