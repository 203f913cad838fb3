/*
 * Wires VideoCleanActivity's ad view field and four click handlers to views found by id, and
 * undoes all of it in unbind. The single-argument constructor looks the views up from the activity
 * window's decor view.
 */
package cleanup.photobackup.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cleanup.photobackup.R;

import com.google.android.gms.ads.AdView;

public class VideoCleanActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private VideoCleanActivity target;

  private View ivBack;

  private View txtDelete;

  private View txtBackup;

  private View txtSelect;

  @UiThread
  public VideoCleanActivity_ViewBinding(VideoCleanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCleanActivity_ViewBinding(final VideoCleanActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from the layout, naming the field or
    // method in the message.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    ivBack = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDelete, "method 'onDelete'");
    txtDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtBackup, "method 'onBackup'");
    txtBackup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackup();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSelect, "method 'onSelect'");
    txtSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCleanActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the activity through their click callbacks.
    ivBack.setOnClickListener(null);
    ivBack = null;
    txtDelete.setOnClickListener(null);
    txtDelete = null;
    txtBackup.setOnClickListener(null);
    txtBackup = null;
    txtSelect.setOnClickListener(null);
    txtSelect = null;
  }
}
