/*
 * Robolectric tests of VideoCleanActivity's two tabs over videos added through TestMedia. The date
 * tab groups videos under day headers, newest first, and the size tab groups them under size
 * bands. Each header shows its group's total, and each row holds up to two videos. A tap on a
 * thumbnail must start VideoPlayerActivity with the tapped video's id, matched against the
 * repository's list. A second test scrolls a short screen to check that reused rows are drawn
 * again with both their videos. Both tests wait with TestMedia.settle for the lists to load.
 */
package cleanup.photobackup.video;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import cleanup.photobackup.MainActivity;
import cleanup.photobackup.PhotoBackupApp;
import cleanup.photobackup.R;
import cleanup.photobackup.TestMedia;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.utils.StringUtils;
import cleanup.photobackup.video.activity.VideoCleanActivity;
import cleanup.photobackup.video.activity.VideoPlayerActivity;
import cleanup.photobackup.video.adapter.VideoContainerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;

import static cleanup.photobackup.video.VideoScreens.MB;
import static cleanup.photobackup.video.VideoScreens.click;
import static cleanup.photobackup.video.VideoScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video clean, opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class VideoCleanTest {

    @Test
    public void groupsByDayAndBySizeAndTapsOpenThePlayer() throws Exception {
        TestMedia.setUp();
        VideoScreens.addSamples();
        // Just under 10 and 100 Mb (9.92Mb and 99.18Mb): each goes in the lower size group.
        TestMedia.add("Movies/d.mp4", 10_400_000, VideoScreens.DAY1 + 60_000);
        TestMedia.add("Movies/e.mp4", 104_000_000, VideoScreens.DAY1 + 120_000);
        // Starts from the home screen so its video clean button is tested, then builds the clean
        // screen from the intent the button started.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        click(home.get().findViewById(R.id.videoClean));
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(VideoCleanActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<VideoCleanActivity> screen = Robolectric.buildActivity(VideoCleanActivity.class, open).setup();
        VideoCleanActivity clean = screen.get();

        TabLayout tabs = clean.findViewById(R.id.tabLayout);
        assertEquals("By date", tabs.getTabAt(0).getText().toString());
        assertEquals("By size", tabs.getTabAt(1).getText().toString());
        ViewPager pager = clean.findViewById(R.id.viewpager);
        RecyclerView byDate = ((VideoContainerAdapter) pager.getAdapter()).getItem(0)
                .getView().findViewById(R.id.recyclerView);
        RecyclerView bySize = ((VideoContainerAdapter) pager.getAdapter()).getItem(1)
                .getView().findViewById(R.id.recyclerView);
        // Five children in each tab are two headers and three rows. The samples add two videos on
        // DAY2 totalling 5 MB and one 20 MB video on DAY1, and d and e join DAY1.
        TestMedia.settle(() -> byDate.getChildCount() == 5 && bySize.getChildCount() == 5);

        // Newest day first, each header with its day's total; two videos a row.
        SimpleDateFormat day = new SimpleDateFormat("MM/dd/yyyy");
        // DAY1's total is the 20 MB sample plus d and e, 10_400_000 + 104_000_000 = 114_400_000
        // bytes; its three videos fill a row of two and a row of one.
        assertEquals(Arrays.asList(
                "header: " + day.format(VideoScreens.DAY2) + " " + StringUtils.getSizeDisplay(5 * MB, true), "row: 2",
                "header: " + day.format(VideoScreens.DAY1) + " " + StringUtils.getSizeDisplay(20 * MB + 114_400_000, true),
                "row: 2", "row: 1"),
                rows(byDate));
        // The 1-10 band holds the two 5 MB samples plus d, making two rows. The 10-100 band holds
        // the 20 MB sample plus e, making one row.
        assertEquals(Arrays.asList(
                "header: Regular (1-10) mb " + StringUtils.getSizeDisplay(5 * MB + 10_400_000, true), "row: 2", "row: 1",
                "header: Regular (10-100) mb " + StringUtils.getSizeDisplay(20 * MB + 104_000_000, true), "row: 2"),
                rows(bySize));

        // A tap on a video in either tab opens the player at that video.
        click(byDate.getChildAt(1).findViewById(R.id.ivVideo0));
        assertPlayerOpensAt(clean, "b.mp4");
        click(bySize.getChildAt(4).findViewById(R.id.ivVideo1));
        assertPlayerOpensAt(clean, "c.mp4");
        screen.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void scrolledSizeRowsShowEachVideo() throws Exception {
        TestMedia.setUp();
        // A lone video in the first group, then two full rows in each larger group.
        TestMedia.add("Movies/a.mp4", 2 * MB, VideoScreens.DAY1);
        // a.mp4 sits alone in the 1-10 band, and four 20 MB and four 200 MB videos fill two rows
        // each in their bands. That gives 8 items: header, row, header, row, row, header, row,
        // row.
        for (int i = 0; i < 4; i++) {
            TestMedia.add("Movies/m" + i + ".mp4", 20 * MB, VideoScreens.DAY1 + i);
            TestMedia.add("Movies/l" + i + ".mp4", 200 * MB, VideoScreens.DAY1 + i);
        }
        ActivityController<VideoCleanActivity> screen = Robolectric.buildActivity(VideoCleanActivity.class).setup();
        ViewPager pager = screen.get().findViewById(R.id.viewpager);
        RecyclerView bySize = ((VideoContainerAdapter) pager.getAdapter()).getItem(1)
                .getView().findViewById(R.id.recyclerView);
        // Waits on the adapter's item count rather than laid-out children, because the 480dp
        // screen lays out only some rows at once.
        TestMedia.settle(() -> bySize.getAdapter().getItemCount() == 8);
        assertEquals("row: 1", rows(bySize).get(1));
        // Scrolled a row at a time, as a finger does: rows off the top are drawn again below.
        for (int position = 2; position < 8; position++) {
            bySize.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Once scrolled, every laid-out item must be a header or a full pair, since only the first
        // band has a one-video row and it is now off screen.
        for (String row : rows(bySize)) {
            assertTrue(row, row.startsWith("header") || row.equals("row: 2"));
        }
        screen.pause().stop().destroy();
    }

    /**
     * Takes the next started intent and checks it targets the player. It then looks up the
     * repository video whose id equals the idVideo extra and compares only the file name after the
     * last slash. The default of -1 matches no video, so a missing extra makes findFirst().get()
     * throw.
     */
    private static void assertPlayerOpensAt(VideoCleanActivity clean, String name) {
        Intent play = shadowOf(clean).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        int id = play.getIntExtra("idVideo", -1);
        VideoEntity video = ((PhotoBackupApp) clean.getApplication()).getRepository().loadAllVideo().getValue()
                .stream().filter(v -> v.getId() == id).findFirst().get();
        assertEquals(name, video.getUrl().substring(video.getUrl().lastIndexOf('/') + 1));
    }
}
