/*
 * Binds fragment_favorite_video, whose root RecyclerView is the one view collected into
 * recyclerView. The inflate overloads all reach bind(), which checks the root's layout tag before
 * constructing. The dirty flag only tracks whether a rebind is queued: invalidateAll sets it and
 * executeBindings clears it.
 */
package cleanup.photobackup.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cleanup.photobackup.R;

/**
 * Binding for fragment_favorite_video: the root RecyclerView recyclerView, with no variables.
 */
public class FragmentFavoriteVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table is needed, since only the root is collected.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RecyclerView recyclerView;
    
    /**
     * Starts with every bit set, so a binding counts as pending from the moment it exists.
     */
    private long mDirtyFlags = -1L;
    
    public FragmentFavoriteVideoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Size 1 covers just the root, stored at index 0.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, FragmentFavoriteVideoBinding.sIncludes, FragmentFavoriteVideoBinding.sViewsWithIds);
        this.recyclerView = (RecyclerView)bindings[0];
        // Clearing the tag that bind() checked means this view cannot be bound a second time
        // without an exception.
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a rebind as pending; 1 is the single flag this binding uses.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Reset to 0 under the same lock that hasPendingBindings reads, so a check after this
            // sees nothing pending.
            this.mDirtyFlags = 0L;
        }
    }
    
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }
    
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false for every field, so no field change asks for a rebind.
        return false;
    }
    
    @NonNull
    public static FragmentFavoriteVideoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentFavoriteVideoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates into the given parent, attaching if asked, and DataBindingUtil finds this
        // binding from the layout id.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_favorite_video, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static FragmentFavoriteVideoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentFavoriteVideoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_favorite_video, null, false), bindingComponent);
    }
    
    @NonNull
    public static FragmentFavoriteVideoBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentFavoriteVideoBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The tag check is the only guard; a root from another layout, or an already-bound view,
        // throws with the tag it actually has.
        if ("layout/fragment_favorite_video_0".equals(view.getTag())) {
            return new FragmentFavoriteVideoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
