/*
 * Stand-in for the data-binding runtime (androidx.databinding): the component that bindings are
 * handed; this app's bindings ask nothing of it.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
