/*
 * Looks up PhotoHolder's four views by id inside the item view and assigns them to its fields;
 * unbind clears them again. A missing view, or a view of the wrong type, makes the lookup throw
 * with the quoted field name in its message.
 */
package cleanup.photobackup.photo.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cleanup.photobackup.R;

public class PhotoHolder_ViewBinding implements Unbinder {
  private PhotoHolder target;

  @UiThread
  public PhotoHolder_ViewBinding(PhotoHolder target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    // Taken as a plain View, so only its presence is checked, not its type.
    target.viewContainer = Utils.findRequiredView(source, R.id.viewContainer, "field 'viewContainer'");
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoHolder target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvSize = null;
    target.viewContainer = null;
    target.ivCheck = null;
  }
}
