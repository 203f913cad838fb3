/*
 * Follows edit mode in Photo clean: the Select subtitle turns into Cancel and shows the Delete and
 * backup buttons, cells tick in the by-date tab, and Delete asks through a dialog before removing
 * anything. Cancelling the dialog keeps the files. Confirming deletes the ticked files and their
 * stored rows, and the date and size tabs regroup. The tick helper finds a cell by its size label,
 * so each size it is given must be unique among the shown photos.
 */
package cleanup.photobackup.photo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import cleanup.photobackup.PhotoBackupApp;
import cleanup.photobackup.R;
import cleanup.photobackup.photo.activity.PhotoCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Select / Cancel toggles edit mode; ticked photos are deleted after the dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PhotoSelectDeleteTest {

    @Test
    public void tickedPhotosAreDeletedAfterTheDialogAndTabsRegroup() throws Exception {
        File folder = PhotoScreens.setUp();
        PhotoCleanActivity clean = PhotoScreens.openPhotoClean();
        View select = clean.findViewById(R.id.subTitle);
        View delete = clean.findViewById(R.id.tvLeft);
        // Out of edit mode the subtitle reads Select and the Delete button is hidden.
        assertEquals("Select", PhotoScreens.text(clean.getWindow().getDecorView(), R.id.subTitle));
        assertEquals(View.GONE, delete.getVisibility());

        select.performClick();
        idle();
        assertEquals("Cancel", PhotoScreens.text(clean.getWindow().getDecorView(), R.id.subTitle));
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.VISIBLE, clean.findViewById(R.id.btnBackup).getVisibility());
        // Nothing ticked: Delete shows no dialog.
        delete.performClick();
        // No dialog has been shown in this test yet, so null proves that the tap with nothing
        // ticked built none.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // b (12.0Mb) and c (150.0Mb) are ticked, and they lie on different days.
        tick(clean, "12.0Mb");
        tick(clean, "150.0Mb");
        delete.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete the selected photos?", shadowOf(dialog).getMessage().toString());
        // Cancel keeps the files.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button closes the dialog without deleting, so b is still on disk.
        assertTrue(new File(folder, "DCIM/Camera/b.jpg").exists());

        delete.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(folder, "DCIM/Camera/b.jpg").exists());
        assertFalse(new File(folder, "DCIM/Camera/c.jpg").exists());
        assertTrue(new File(folder, "DCIM/Camera/a.jpg").exists());
        // Five stored rows minus the two deleted ones leaves three.
        assertEquals(3, ((PhotoBackupApp) clean.getApplication()).getRepository().getAllPhotos().size());
        // Each day now holds one photo: s2 on the third day, s1 on the second and a on the first.
        assertEquals(Arrays.asList("07-03-2024 (300.0Kb) x1", "06-03-2024 (500.0Kb) x1", "05-03-2024 (2.0Mb) x1"),
                PhotoScreens.groups(clean, PhotoCleanActivity.MODE_DATE));
        // The three photos left, 2 MB + 500 KB + 300 KB = 2848 KB, come to 2.78Mb, and all fall in
        // one size group, so the list has one entry.
        assertEquals(Collections.singletonList("Regular (1-10) mb (2.78Mb) x3"),
                PhotoScreens.groups(clean, PhotoCleanActivity.MODE_SIZE));

        // Cancel leaves edit mode and clears the ticks.
        tick(clean, "2.0Mb");
        select.performClick();
        idle();
        assertEquals(View.GONE, clean.findViewById(R.id.btnBackup).getVisibility());
        assertEquals(View.GONE, delete.getVisibility());
        // Select is tapped again to re-enter edit mode so the check icons show. a's icon is the
        // unticked check_r, which proves that Cancel cleared the tick.
        select.performClick();
        idle();
        assertEquals(R.drawable.check_r, checkOf(PhotoScreens.cell(clean, PhotoCleanActivity.MODE_DATE, "2.0Mb")));
    }

    private static void tick(PhotoCleanActivity clean, String size) {
        View cell = PhotoScreens.cell(clean, PhotoCleanActivity.MODE_DATE, size);
        // viewContainer must be visible, meaning edit mode is on, before a tap counts as a tick.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.viewContainer).getVisibility());
        cell.performClick();
        assertEquals(R.drawable.check_r_select, checkOf(cell));
    }

    private static int checkOf(View cell) {
        // Compares the resource the check drawable was made from: check_r for off and
        // check_r_select for on.
        return shadowOf(((ImageView) cell.findViewById(R.id.ivCheck)).getDrawable()).getCreatedFromResId();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
