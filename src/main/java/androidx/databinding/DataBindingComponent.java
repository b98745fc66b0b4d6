package androidx.databinding;

/**
 * What a normal Android build generates: the app's binding adapters are all static, so the
 * component has nothing to hand out.
 */
public interface DataBindingComponent {
}
