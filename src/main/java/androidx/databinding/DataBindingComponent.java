package androidx.databinding;

/**
 * The component that bindings receive, as the data-binding compiler writes it for an app. No
 * binding adapter of this app is an instance method, so it declares no getters.
 */
public interface DataBindingComponent {
}
