/*
 * Shows the videos full-screen in a pager, one page each, and opens it at the video whose id comes
 * in the launching intent. The view model's live list drives everything. Each emission refills the
 * local copy, rebuilds the pager's fragments, restores the current page, and resets the toolbar
 * counter and favorite check. positionCurrent is shared by the page listener, the favorite toggle,
 * sharing and deletion, so all of them act on the page last selected. Favorite changes and
 * deletions are written on background threads, and the screen itself changes only when the live
 * list emits again.
 */
package cleanup.photobackup.video.activity;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cleanup.photobackup.PhotoBackupApp;
import cleanup.photobackup.R;
import cleanup.photobackup.base.BaseActivity;
import cleanup.photobackup.databinding.ActivityVideoPlayerBinding;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.utils.Utils;
import cleanup.photobackup.video.adapter.VideoPlayerAdapter;
import cleanup.photobackup.video.fragment.VideoPlayerFragment;
import cleanup.photobackup.video.viewModel.VideoViewModel;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerActivity extends BaseActivity<ActivityVideoPlayerBinding> {

    ActivityVideoPlayerBinding mBinding;
    VideoPlayerAdapter videoPlayerAdapter;

    private List<VideoEntity> videoList = new ArrayList<>();
    /**
     * Ids of the videos marked favorite in the last emission. The toolbar check and the favorite
     * toggle read this set, not the entity.
     */
    private List<Integer> listId = new ArrayList<>();
    /**
     * -1 means no page has been chosen yet, so the first emission jumps to the intent's video.
     * After that the value follows the selected page and later emissions keep it.
     */
    private int positionCurrent = -1;
    /**
     * Id from the intent extra, defaulting to 0. It is used only to pick the starting page.
     */
    private int idVideo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature must run before any content view is set, so the window setup comes
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // LiveData delivers values only once the activity is started, which is after onCreate
        // returns, so initView and initData have already created the adapter and read idVideo by
        // then.
        subscribeUi(ViewModelProviders.of(this).get(VideoViewModel.class));

        mBinding = getViewDataBinding();
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void subscribeUi(VideoViewModel viewModel) {
        viewModel.getLiveVideo().observe(this, listVideo -> {
            if (listVideo != null && videoPlayerAdapter != null) {
                // An empty list while on the first page is ignored, which leaves the pager and
                // toolbar as they were.
                if (positionCurrent == 0 && listVideo.size() == 0) {
                    return;
                }
                videoList.clear();
                videoList.addAll(listVideo);
                // Only the first emission looks up the intent's video. For example, with ids [7,
                // 12, 30] and idVideo 12, the pager opens at index 1 and the title reads "2 of 3".
                if (positionCurrent == -1)
                    positionCurrent = getIndex(listVideo);
                // setData recreates every fragment, so each emission rebuilds all pages.
                // setCurrentItem without animation then puts the pager back on the saved page.
                videoPlayerAdapter.setData(listVideo);
                mBinding.viewpager.setCurrentItem(positionCurrent, false);
                mBinding.toolbar.setTitle((positionCurrent + 1) + " of " + videoList.size());
                if (videoList.get(positionCurrent).isFavorite()) {
                    mBinding.toolbar.setImageRightRes(R.drawable.checkbox_on_background);
                } else {
                    mBinding.toolbar.setImageRightRes(R.drawable.checkbox_off_background);
                }
                // Rebuilt after the toolbar is set, so listId always reflects the latest list for
                // the page listener and the toggle.
                createListFavorite(videoList);
            }
            mBinding.executePendingBindings();
        });
    }

    private void createListFavorite(List<VideoEntity> listVideo) {
        listId.clear();
        for (VideoEntity videoEntity : listVideo) {
            if (videoEntity.isFavorite()) {
                listId.add(videoEntity.getId());
            }
        }
    }

    /**
     * Linear search by id that falls back to 0 when no entry matches. A missing extra gives id 0,
     * which also lands on the first page unless some video has id 0.
     */
    public int getIndex(List<VideoEntity> videoEntities) {
        for (int i = 0; i < videoEntities.size(); i++) {
            VideoEntity videoEntity = videoEntities.get(i);
            if (idVideo == videoEntity.getId()) {
                return i;
            }
        }
        return 0;
    }

    private void initData() {
        idVideo = getIntent().getIntExtra("idVideo", 0);
    }

    private void initView() {
        mBinding.toolbar.changeModeIconRight();
        videoPlayerAdapter = new VideoPlayerAdapter(getSupportFragmentManager());
        mBinding.viewpager.setAdapter(videoPlayerAdapter);
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // After the first emission, this listener is the only place that moves
                // positionCurrent.
                positionCurrent = position;
                // The fragments on either side of the new page are paused, with bounds checks
                // keeping position-1 and position+1 inside the adapter. The selected page's own
                // fragment is paused as well.
                if (position > 0) {
                    VideoPlayerFragment videoPlayerFragment = (VideoPlayerFragment) videoPlayerAdapter.getItem(position - 1);
                    videoPlayerFragment.pauseVideo();
                }
                if (position < videoPlayerAdapter.getCount() - 1) {
                    VideoPlayerFragment videoPlayerFragment = (VideoPlayerFragment) videoPlayerAdapter.getItem(position + 1);
                    videoPlayerFragment.pauseVideo();
                }
                VideoPlayerFragment videoPlayerFragment = (VideoPlayerFragment) videoPlayerAdapter.getItem(position);
                videoPlayerFragment.pauseVideo();
                mBinding.toolbar.setTitle((position + 1) + " of " + videoList.size());
                // The check mark comes from listId, the favorite set as of the last emission.
                if (listId.contains(videoList.get(positionCurrent).getId())) {
                    mBinding.toolbar.setImageRightRes(R.drawable.checkbox_on_background);
                } else {
                    mBinding.toolbar.setImageRightRes(R.drawable.checkbox_off_background);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mBinding.toolbar.setItemClickListener(
                v -> onBackPressed(), null, null);
        mBinding.toolbar.setImageRightClickListener(
                v -> {
                    // The video is read here, on the main thread; the repository write runs off it.
                    if (videoList.isEmpty()) {
                        return;
                    }
                    // The id is captured on the main thread, so the worker thread never reads
                    // videoList or positionCurrent.
                    final int id = videoList.get(positionCurrent).getId();
                    // Already-favorite videos are unmarked and any other video is marked. The
                    // toolbar is left alone until the next emission.
                    if (listId.contains(id)) {
                        new Thread(() -> ((PhotoBackupApp) getApplication())
                                .getRepository()
                                .updateFavorite(false, id)).start();
                    } else {
                        new Thread(() ->
                                ((PhotoBackupApp) getApplication())
                                        .getRepository()
                                        .updateFavorite(true, id)).start();
                    }

                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @OnClick(R.id.iv_trash)
    public void OnClickDelete() {
        // Nothing is removed until the user confirms; only the Yes button reaches
        // handleDeleteVideos.
        new AlertDialog.Builder(this)
                .setMessage(R.string.txt_dialog_remove_video)
                .setPositiveButton(R.string.yes, (dialog, which) -> handleDeleteVideos())
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).show();
    }

    @OnClick(R.id.iv_upload)
    public void onUpload() {
        if (videoList.isEmpty()) {
            return;
        }
        ArrayList<VideoEntity> listVideo = new ArrayList<>();
        // Only the current page's video is shared, wrapped in a one-element list for
        // Utils.shareVideo.
        listVideo.add(videoList.get(positionCurrent));
        Utils.shareVideo(this, listVideo);
    }

    /**
     * Registers the given file path as an mp4 in the external video store, then offers the
     * returned content uri through a send chooser.
     */
    private void handleShareVideos(String selectImages) {
        ContentValues content = new ContentValues(4);
        // MediaStore dates are in seconds, so the millisecond clock is divided by 1000.
        content.put(MediaStore.Video.VideoColumns.DATE_ADDED,
                System.currentTimeMillis() / 1000);
        content.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        content.put(MediaStore.Video.Media.DATA, selectImages);
        ContentResolver resolver = this.getBaseContext()
                .getContentResolver();
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                content);
        Intent shareImage = new Intent(Intent.ACTION_SEND);
        shareImage.putExtra(Intent.EXTRA_SUBJECT, "Title");
        shareImage.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareImage, "share:"));
    }

    private void handleDeleteVideos() {
        // When the pager has no pages, nothing is deleted.
        if (videoPlayerAdapter.getListFragments().size() != 0) {
            // The video confirmed is read here, before the list or the page can change.
            VideoEntity videoEntity = videoList.get(positionCurrent);
            Thread thread = new Thread(() -> {
                try {
                    // The media store row matching the file path is removed first, then the app's
                    // own record. A SQLiteConstraintException from either call is logged, and it
                    // stops the rest of the block.
                    getContentResolver().delete(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Video.Media.DATA + "=?",
                            new String[]{videoEntity.getUrl()});
                    ((PhotoBackupApp) getApplication())
                            .getRepository()
                            .deleteVideo(videoEntity);
                } catch (SQLiteConstraintException sqLiteException) {
                    Log.d("SQLiteException : ", "Delete Error !");
                }

            });
            thread.start();
        }
    }
}
