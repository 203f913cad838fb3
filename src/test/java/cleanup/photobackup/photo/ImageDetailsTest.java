/*
 * Walks the photo details screen opened from Photo clean: the tapped photo's place in the title,
 * the favourite toggle and its stored flag, paging, sharing and deleting, then the regrouping back
 * on Photo clean. A second test builds the details screen with no intent and no loaded photos, and
 * checks that it shows no page and that its buttons start nothing. The helpers read which drawable
 * the favourite icon was made from, and look up a photo's stored row by file name through the
 * repository.
 */
package cleanup.photobackup.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import cleanup.photobackup.PhotoBackupApp;
import cleanup.photobackup.R;
import cleanup.photobackup.model.PhotoEntity;
import cleanup.photobackup.photo.activity.ImageDetailsActivity;
import cleanup.photobackup.photo.activity.PhotoCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import cleanup.photobackup.TestMedia;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A photo tap opens the details: pager, n/total title, favourite, delete and share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ImageDetailsTest {

    @Test
    public void detailsPageFavouriteDeleteAndShare() throws Exception {
        File folder = PhotoScreens.setUp();
        PhotoCleanActivity clean = PhotoScreens.openPhotoClean();
        // The 12.0Mb cell is b, the only photo of that size, so the size label picks it out in the
        // by-date tab.
        PhotoScreens.cell(clean, PhotoCleanActivity.MODE_DATE, "12.0Mb").performClick();
        ShadowActivity.IntentForResult opened = shadowOf(clean).getNextStartedActivityForResult();
        // Photo clean starts the details screen for a result with code 1001. The same intent
        // builds the details screen here and later carries the result back.
        assertEquals(1001, opened.requestCode);
        ImageDetailsActivity details = Robolectric.buildActivity(ImageDetailsActivity.class, opened.intent).setup().get();
        View screen = details.getWindow().getDecorView();

        // Newest first: s2, s1, c, b (tapped), a.
        assertEquals("4/5", PhotoScreens.text(screen, R.id.title));
        assertEquals(R.drawable.checkbox_off_background, favouriteIcon(details));
        // b is not a favourite yet, so the icon starts as the off checkbox. The tap flips the icon
        // at once, while the stored row follows asynchronously, hence the settle.
        details.findViewById(R.id.ivRight).performClick();
        assertEquals(R.drawable.checkbox_on_background, favouriteIcon(details));
        TestMedia.settle(() -> stored("b.jpg") != null && stored("b.jpg").isFavorite());
        assertTrue(stored("b.jpg").isFavorite());

        ViewPager pager = details.findViewById(R.id.viewPager);
        // Item 4 is the last of five, a, so the title reads 5/5 and a's icon is off. Going back to
        // item 3 returns to b.
        pager.setCurrentItem(4);
        idle();
        assertEquals("5/5", PhotoScreens.text(screen, R.id.title));
        assertEquals(R.drawable.checkbox_off_background, favouriteIcon(details));
        pager.setCurrentItem(3);
        idle();
        assertEquals("4/5", PhotoScreens.text(screen, R.id.title));

        details.findViewById(R.id.iv_upload).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The stream extra is a Uri parsed from the plain file path with no scheme, so the
        // expected value is built the same way.
        assertEquals(Uri.parse(new File(folder, "DCIM/Camera/b.jpg").getPath()), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete removes the file and the stored row, then shows the photo before it (c).
        idle();
        details.findViewById(R.id.iv_trash).performClick();
        idle();
        assertFalse(new File(folder, "DCIM/Camera/b.jpg").exists());
        // With b gone, four photos remain, and c, just before b in newest-first order, is page 3
        // of 4. c was never made a favourite, so its icon is off.
        assertEquals("3/4", PhotoScreens.text(screen, R.id.title));
        assertEquals(R.drawable.checkbox_off_background, favouriteIcon(details));
        TestMedia.settle(() -> stored("b.jpg") == null);
        assertEquals(null, stored("b.jpg"));

        // Back on Photo clean, the tabs regroup without the deleted photo.
        shadowOf(clean).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        // Only a remains on the first day, so the third date group, index 2 and the oldest, reads
        // 2.0Mb with one photo.
        assertEquals("05-03-2024 (2.0Mb) x1", PhotoScreens.groups(clean, PhotoCleanActivity.MODE_DATE).get(2));
    }

    @Test
    public void reopenedBeforePhotosLoadShowsNoPage() throws Exception {
        // As when Android restarts the app on this screen: PhotoManager has no list yet.
        TestMedia.setUp();
        // Built without an intent, so the screen has neither a tapped position nor a photo list.
        ImageDetailsActivity details = Robolectric.buildActivity(ImageDetailsActivity.class).setup().get();
        assertEquals(View.GONE, details.findViewById(R.id.rlBottom).getVisibility());
        assertEquals(0, ((ViewPager) details.findViewById(R.id.viewPager)).getAdapter().getCount());
        details.findViewById(R.id.ivRight).performClick();
        details.findViewById(R.id.iv_upload).performClick();
        // ButterKnife takes clicks again once the main looper runs.
        idle();
        // Null shows that neither the favourite tap nor the share tap started anything when there
        // was no page to act on.
        assertEquals(null, shadowOf(details).getNextStartedActivity());
    }

    private static int favouriteIcon(ImageDetailsActivity details) {
        // Reads which drawable resource the background was made from, so the test can tell the on
        // checkbox from the off one without comparing Drawable objects.
        return shadowOf(details.findViewById(R.id.ivRight).getBackground()).getCreatedFromResId();
    }

    /** The stored row of the photo with that file name, or null. */
    private static PhotoEntity stored(String name) {
        List<PhotoEntity> rows = ((PhotoBackupApp) RuntimeEnvironment.getApplication()).getRepository().getAllPhotos();
        for (PhotoEntity row : rows) {
            // Matching on "/" plus the name keeps "b.jpg" from matching a path that ends in
            // "ab.jpg".
            if (row.getUrl().endsWith("/" + name)) {
                return row;
            }
        }
        // A null result after the delete is what the settle in the test waits for.
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
