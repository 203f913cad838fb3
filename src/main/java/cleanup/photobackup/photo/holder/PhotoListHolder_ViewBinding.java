/*
 * Looks up PhotoListHolder's three views by id in the row view and assigns them to its fields;
 * unbind nulls them. A lookup throws if the view is missing or has another type.
 */
package cleanup.photobackup.photo.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cleanup.photobackup.R;

public class PhotoListHolder_ViewBinding implements Unbinder {
  private PhotoListHolder target;

  @UiThread
  public PhotoListHolder_ViewBinding(PhotoListHolder target, View source) {
    this.target = target;

    // Must be a RecyclerView in the layout, or binding fails here.
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoListHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImage = null;
    target.tvDate = null;
    target.tvSize = null;
  }
}
