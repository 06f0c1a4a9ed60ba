package android.databinding;

/**
 * Instance binding adapters would be reached through this; the app's adapters are all static, so it
 * declares none.
 */
public interface DataBindingComponent {
}
