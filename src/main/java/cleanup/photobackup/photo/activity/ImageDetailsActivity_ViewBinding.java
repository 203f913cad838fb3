/*
 * Connects ImageDetailsActivity's annotated view fields and click methods to the views in its
 * layout, and releases them again. Binding looks up each id under a root view, fails if a required
 * view is missing or has the wrong type, and routes taps on the trash and upload views to onDelete
 * and onUpload. unbind clears those fields and listeners and may be called only once per binding.
 */
package cleanup.photobackup.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cleanup.photobackup.R;
import cleanup.photobackup.custom.PbToolbar;

public class ImageDetailsActivity_ViewBinding implements Unbinder {
  private ImageDetailsActivity target;

  private View ivTrash;

  private View ivUpload;

  @UiThread
  public ImageDetailsActivity_ViewBinding(ImageDetailsActivity target) {
    // The window's decor view is the root, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDetailsActivity_ViewBinding(final ImageDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field or method in the error raised when the id is absent.
    target.pbToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'pbToolbar'", PbToolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rlBottom = Utils.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'");
    view = Utils.findRequiredView(source, R.id.iv_trash, "method 'onDelete'");
    ivTrash = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the first has been handled,
    // so a quick double tap cannot delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload, "method 'onUpload'");
    ivUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailsActivity target = this.target;
    // Nulling target first makes a second unbind call throw rather than clear things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbToolbar = null;
    target.viewPager = null;
    target.rlBottom = null;

    // Clearing the listeners drops their references to the activity, so the views no longer hold
    // it.
    ivTrash.setOnClickListener(null);
    ivTrash = null;
    ivUpload.setOnClickListener(null);
    ivUpload = null;
  }
}
