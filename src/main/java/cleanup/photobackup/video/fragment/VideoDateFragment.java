/*
 * Shows videos from the VideoViewModel grouped by day, newest first, and reacts to taps and
 * selection-mode changes that arrive over EventBus. onCreate observes the live video list. Each
 * update is sorted by date in descending order and flattened by buildVideoByDate into day headers,
 * each followed by rows of up to NUMBER_COLUMN videos, which go to the VideoDateAdapter built in
 * initView. The fragment is registered with the default EventBus from onAttach to onDetach, so
 * MessageEvent opens the player and SelectEvent toggles check marks only while it is attached.
 */
package cleanup.photobackup.video.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import cleanup.photobackup.R;
import cleanup.photobackup.base.BaseFragment;
import cleanup.photobackup.databinding.FragmentVideoDateBinding;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.utils.DateTimeUtils;
import cleanup.photobackup.utils.ItemDecoration;
import cleanup.photobackup.utils.MessageEvent;
import cleanup.photobackup.utils.SelectEvent;
import cleanup.photobackup.video.activity.VideoPlayerActivity;
import cleanup.photobackup.video.adapter.VideoDateAdapter;
import cleanup.photobackup.video.view.TextViewItem;
import cleanup.photobackup.video.viewModel.VideoViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDateFragment extends BaseFragment<FragmentVideoDateBinding> {
    /**
     * Intent extra key that carries the tapped video's id to VideoPlayerActivity.
     */
    public static final String ID_VIDEO = "idVideo";

    private FragmentVideoDateBinding mBinding;

    private VideoDateAdapter videoDateAdapter;

    /**
     * Holds the last flattened list. buildVideoByDate refills it in place and returns this same
     * instance, which getListVideoDate also exposes.
     */
    private List<Object> mDataVideo = new ArrayList<>();

    public VideoDateAdapter getVideoDateAdapter() {
        return videoDateAdapter;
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoViewModel videoViewModel = ViewModelProviders.of(this).get(VideoViewModel.class);
        subscribeUi(videoViewModel);
    }

    private void subscribeUi(VideoViewModel videoViewModel) {

        // Updates are dropped if they arrive before setUpList has created the adapter or while no
        // activity is attached. The comparator compares the other video's date to this one's, so
        // later dates come first and videos from the same day end up next to each other for
        // grouping.
        videoViewModel.getLiveVideo().observe(this, (entities) -> {
            if (getActivity() != null) {
                if (entities != null) {
                    if (videoDateAdapter != null) {
                        Collections.sort(entities, (video, other) -> other.getDate().compareTo(video.getDate()));
                        videoDateAdapter.setDataVideoDate(buildVideoByDate(entities));
                    }
                }
            }
            mBinding.executePendingBindings();
        });
    }

    /**
     * Walks the sorted videos once. It opens a header at each change of day and closes a row when
     * the row reaches NUMBER_COLUMN videos or the day changes. A day's total size is known only
     * once that day ends, so the header's index is kept and the header is later replaced by a
     * TextViewItem carrying the running sum. Example with NUMBER_COLUMN 3: day A with sizes 10,
     * 20, 30, 40, then day B with size 5, gives [A 100, (10,20,30), (40), B 5, (5)].
     */
    private List<Object> buildVideoByDate(List<VideoEntity> videos) {
        List<Object> items = new ArrayList<>();
        int index = 0;
        Calendar currentDay = null;
        // videos of the row being filled
        List<VideoEntity> row = new ArrayList<>();
        int indexOfSection = -1;
        double currTotalSize = 0;
        while (index < videos.size()) {
            VideoEntity video = videos.get(index);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(video.getDate());
            if (!DateTimeUtils.isTheSameDay(calendar, currentDay)) {
                // A partial row belongs to the day that just ended, so it is flushed before the
                // new header is added.
                if (row.size() > 0) {
                    items.add(row);
                    row = new ArrayList<>();
                }
                if (items.size() > 0 && indexOfSection >= 0) {
                    // update size of last section
                    TextViewItem section = (TextViewItem) items.get(indexOfSection);
                    TextViewItem updatedSection = new TextViewItem(section.getSection(), VideoDateAdapter.ITEM_TYPE_SECTION, currTotalSize);
                    items.set(indexOfSection, updatedSection);
                    // The total is reset only here, so each header's sum covers exactly one day.
                    currTotalSize = 0;
                }
                String day = VideoDateAdapter.format.format(calendar.getTime());
                items.add(new TextViewItem(day, VideoDateAdapter.ITEM_TYPE_SECTION));
                indexOfSection = items.size() - 1;
            }
            currTotalSize += video.getSize();
            row.add(video);
            if (row.size() == VideoDateAdapter.NUMBER_COLUMN) {
                items.add(row);
                row = new ArrayList<>();
            }
            currentDay = calendar;
            index++;
        }

        // The last day never meets a change of day, so its header total is patched after the loop
        // and its trailing partial row is appended.
        if (items.size() > 0 && indexOfSection >= 0) {
            // update size of last section
            TextViewItem section = (TextViewItem) items.get(indexOfSection);
            TextViewItem updatedSection = new TextViewItem(section.getSection(), VideoDateAdapter.ITEM_TYPE_SECTION, currTotalSize);
            items.set(indexOfSection, updatedSection);
        }

        if (row.size() > 0) {
            items.add(row);
        }
        mDataVideo.clear();
        mDataVideo.addAll(items);
        return mDataVideo;
    }

    public List<Object> getListVideoDate() {
        return mDataVideo;
    }

    private void setUpList() {
        videoDateAdapter = new VideoDateAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mBinding.recyclerView.addItemDecoration(new ItemDecoration(8, 1));
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerView.setAdapter(videoDateAdapter);
    }

    /**
     * Opens the player for the video carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The player receives the video's id, not the whole object. Events with no video are
        // ignored.
        VideoEntity videoEntity = messageEvent.getVideoEntity();
        if (videoEntity != null) {
            Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
            intent.putExtra(ID_VIDEO, videoEntity.getId());
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(SelectEvent selectEvent) {
        // A status equal to the select string turns check marks off, and the cancel string turns
        // them on. A null or other status leaves isSelect unchanged, but in every case the
        // selection is cleared and all rows are rebound.
        if (selectEvent.getStatus() != null && selectEvent.getStatus().equalsIgnoreCase(getString(R.string.select))) {
            videoDateAdapter.isSelect = false;
        } else if (selectEvent.getStatus() != null && selectEvent.getStatus().equalsIgnoreCase(getString(R.string.cancel))) {
            videoDateAdapter.isSelect = true;
        }
        videoDateAdapter.listSelectVideoDate.clear();
        videoDateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with unregister in onDetach, so events stop reaching a detached fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_date;
    }

}
