/*
 * Wraps an inflated activity_video_player view tree: the static id table tells mapBindings which
 * views to collect, and the constructor casts each collected view into its field. Every inflate
 * and bind factory ends in bind(), which accepts only a root tagged for this layout. With no
 * variables, the dirty flag only records whether a rebind is queued: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package cleanup.photobackup.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cleanup.photobackup.R;
import cleanup.photobackup.custom.PbToolbar;

/**
 * Binding for activity_video_player: the toolbar, the pager and the trash and upload icons. There
 * are no variables.
 */
public class ActivityVideoPlayerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns, with slot 0 left for the
     * root; for example iv_upload maps to 4, which is where ivUpload is read from.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView ivTrash;
    @NonNull
    public final ImageView ivUpload;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final PbToolbar toolbar;
    @NonNull
    public final ViewPager viewpager;

    /**
     * All bits are set before the constructor runs; 0 means no rebind is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        ActivityVideoPlayerBinding.sViewsWithIds.put(R.id.toolbar, 1);
        ActivityVideoPlayerBinding.sViewsWithIds.put(R.id.viewpager, 2);
        ActivityVideoPlayerBinding.sViewsWithIds.put(R.id.iv_trash, 3);
        ActivityVideoPlayerBinding.sViewsWithIds.put(R.id.iv_upload, 4);
    }

    public ActivityVideoPlayerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, ActivityVideoPlayerBinding.sIncludes, ActivityVideoPlayerBinding.sViewsWithIds);
        this.ivTrash = (ImageView)bindings[3];
        this.ivUpload = (ImageView)bindings[4];
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the root's layout tag that bind() matched, so a later bind() on the same view
        // throws.
        this.mboundView0.setTag(null);
        this.toolbar = (PbToolbar)bindings[1];
        this.viewpager = (ViewPager)bindings[2];
        this.setRootTag(root);
        // Comes last, once every field is assigned, and queues the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * No variables exist, so any id is reported as handled and nothing is stored.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate finds this binding through the layout id, so this overload can
        // inflate into the given parent, which the parentless overloads cannot.
        return DataBindingUtil.inflate(inflater, R.layout.activity_video_player, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the view to bind(), so it
        // throws if the root lacks this layout's tag.
        return bind(inflater.inflate(R.layout.activity_video_player, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVideoPlayerBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoPlayerBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view from another layout, or one whose tag the constructor already cleared, fails
        // here, and the exception names the tag it found.
        if ("layout/activity_video_player_0".equals(view.getTag())) {
            return new ActivityVideoPlayerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
