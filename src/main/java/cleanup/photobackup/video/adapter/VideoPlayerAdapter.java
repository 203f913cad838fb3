/*
 * Backs the video player's pager with one VideoPlayerFragment per video, each built from a bundle
 * holding the entity under key_data. setData drops the old fragments and builds a new set, then
 * notifies the pager. getItem returns null past the end instead of creating a fragment.
 */
package cleanup.photobackup.video.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.video.fragment.VideoPlayerFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerAdapter extends FragmentStatePagerAdapter {

    private List<VideoPlayerFragment> fragments = new ArrayList<>();

    public VideoPlayerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null && position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    public void setData(List<VideoEntity> videoList) {
        fragments.clear();
        if (videoList.size() != 0) {
            for (VideoEntity item : videoList) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_data", item);
                fragments.add(VideoPlayerFragment.newInstance(bundle));
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // The position is the fragment's index in the current list. Fragments from an earlier
        // setData are not found and get POSITION_NONE, so the pager replaces every page after a
        // rebuild.
        if(fragments.contains(object)){
            return fragments.indexOf(object);
        }
        return POSITION_NONE;
    }


    /**
     * Returns the live list rather than a copy; the activity checks its size to see whether any
     * pages exist.
     */
    public List<VideoPlayerFragment> getListFragments() {
        return fragments;
    }
}
