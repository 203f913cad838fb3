/*
 * Checks that DataRepository's writes reach Room and its readers. Videos scanned by
 * DataGenerator.getAllVideoPath go through insertVideo into loadAllVideo and VideoViewModel's
 * LiveData. Backup and favourite flags written through the repository are read back from a second
 * AppDatabase built on the same app. Writes run on a separate thread through runOffMain; reads
 * wait through waitFor, which runs the main looper until the LiveData delivers or ten seconds
 * pass.
 */
package cleanup.photobackup.db;

import android.arch.lifecycle.LiveData;

import cleanup.photobackup.PhotoBackupApp;
import cleanup.photobackup.TestMedia;
import cleanup.photobackup.model.PhotoEntity;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.video.viewModel.VideoViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {
    private static final long T0 = 1_600_000_000_000L;
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86_400_000L;

    private PhotoBackupApp app;
    private DataRepository repository;

    @Before
    public void setUp() throws Exception {
        TestMedia.setUp();
        app = (PhotoBackupApp) RuntimeEnvironment.getApplication();
        repository = app.getRepository();
    }

    @Test
    public void scannedVideosReachTheViewModel() throws Exception {
        TestMedia.add("Movies/a.mp4", 5_000_000, T0);
        TestMedia.add("Movies/b.mp4", 20_000_000, T0 + DAY);
        // An image in the same folder; the scan must leave it out, giving two videos.
        TestMedia.add("Movies/c.jpg", 100, T0);

        List<VideoEntity> scanned = DataGenerator.getAllVideoPath(app);
        assertEquals(2, scanned.size());
        runOffMain(() -> repository.insertVideo(scanned));

        // AutoBackUpManager reads the list with no observer of its own.
        LiveData<List<VideoEntity>> stored = repository.loadAllVideo();
        waitFor(() -> stored.getValue() != null && stored.getValue().size() == 2);

        List<List<VideoEntity>> seen = new ArrayList<>();
        // observeForever records every value emitted; last(seen) is the newest.
        new VideoViewModel(app).getLiveVideo().observeForever(seen::add);
        waitFor(() -> last(seen) != null && last(seen).size() == 2);
        VideoEntity b = last(seen).stream().filter(v -> v.getUrl().endsWith("b.mp4")).findFirst().get();
        assertEquals(20_000_000, b.getSize(), 0);
        // The stored date equals the file's last-modified time set by TestMedia.add.
        assertEquals(T0 + DAY, b.getDate().getTime());

        // A rescan adds nothing; a deletion reaches the screen.
        runOffMain(() -> {
            // Inserting the same scan again must add no rows.
            repository.insertVideo(DataGenerator.getAllVideoPath(app));
            repository.deleteVideo(b);
        });
        waitFor(() -> last(seen).size() == 1);
        assertTrue(last(seen).get(0).getUrl().endsWith("a.mp4"));
    }

    @Test
    public void flagsSurviveARestartOnTheSameFile() throws Exception {
        List<PhotoEntity> photos = new ArrayList<>();
        List<VideoEntity> videos = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            // Dates are null, so storing rows must cope with a missing date.
            photos.add(new PhotoEntity("p" + i, new File("p" + i + ".jpg").getPath(), null, "10", "Camera"));
            videos.add(new VideoEntity(i, "v" + i + ".mp4", null, 10));
        }
        runOffMain(() -> {
            repository.savePhotos(photos);
            repository.insertVideo(videos);
            // Service numbers of BackupActivity: 1 Dropbox, 2 OneDrive, 3 Google Drive, 4 Flickr.
            for (int i = 1; i <= 4; i++) {
                // Photo pi and video i get only service i's flag.
                repository.updateBackUpPhoto("p" + i, i);
                repository.updateBackUpVideo(i, i);
            }
            repository.updatePhotoFavorite("p2", true);
            // Arguments run flag first, then id: video 3 becomes a favourite.
            repository.updateFavorite(true, 3);
        });

        // A second database built on the app reads the rows written above, as a restarted process
        // would.
        AppDatabase reopened = AppDatabase.buildDatabase(app);
        List<PhotoEntity> storedPhotos = reopened.photoDao().getAllPhotos();
        // Sorted so index i holds p(i+1), matching video id i+1 after the sort at 991.
        storedPhotos.sort(Comparator.comparing(PhotoEntity::getId));
        List<List<VideoEntity>> seen = new ArrayList<>();
        reopened.videoDao().loadAllVideo().observeForever(seen::add);
        waitFor(() -> last(seen) != null);
        List<VideoEntity> storedVideos = last(seen);
        storedVideos.sort(Comparator.comparingInt(VideoEntity::getId));

        assertEquals(4, storedPhotos.size());
        assertEquals(4, storedVideos.size());
        for (int i = 0; i < 4; i++) {
            // Only index i is true: row i must carry service i+1's flag and no other.
            boolean[] only = new boolean[4];
            only[i] = true;
            PhotoEntity p = storedPhotos.get(i);
            VideoEntity v = storedVideos.get(i);
            // Getters in service order Dropbox, OneDrive, Google Drive, Flickr, matching numbers 1
            // to 4.
            assertArrayEquals(only, new boolean[]{p.isBackedUpDropbox(), p.isBackedUpOneDriver(),
                    p.isBackedGoogleDriver(), p.isBackedUpFlickr()});
            assertArrayEquals(only, new boolean[]{v.isBackupDrop(), v.isBackupOne(),
                    v.isBackupDrive(), v.isBackupFlick()});
            // Index 1 is p2 and index 2 is video 3, the two favourites set above.
            assertEquals(i == 1, p.isFavorite());
            assertEquals(i == 2, v.isFavorite());
        }
        // Closes only this second instance; the repository's own database stays open.
        reopened.close();
    }

    private static <T> T last(List<T> list) {
        // Null for an empty list, so waits can test for no emission yet.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /**
     * Room rejects queries on the main thread; join returns only after the work ends, so asserts
     * see completed writes.
     */
    private static void runOffMain(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }

    /** Runs the main looper until the condition holds (Room loads on its own threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        TestMedia.settle(condition);
        // settle stops without failing at ten seconds, so the condition is checked once more here.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
