package cleanup.photobackup.video;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cleanup.photobackup.R;
import cleanup.photobackup.TestMedia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Sample videos and view reading shared by the video screen tests. */
final class VideoScreens {
    static final long MB = 1024 * 1024;
    /** Noon of two days in a row. */
    static final long DAY1;
    static final long DAY2;

    static {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MARCH, 9, 12, 0, 0);
        DAY1 = calendar.getTimeInMillis();
        DAY2 = DAY1 + 24L * 3600 * 1000;
    }

    private VideoScreens() {
    }

    /** a (2 MB) and b (3 MB, newer) on day 2, c (20 MB) on day 1: two days, two size groups. */
    static void addSamples() throws IOException {
        TestMedia.add("Movies/a.mp4", 2 * MB, DAY2);
        TestMedia.add("Movies/b.mp4", 3 * MB, DAY2 + 60_000);
        TestMedia.add("Movies/c.mp4", 20 * MB, DAY1);
    }

    /** Clicks as a user does, then lets the main looper run (ButterKnife re-enables clicks there). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown rows: "header: title size" or "row: n" with n the videos shown in the row. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView date = row.findViewById(R.id.txtDate);
            if (date != null) {
                rows.add("header: " + date.getText() + " " + ((TextView) row.findViewById(R.id.txtSize)).getText());
            } else {
                int shown = 0;
                for (int id : new int[] {R.id.ivVideo0, R.id.ivVideo1}) {
                    shown += row.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
                }
                rows.add("row: " + shown);
            }
        }
        return rows;
    }
}
