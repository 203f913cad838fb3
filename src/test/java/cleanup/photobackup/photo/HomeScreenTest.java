/*
 * Drives the home screen under Robolectric on the five sample photos from PhotoScreens and, in the
 * first test, one video. The first test waits for the photo count and the video scan, then taps
 * each of the four buttons in turn and checks which screen each one starts. The second test stores
 * a pin and denies storage permissions, so the home screen opens the pin screen first and asks for
 * permissions. It then feeds a denied result and a granted result to onRequestPermissionsResult
 * and checks that the photo count stays empty until the grant.
 */
package cleanup.photobackup.photo;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import cleanup.photobackup.MainActivity;
import cleanup.photobackup.PhotoBackupApp;
import cleanup.photobackup.R;
import cleanup.photobackup.TestMedia;
import cleanup.photobackup.backup.BackupActivity;
import cleanup.photobackup.db.DataRepository;
import cleanup.photobackup.photo.activity.PhotoCleanActivity;
import cleanup.photobackup.setting.activity.PinActivity;
import cleanup.photobackup.setting.activity.SettingActivity;
import cleanup.photobackup.utils.SharedPrefsUtils;
import cleanup.photobackup.video.activity.VideoCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home screen counts the photos, scans the videos and opens the four screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void countsPhotosScansVideosAndOpensTheScreens() throws Exception {
        PhotoScreens.setUp();
        // The video is added after setUp so the media store holds it beside the five photos: 3 MB,
        // on the first sample day.
        TestMedia.add("DCIM/Camera/v.mp4", 3 * PhotoScreens.MB, PhotoScreens.DAY1);
        MainActivity home = PhotoScreens.openHome("5");
        // Nothing is started when home opens here, so the started-activity queue is empty and each
        // getNextStartedActivity below returns the screen of its own tap.
        assertNull(shadowOf(home).getNextStartedActivity());
        DataRepository repository = ((PhotoBackupApp) home.getApplication()).getRepository();
        // The video scan runs apart from the photo count, so settle polls the repository until its
        // LiveData holds a non-empty list instead of reading it once.
        TestMedia.settle(() -> repository.loadAllVideo().getValue() != null && !repository.loadAllVideo().getValue().isEmpty());
        assertEquals(1, repository.loadAllVideo().getValue().size());

        // buttons and screens are parallel arrays, where index i pairs a button with the class it
        // must start: index 2 pairs R.id.backup with BackupActivity.
        int[] buttons = {R.id.photoClean, R.id.videoClean, R.id.backup, R.id.setting};
        Class<?>[] screens = {PhotoCleanActivity.class, VideoCleanActivity.class, BackupActivity.class, SettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            // Idling the main looper after each tap runs any work the click posted before the next
            // button is tapped.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void storedPinOpensPinFirstAndPhotosLoadOnGrant() throws Exception {
        PhotoScreens.setUp();
        Application app = RuntimeEnvironment.getApplication();
        // A pin stored under the key "pin" makes the home screen start PinActivity on open, as the
        // assertion below checks.
        SharedPrefsUtils.setStringPreference(app, "pin", "1234");
        // Both storage permissions are denied so that the home screen has to request them, which
        // leaves a pending request to answer by hand.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(PinActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // 1000 is the request code the home screen passes, and the results below reuse it so the
        // activity treats them as answers to its own request.
        assertEquals(1000, request.requestCode);
        TextView count = home.findViewById(R.id.txtAllPhoto);
        // Draining the async tasks first means an empty count shows that no load ran, not that a
        // load is still pending.
        TestMedia.drainAsyncTasks();
        assertEquals("", count.getText().toString());

        // A refusal loads nothing; a grant loads.
        home.onRequestPermissionsResult(1000, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TestMedia.drainAsyncTasks();
        assertEquals("", count.getText().toString());
        // Granting on the shadow first keeps the app's permission state in line with the granted
        // result passed next.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        home.onRequestPermissionsResult(1000, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The count appears only after the load finishes, so it is polled until it reads 5, one
        // per sample photo.
        TestMedia.settle(() -> "5".equals(count.getText().toString()));
        assertEquals("5", count.getText().toString());
    }
}
