/*
 * Binds FavoriteContainerFragment's tab layout and pager fields and wires the trash and upload
 * views to onDelete and onShare. It uses Butter Knife's debouncing click listener, which ignores
 * rapid repeat taps.
 */
package cleanup.photobackup.setting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cleanup.photobackup.R;

public class FavoriteContainerFragment_ViewBinding implements Unbinder {
  private FavoriteContainerFragment target;

  private View viewTrash;

  private View viewUpload;

  @UiThread
  public FavoriteContainerFragment_ViewBinding(final FavoriteContainerFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if an id is missing from the layout, so
    // all four views must be present.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_trash, "method 'onDelete'");
    viewTrash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload, "method 'onShare'");
    viewUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteContainerFragment target = this.target;
    // Allowed once only: the target is nulled first, so a second call fails here instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;

    viewTrash.setOnClickListener(null);
    viewTrash = null;
    viewUpload.setOnClickListener(null);
    viewUpload = null;
  }
}
