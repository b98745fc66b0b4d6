package androidx.databinding;

/**
 * What the bindings are handed for their binding adapters (generated in a full build). The app's
 * adapters are all static, so there is nothing to hand over.
 */
public interface DataBindingComponent {
}
