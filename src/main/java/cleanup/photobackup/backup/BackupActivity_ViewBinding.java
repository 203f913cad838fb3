/*
 * Wires up BackupActivity's views: it fills mAdView, sends clicks on the four service labels to
 * the connect handlers and sends clicks on the four service images to the upload handlers. Each
 * click goes through DebouncingOnClickListener, which ignores repeat clicks that arrive right
 * after one has been handled. The clickable views are kept in fields so that unbind() can remove
 * their listeners and drop every reference.
 */
package cleanup.photobackup.backup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cleanup.photobackup.R;

import com.google.android.gms.ads.AdView;

public class BackupActivity_ViewBinding implements Unbinder {
  private BackupActivity target;

  private View tvFlickr;

  private View tvDrive;

  private View tvOneDrive;

  private View tvDropbox;

  private View imgFlickr;

  private View imgDrive;

  private View imgOneDrive;

  private View imgDropbox;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * layout.
   */
  @UiThread
  public BackupActivity_ViewBinding(BackupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackupActivity_ViewBinding(final BackupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is missing from the layout; the string names the field or
    // method in that error.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.tvFlickr, "method 'connectFlickr'");
    tvFlickr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectFlickr();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDrive, "method 'connectDrive'");
    tvDrive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectDrive();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOneDrive, "method 'connectOneDrive'");
    tvOneDrive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectOneDrive();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDropbox, "method 'connectDropBox'");
    tvDropbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectDropBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFlickr, "method 'uploadFlickr'");
    imgFlickr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadFlickr();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDrive, "method 'uploadGoogleDrive'");
    imgDrive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadGoogleDrive();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgOneDrive, "method 'uploadOneDrive'");
    imgOneDrive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadOneDrive();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDropbox, "method 'uploadDropbox'");
    imgDropbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadDropbox();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupActivity target = this.target;
    // A second unbind() throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;

    // Listeners are removed before the fields are set to null, so the views no longer hold the
    // activity through the click handlers.
    tvFlickr.setOnClickListener(null);
    tvFlickr = null;
    tvDrive.setOnClickListener(null);
    tvDrive = null;
    tvOneDrive.setOnClickListener(null);
    tvOneDrive = null;
    tvDropbox.setOnClickListener(null);
    tvDropbox = null;
    imgFlickr.setOnClickListener(null);
    imgFlickr = null;
    imgDrive.setOnClickListener(null);
    imgDrive = null;
    imgOneDrive.setOnClickListener(null);
    imgOneDrive = null;
    imgDropbox.setOnClickListener(null);
    imgDropbox = null;
  }
}
