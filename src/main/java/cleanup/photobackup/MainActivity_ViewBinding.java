/*
 * Connects MainActivity's views to its fields and click methods, and undoes those links on unbind.
 * The constructor finds the photo-count text and the ad view by id and assigns them to the
 * activity. It also gives four buttons debouncing listeners that call the matching handlers, and
 * keeps each button so unbind can remove its listener. unbind clears the target first, so a second
 * call throws IllegalStateException.
 */
package cleanup.photobackup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View photoClean;

  private View backup;

  private View videoClean;

  private View setting;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the activity's whole window decor view for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted strings name the field or method each view is for, and are used in the lookup
    // error message when a view is not found.
    target.txtAllPhoto = Utils.findRequiredViewAsType(source, R.id.txtAllPhoto, "field 'txtAllPhoto'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.photoClean, "method 'OnClickPhoto'");
    photoClean = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start the
    // same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.backup, "method 'openBackupScreen'");
    backup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBackupScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.videoClean, "method 'OnClickVideo'");
    videoClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'OnClickSetting'");
    setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released. The
    // null check is what makes a repeated unbind fail.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAllPhoto = null;
    target.mAdView = null;

    // Removing the listeners stops the buttons from keeping references to the activity through
    // their handlers.
    photoClean.setOnClickListener(null);
    photoClean = null;
    backup.setOnClickListener(null);
    backup = null;
    videoClean.setOnClickListener(null);
    videoClean = null;
    setting.setOnClickListener(null);
    setting = null;
  }
}
