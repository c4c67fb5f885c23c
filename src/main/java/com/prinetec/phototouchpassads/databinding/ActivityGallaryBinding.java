/*
 * Wraps the activity_gallary layout so code can reach its views as typed fields. The static table
 * gives each view ID a slot number, the constructor has mapBindings walk the view tree into an
 * array of that size, and each slot is then cast into its field. Every inflate and bind factory
 * ends at bind, which checks the root tag before building the object. No variables are bound, so
 * the dirty-flag methods only track whether a rebind is pending, and executeBindings just clears
 * that state.
 */
package com.prinetec.phototouchpassads.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prinetec.phototouchpassads.R;

public class ActivityGallaryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * Starts with every bit set (-1), so hasPendingBindings reports true from creation until
     * executeBindings clears it to zero.
     */
    private long mDirtyFlags = -1l;
    @NonNull
    public final android.widget.TextView adBtnInfo;
    @NonNull
    public final android.widget.Button btnChangePhoto;
    @NonNull
    public final android.widget.Button btnCountReward;
    @NonNull
    public final android.widget.Button btnCountRewardDisp;
    @NonNull
    public final android.widget.ImageButton btnRoyal;
    @NonNull
    public final android.widget.TextView gallTextContents;
    @NonNull
    public final android.widget.TextView gallTextTitle;
    @NonNull
    public final android.widget.TextView gallTextTrialInfo;
    @NonNull
    public final android.support.constraint.Guideline guidelineLeft;
    @NonNull
    public final android.support.constraint.Guideline guidelineRight;
    @NonNull
    public final android.widget.ImageView ivBnr;
    @NonNull
    public final android.widget.ImageView ivCenter11;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycler;

    static {
        // These slot numbers must match the bindings[] indices the constructor reads; slot 0 is
        // left for the root ConstraintLayout, so the thirteen IDs use 1 through 13.
        sViewsWithIds.put(R.id.recycler, 1);
        sViewsWithIds.put(R.id.guidelineLeft, 2);
        sViewsWithIds.put(R.id.guidelineRight, 3);
        sViewsWithIds.put(R.id.btnCountRewardDisp, 4);
        sViewsWithIds.put(R.id.btnCountReward, 5);
        sViewsWithIds.put(R.id.ivCenter11, 6);
        sViewsWithIds.put(R.id.btnChangePhoto, 7);
        sViewsWithIds.put(R.id.btnRoyal, 8);
        sViewsWithIds.put(R.id.adBtnInfo, 9);
        sViewsWithIds.put(R.id.gallTextTitle, 10);
        sViewsWithIds.put(R.id.gallTextContents, 11);
        sViewsWithIds.put(R.id.gallTextTrialInfo, 12);
        sViewsWithIds.put(R.id.ivBnr, 13);
    }

    public ActivityGallaryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 14 covers slot 0 plus the thirteen ID slots; a view whose ID is in the table
        // lands at its slot, e.g. R.id.recycler at bindings[1], which is cast to RecyclerView
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.adBtnInfo = (android.widget.TextView) bindings[9];
        this.btnChangePhoto = (android.widget.Button) bindings[7];
        this.btnCountReward = (android.widget.Button) bindings[5];
        this.btnCountRewardDisp = (android.widget.Button) bindings[4];
        this.btnRoyal = (android.widget.ImageButton) bindings[8];
        this.gallTextContents = (android.widget.TextView) bindings[11];
        this.gallTextTitle = (android.widget.TextView) bindings[10];
        this.gallTextTrialInfo = (android.widget.TextView) bindings[12];
        this.guidelineLeft = (android.support.constraint.Guideline) bindings[2];
        this.guidelineRight = (android.support.constraint.Guideline) bindings[3];
        this.ivBnr = (android.widget.ImageView) bindings[13];
        this.ivCenter11 = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[1];
        // Stores this binding on the root view so it can be looked up from the view, then
        // invalidateAll schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single flag bit dirty before requesting the rebind, so
                // hasPendingBindings sees work even if the rebind has not run yet.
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
     * Keeps no value and returns true whatever variableId is passed.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the dirty flags under the same lock invalidateAll uses; there are
            // no expressions to apply afterward, so clearing is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityGallaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGallaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityGallaryBinding>inflate(inflater, com.prinetec.phototouchpassads.R.layout.activity_gallary, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGallaryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGallaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(com.prinetec.phototouchpassads.R.layout.activity_gallary, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGallaryBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGallaryBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly this layout string is rejected with a RuntimeException;
        // a null tag fails the same way, since equals on the literal returns false.
        if (!"layout/activity_gallary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGallaryBinding(bindingComponent, view);
    }
}
