/*
 * Gives typed access to the activity_pincode layout: the activity_login_access_code TextView, four
 * circle ImageViews, the PIN EditText, ten digit Buttons and the delete and delete-all Buttons
 * under a root LinearLayout. Nothing in the layout is data-bound, so the dirty flag only records
 * that a rebind was requested, and executeBindings just clears it. The static inflate overloads
 * create the views, and bind checks the root's layout tag before calling the constructor. The
 * constructor maps the tree into a 19-slot array and assigns each field from its slot.
 */
package com.prinetec.phototouchpassads.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prinetec.phototouchpassads.R;

public class ActivityPincodeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * Starts with every bit set, so the binding is dirty from creation until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1l;
    @NonNull
    public final android.widget.TextView activityLoginAccessCode;
    @NonNull
    public final android.widget.Button deleteAllButton;
    @NonNull
    public final android.widget.Button deleteButton;
    @NonNull
    public final android.widget.EditText editTextPincode;
    @NonNull
    public final android.widget.Button eightButton;
    @NonNull
    public final android.widget.Button fiveButton;
    @NonNull
    public final android.widget.Button fourButton;
    @NonNull
    public final android.widget.ImageView imageviewCircle1;
    @NonNull
    public final android.widget.ImageView imageviewCircle2;
    @NonNull
    public final android.widget.ImageView imageviewCircle3;
    @NonNull
    public final android.widget.ImageView imageviewCircle4;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.Button nineButton;
    @NonNull
    public final android.widget.Button oneButton;
    @NonNull
    public final android.widget.Button sevenButton;
    @NonNull
    public final android.widget.Button sixButton;
    @NonNull
    public final android.widget.Button threeButton;
    @NonNull
    public final android.widget.Button twoButton;
    @NonNull
    public final android.widget.Button zeroButton;

    static {
        // Slots follow the order given here, not the field order. For example, four_button takes
        // slot 10, delete_all_button 16, zero_button 17 and delete_button 18. Slot 0 is kept for
        // the root, so mapBindings is asked for 19 slots: 18 ids plus the root.
        sViewsWithIds.put(R.id.activity_login_access_code, 1);
        sViewsWithIds.put(R.id.imageview_circle1, 2);
        sViewsWithIds.put(R.id.imageview_circle2, 3);
        sViewsWithIds.put(R.id.imageview_circle3, 4);
        sViewsWithIds.put(R.id.imageview_circle4, 5);
        sViewsWithIds.put(R.id.edit_text_pincode, 6);
        sViewsWithIds.put(R.id.one_button, 7);
        sViewsWithIds.put(R.id.two_button, 8);
        sViewsWithIds.put(R.id.three_button, 9);
        sViewsWithIds.put(R.id.four_button, 10);
        sViewsWithIds.put(R.id.five_button, 11);
        sViewsWithIds.put(R.id.six_button, 12);
        sViewsWithIds.put(R.id.seven_button, 13);
        sViewsWithIds.put(R.id.eight_button, 14);
        sViewsWithIds.put(R.id.nine_button, 15);
        sViewsWithIds.put(R.id.delete_all_button, 16);
        sViewsWithIds.put(R.id.zero_button, 17);
        sViewsWithIds.put(R.id.delete_button, 18);
    }

    public ActivityPincodeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        // Each cast has to match the view type declared in the layout, since a different type
        // fails here with ClassCastException; a slot number that does not match the table above
        // would likewise give a field the wrong view.
        this.activityLoginAccessCode = (android.widget.TextView) bindings[1];
        this.deleteAllButton = (android.widget.Button) bindings[16];
        this.deleteButton = (android.widget.Button) bindings[18];
        this.editTextPincode = (android.widget.EditText) bindings[6];
        this.eightButton = (android.widget.Button) bindings[14];
        this.fiveButton = (android.widget.Button) bindings[11];
        this.fourButton = (android.widget.Button) bindings[10];
        this.imageviewCircle1 = (android.widget.ImageView) bindings[2];
        this.imageviewCircle2 = (android.widget.ImageView) bindings[3];
        this.imageviewCircle3 = (android.widget.ImageView) bindings[4];
        this.imageviewCircle4 = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping, and setRootTag below ties the root view
        // to this binding.
        this.mboundView0.setTag(null);
        this.nineButton = (android.widget.Button) bindings[15];
        this.oneButton = (android.widget.Button) bindings[7];
        this.sevenButton = (android.widget.Button) bindings[13];
        this.sixButton = (android.widget.Button) bindings[12];
        this.threeButton = (android.widget.Button) bindings[9];
        this.twoButton = (android.widget.Button) bindings[8];
        this.zeroButton = (android.widget.Button) bindings[17];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because the layout has no variables or observables to add
                // more flags.
                mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from creation or invalidateAll until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and value, reports true and keeps nothing, as there are no variables to hold.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the super call passed 0), so there is nothing to
        // match and the method returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed under the lock; with no expressions in the layout, nothing
        // else happens.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityPincodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPincodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Hands inflation to DataBindingUtil with the activity_pincode layout id, and
        // DataBindingUtil returns the matching binding.
        return android.databinding.DataBindingUtil.<ActivityPincodeBinding>inflate(inflater, com.prinetec.phototouchpassads.R.layout.activity_pincode, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPincodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPincodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, so the root gets no layout params from a parent,
        // then binds it through the tag check below.
        return bind(inflater.inflate(com.prinetec.phototouchpassads.R.layout.activity_pincode, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPincodeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPincodeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not activity_pincode's makes this throw a RuntimeException naming
        // the found tag, before any field is assigned.
        if (!"layout/activity_pincode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPincodeBinding(bindingComponent, view);
    }
}
