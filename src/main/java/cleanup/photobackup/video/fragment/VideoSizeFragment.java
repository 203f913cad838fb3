package cleanup.photobackup.video.fragment;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import cleanup.photobackup.R;
import cleanup.photobackup.base.BaseFragment;
import cleanup.photobackup.databinding.FragmentVideoSizeBinding;
import cleanup.photobackup.listener.OnRecyclerViewItemClick;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.model.VideoList;
import cleanup.photobackup.utils.CollectionUtils;
import cleanup.photobackup.utils.ItemDecoration;
import cleanup.photobackup.utils.SelectEvent;
import cleanup.photobackup.utils.StringUtils;
import cleanup.photobackup.video.activity.VideoPlayerActivity;
import cleanup.photobackup.video.adapter.VideoDateAdapter;
import cleanup.photobackup.video.adapter.VideoSizeAdapter;
import cleanup.photobackup.video.view.TextViewItem;
import cleanup.photobackup.video.viewModel.VideoViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment display video size list
 */
public class VideoSizeFragment extends BaseFragment<FragmentVideoSizeBinding> {

    /**
     * Set in initBinding; it is null until then.
     */
    private FragmentVideoSizeBinding mBinding;

    public VideoSizeAdapter getVideoSizeAdapter() {
        return videoSizeAdapter;
    }

    private VideoSizeAdapter videoSizeAdapter;

    private List<Object> listVideoObject = new ArrayList();
    // hashmap save list video is filter by size
    private HashMap<String, VideoList> mapVideoSize = new HashMap();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_size;
    }

    @Override
    protected void initBinding() {
        mBinding = getViewDataBinding();
    }

    @Override
    protected void initView() {
        setUpList();
    }

    /**
     * set up recylerview to display list video size
     */
    private void setUpList() {
        // initialize adapter
        videoSizeAdapter = new VideoSizeAdapter(onRecyclerViewItemClick);
        // set layout recyclerview
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        // set sapce each item of recyclerview
        mBinding.recyclerView.addItemDecoration(new ItemDecoration(8, 1));
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // add adapter to recyclerview display
        mBinding.recyclerView.setAdapter(videoSizeAdapter);

    }

    /**
     * Returns the same list that each LiveData emission clears and rebuilds, not a copy.
     */
    public List<Object> getListVideoSize() {
        return listVideoObject;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same VideoViewModel is returned across configuration
        // changes.
        final VideoViewModel model = ViewModelProviders.of(this).get(VideoViewModel.class);
        subscribeUi(model);
    }

    private void subscribeUi(VideoViewModel model) {
        model.getLiveVideo().observe(this, listVideo -> {
            // Skips emissions that arrive before setUpList has created the adapter, or while
            // detached.
            if (getActivity() != null && listVideo != null && videoSizeAdapter != null) {
                // Both are cleared because every emission rebuilds the groups from the full list;
                // otherwise videos would be appended twice.
                listVideoObject.clear();
                mapVideoSize.clear();
                // build list video data
                buildVideoBySize(listVideo);
                videoSizeAdapter.setDataVideoSize(listVideoObject);

            }
            mBinding.executePendingBindings();
        });
    }

    /**
     * create lits video is map by each size
     * if exist size video add to list
     * if not exist size , create new size
     * @param listVideo
     */
    private void buildVideoBySize(List<VideoEntity> listVideo) {
        if (CollectionUtils.isEmpty(listVideo)) {
            return;
        }

        String size;
        for (VideoEntity video : listVideo) {
            // Sizes are compared as returned by getSize(); a value exactly equal to a threshold
            // falls into the next group.
            double videoSize = video.getSize();
            // filter size to 3 type :Regular (1-10) mb,Regular (10-100) mb,>100 mb
            if (videoSize < 10 * StringUtils.SIZE_MB) {
                size = "Regular (1-10) mb";
            } else if (videoSize < 100 * StringUtils.SIZE_MB) {
                size = "Regular (10-100) mb";
            } else {
                size = ">100 mb";
            }
            //check mapVideoSize contain size of video
            if (mapVideoSize.containsKey(size)) {
                mapVideoSize.get(size).getListVideo().add(video);
            } else {
                final VideoList videoList = new VideoList();
                videoList.setTitle(size);
                List<VideoEntity> createVideoList = new ArrayList<>();
                createVideoList.add(video);
                videoList.setListVideo(createVideoList);
                mapVideoSize.put(size, videoList);
            }
        }
//       create 3 group size 1-10mb,10-100mb,>100mb
        createObjectVideoData("Regular (1-10) mb");
        createObjectVideoData("Regular (10-100) mb");
        createObjectVideoData(">100 mb");
    }


    /**
     * Appends one group to listVideoObject: a TextViewItem header with the summed size, then rows
     * of at most two videos. With five videos the result is header, [a,b], [c,d], [e].
     */
    public void createObjectVideoData(String title) {
        List<VideoEntity> listData = new ArrayList<>();
        // A group with no videos adds nothing, not even a header.
        if (mapVideoSize.get(title) == null) {
            return;
        }
        final List<VideoEntity> listVideosMap = mapVideoSize.get(title).getListVideo();
        if (listVideosMap != null && listVideosMap.size() != 0) {
            double totalSize = 0;
//            count total size of videos in this group
            for (VideoEntity video : listVideosMap) {
                totalSize += video.getSize();
            }
//            add header data size
            listVideoObject.add(new TextViewItem(title, VideoDateAdapter.ITEM_TYPE_SECTION, totalSize));
//             group videos in pairs, one pair per row
            for (VideoEntity video : listVideosMap) {
                // A full pair is flushed only when the next video arrives, so the last pair or
                // single is added after the loop.
                if (listData.size() == VideoDateAdapter.NUMBER_COLUMN) {
                    //  add list of video to hold list of video data by size
                    listVideoObject.add(listData);
                    // create list  data again
                    listData = new ArrayList<>();
                    //add size for new  data
                    listData.add(video);
                } else {
                    listData.add(video);
                }
            }
//            hold if listData not enough 2 elements
            if (listData.size() > 0) {
                listVideoObject.add(listData);
            }
        }


    }

    private final OnRecyclerViewItemClick onRecyclerViewItemClick = ((data, i) -> {
        // Ignores clicks unless the fragment is at least STARTED, so no player is launched while
        // it is stopping.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        if (data != null) {
            Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
            intent.putExtra("idVideo", data.getId());
            startActivity(intent);
        }
    });


    /**
     * Delivered on the main thread, so the adapter can be changed and redrawn directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(SelectEvent selectEvent) {
        // Statuses are compared case-insensitively against string resources. Any event, even one
        // matching neither, clears the selection and redraws the list.
        if (selectEvent.getStatus() != null && selectEvent.getStatus().equalsIgnoreCase(getString(R.string.select))) {
            videoSizeAdapter.isSelect = false;

        } else if (selectEvent.getStatus() != null && selectEvent.getStatus().equalsIgnoreCase(getString(R.string.cancel))) {
            videoSizeAdapter.isSelect = true;
        }
        videoSizeAdapter.listSelectVideoSize.clear();
        videoSizeAdapter.notifyDataSetChanged();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration is paired with unregister in onDetach, so events stop once the fragment
        // leaves its activity. EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

}
