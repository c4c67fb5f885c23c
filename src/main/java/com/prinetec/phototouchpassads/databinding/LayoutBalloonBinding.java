/*
 * Binds the layout_balloon layout to a typed object with one public field for each of its fourteen
 * id'd views: three guidelines, an image, two scalable containers and eight text views. The static
 * factories inflate the layout or wrap an existing root after a tag check. The constructor then
 * fills each field from a slot of an array built from the static id table. The layout has no
 * expressions, so binding only cycles a dirty flag between invalidateAll, which sets it and
 * requests a rebind, and executeBindings, which clears it.
 */
package com.prinetec.phototouchpassads.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetec.phototouchpassads.R;
import com.ssomai.android.scalablelayout.ScalableLayout;

public class LayoutBalloonBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Guideline glBalloonLeft;
    @NonNull
    public final Guideline glBalloonRight;
    @NonNull
    public final Guideline glBalloonTop;
    @NonNull
    public final ImageView ivBalloon;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1 so a new binding reports pending work; invalidateAll in the constructor sets it
     * to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ScalableLayout tvBalloon;
    @NonNull
    public final TextView tvBalloonText;
    @NonNull
    public final TextView tvBalloonTextBottom;
    @NonNull
    public final TextView tvBalloonTextDate;
    @NonNull
    public final TextView tvBalloonTextDelay;
    @NonNull
    public final TextView tvBalloonTextDelaySub;
    @NonNull
    public final TextView tvBalloonTextSmall;
    @NonNull
    public final TextView tvBalloonTextTime;
    @NonNull
    public final TextView tvBalloonTextTop;
    @NonNull
    public final ScalableLayout tvTime;

    static {
        // Each number is the slot a view gets in the bindings array. Slots follow this table, not
        // field order, so glBalloonLeft is slot 3 and glBalloonTop is slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.glBalloonTop, 1);
        sViewsWithIds.put(R.id.glBalloonRight, 2);
        sViewsWithIds.put(R.id.glBalloonLeft, 3);
        sViewsWithIds.put(R.id.tv_Balloon, 4);
        sViewsWithIds.put(R.id.ivBalloon, 5);
        sViewsWithIds.put(R.id.tvBalloonText, 6);
        sViewsWithIds.put(R.id.tvBalloonTextSmall, 7);
        sViewsWithIds.put(R.id.tvBalloonTextTop, 8);
        sViewsWithIds.put(R.id.tvBalloonTextBottom, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.tvBalloonText_time, 11);
        sViewsWithIds.put(R.id.tvBalloonText_date, 12);
        sViewsWithIds.put(R.id.tvBalloonText_delay, 13);
        sViewsWithIds.put(R.id.tvBalloonText_delay_sub, 14);
    }

    public LayoutBalloonBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // 15 is the root at slot 0 plus the fourteen table entries at slots 1 to 14.
        Object[] bindings = mapBindings(component, view, 15, sIncludes, sViewsWithIds);
        // Each cast has to match the view class in the layout; a mismatch throws
        // ClassCastException while the binding is being built.
        this.glBalloonLeft = (Guideline)bindings[3];
        this.glBalloonRight = (Guideline)bindings[2];
        this.glBalloonTop = (Guideline)bindings[1];
        this.ivBalloon = (ImageView)bindings[5];
        this.mboundView0 = (ConstraintLayout)bindings[0];
        // Removes the layout tag string from the root; setRootTag below then ties this binding to
        // the root view.
        this.mboundView0.setTag(null);
        this.tvBalloon = (ScalableLayout)bindings[4];
        this.tvBalloonText = (TextView)bindings[6];
        this.tvBalloonTextBottom = (TextView)bindings[9];
        this.tvBalloonTextDate = (TextView)bindings[12];
        this.tvBalloonTextDelay = (TextView)bindings[13];
        this.tvBalloonTextDelaySub = (TextView)bindings[14];
        this.tvBalloonTextSmall = (TextView)bindings[7];
        this.tvBalloonTextTime = (TextView)bindings[11];
        this.tvBalloonTextTop = (TextView)bindings[8];
        this.tvTime = (ScalableLayout)bindings[10];
        this.setRootTag(view);
        this.invalidateAll();
    }

    @NonNull
    public static LayoutBalloonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBalloonBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A root that has no tag, or a tag from another layout, is rejected with a
        // RuntimeException before any field is read.
        if (!"layout/layout_balloon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new LayoutBalloonBinding(component, view);
        }
    }

    @NonNull
    public static LayoutBalloonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBalloonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // The layout is inflated without a parent, so it gets no layout params from a container
        // and is not attached.
        return bind(inflater.inflate(R.layout.layout_balloon, null, false), component);
    }

    @NonNull
    public static LayoutBalloonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent) {
        return inflate(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBalloonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent, @Nullable DataBindingComponent component) {
        // Passing a parent here lets the root's layout params come from that container;
        // attachToParent decides whether it is also added.
        return DataBindingUtil.inflate(inflater, R.layout.layout_balloon, group, attachToParent, component);
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resets the flag so hasPendingBindings becomes false until the next invalidateAll.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag before requesting the rebind so the scheduled pass sees pending work.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never asks for a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
