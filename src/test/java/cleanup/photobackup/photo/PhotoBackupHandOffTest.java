/*
 * Checks that Photo clean in edit mode hands the ticked photos to BackupActivity. Two photos are
 * ticked on two different tabs. The test then reads the parcelable list from the started intent
 * and compares its paths in order. Finally it builds BackupActivity from that intent to show the
 * screen starts with those extras.
 */
package cleanup.photobackup.photo;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cleanup.photobackup.R;
import cleanup.photobackup.backup.BackupActivity;
import cleanup.photobackup.model.PhotoEntity;
import cleanup.photobackup.photo.activity.PhotoCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** In edit mode the backup button opens BackupActivity with the ticked photos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PhotoBackupHandOffTest {

    @Test
    public void backupButtonPassesTheTickedPhotos() throws Exception {
        File folder = PhotoScreens.setUp();
        PhotoCleanActivity clean = PhotoScreens.openPhotoClean();
        // The subtitle is the Select toggle. This tap turns on edit mode, where a cell tap ticks
        // the photo instead of opening its details.
        clean.findViewById(R.id.subTitle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View backup = clean.findViewById(R.id.btnBackup);

        // Nothing ticked: nothing opens.
        backup.performClick();
        assertNull(shadowOf(clean).getNextStartedActivity());

        // b is ticked from the size tab and s2 from the screenshot tab, which shows that ticks are
        // kept across tabs.
        PhotoScreens.cell(clean, PhotoCleanActivity.MODE_SIZE, "12.0Mb").performClick();
        PhotoScreens.cell(clean, PhotoCleanActivity.MODE_SCREEN_SHOT, "300.0Kb").performClick();
        backup.performClick();
        Intent intent = shadowOf(clean).getNextStartedActivity();
        assertEquals(BackupActivity.class.getName(), intent.getComponent().getClassName());
        // The extras use the keys "key_type" and "key_list", and the type value marks this as a
        // photo backup.
        assertEquals("type_backup_photo", intent.getStringExtra("key_type"));
        List<String> urls = new ArrayList<>();
        for (PhotoEntity photo : intent.<PhotoEntity>getParcelableArrayListExtra("key_list")) {
            urls.add(photo.getUrl());
        }
        // In the store's order, newest first.
        assertEquals(Arrays.asList(new File(folder, "Pictures/Screenshots/s2.png").getPath(),
                new File(folder, "DCIM/Camera/b.jpg").getPath()), urls);
        // Building it with setup runs its lifecycle on the passed extras, so a failure to read
        // them would throw here.
        Robolectric.buildActivity(BackupActivity.class, intent).setup();
    }
}
