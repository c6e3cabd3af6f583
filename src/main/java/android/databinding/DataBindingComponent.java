package android.databinding;

/**
 * The app's binding component: the layouts here use no instance binding adapters, so it has no
 * getters.
 */
public interface DataBindingComponent {
}
