/*
 * Binds PhotoCleanActivity's banner ad view and unbinds it once. It is built with the activity, or
 * with a root view to search, and unbind must follow at most one time.
 */
package cleanup.photobackup.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cleanup.photobackup.R;

import com.google.android.gms.ads.AdView;

/**
 * Assigns PhotoCleanActivity's ad view by id. The lookup throws if the id is absent or the view
 * has another type.
 */
public class PhotoCleanActivity_ViewBinding implements Unbinder {
  private PhotoCleanActivity target;

  @UiThread
  public PhotoCleanActivity_ViewBinding(PhotoCleanActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoCleanActivity_ViewBinding(PhotoCleanActivity target, View source) {
    this.target = target;

    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoCleanActivity target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field leaves the activity holding no view after unbind.
    target.mAdView = null;
  }
}
