/*
 * Wraps the fragment_video_size layout, whose root view is itself the RecyclerView, in an object
 * that exposes that view. Every static inflate and bind path ends in the constructor. The
 * constructor finds the view, stores this binding on the root and schedules a first pass. The
 * dirty-flag methods then only record whether a pass is still pending, because the class holds no
 * variables to apply.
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

public class FragmentVideoSizeBinding extends ViewDataBinding {
    /**
     * Both lookups are null, so mapBindings fills only slot 0, which is the root view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RecyclerView recyclerView;
    
    /**
     * Starts with all bits set, so the object counts as dirty from the start; the constructor's
     * invalidateAll then narrows it to bit 1.
     */
    private long mDirtyFlags = -1L;
    
    public FragmentVideoSizeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // An array size of 1 means only the root is collected, and here the root is the
        // RecyclerView.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, FragmentVideoSizeBinding.sIncludes, FragmentVideoSizeBinding.sViewsWithIds);
        this.recyclerView = (RecyclerView)bindings[0];
        // Clears the plain tag on the root, which held the layout marker that bind checked.
        this.recyclerView.setTag(null);
        // Attaches this binding to the root view so later lookups on the view can find it.
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, so any non-zero value means a pass is pending.
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings for later instead of running it inline.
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
            // The reset happens under the same lock as invalidateAll, so a flag set after this
            // point survives for the next pass. No views need updating here.
            this.mDirtyFlags = 0L;
        }
    }
    
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Reports every variable id as accepted, while storing nothing.
        return true;
    }
    
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @NonNull
    public static FragmentVideoSizeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentVideoSizeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Passing the parent lets layout params come from it. attachToRoot decides whether the
        // view is also added to that parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_video_size, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static FragmentVideoSizeBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentVideoSizeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, and then
        // goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_video_size, null, false), bindingComponent);
    }
    
    @NonNull
    public static FragmentVideoSizeBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentVideoSizeBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's marker is accepted. Any other view, including
        // one with a null tag, throws.
        if ("layout/fragment_video_size_0".equals(view.getTag())) {
            return new FragmentVideoSizeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
