/*
 * Drives BackupActivity under Robolectric, with each service's uploads landing in a subfolder of a
 * new temp folder named by the photobackup.cloud property. setUp rebuilds the app state and waits
 * until the repository lists two photos and one video. Tests then open the screen with open, sign
 * in with connect, tap upload with click and wait through TestMedia.settle. They finally compare
 * file bytes in the cloud folder and the flags in the repository. Service bundles each service's
 * views, folder, logout text and flag getters, so every test loops over all four.
 */
package cleanup.photobackup.backup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.widget.TextView;

import cleanup.photobackup.MainActivity;
import cleanup.photobackup.PhotoBackupApp;
import cleanup.photobackup.R;
import cleanup.photobackup.TestMedia;
import cleanup.photobackup.backup.dropbox.DropboxClientFactory;
import cleanup.photobackup.db.DataRepository;
import cleanup.photobackup.model.PhotoEntity;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.photo.PhotoManager;
import cleanup.photobackup.utils.SharedPrefsUtils;

import com.android.providers.media.MediaProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four services on BackupActivity, the upload guards and auto backup. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    /** A service as the screen shows it, the folder its stand-in keeps uploads in, its flags. */
    private enum Service {
        /**
         * Tests walk values() in this declaration order.
         */
        DROPBOX(R.id.tvDropbox, R.id.imgDropbox, "dropbox", R.string.logout_dopbox,
                PhotoEntity::isBackedUpDropbox, VideoEntity::isBackupDrop),
        ONE_DRIVE(R.id.tvOneDrive, R.id.imgOneDrive, "onedrive", R.string.logout_onedrive,
                PhotoEntity::isBackedUpOneDriver, VideoEntity::isBackupOne),
        GOOGLE_DRIVE(R.id.tvDrive, R.id.imgDrive, "googledrive", R.string.logout_googledrive,
                PhotoEntity::isBackedGoogleDriver, VideoEntity::isBackupDrive),
        FLICKR(R.id.tvFlickr, R.id.imgFlickr, "flickr", R.string.logout_flickr,
                PhotoEntity::isBackedUpFlickr, VideoEntity::isBackupFlick);

        /**
         * The text view showing Connect or Disconnect; tapping it signs in, or asks to sign out.
         */
        final int label;
        /**
         * The image view whose tap starts an upload.
         */
        final int upload;
        /**
         * Subfolder of cloud where this service's copies appear.
         */
        final String folder;
        /**
         * String resource expected as the sign-out dialog's message.
         */
        final int logout;
        /**
         * Flag getters the upload must set for this service; 753 uses BackupActivity.TYPE_DROP_BOX
         * for the same Dropbox flag.
         */
        final Predicate<PhotoEntity> photoDone;
        final Predicate<VideoEntity> videoDone;

        Service(int label, int upload, String folder, int logout, Predicate<PhotoEntity> photoDone,
                Predicate<VideoEntity> videoDone) {
            this.label = label;
            this.upload = upload;
            this.folder = folder;
            this.logout = logout;
            this.photoDone = photoDone;
            this.videoDone = videoDone;
        }
    }

    /**
     * New for each test, so files from one test never satisfy another's checks.
     */
    private File cloud;
    /**
     * Index 0 is a.jpg, 1 is b.jpg and 2 is v.mp4, in the order setUp adds them; tests pick files
     * by these indexes.
     */
    private List<File> media = new ArrayList<>();

    /** A fresh process: the app's singletons unset, empty cloud folders, two photos and a video. */
    @Before
    public void setUp() throws Exception {
        // Null so no Dropbox client from an earlier test is present.
        DropboxClientFactory.setClient(null);
        cloud = Files.createTempDirectory("cloud").toFile();
        // Set before startApp so this test's uploads go to its own folder.
        System.setProperty("photobackup.cloud", cloud.getPath());
        TestMedia.setUp();
        // Taken at 1709640000000, 1709650000000 and 1709660000000 ms, so b.jpg is the newer photo,
        // a fact the unreadable-file test relies on.
        media.add(TestMedia.add("DCIM/Camera/a.jpg", 4096, 1709640000000L));
        media.add(TestMedia.add("DCIM/Camera/b.jpg", 8192, 1709650000000L));
        media.add(TestMedia.add("Movies/v.mp4", 16384, 1709660000000L));
        startApp();
        // videos() is null before the LiveData first loads, hence the null check; settle gives up
        // without failing, so the asserts below report a timeout.
        TestMedia.settle(() -> photos().size() == 2 && videos() != null && videos().size() == 1);
        assertEquals(2, photos().size());
        assertEquals(1, videos().size());
    }

    @Test
    public void eachServiceConnectsUploadsAndDisconnects() throws Exception {
        for (Service service : Service.values()) {
            ActivityController<BackupActivity> controller = open(false);
            BackupActivity screen = controller.get();
            // Cleared so the latest toast is the one this tap shows.
            ShadowToast.reset();
            click(screen, service.upload);
            assertEquals(service + " logged out", "Please Login", ShadowToast.getTextOfLatestToast());
            connect(controller, service);
            click(screen, service.upload);
            TestMedia.settle(() -> photos().stream().allMatch(service.photoDone));
            assertUploaded(service, photos(), service.photoDone, media.get(0), media.get(1));
            assertSecondTapUploadsNothing(screen, service);

            // Opened with the videos: still connected, and the video goes up.
            BackupActivity videoScreen = open(true).get();
            TestMedia.settle(() -> "Disconnect".equals(label(videoScreen, service)));
            click(videoScreen, service.upload);
            TestMedia.settle(() -> videos().stream().allMatch(service.videoDone));
            assertUploaded(service, videos(), service.videoDone, media.get(2));
            assertSecondTapUploadsNothing(videoScreen, service);

            // Photo clean's list now knows the photos are backed up there: opened again with
            // them, nothing to upload does nothing.
            BackupActivity again = open(false).get();
            TestMedia.settle(() -> "Disconnect".equals(label(again, service)));
            ShadowToast.reset();
            click(again, service.upload);
            // Zero toasts: neither success nor error, so no upload was attempted.
            assertEquals(0, ShadowToast.shownToastCount());

            // Tapping the label while connected opens a confirm dialog; its positive button signs
            // out.
            click(again, service.label);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(again.getString(service.logout), shadowOf(dialog).getMessage().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestMedia.settle(() -> "Connect".equals(label(again, service)));
            assertEquals("Connect", label(again, service));
            // Signed out stays signed out when the screen opens anew.
            BackupActivity later = open(false).get();
            // Lets any queued work finish before the label is read once.
            quiet();
            assertEquals(service + " signed out", "Connect", label(later, service));
        }
    }

    @Test
    public void unreadableFileFollowsItsTasksErrorPath() throws Exception {
        // All four services signed in on one screen, whose photo list was taken before the
        // deletion.
        ActivityController<BackupActivity> controller = open(false);
        for (Service service : Service.values()) {
            connect(controller, service);
        }
        // b.jpg, the newest, is uploaded first: a.jpg after it must still go up.
        File gone = media.get(1);
        // Gone from disk but still in the repository and in the screen's list.
        assertTrue(gone.delete());
        // Its id marks the one photo that must stay unflagged.
        String goneId = photos().stream().filter(p -> p.getUrl().equals(gone.getPath())).findFirst().get().getId();
        for (Service service : Service.values()) {
            ShadowToast.reset();
            click(controller.get(), service.upload);
            TestMedia.settle(() -> ShadowToast.shownToastCount() > 0);
            assertEquals(service.toString(), "Backup Error!", ShadowToast.getTextOfLatestToast());
            // Exactly one toast: no success message follows the error.
            assertEquals(1, ShadowToast.shownToastCount());
            assertFalse(new File(cloud, service.folder + "/" + gone.getName()).exists());
            // Waits for a.jpg's flag, as its upload comes after the failed one.
            TestMedia.settle(() -> photos().stream().anyMatch(service.photoDone));
            for (PhotoEntity photo : photos()) {
                // Flagged exactly when the photo is not the deleted one.
                assertEquals(service + " " + photo.getUrl(), !photo.getId().equals(goneId), service.photoDone.test(photo));
            }
            assertArrayEquals(service.toString(), Files.readAllBytes(media.get(0).toPath()),
                    Files.readAllBytes(new File(cloud, service.folder + "/a.jpg").toPath()));
        }
    }

    @Test
    public void sameNamesInTwoFoldersAreBothKept() throws Exception {
        // Same file name as DCIM/Camera/a.jpg in another folder; startApp rescans so the
        // repository holds three photos.
        File other = TestMedia.add("Pictures/a.jpg", 2048, 1709670000000L);
        startApp();
        TestMedia.settle(() -> photos().size() == 3);
        ActivityController<BackupActivity> controller = open(false);
        for (Service service : Service.values()) {
            connect(controller, service);
            click(controller.get(), service.upload);
            TestMedia.settle(() -> photos().stream().allMatch(service.photoDone));
            List<String> kept = new ArrayList<>();
            for (File copy : new File(cloud, service.folder).listFiles(File::isFile)) {
                // trim drops every char up to U+0020, including the zero bytes of the sparse tail,
                // leaving the path each file starts with. Contents are compared because the stored
                // names may differ.
                kept.add(new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8).trim());
            }
            for (File file : new File[] {media.get(0), other}) {
                String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
                assertTrue(service + " " + file + " in " + kept, kept.contains(content));
            }
        }
    }

    @Test
    public void autoBackupAtStartUploadsWhatIsNotBackedUp() throws Exception {
        ActivityController<BackupActivity> controller = open(false);
        for (Service service : Service.values()) {
            connect(controller, service);
        }
        // Setting off (unset): a start uploads nothing.
        startApp();
        for (Service service : Service.values()) {
            assertFalse(new File(cloud, service.folder + "/v.mp4").exists());
        }

        // a.jpg is already backed up on Dropbox.
        PhotoEntity a = photos().stream().filter(p -> p.getUrl().endsWith("a.jpg")).findFirst().get();
        // Flags a.jpg on Dropbox straight in the repository, so auto backup must skip it there.
        repository().updateBackUpPhoto(a.getId(), BackupActivity.TYPE_DROP_BOX);
        SharedPrefsUtils.setBooleanPreference(RuntimeEnvironment.getApplication(),
                SharedPrefsUtils.KEY_AUTO_BACKUP, true);
        // A new process: the store, preferences and cloud folders stay; the app's objects go.
        TestMedia.serve(MediaProvider.folder());
        DropboxClientFactory.setClient(null);
        startApp();
        TestMedia.settle(this::allBackedUp);
        for (Service service : Service.values()) {
            assertUploaded(service, videos(), service.videoDone, media.get(2));
            // Dropbox got only b.jpg; the others got both photos.
            if (service == Service.DROPBOX) {
                assertUploaded(service, photos(), service.photoDone, media.get(1));
                assertFalse(new File(cloud, "dropbox/a.jpg").exists());
            } else {
                assertUploaded(service, photos(), service.photoDone, media.get(0), media.get(1));
            }
        }
    }

    /**
     * True only when every photo and video carries all four services' flags.
     */
    private boolean allBackedUp() {
        for (Service service : Service.values()) {
            if (!photos().stream().allMatch(service.photoDone) || !videos().stream().allMatch(service.videoDone)) {
                return false;
            }
        }
        return true;
    }

    /** Once the screen's upload has succeeded, a second tap on the service uploads nothing. */
    private void assertSecondTapUploadsNothing(BackupActivity screen, Service service) throws Exception {
        // Waits for the first toast of the upload that just ran.
        TestMedia.settle(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Backup Success", ShadowToast.getTextOfLatestToast());
        // The flags in memory are set on PhotoManager's thread.
        Field handler = PhotoManager.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        shadowOf(((Handler) handler.get(PhotoManager.getInstance(screen))).getLooper()).idle();
        // The folder's names before the second tap, compared after it.
        String[] uploaded = new File(cloud, service.folder).list();
        ShadowToast.reset();
        click(screen, service.upload);
        quiet();
        assertEquals(service.toString(), 0, ShadowToast.shownToastCount());
        assertArrayEquals(uploaded, new File(cloud, service.folder).list());
    }

    /** Each file's bytes in the service's folder, and every item flagged for it in the store. */
    private <T> void assertUploaded(Service service, List<T> stored, Predicate<T> done, File... files)
            throws Exception {
        for (File file : files) {
            // Each copy is expected under the source's bare name in the service's folder.
            File copy = new File(cloud, service.folder + "/" + file.getName());
            assertArrayEquals(service + " " + file.getName(), Files.readAllBytes(file.toPath()),
                    Files.readAllBytes(copy.toPath()));
        }
        assertTrue(service + " flags", stored.stream().allMatch(done));
    }

    /** Taps the label and completes the service's sign-in the way its page or chooser would. */
    private void connect(ActivityController<BackupActivity> controller, Service service) throws Exception {
        BackupActivity screen = controller.get();
        // Tapping the label starts sign-in; each case below then completes it.
        click(screen, service.label);
        switch (service) {
            case DROPBOX:
                // Back from Dropbox's sign-in.
                controller.pause().resume();
                break;
            case GOOGLE_DRIVE:
                // Answers the chooser the tap started with RESULT_OK and no data.
                Intent chooser = shadowOf(screen).getNextStartedActivity();
                shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, null);
                break;
            case FLICKR:
                // The browser opens Flickr's page, whose "allow" redirects back to the app.
                TestMedia.settle(() -> shadowOf(screen).peekNextStartedActivity() != null);
                Intent page = shadowOf(screen).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, page.getAction());
                // The redirect reuses the page's oauth_token with verifier v1, delivered through
                // newIntent between pause and resume as for a running activity.
                controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("flickrj-android-oauth://oauth?oauth_token="
                        + page.getData().getQueryParameter("oauth_token") + "&oauth_verifier=v1"))).resume();
                break;
            // OneDrive needs no step beyond the tap.
            default:
                break;
        }
        // Waits until the label reads Disconnect, then asserts it.
        TestMedia.settle(() -> "Disconnect".equals(label(screen, service)));
        assertEquals(service.toString(), "Disconnect", label(screen, service));
    }

    /**
     * BackupActivity with all the photos (from PhotoManager's list, as Photo clean sends them) or
     * videos, copied through a Parcel as the system hands extras on.
     */
    private ActivityController<BackupActivity> open(boolean withVideos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackupActivity.class);
        if (withVideos) {
            // VideoEntity is Serializable, so the video list travels as one Serializable extra.
            intent.putExtra("key_list", (Serializable) new ArrayList<>(videos()));
            intent.putExtra("key_type", "type_backup_video");
        } else {
            // Photos come from PhotoManager's in-memory list, the one Photo clean hands over.
            intent.putParcelableArrayListExtra("key_list",
                    new ArrayList<>(PhotoManager.getInstance(RuntimeEnvironment.getApplication()).getListPhoto()));
            intent.putExtra("key_type", "type_backup_photo");
        }
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds so createFromParcel reads what writeToParcel wrote.
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // setup runs create, start and resume.
        return Robolectric.buildActivity(BackupActivity.class, delivered).setup();
    }

    /** The app's start screen, left to finish its loads. */
    private static void startApp() throws Exception {
        // Launching MainActivity makes the app load the media; quiet waits for it.
        Robolectric.buildActivity(MainActivity.class).setup();
        quiet();
    }

    /** Lets queued work end: the main looper, then the AsyncTasks queued so far, then the looper. */
    private static void quiet() throws Exception {
        // A condition already true idles the main looper once and returns.
        TestMedia.settle(() -> true);
        TestMedia.drainAsyncTasks();
        // Runs what the drained tasks posted back to the main looper.
        TestMedia.settle(() -> true);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs the work the click posted before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String label(Activity screen, Service service) {
        return ((TextView) screen.findViewById(service.label)).getText().toString();
    }

    private static DataRepository repository() {
        return ((PhotoBackupApp) RuntimeEnvironment.getApplication()).getRepository();
    }

    private static List<PhotoEntity> photos() {
        return repository().getAllPhotos();
    }

    private static List<VideoEntity> videos() {
        // getValue is null until the LiveData has loaded.
        return repository().loadAllVideo().getValue();
    }
}
