/*
 * Gives typed access to the views of layout activity_menu_character: a root LinearLayout and the
 * Buttons btnAppImage and btnGallery. The layout has no binding variables or expressions, so the
 * dirty flag only records that a rebind was requested, and executeBindings applies nothing.
 * Instances come from the static inflate and bind methods; bind checks the root's layout tag
 * before the constructor maps the view tree once and fills the final fields from that array.
 */
package com.prinetec.phototouchpassads.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prinetec.phototouchpassads.R;

public class ActivityMenuCharacterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * -1 sets every bit, so a new binding counts as dirty until invalidateAll narrows the flag to
     * 1 and executeBindings clears it.
     */
    private long mDirtyFlags = -1l;
    @NonNull
    public final android.widget.Button btnAppImage;
    @NonNull
    public final android.widget.Button btnGallery;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is the root,
        // which is found by tag, so the constructor asks for 3 slots.
        sViewsWithIds.put(R.id.btnAppImage, 1);
        sViewsWithIds.put(R.id.btnGallery, 2);
    }

    public ActivityMenuCharacterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnAppImage = (android.widget.Button) bindings[1];
        this.btnGallery = (android.widget.Button) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once it has been mapped, and setRootTag then ties the
        // root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and any value and stores nothing, since the layout declares no
     * variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because the super call registered 0 observable fields, so no change
        // is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock marks the pending rebind as done, after
        // which hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityMenuCharacterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMenuCharacterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMenuCharacterBinding>inflate(inflater, com.prinetec.phototouchpassads.R.layout.activity_menu_character, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMenuCharacterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMenuCharacterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.prinetec.phototouchpassads.R.layout.activity_menu_character, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMenuCharacterBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMenuCharacterBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from activity_menu_character makes this throw a RuntimeException
        // that names the tag it found, so a binding is never built over another layout's views.
        if (!"layout/activity_menu_character_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMenuCharacterBinding(bindingComponent, view);
    }
}
