/*
 * Wraps an inflated fragment_video_player tree: a static id table tells mapBindings where to put
 * videoView, rlVideo and ivVideo, and the constructor casts them into fields. Every inflate or
 * bind factory ends in bind(), which accepts only a root tagged for this layout. The dirty flag
 * only records a queued rebind: invalidateAll sets it and executeBindings clears it.
 */
package cleanup.photobackup.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import cleanup.photobackup.R;

/**
 * Binding for fragment_video_player: the video view in the root FrameLayout, and the cover
 * (rlVideo) holding the thumbnail ivVideo. There are no variables.
 */
public class FragmentVideoPlayerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id its slot in the bindings array, with slot 0 for the root; for example rlVideo
     * maps to 2, so bindings[2] is cast to RelativeLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView ivVideo;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RelativeLayout rlVideo;
    @NonNull
    public final VideoView videoView;

    /**
     * -1 keeps every bit set until invalidateAll writes 1.
     */
    private long mDirtyFlags = -1L;

    static {
        FragmentVideoPlayerBinding.sViewsWithIds.put(R.id.videoView, 1);
        FragmentVideoPlayerBinding.sViewsWithIds.put(R.id.rlVideo, 2);
        FragmentVideoPlayerBinding.sViewsWithIds.put(R.id.ivVideo, 3);
    }

    public FragmentVideoPlayerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three ids above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, FragmentVideoPlayerBinding.sIncludes, FragmentVideoPlayerBinding.sViewsWithIds);
        this.ivVideo = (ImageView)bindings[3];
        // The root FrameLayout stays private; its tag is cleared next so bind() cannot match this
        // view again.
        this.mboundView0 = (FrameLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.rlVideo = (RelativeLayout)bindings[2];
        this.videoView = (VideoView)bindings[1];
        // Stores this binding on the root so it can be looked up again from the view.
        this.setRootTag(root);
        // Last step, after every field is set, so the queued executeBindings sees a complete
        // binding.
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

    /**
     * No expressions to apply, so the only effect is marking the binding clean.
     */
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // No variables, so any id reports success and the value is discarded.
        return true;
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @NonNull
    public static FragmentVideoPlayerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoPlayerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Uses the given parent and attach flag; DataBindingUtil picks this binding through the
        // layout id.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_video_player, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVideoPlayerBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoPlayerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Detached inflate with no parent, after which bind() must find this layout's tag on the
        // root.
        return bind(inflater.inflate(R.layout.fragment_video_player, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentVideoPlayerBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoPlayerBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound here, has a different or cleared tag
        // and throws with that tag in the message.
        if ("layout/fragment_video_player_0".equals(view.getTag())) {
            return new FragmentVideoPlayerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
