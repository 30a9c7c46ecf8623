package android.databinding;

/**
 * The app's generated binding component. The app declares no instance binding adapters, so it
 * holds no getters; the binding classes only pass it on.
 */
public interface DataBindingComponent {
}
