/*
 * Shows favorite videos in a two-column grid backed by FavoriteVideoAdapter and opens
 * VideoPlayerActivity when a row is clicked. From onCreate it observes VideoViewModel's live video
 * list, keeps only the entries marked favorite and passes them to the adapter, which diffs them
 * against what is shown. The container fragment reaches the adapter through
 * getFavoriteVideoAdapter to read the selection, and switches select mode through selectVideo.
 */
package cleanup.photobackup.setting.fragment;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;

import cleanup.photobackup.R;
import cleanup.photobackup.base.BaseFragment;
import cleanup.photobackup.databinding.FragmentFavoriteVideoBinding;
import cleanup.photobackup.listener.OnRecyclerViewItemClick;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.setting.adapter.FavoriteVideoAdapter;
import cleanup.photobackup.utils.ItemDecoration;
import cleanup.photobackup.video.activity.VideoPlayerActivity;
import cleanup.photobackup.video.viewModel.VideoViewModel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteVideoFragment extends BaseFragment<FragmentFavoriteVideoBinding> {
    private FavoriteVideoAdapter favoriteVideoAdapter;
    private FragmentFavoriteVideoBinding mBinding;

    private final OnRecyclerViewItemClick onRecyclerViewItemClick = (videoEntity, position) -> {
        // Clicks while the fragment is below STARTED are ignored, so no activity is started from a
        // paused or stopped screen.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
            return;

        if (videoEntity == null) return;
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        // The player receives only the video id, under the key idVideo.
        intent.putExtra("idVideo", videoEntity.getId());
        startActivity(intent);
    };

    public FavoriteVideoAdapter getFavoriteVideoAdapter() {
        return favoriteVideoAdapter;
    }

    @Override
    protected void initBinding() {
        mBinding = getViewDataBinding();
    }

    @Override
    protected void initView() {
        setUpList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite_video;
    }

    private void setUpList() {
        favoriteVideoAdapter = new FavoriteVideoAdapter(onRecyclerViewItemClick);
        GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(getActivity(), 2);
        mBinding.recyclerView.setLayoutManager(recyclerViewLayoutManager);
        mBinding.recyclerView.addItemDecoration(new ItemDecoration(8, 2));
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerView.setAdapter(favoriteVideoAdapter);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final VideoViewModel videoViewModel = ViewModelProviders.of(this).get(VideoViewModel.class);
        subscribeUi(videoViewModel);
    }

    private void subscribeUi(final VideoViewModel videoViewModel) {
        // Passing this fragment as the owner ties updates to its lifecycle. Observation starts in
        // onCreate, so any emission that arrives while the adapter is still null is skipped.
        videoViewModel.getLiveVideo().observe(this, videoEntities -> {
            if (getActivity() != null && videoEntities != null && favoriteVideoAdapter != null) {
                // A new list is built on every emission, so the adapter's diff always compares two
                // distinct lists and never a list against itself.
                List<VideoEntity> list = new ArrayList<>();
                for (int i = 0; i < videoEntities.size(); i++) {
                    if (videoEntities.get(i).isFavorite())
                        list.add(videoEntities.get(i));
                }
                favoriteVideoAdapter.setDataFavorite(list);
            }
            // Applies pending binding changes right away after each emission.
            mBinding.executePendingBindings();
        });
    }

    /**
     * A full rebind is needed because isSelect changes the select icon on every row. Leaving
     * select mode unticks every video.
     */
    public void selectVideo(boolean isSelect) {
        favoriteVideoAdapter.isSelect = isSelect;
        if (!isSelect) favoriteVideoAdapter.listSelect.clear();
        favoriteVideoAdapter.notifyDataSetChanged();
    }
}
