/*
 * Shows one image list from the hosting PhotoCleanActivity. initView reads an int mode from the
 * arguments and asks the activity for the matching list. It then attaches a PhotoListAdapter over
 * that list to the RecyclerView. The list belongs to the activity, so callers change the
 * activity's data and then call notifyDataSetChange to redraw it.
 */
package cleanup.photobackup.photo.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cleanup.photobackup.R;
import cleanup.photobackup.base.BaseFragment;
import cleanup.photobackup.photo.activity.PhotoCleanActivity;
import cleanup.photobackup.photo.adapter.PhotoListAdapter;

/**
 * Shows one list of images from the hosting PhotoCleanActivity. The MODE_PHOTO argument picks
 * which list, and the date list is used when it is absent.
 */
public class PhotoCommonFragment extends BaseFragment {
    public static final String MODE_PHOTO = "MODE_PHOTO";
    private RecyclerView rvListImages;
    /**
     * Stays null until initView has run with a PhotoCleanActivity host, which is why
     * notifyDataSetChange checks it.
     */
    private PhotoListAdapter adapter;

    /**
     * Passing a null bundle makes initView return early, so the fragment shows no list.
     */
    public static PhotoCommonFragment newInstance(Bundle bundle) {
        PhotoCommonFragment fragment = new PhotoCommonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo;
    }

    @Override
    protected void initBinding() {

    }

    @Override
    protected void initView() {
        // With no arguments at all the RecyclerView is never looked up and adapter stays null, so
        // later refresh calls do nothing.
        if (getArguments() == null) return;
        int mode = getArguments().getInt(MODE_PHOTO, PhotoCleanActivity.MODE_DATE);
        rvListImages = mView.findViewById(R.id.rvListImage);
        // Under any other host activity there is no list source, so no adapter is set and the view
        // stays empty.
        if (getActivity() instanceof PhotoCleanActivity) {
            PhotoCleanActivity activity = (PhotoCleanActivity) getActivity();
            adapter = new PhotoListAdapter(activity, activity.getListImage(mode));
            rvListImages.setAdapter(adapter);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Can be called before the view exists; it has an effect only once initView has created the
     * adapter.
     */
    public void notifyDataSetChange() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
