package cleanup.photobackup.backup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cleanup.photobackup.R;

import com.google.android.gms.ads.AdView;

/**
 * Binds the ad view and the eight click handlers of BackupActivity, and undoes this in unbind.
 */
public class BackupActivity_ViewBinding implements Unbinder {
  private BackupActivity target;

  private View view2131296520;

  private View view2131296518;

  private View view2131296522;

  private View view2131296519;

  private View view2131296360;

  private View view2131296358;

  private View view2131296361;

  private View view2131296359;

  /**
   * Looks views up in the whole window, so the layout must already be set.
   */
  @UiThread
  public BackupActivity_ViewBinding(BackupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackupActivity_ViewBinding(final BackupActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field or method, if the layout lacks the id.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.tvFlickr, "method 'connectFlickr'");
    // Each clickable view is kept so unbind can detach its listener.
    view2131296520 = view;
    // Debouncing listeners drop a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectFlickr();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDrive, "method 'connectDrive'");
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectDrive();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOneDrive, "method 'connectOneDrive'");
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectOneDrive();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDropbox, "method 'connectDropBox'");
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectDropBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFlickr, "method 'uploadFlickr'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadFlickr();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDrive, "method 'uploadGoogleDrive'");
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadGoogleDrive();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgOneDrive, "method 'uploadOneDrive'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadOneDrive();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDropbox, "method 'uploadDropbox'");
    view2131296359 = view;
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
    // A second unbind is an error, and clearing target first is what makes this check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;

    // Removing the listeners stops these views from calling back into the released activity.
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
