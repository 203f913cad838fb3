/*
 * Wraps the item_video layout in an object that exposes two parallel view sets, suffixed 0 and 1.
 * Each set is a SquareImageView, two ImageViews and a TextView, under a LinearLayout root. The
 * static map assigns each id a fixed slot, mapBindings fills an array in that order, and the
 * constructor copies the slots into fields. Inflate and bind paths meet in the constructor. The
 * dirty flags only record whether a scheduled pass has run, because there are no variables to
 * bind.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cleanup.photobackup.R;
import cleanup.photobackup.utils.SquareImageView;

public class ItemVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 belong to the 0 set and slots 5 to 8 to the 1 set, in the order image, play,
     * select, size. Slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView ivPlay0;
    @NonNull
    public final ImageView ivPlay1;
    @NonNull
    public final ImageView ivSelect0;
    @NonNull
    public final ImageView ivSelect1;
    @NonNull
    public final SquareImageView ivVideo0;
    @NonNull
    public final SquareImageView ivVideo1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvSize0;
    @NonNull
    public final TextView tvSize1;
    
    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1L;
    
    static {
        ItemVideoBinding.sViewsWithIds.put(R.id.ivVideo0, 1);
        ItemVideoBinding.sViewsWithIds.put(R.id.ivPlay0, 2);
        ItemVideoBinding.sViewsWithIds.put(R.id.ivSelect0, 3);
        ItemVideoBinding.sViewsWithIds.put(R.id.tvSize0, 4);
        ItemVideoBinding.sViewsWithIds.put(R.id.ivVideo1, 5);
        ItemVideoBinding.sViewsWithIds.put(R.id.ivPlay1, 6);
        ItemVideoBinding.sViewsWithIds.put(R.id.ivSelect1, 7);
        ItemVideoBinding.sViewsWithIds.put(R.id.tvSize1, 8);
    }
    
    public ItemVideoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Count 9 is the root plus eight mapped ids. This must grow along with the static block.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, ItemVideoBinding.sIncludes, ItemVideoBinding.sViewsWithIds);
        // Fields are read by slot number, not in declaration order. For example, ivPlay0 is slot 2
        // because the static block put R.id.ivPlay0 to 2, and a mismatch here would cast the wrong
        // view.
        this.ivPlay0 = (ImageView)bindings[2];
        this.ivPlay1 = (ImageView)bindings[6];
        this.ivSelect0 = (ImageView)bindings[3];
        this.ivSelect1 = (ImageView)bindings[7];
        this.ivVideo0 = (SquareImageView)bindings[1];
        this.ivVideo1 = (SquareImageView)bindings[5];
        this.mboundView0 = (LinearLayout)bindings[0];
        // Only the root carried a tag that needs clearing. The eight children were found by id.
        this.mboundView0.setTag(null);
        this.tvSize0 = (TextView)bindings[4];
        this.tvSize1 = (TextView)bindings[8];
        // Ties this binding to the root view, so it can be looked up from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the one flag. hasPendingBindings reads any non-zero value as a pending
            // pass.
            this.mDirtyFlags = 1L;
        }
        // Asks for executeBindings on a later pass rather than running it now.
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
            // Taken and reset under the lock, so a concurrent invalidateAll is not lost. No view
            // needs updating.
            this.mDirtyFlags = 0L;
        }
    }
    
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any id while storing nothing.
        return true;
    }
    
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @NonNull
    public static ItemVideoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemVideoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the parent for layout params and returns the matching
        // binding.
        return DataBindingUtil.inflate(inflater, R.layout.item_video, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ItemVideoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemVideoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.item_video, null, false), bindingComponent);
    }
    
    @NonNull
    public static ItemVideoBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemVideoBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Throws if the view's tag is anything other than this layout's marker, including null.
        if ("layout/item_video_0".equals(view.getTag())) {
            return new ItemVideoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
