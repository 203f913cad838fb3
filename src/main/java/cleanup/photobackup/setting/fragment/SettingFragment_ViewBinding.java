/*
 * Binds SettingFragment's two switches and six tappable rows from the inflated view. Each row gets
 * a click listener that calls the matching fragment method. The row views are kept in fields so
 * unbind can detach those listeners and drop every reference.
 */
package cleanup.photobackup.setting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cleanup.photobackup.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Row views are held only so unbind can remove their click listeners.
   */
  private View rlSupport;

  private View rlPolicy;

  private View rlShareApp;

  private View rlFavourite;

  private View rlBackup;

  private View rlPasscode;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing from the layout or the view is not a SwitchCompat.
    target.backup = Utils.findRequiredViewAsType(source, R.id.switchBackUp, "field 'backup'", SwitchCompat.class);
    target.passCode = Utils.findRequiredViewAsType(source, R.id.switchPasssCode, "field 'passCode'", SwitchCompat.class);
    // The description string names the handler method and appears in the error if the row is
    // missing.
    view = Utils.findRequiredView(source, R.id.rlSupport, "method 'OnClickSupport'");
    rlSupport = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the
    // current one has been handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSupport();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPolicy, "method 'OnClickPolicy'");
    rlPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShareApp, "method 'OnClickShareApp'");
    rlShareApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickShareApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFavourite, "method 'OnClickFavourite'");
    rlFavourite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFavourite();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBackup, "method 'OnClickAutoBackup'");
    rlBackup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAutoBackup();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPasscode, "method 'OnClickPassCode'");
    rlPasscode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickPassCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backup = null;
    target.passCode = null;

    // Listeners are removed before the fields are nulled, so the rows no longer hold callbacks
    // into the fragment.
    rlSupport.setOnClickListener(null);
    rlSupport = null;
    rlPolicy.setOnClickListener(null);
    rlPolicy = null;
    rlShareApp.setOnClickListener(null);
    rlShareApp = null;
    rlFavourite.setOnClickListener(null);
    rlFavourite = null;
    rlBackup.setOnClickListener(null);
    rlBackup = null;
    rlPasscode.setOnClickListener(null);
    rlPasscode = null;
  }
}
