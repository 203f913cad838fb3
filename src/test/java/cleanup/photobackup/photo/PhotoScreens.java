package cleanup.photobackup.photo;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cleanup.photobackup.MainActivity;
import cleanup.photobackup.R;
import cleanup.photobackup.TestMedia;
import cleanup.photobackup.photo.activity.PhotoCleanActivity;
import cleanup.photobackup.photo.fragments.PhotoCommonFragment;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Sample photos and the user's way from the home screen into Photo clean (not a test). */
final class PhotoScreens {
    static final long MB = 1024 * 1024;
    static final long HOUR = 3_600_000L;
    /** Noon UTC, so the day is the same in every time zone the tests run in. */
    static final long DAY1 = 1709640000000L; // 05-03-2024
    static final long DAY2 = DAY1 + 24 * HOUR;
    static final long DAY3 = DAY2 + 24 * HOUR;

    private PhotoScreens() {
    }

    /**
     * Five photos, newest first: s2, s1, c, b, a; two in
     * Screenshots, b over 10 MB and c over 100 MB.
     */
    static File setUp() throws Exception {
        File folder = TestMedia.setUp();
        TestMedia.add("DCIM/Camera/a.jpg", 2 * MB, DAY1);
        TestMedia.add("DCIM/Camera/b.jpg", 12 * MB, DAY1 + HOUR);
        TestMedia.add("DCIM/Camera/c.jpg", 150 * MB, DAY2);
        TestMedia.add("Pictures/Screenshots/s1.png", 500 * 1024, DAY2 + HOUR);
        TestMedia.add("Pictures/Screenshots/s2.png", 300 * 1024, DAY3);
        return folder;
    }

    /** Starts the home screen and waits until its count shows and every photo load is done. */
    static MainActivity openHome(String count) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView txtAllPhoto = home.findViewById(R.id.txtAllPhoto);
        TestMedia.settle(() -> count.equals(txtAllPhoto.getText().toString()));
        // The home screen runs two loads: wait for the second too.
        TestMedia.drainAsyncTasks();
        return home;
    }

    /** From the home screen (five photos), taps Photo clean and starts the screen it asks for. */
    static PhotoCleanActivity openPhotoClean() throws Exception {
        return openPhotoClean("5");
    }

    static PhotoCleanActivity openPhotoClean(String count) throws Exception {
        MainActivity home = openHome(count);
        home.findViewById(R.id.photoClean).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        PhotoCleanActivity clean = Robolectric.buildActivity(PhotoCleanActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return clean;
    }

    /** Shows the tab and returns its list of groups. */
    static RecyclerView tab(PhotoCleanActivity clean, int mode) {
        ((ViewPager) clean.findViewById(R.id.viewpager)).setCurrentItem(mode, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : clean.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PhotoCommonFragment && fragment.getArguments().getInt("MODE_PHOTO") == mode) {
                return (RecyclerView) fragment.getView();
            }
        }
        throw new AssertionError("no tab " + mode);
    }

    /** Each shown group of the tab as "title size xN", N its photos in the grid. */
    static List<String> groups(PhotoCleanActivity clean, int mode) {
        List<String> groups = new ArrayList<>();
        RecyclerView list = tab(clean, mode);
        for (int i = 0; i < list.getChildCount(); i++) {
            View group = list.getChildAt(i);
            if (group.getVisibility() == View.VISIBLE) {
                RecyclerView grid = group.findViewById(R.id.rvImage);
                groups.add(text(group, R.id.tvDate) + " " + text(group, R.id.tvSize) + " x" + grid.getChildCount());
            }
        }
        return groups;
    }

    /** The grid cell of the photo whose size label is sizeText, in the tab. */
    static View cell(PhotoCleanActivity clean, int mode, String sizeText) {
        RecyclerView list = tab(clean, mode);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup grid = list.getChildAt(i).findViewById(R.id.rvImage);
            for (int j = 0; j < grid.getChildCount(); j++) {
                if (sizeText.equals(text(grid.getChildAt(j), R.id.tvSize))) {
                    return grid.getChildAt(j);
                }
            }
        }
        throw new AssertionError("no photo of " + sizeText);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
