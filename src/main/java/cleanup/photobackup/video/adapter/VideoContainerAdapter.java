/*
 * Tab pager adapter for the video screens that passes the context, fragment manager, titles and
 * fragments straight to BaseTabAdapter and adds nothing of its own.
 */
package cleanup.photobackup.video.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import cleanup.photobackup.base.BaseFragment;
import cleanup.photobackup.base.BaseTabAdapter;

public class VideoContainerAdapter extends BaseTabAdapter {

    public VideoContainerAdapter(Context context, FragmentManager fm,
                               String titles[], BaseFragment fragments[]) {
        super(context, fm, titles, fragments);
    }
}
