// Stand-in for the data binding runtime's DataBindingComponent (not served by the registries here):
// the type the app's binding classes pass around. The app has no binding adapters, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
