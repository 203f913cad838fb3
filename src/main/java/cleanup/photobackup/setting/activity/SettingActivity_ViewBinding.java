/*
 * Sets SettingActivity's ad field from the layout and clears it on unbind. It binds once when
 * constructed, and a second unbind throws.
 */
package cleanup.photobackup.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cleanup.photobackup.R;

import com.google.android.gms.ads.AdView;

/**
 * Binds SettingActivity's banner ad view by id.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, the lookup starts at the window's decor view, so any view in the window
    // can match.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // Kept so unbind can reach the activity; nulled there to mark the binding spent.
    this.target = target;

    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves no reference from the activity to the view.
    target.mAdView = null;
  }
}
