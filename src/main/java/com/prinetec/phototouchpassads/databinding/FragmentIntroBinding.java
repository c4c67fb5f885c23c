/*
 * Binds the fragment_intro layout to a typed object that exposes its image view. The static
 * factories either inflate the layout or wrap an already inflated root after checking its tag, and
 * the constructor then picks views out of an index array built from the static id table. The
 * layout has no expressions, so executeBindings sets nothing on the views. Rebinding only cycles a
 * dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.prinetec.phototouchpassads.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.prinetec.phototouchpassads.R;

public class FragmentIntroBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SimpleDraweeView image;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts as -1 (all bits set) so a new binding counts as pending; the constructor then narrows
     * it to 1 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id image is stored at slot 1 of the bindings array, and slot 0 is always
        // the root.
        sViewsWithIds.put(R.id.image, 1);
    }

    public FragmentIntroBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // The size 2 covers the root plus the one id in the table; a table index at or above it
        // would not fit.
        Object[] bindings = mapBindings(component, view, 2, sIncludes, sViewsWithIds);
        this.image = (SimpleDraweeView)bindings[1];
        this.mboundView0 = (ConstraintLayout)bindings[0];
        // Clears the layout tag string that bind checked, and setRootTag then ties this binding to
        // the root view.
        this.mboundView0.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @NonNull
    public static FragmentIntroBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentIntroBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Calling equals on the literal also covers a view with no tag, which fails the check
        // instead of throwing a NullPointerException.
        if (!"layout/fragment_intro_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentIntroBinding(component, view);
        }
    }

    @NonNull
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.fragment_intro, null, false), component);
    }

    @NonNull
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent) {
        return inflate(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_intro, group, attachToParent, component);
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flag makes hasPendingBindings return false until invalidateAll runs
            // again.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
