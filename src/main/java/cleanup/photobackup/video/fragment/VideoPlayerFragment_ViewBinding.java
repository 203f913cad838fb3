/*
 * Connects the rlVideo view of a VideoPlayerFragment to onClickPlay through a debouncing click
 * listener, and removes that connection in unbind.
 */
package cleanup.photobackup.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cleanup.photobackup.R;

public class VideoPlayerFragment_ViewBinding implements Unbinder {
  private VideoPlayerFragment target;

  private View rlVideoView;

  @UiThread
  public VideoPlayerFragment_ViewBinding(final VideoPlayerFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no rlVideo; the description string names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.rlVideo, "method 'onClickPlay'");
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
  }
}
