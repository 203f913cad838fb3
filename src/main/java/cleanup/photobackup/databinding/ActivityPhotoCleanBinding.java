/*
 * Data-binding class for the activity_photo_clean layout. The constructor maps the inflated view
 * tree into an array whose slots come from sViewsWithIds, and exposes the toolbar, tab layout,
 * pager, backup button, progress bar and ad view as fields. With no variables or expressions, a
 * rebind only clears the dirty flag. The static inflate and bind methods create instances, and
 * bind rejects a view whose tag does not name this layout.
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

public class ActivityPhotoCleanBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
     * take slots 1 to 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(cleanup.photobackup.R.id.toolbar, 1);
        sViewsWithIds.put(cleanup.photobackup.R.id.tabLayout, 2);
        sViewsWithIds.put(cleanup.photobackup.R.id.viewpager, 3);
        sViewsWithIds.put(cleanup.photobackup.R.id.btnBackup, 4);
        sViewsWithIds.put(cleanup.photobackup.R.id.progressBar, 5);
        sViewsWithIds.put(cleanup.photobackup.R.id.adView, 6);
    }
    // views
    @NonNull
    public final com.google.android.gms.ads.AdView adView;
    @NonNull
    public final android.widget.FrameLayout btnBackup;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.support.design.widget.TabLayout tabLayout;
    @NonNull
    public final cleanup.photobackup.custom.PbToolbar toolbar;
    @NonNull
    public final android.support.v4.view.ViewPager viewpager;

    public ActivityPhotoCleanBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.adView = (com.google.android.gms.ads.AdView) bindings[6];
        this.btnBackup = (android.widget.FrameLayout) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag that bind checked is no longer needed once the views are mapped, so it is
        // cleared.
        this.mboundView0.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[5];
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[2];
        this.toolbar = (cleanup.photobackup.custom.PbToolbar) bindings[1];
        this.viewpager = (android.support.v4.view.ViewPager) bindings[3];
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The dirty flag starts with every bit set; this narrows it to flag 0, the only
                // flag this layout has, and then schedules a rebind that runs executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no cases, every id is accepted and nothing is stored.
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
        // Clearing under the lock makes hasPendingBindings report false afterwards; nothing else
        // is evaluated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPhotoCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPhotoCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPhotoCleanBinding) DataBindingUtil.inflate(inflater, R.layout.activity_photo_clean, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPhotoCleanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPhotoCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply, then checks the tag through
        // bind.
        return bind(inflater.inflate(R.layout.activity_photo_clean, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPhotoCleanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPhotoCleanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag and fails here with a
        // RuntimeException.
        if (!"layout/activity_photo_clean_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhotoCleanBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
