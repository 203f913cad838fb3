/*
 * Drives the video clean screen under Robolectric over sample files that MediaProvider serves from
 * a folder, with the two tabs (by date, by size) read from the ViewPager's adapter. The first test
 * enters select mode, ticks one video in each tab, and follows the ticked set through the backup
 * confirmation (the started BackupActivity's extras) and the delete confirmation (repository
 * contents and files on disk), then cancels select mode. The second shows that select mode does
 * not start when there are no videos. The confirm helper presses the latest dialog's positive
 * button, and names turns a video list into one sorted string to compare.
 */
package cleanup.photobackup.video;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cleanup.photobackup.PhotoBackupApp;
import cleanup.photobackup.R;
import cleanup.photobackup.TestMedia;
import cleanup.photobackup.backup.BackupActivity;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.video.activity.VideoCleanActivity;
import cleanup.photobackup.video.adapter.VideoContainerAdapter;

import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import static cleanup.photobackup.video.VideoScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Select mode in both tabs, then backup and delete of the ticked videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoSelectTest {

    @Test
    public void ticksInBothTabsGoToBackupAndDelete() throws Exception {
        TestMedia.setUp();
        VideoScreens.addSamples();
        ActivityController<VideoCleanActivity> screen = Robolectric.buildActivity(VideoCleanActivity.class).setup();
        VideoCleanActivity clean = screen.get();
        ViewPager pager = clean.findViewById(R.id.viewpager);
        RecyclerView byDate = ((VideoContainerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recyclerView);
        RecyclerView bySize = ((VideoContainerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recyclerView);
        // Loading is asynchronous, so wait for 4 children per tab: by date, a header and a row for
        // day 2 (b and a share one row of up to two) plus a header and a row for c on day 1; by
        // size, a header and a row for each of the two groups.
        TestMedia.settle(() -> byDate.getChildCount() == 4 && bySize.getChildCount() == 4);
        TextView select = clean.findViewById(R.id.txtSelect);

        click(select);
        assertEquals("Cancel", select.getText().toString());
        assertEquals(View.VISIBLE, clean.findViewById(R.id.txtDelete).getVisibility());
        assertEquals(View.VISIBLE, clean.findViewById(R.id.txtBackup).getVisibility());
        // b, the newest, leads the date tab; c is alone in the 10-100 mb group.
        ImageView tickB = byDate.getChildAt(1).findViewById(R.id.ivSelect0);
        // Child 2 is the header of c's group, so child 3 is its row, and slot 0 holds c.
        ImageView tickC = bySize.getChildAt(3).findViewById(R.id.ivSelect0);
        assertEquals(View.VISIBLE, tickB.getVisibility());
        assertEquals(View.VISIBLE, tickC.getVisibility());
        click(tickB);
        click(tickC);
        // Ticking swaps the drawable: b shows check_r_select while a, in slot 1 of the same row,
        // keeps check_r.
        assertEquals(R.drawable.check_r_select, shadowOf(tickB.getDrawable()).getCreatedFromResId());
        ImageView tickA = byDate.getChildAt(1).findViewById(R.id.ivSelect1);
        assertEquals(R.drawable.check_r, shadowOf(tickA.getDrawable()).getCreatedFromResId());

        // Backup needs the dialog's confirmation before it starts BackupActivity.
        click(clean.findViewById(R.id.txtBackup));
        confirm();
        Intent backup = shadowOf(clean).getNextStartedActivity();
        assertEquals(BackupActivity.class.getName(), backup.getComponent().getClassName());
        assertEquals("type_backup_video", backup.getStringExtra("key_type"));
        // The list holds the ticks from both tabs; names sorts, so the order they were ticked in
        // does not matter.
        assertEquals(names((List<VideoEntity>) backup.getSerializableExtra("key_list")), "b.mp4,c.mp4");

        click(clean.findViewById(R.id.txtDelete));
        confirm();
        // With b and c gone, each tab is left with one header and one row, 2 children.
        TestMedia.settle(() -> byDate.getChildCount() == 2 && bySize.getChildCount() == 2);
        assertEquals("a.mp4", names(((PhotoBackupApp) clean.getApplication()).getRepository().loadAllVideo().getValue()));
        assertFalse(new File(MediaProvider.folder(), "Movies/b.mp4").exists());
        assertFalse(new File(MediaProvider.folder(), "Movies/c.mp4").exists());
        assertTrue(new File(MediaProvider.folder(), "Movies/a.mp4").exists());

        // The deleted videos are no longer ticked, and a ticked row drawn again keeps its tick.
        click(byDate.getChildAt(1).findViewById(R.id.ivSelect0));
        // Forces the row to bind again, and the looper idle lets the new layout happen before the
        // view is read back.
        byDate.getAdapter().notifyItemChanged(1);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView tickAfter = byDate.getChildAt(1).findViewById(R.id.ivSelect0);
        assertEquals(R.drawable.check_r_select, shadowOf(tickAfter.getDrawable()).getCreatedFromResId());
        click(clean.findViewById(R.id.txtBackup));
        confirm();
        // Only a is sent, so the deleted b and c were dropped from the selection.
        assertEquals("a.mp4", names((List<VideoEntity>) shadowOf(clean).getNextStartedActivity().getSerializableExtra("key_list")));

        click(select);
        assertEquals("Select", select.getText().toString());
        assertEquals(View.GONE, clean.findViewById(R.id.txtDelete).getVisibility());
        // Leaving select mode hides the ticks as INVISIBLE, not GONE, in both tabs.
        assertEquals(View.INVISIBLE, byDate.getChildAt(1).findViewById(R.id.ivSelect0).getVisibility());
        assertEquals(View.INVISIBLE, bySize.getChildAt(1).findViewById(R.id.ivSelect0).getVisibility());
        screen.pause().stop().destroy();
    }

    @Test
    public void selectWithNoVideosOnlyToasts() throws Exception {
        // No samples are added, so the media folder serves no videos.
        TestMedia.setUp();
        ActivityController<VideoCleanActivity> screen = Robolectric.buildActivity(VideoCleanActivity.class).setup();
        TextView select = screen.get().findViewById(R.id.txtSelect);
        click(select);
        assertEquals("There are no videos", ShadowToast.getTextOfLatestToast());
        assertEquals("Select", select.getText().toString());
        // The backup action stays GONE because select mode never started.
        assertEquals(View.GONE, screen.get().findViewById(R.id.txtBackup).getVisibility());
        screen.pause().stop().destroy();
    }

    /**
     * Needs the click just before to have opened a dialog, since it reads the latest one shown.
     */
    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Reduces each video to its file name, then sorts and joins with commas: a list [c, b] gives
     * "b.mp4,c.mp4", and an empty list gives "".
     */
    private static String names(List<VideoEntity> videos) {
        return videos.stream().map(v -> new File(v.getUrl()).getName()).sorted().collect(Collectors.joining(","));
    }
}
