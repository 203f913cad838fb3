/*
 * Tab adapter for the favorites screen; it hands its context, fragment manager, tab titles and
 * page fragments straight to BaseTabAdapter and adds no behaviour of its own.
 */
package cleanup.photobackup.setting.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import cleanup.photobackup.base.BaseFragment;
import cleanup.photobackup.base.BaseTabAdapter;

public class FavoriteContainerAdapter extends BaseTabAdapter {
    public FavoriteContainerAdapter(Context context, FragmentManager fm, String[] titles, BaseFragment[] fragments) {
        super(context, fm, titles, fragments);
    }
}
