/*
 * Tab adapter that, on notifyDataSetChanged, also tells each tab fragment to refresh, so one call
 * from PhotoCleanActivity updates every page.
 */
package cleanup.photobackup.photo.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import cleanup.photobackup.base.BaseFragment;
import cleanup.photobackup.base.BaseTabAdapter;
import cleanup.photobackup.photo.fragments.PhotoCommonFragment;

public class PhotoContainerAdapter extends BaseTabAdapter {

    private BaseFragment[] fragments;

    public PhotoContainerAdapter(Context context, FragmentManager fm, String[] pageTitle, BaseFragment[] fragmentLists) {
        super(context, fm, pageTitle, fragmentLists);
        this.fragments = fragmentLists;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (fragments == null) return;
        // Every fragment must be a PhotoCommonFragment or the cast throws.
        for (BaseFragment fragment : fragments) {
            ((PhotoCommonFragment) fragment).notifyDataSetChange();
        }
    }

}
