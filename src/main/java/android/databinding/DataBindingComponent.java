package android.databinding;

/**
 * The component passed to the binding classes. The app's layouts use no instance binding
 * adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
