// Stand-in for the data binding runtime's ViewDataBinding (not served by the registries here):
// the base of the app's binding classes in com.prinetec.phototouchpassads.databinding, with the members they use.
package android.databinding;

import android.util.SparseIntArray;
import android.view.View;

public abstract class ViewDataBinding {

    /** Included layouts of a binding; the app's layouts include none, so the binding classes pass null. */
    public static class IncludedLayouts {
    }

    private final View mRoot;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    /**
     * The views of a layout by binding index: index 0 is the root, every other index the view whose id
     * viewsWithIds maps to it (null when the layout has no such view).
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (viewsWithIds != null) {
            for (int i = 0; i < viewsWithIds.size(); i++) {
                bindings[viewsWithIds.valueAt(i)] = root.findViewById(viewsWithIds.keyAt(i));
            }
        }
        return bindings;
    }

    /** Nothing here looks a binding up by its root view, so there is no tag to set. */
    protected void setRootTag(View view) {
    }

    /** Runs the bindings at once. */
    protected void requestRebind() {
        executeBindings();
    }

    public View getRoot() {
        return mRoot;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract boolean setVariable(int variableId, Object value);
}
