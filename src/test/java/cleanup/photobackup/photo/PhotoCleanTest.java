package cleanup.photobackup.photo;

import android.support.design.widget.TabLayout;

import cleanup.photobackup.R;
import cleanup.photobackup.TestMedia;
import cleanup.photobackup.photo.activity.PhotoCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;

/** Photo clean groups the photos in three tabs, each group with its title, size and grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PhotoCleanTest {

    @Test
    public void tabsGroupByDateSizeAndScreenshots() throws Exception {
        PhotoScreens.setUp();
        // Just under 10 and 100 Mb (9.92Mb and 99.18Mb): each goes in the lower size group.
        TestMedia.add("DCIM/Camera/d.jpg", 10_400_000, PhotoScreens.DAY3 + PhotoScreens.HOUR);
        TestMedia.add("DCIM/Camera/e.jpg", 104_000_000, PhotoScreens.DAY3 + 2 * PhotoScreens.HOUR);
        PhotoCleanActivity clean = PhotoScreens.openPhotoClean("7");

        TabLayout tabs = clean.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("By date", tabs.getTabAt(PhotoCleanActivity.MODE_DATE).getText());
        assertEquals("By size", tabs.getTabAt(PhotoCleanActivity.MODE_SIZE).getText());
        assertEquals("Screenshots", tabs.getTabAt(PhotoCleanActivity.MODE_SCREEN_SHOT).getText());

        // Newest day first.
        assertEquals(Arrays.asList("07-03-2024 (109.39Mb) x3", "06-03-2024 (150.49Mb) x2", "05-03-2024 (14.0Mb) x2"),
                PhotoScreens.groups(clean, PhotoCleanActivity.MODE_DATE));
        // Size groups come in no set order.
        assertEquals(new HashSet<>(Arrays.asList("Regular (1-10) mb (12.7Mb) x4",
                "Regular (10-100) mb (111.18Mb) x2", ">100 mb (150.0Mb) x1")),
                new HashSet<>(PhotoScreens.groups(clean, PhotoCleanActivity.MODE_SIZE)));
        // Only the album named exactly "Screenshots"; its one group has no title.
        assertEquals(Collections.singletonList(" (800.0Kb) x2"),
                PhotoScreens.groups(clean, PhotoCleanActivity.MODE_SCREEN_SHOT));
    }
}
