/*
 * Pager adapter that serves fragments and tab titles from two parallel arrays given at
 * construction; the fragment array alone sets the page count.
 */
package cleanup.photobackup.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class BaseTabAdapter extends FragmentStatePagerAdapter {
    private String[] titles;
    private BaseFragment[] fragments;
    private Context mContext;

    public BaseTabAdapter(Context mContext, FragmentManager fm, String[] titles, BaseFragment[] fragments) {
        super(fm);
        this.mContext = mContext;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A null array or a position past its end yields null instead of throwing.
        return fragments == null || position >= fragments.length ? null : fragments[position];
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title yields an empty string, so the titles array may be shorter than the
        // fragments array.
        return titles == null || position >= titles.length ? "" : titles[position];
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.length;
    }
}
