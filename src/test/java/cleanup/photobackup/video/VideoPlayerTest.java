/*
 * Robolectric test of VideoPlayerActivity opened from a tap in VideoCleanActivity's date tab. The
 * player pages through the repository's video list. Its "n of m" title and current page are
 * therefore checked against the tapped video's index in that list, not the tab's order. On the
 * shown page it covers play and pause, the favourite toggle stored in the repository, sharing the
 * file URL, and deleting after a confirm dialog. After the delete the file is gone, the list has
 * two videos and share sends the page now shown. Because store reads the repository's current
 * value without observing it, each change is waited for with TestMedia.settle.
 */
package cleanup.photobackup.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import cleanup.photobackup.PhotoBackupApp;
import cleanup.photobackup.R;
import cleanup.photobackup.TestMedia;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.video.activity.VideoCleanActivity;
import cleanup.photobackup.video.activity.VideoPlayerActivity;
import cleanup.photobackup.video.adapter.VideoContainerAdapter;
import cleanup.photobackup.video.adapter.VideoPlayerAdapter;
import cleanup.photobackup.video.fragment.VideoPlayerFragment;

import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.List;

import static cleanup.photobackup.video.VideoScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The player opened from a tap in video clean. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Test
    public void opensAtTheTappedVideoPlaysFavouritesSharesAndDeletes() throws Exception {
        TestMedia.setUp();
        VideoScreens.addSamples();
        ActivityController<VideoCleanActivity> screen = Robolectric.buildActivity(VideoCleanActivity.class).setup();
        ViewPager tabs = screen.get().findViewById(R.id.viewpager);
        RecyclerView byDate = ((VideoContainerAdapter) tabs.getAdapter()).getItem(0).getView().findViewById(R.id.recyclerView);
        // Four children: a header and a row for each of the two days the three samples fall on.
        TestMedia.settle(() -> byDate.getChildCount() == 4);
        // b, the newest video, leads the date tab; the player pages through the store's list.
        click(byDate.getChildAt(1).findViewById(R.id.ivVideo0));
        Intent open = shadowOf(screen.get()).getNextStartedActivity();
        List<VideoEntity> videos = store(screen.get());
        // b's position in the store's list; the title counts from one, so it reads indexB + 1.
        int indexB = videos.indexOf(videos.stream().filter(v -> v.getUrl().endsWith("b.mp4")).findFirst().get());
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, open).setup();
        VideoPlayerActivity activity = player.get();
        TextView title = activity.findViewById(R.id.title);
        // Waits until the player has set its title; the assert that follows repeats the check to
        // give a clear failure message.
        TestMedia.settle(() -> ((indexB + 1) + " of 3").contentEquals(title.getText()));
        assertEquals((indexB + 1) + " of 3", title.getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(indexB, pager.getCurrentItem());
        View page = ((VideoPlayerAdapter) pager.getAdapter()).getItem(indexB).getView();

        // Play, then a tap on the video pauses it and shows the cover again.
        VideoView video = page.findViewById(R.id.videoView);
        // rlVideo is the cover over the video; clicking it starts playback and hides the cover.
        click(page.findViewById(R.id.rlVideo));
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rlVideo).getVisibility());
        click(video);
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rlVideo).getVisibility());

        // The favourite toggle is stored and its icon follows.
        ImageView favourite = activity.findViewById(R.id.ivRight);
        click(favourite);
        // Waits until b's stored record is a favourite, then checks that the icon was made from
        // the "on" drawable.
        TestMedia.settle(() -> store(activity).get(indexB).isFavorite());
        assertEquals(R.drawable.checkbox_on_background, shadowOf(favourite.getBackground()).getCreatedFromResId());

        click(activity.findViewById(R.id.iv_upload));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream is b's stored url parsed as a Uri.
        assertEquals(Uri.parse(store(activity).get(indexB).getUrl()), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Any index but b's: 1 when b is first, otherwise 0. The title follows the page change at
        // once, with no wait.
        int other = indexB == 0 ? 1 : 0;
        pager.setCurrentItem(other);
        assertEquals((other + 1) + " of 3", title.getText().toString());
        // Returns to b so the delete that follows removes b.
        pager.setCurrentItem(indexB);
        click(activity.findViewById(R.id.iv_trash));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming deletes b; the wait needs both the shorter store and the title's new count.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TestMedia.settle(() -> store(activity).size() == 2 && title.getText().toString().endsWith(" of 2"));
        // The title keeps position indexB + 1, now counted out of two videos.
        assertEquals((indexB + 1) + " of 2", title.getText().toString());
        assertFalse(new File(MediaProvider.folder(), "Movies/b.mp4").exists());
        assertEquals(2, store(activity).size());
        // The page shown (the pager's primary page) is a remaining video, and Share sends it.
        Fragment shown = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoPlayerFragment && f.isAdded() && f.getUserVisibleHint()).findFirst().get();
        // The page's video comes from the entity stored in its arguments under "key_data".
        String shownUrl = ((VideoEntity) shown.getArguments().getSerializable("key_data")).getUrl();
        assertFalse(shownUrl.endsWith("b.mp4"));
        click(activity.findViewById(R.id.iv_upload));
        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(shownUrl), share.getParcelableExtra(Intent.EXTRA_STREAM));
        player.pause().stop().destroy();
        screen.pause().stop().destroy();
    }

    /**
     * Returns the repository's current list of videos without observing it, so callers must poll
     * it through settle after changes.
     */
    private static List<VideoEntity> store(Activity activity) {
        return ((PhotoBackupApp) activity.getApplication()).getRepository().loadAllVideo().getValue();
    }
}
