/*
 * Plays one video passed in the fragment arguments, with a tap-to-play overlay on top of a
 * VideoView stretched to the display size. initView reads the VideoEntity stored under "key_data",
 * loads its URL as a preview image, attaches a MediaController, and sets the view full size.
 * Tapping the overlay starts playback from the stored position; tapping the video pauses it and
 * records that position. Saved instance state carries the position across recreation.
 */
package cleanup.photobackup.video.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;

import butterknife.OnClick;

import cleanup.photobackup.R;
import cleanup.photobackup.base.BaseFragment;
import cleanup.photobackup.databinding.FragmentVideoPlayerBinding;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.utils.StringUtils;

import com.bumptech.glide.Glide;

public class VideoPlayerFragment extends BaseFragment {

    FragmentVideoPlayerBinding mBinding;

    private VideoEntity videoEntity;
    private MediaController mediaController;

    /**
     * Playback offset in milliseconds used by onClickPlay. pauseVideo and restored state update
     * it.
     */
    private int position = 0;
    private String urlVideo = "";

    public static VideoPlayerFragment newInstance(Bundle bundle) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBinding() {
        mBinding = (FragmentVideoPlayerBinding) getViewDataBinding();
    }

    @Override
    protected void initView() {
        if (getActivity() == null)  return;
        if (getArguments() != null) {
            videoEntity = (VideoEntity) getArguments().getSerializable("key_data");
            if (videoEntity == null) return;
            urlVideo = videoEntity.getUrl();
        }
        Glide.with(getActivity()).load(urlVideo).into(mBinding.ivVideo);
        // Without a URL, setup stops after the preview image and no player is prepared.
        if (urlVideo == null || StringUtils.isEmpty(urlVideo)) return;
        // The controller is created once and reused if initView runs again.
        if (mediaController == null) {
            mediaController = new MediaController(getActivity());
            mediaController.setAnchorView(mBinding.videoView);
            mBinding.videoView.setMediaController(mediaController);
        }
        mBinding.videoView.setVideoURI(Uri.parse(urlVideo));
        mBinding.videoView.requestFocus();
        mBinding.videoView.setOnPreparedListener(mediaPlayer -> {
            // Re-anchor the controller whenever the video size changes
            mediaPlayer.setOnVideoSizeChangedListener((player, width, height) -> mediaController.setAnchorView(mBinding.videoView));
        });

        mBinding.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseVideo();
            }
        });

        //set full screen video mode
        setFullscreen();
    }

    public void setFullscreen() {
        if (getActivity() == null)  return;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The cast requires the VideoView's parent to be a FrameLayout. Width and height are taken
        // from the full display metrics.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBinding.videoView.getLayoutParams();
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;
        params.leftMargin = 0;
        mBinding.videoView.setLayoutParams(params);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "CurrentPosition"; onViewStateRestored reads it back and seeks there.
        outState.putInt("CurrentPosition", mBinding.videoView.getCurrentPosition());
        mBinding.videoView.pause();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) return;
        // Also kept in position, so the next onClickPlay resumes from here rather than from 0.
        position = savedInstanceState.getInt("CurrentPosition");
        mBinding.videoView.seekTo(position);
    }

    @OnClick(R.id.rlVideo)
    public void onClickPlay() {
        // The video is shown and moved to the stored position before it starts, and then the
        // overlay is hidden.
        mBinding.videoView.setVisibility(View.VISIBLE);
        mBinding.videoView.seekTo(position);
        if (position < 0) return;
        if (mBinding.videoView == null) return;
        mBinding.videoView.start();
        mBinding.rlVideo.setVisibility(View.GONE);
    }

    /**
     * Does nothing when the fragment is not attached. Otherwise it hides the video behind the
     * overlay and stores the current offset for the next play.
     */
    public void pauseVideo() {
        if (!isAdded()) return;
        if (mBinding.videoView != null) {
            mBinding.videoView.pause();
            mBinding.videoView.setVisibility(View.GONE);
            mBinding.rlVideo.setVisibility(View.VISIBLE);
            position = mBinding.videoView.getCurrentPosition();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_player;
    }
}
