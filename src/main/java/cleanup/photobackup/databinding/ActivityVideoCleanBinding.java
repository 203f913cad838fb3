/*
 * Data-binding class for the activity_video_clean layout. The constructor maps the inflated tree
 * into a ten-slot array and exposes the top bar with its back icon, title, select and delete
 * texts, plus the tab layout, pager, backup text and ad view, as fields. There are no variables or
 * expressions, so executeBindings only resets the dirty flag that invalidateAll set. Instances
 * come from the static inflate and bind methods. Every path ends in a constructor call after the
 * root tag has been matched against this layout.
 */
package cleanup.photobackup.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cleanup.photobackup.R;

public class ActivityVideoCleanBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 holds the root, so the nine ids take slots 1 to 9; each index here must match the
     * cast that reads it in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(cleanup.photobackup.R.id.rlTop, 1);
        sViewsWithIds.put(cleanup.photobackup.R.id.txtDelete, 2);
        sViewsWithIds.put(cleanup.photobackup.R.id.ivBack, 3);
        sViewsWithIds.put(cleanup.photobackup.R.id.txtTitle, 4);
        sViewsWithIds.put(cleanup.photobackup.R.id.txtSelect, 5);
        sViewsWithIds.put(cleanup.photobackup.R.id.tabLayout, 6);
        sViewsWithIds.put(cleanup.photobackup.R.id.viewpager, 7);
        sViewsWithIds.put(cleanup.photobackup.R.id.txtBackup, 8);
        sViewsWithIds.put(cleanup.photobackup.R.id.adView, 9);
    }
    // views
    @NonNull
    public final com.google.android.gms.ads.AdView adView;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlTop;
    @NonNull
    public final android.support.design.widget.TabLayout tabLayout;
    @NonNull
    public final android.widget.TextView txtBackup;
    @NonNull
    public final android.widget.TextView txtDelete;
    @NonNull
    public final android.widget.TextView txtSelect;
    @NonNull
    public final android.widget.TextView txtTitle;
    @NonNull
    public final android.support.v4.view.ViewPager viewpager;

    public ActivityVideoCleanBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root plus the nine ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.adView = (com.google.android.gms.ads.AdView) bindings[9];
        this.ivBack = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag has done its job in bind and is cleared once the views are mapped.
        this.mboundView0.setTag(null);
        this.rlTop = (android.widget.RelativeLayout) bindings[1];
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[6];
        this.txtBackup = (android.widget.TextView) bindings[8];
        this.txtDelete = (android.widget.TextView) bindings[2];
        this.txtSelect = (android.widget.TextView) bindings[5];
        this.txtTitle = (android.widget.TextView) bindings[4];
        this.viewpager = (android.support.v4.view.ViewPager) bindings[7];
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with flag 0 alone, then asks for a
                // rebind, which later runs executeBindings on the binding's schedule.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A new instance reports pending until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist for this layout, so the empty switch accepts any id without
        // storing anything.
        switch(variableId) {
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags = 0;
        // Reading and clearing inside the lock keeps a concurrent invalidateAll from being lost
        // between the two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityVideoCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVideoCleanBinding) DataBindingUtil.inflate(inflater, R.layout.activity_video_clean, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVideoCleanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent drops any parent layout params; bind then validates the
        // root tag.
        return bind(inflater.inflate(R.layout.activity_video_clean, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVideoCleanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoCleanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Comparing against this layout's own tag keeps a binding from being built over the wrong
        // view tree, whose casts would fail.
        if (!"layout/activity_video_clean_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoCleanBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
