/*
 * Wraps the item_text layout, a RelativeLayout root with two TextViews, in an object that exposes
 * both text views as fields. The static id map tells mapBindings which array slot each child
 * belongs in, and the constructor reads the views back from those slots. Inflate and bind entry
 * points all reach the constructor through DataBindingUtil or the tag check in bind. The
 * dirty-flag methods only track whether a scheduled pass has run, since there are no variables to
 * apply.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cleanup.photobackup.R;

public class ItemTextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled by the static block: txtDate goes to slot 1 and txtSize to slot 2. Slot 0 is always
     * the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView txtDate;
    @NonNull
    public final TextView txtSize;
    @NonNull
    private final RelativeLayout mboundView0;
    
    /**
     * All bits are set until the constructor's invalidateAll leaves just bit 1.
     */
    private long mDirtyFlags = -1L;
    
    static {
        ItemTextBinding.sViewsWithIds.put(R.id.txtDate, 1);
        ItemTextBinding.sViewsWithIds.put(R.id.txtSize, 2);
    }
    
    public ItemTextBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Count 3 is the root plus the two ids in sViewsWithIds. The count must be raised if the
        // map grows, or the extra slots will not exist.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, ItemTextBinding.sIncludes, ItemTextBinding.sViewsWithIds);
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Only the root's tag is cleared. The text views were found by id, so their tags stay
        // untouched.
        this.mboundView0.setTag(null);
        this.txtDate = (TextView)bindings[1];
        this.txtSize = (TextView)bindings[2];
        // Stores this binding on the root so the view can lead back to it.
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A value of 1 marks the single "everything" flag. Any non-zero value counts as
            // pending.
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
            // Cleared under the lock that the setters of the flag also use. There is nothing to
            // write into the text views here.
            this.mDirtyFlags = 0L;
        }
    }
    
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }
    
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @NonNull
    public static ItemTextBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemTextBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which checks the root tag and calls bind.
        return DataBindingUtil.inflate(inflater, R.layout.item_text, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ItemTextBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemTextBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // No parent is given, so the root has no container layout params until it is added
        // somewhere.
        return bind(inflater.inflate(R.layout.item_text, null, false), bindingComponent);
    }
    
    @NonNull
    public static ItemTextBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemTextBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, including a null tag, makes bind throw.
        if ("layout/item_text_0".equals(view.getTag())) {
            return new ItemTextBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
