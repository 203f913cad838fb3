/*
 * Binds one item_video_favorite layout to three variables: a click callback, a position and a
 * VideoEntity. It loads the entity's url into the square image and sends taps on the root
 * RelativeLayout to the callback. Each setter stores its value, raises its dirty bit and asks for
 * a rebind. executeBindings then does only the work those bits call for. The click handler reads
 * the fields as they stand at tap time, so position and callback never need a view update.
 */
package cleanup.photobackup.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cleanup.photobackup.BR;
import cleanup.photobackup.R;
import cleanup.photobackup.listener.OnRecyclerViewItemClick;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.utils.DataBinder;
import cleanup.photobackup.utils.SquareImageView;

public class ItemVideoFavoriteBinding extends ViewDataBinding implements OnClickListener.Listener
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the three ids ivPlay, ivSelect and ivFavorite are mapped. ivVideo fills slot 1 because
     * mapBindings finds it by its binding tag instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView ivFavorite;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final SquareImageView ivVideo;
    @Nullable
    private Integer mPosition;
    @Nullable
    private VideoEntity mVideoEntity;
    /**
     * Built once in the constructor with source id 1. It forwards each root click to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private OnRecyclerViewItemClick mCallback;
    @NonNull
    private final RelativeLayout mboundView0;
    
    /**
     * Bit 0x1 is callback, 0x2 is position, 0x4 is videoEntity and 0x8 means rebind everything.
     */
    private long mDirtyFlags = -1L;
    
    static {
        ItemVideoFavoriteBinding.sViewsWithIds.put(R.id.ivPlay, 2);
        ItemVideoFavoriteBinding.sViewsWithIds.put(R.id.ivSelect, 3);
        ItemVideoFavoriteBinding.sViewsWithIds.put(R.id.ivFavorite, 4);
    }
    
    public ItemVideoFavoriteBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Count 5 covers the root in slot 0, ivVideo in slot 1 and the three mapped ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, ItemVideoFavoriteBinding.sIncludes, ItemVideoFavoriteBinding.sViewsWithIds);
        this.ivFavorite = (ImageView)bindings[4];
        this.ivPlay = (ImageView)bindings[2];
        this.ivSelect = (ImageView)bindings[3];
        this.ivVideo = (SquareImageView)bindings[1];
        // Clears the binding tag that let mapBindings find ivVideo.
        this.ivVideo.setTag(null);
        this.mboundView0 = (RelativeLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Created before invalidateAll so the first pass has a listener to attach.
        this.mCallback1 = new OnClickListener(this, 1);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the rebind-everything bit. Both 8 & 0xC and 8 & 0x8 are non-zero, so the first
            // pass loads the image and sets the listener.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns false for any id other than the three handled ids. A value of the wrong type
        // makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.callback == variableId) {
            this.setCallback((OnRecyclerViewItemClick)variable);
        }
        else if (BR.position == variableId) {
            this.setPosition((Integer)variable);
        }
        else if (BR.videoEntity == variableId) {
            this.setVideoEntity((VideoEntity)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setCallback(@Nullable final OnRecyclerViewItemClick Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            // No view is redrawn for this bit, because executeBindings does not test 0x1. The
            // callback is read at click time.
            this.mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered on this binding that the property changed.
        this.notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    
    @Nullable
    public OnRecyclerViewItemClick getCallback() {
        return this.mCallback;
    }
    
    public void setPosition(@Nullable final Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            // For example, 0x2 & 0xC is 0, so a position change reloads nothing. The new value is
            // only used by the next click.
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    
    @Nullable
    public Integer getPosition() {
        return this.mPosition;
    }
    
    public void setVideoEntity(@Nullable final VideoEntity VideoEntity) {
        this.mVideoEntity = VideoEntity;
        synchronized (this) {
            // For example, 0x4 & 0xC is 4, which is non-zero, so the next pass reloads the image.
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.videoEntity);
        super.requestRebind();
    }
    
    @Nullable
    public VideoEntity getVideoEntity() {
        return this.mVideoEntity;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Flags are copied and zeroed under the lock. Any setter that runs after this point
            // raises its bit for the following pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final OnRecyclerViewItemClick callback = this.mCallback;
        final Integer position = this.mPosition;
        final VideoEntity videoEntity = this.mVideoEntity;
        String urlPhotoVideoEntityUrl = null;
        // 0xC combines the videoEntity bit with the rebind-everything bit.
        if ((dirtyFlags & 0xCL) != 0x0L && videoEntity != null) {
            urlPhotoVideoEntityUrl = videoEntity.getUrl();
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            // Passes null when the entity is null. What is then shown depends on
            // DataBinder.setUrlPhoto.
            DataBinder.setUrlPhoto(this.ivVideo, urlPhotoVideoEntityUrl);
        }
        if ((dirtyFlags & 0x8L) != 0x0L) {
            // Runs only on a full rebind, because mCallback1 never changes after construction.
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
    }
    
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // Reads the fields at click time, so the latest values set are used. sourceId is not
        // checked, since 1 is the only source.
        final Integer mPosition = this.mPosition;
        final OnRecyclerViewItemClick mCallback = this.mCallback;
        final VideoEntity mVideoEntity = this.mVideoEntity;
        final boolean mCallbackMBooleanTrue = mCallback != null;
        // A tap with no callback does nothing. The entity or position passed to the callback may
        // still be null.
        if (mCallbackMBooleanTrue) {
            mCallback.onItemClick(mVideoEntity, mPosition);
        }
    }
    
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @NonNull
    public static ItemVideoFavoriteBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemVideoFavoriteBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with the parent for layout params, and DataBindingUtil returns the matching
        // binding.
        return DataBindingUtil.inflate(inflater, R.layout.item_video_favorite, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ItemVideoFavoriteBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemVideoFavoriteBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.item_video_favorite, null, false), bindingComponent);
    }
    
    @NonNull
    public static ItemVideoFavoriteBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemVideoFavoriteBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any view without this layout's marker tag, including one with a null tag, makes bind
        // throw.
        if ("layout/item_video_favorite_0".equals(view.getTag())) {
            return new ItemVideoFavoriteBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
