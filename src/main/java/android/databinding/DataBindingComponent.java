package android.databinding;

/**
 * The component that bindings hand to binding adapters. No layout here uses an instance adapter,
 * so it declares no getters.
 */
public interface DataBindingComponent {
}
