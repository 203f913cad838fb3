package cleanup.photobackup.db;

import android.arch.lifecycle.LiveData;
import android.os.Looper;

import cleanup.photobackup.PhotoBackupApp;
import cleanup.photobackup.TestMedia;
import cleanup.photobackup.model.PhotoEntity;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.photo.PhotoLoaderTask;
import cleanup.photobackup.photo.PhotoManager;
import cleanup.photobackup.video.viewModel.VideoViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {
    private static final long T0 = 1_600_000_000_000L;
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
    public void loadedPhotosAreStoredNewestFirstAndKeepTheirFlags() throws Exception {
        TestMedia.add("Camera/old.jpg", 2048, T0);
        TestMedia.add("Screenshots/new.png", 4096, T0 + 2 * DAY);
        TestMedia.add("Camera/mid.jpg", 1024, T0 + DAY);

        List<PhotoEntity> first = loadPhotos();
        assertEquals(Arrays.asList("new.png", "mid.jpg", "old.jpg"), names(first));
        assertEquals("Screenshots", first.get(0).getAlbumName());
        assertEquals(4096, first.get(0).getSizeDisplay(), 0);

        String midId = first.get(1).getId();
        repository.updatePhotoFavorite(midId, true);
        repository.updateBackUpPhoto(midId, 4);

        // A second load sees the same files again: nothing doubles and the stored flags stay.
        List<PhotoEntity> second = loadPhotos();
        assertEquals(Arrays.asList("new.png", "mid.jpg", "old.jpg"), names(second));
        assertTrue(second.get(1).isFavorite());
        assertTrue(second.get(1).isBackedUpFlickr());
        assertFalse(second.get(1).isBackedUpDropbox());
        assertFalse(second.get(0).isFavorite());
        assertEquals(3, repository.getAllPhotos().size());
    }

    @Test
    public void scannedVideosReachTheViewModel() throws Exception {
        TestMedia.add("Movies/a.mp4", 5_000_000, T0);
        TestMedia.add("Movies/b.mp4", 20_000_000, T0 + DAY);
        TestMedia.add("Movies/c.jpg", 100, T0);

        List<VideoEntity> scanned = DataGenerator.getAllVideoPath(app);
        assertEquals(2, scanned.size());
        runOffMain(() -> repository.insertVideo(scanned));

        // AutoBackUpManager reads the list with no observer of its own.
        LiveData<List<VideoEntity>> stored = repository.loadAllVideo();
        waitFor(() -> stored.getValue() != null && stored.getValue().size() == 2);

        List<List<VideoEntity>> seen = new ArrayList<>();
        new VideoViewModel(app).getLiveVideo().observeForever(seen::add);
        waitFor(() -> last(seen) != null && last(seen).size() == 2);
        VideoEntity b = last(seen).stream().filter(v -> v.getUrl().endsWith("b.mp4")).findFirst().get();
        assertEquals(20_000_000, b.getSize(), 0);
        assertEquals(T0 + DAY, b.getDate().getTime());

        // A rescan adds nothing; a deletion reaches the screen.
        runOffMain(() -> {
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
            photos.add(new PhotoEntity("p" + i, new File("p" + i + ".jpg").getPath(), null, "10", "Camera"));
            videos.add(new VideoEntity(i, "v" + i + ".mp4", null, 10));
        }
        runOffMain(() -> {
            repository.savePhotos(photos);
            repository.insertVideo(videos);
            // Service numbers of BackupActivity: 1 Dropbox, 2 OneDrive, 3 Google Drive, 4 Flickr.
            for (int i = 1; i <= 4; i++) {
                repository.updateBackUpPhoto("p" + i, i);
                repository.updateBackUpVideo(i, i);
            }
            repository.updatePhotoFavorite("p2", true);
            repository.updateFavorite(true, 3);
        });

        AppDatabase reopened = AppDatabase.buildDatabase(app);
        List<PhotoEntity> storedPhotos = reopened.photoDao().getAllPhotos();
        storedPhotos.sort(Comparator.comparing(PhotoEntity::getId));
        List<List<VideoEntity>> seen = new ArrayList<>();
        reopened.videoDao().loadAllVideo().observeForever(seen::add);
        waitFor(() -> last(seen) != null);
        List<VideoEntity> storedVideos = last(seen);
        storedVideos.sort(Comparator.comparingInt(VideoEntity::getId));

        assertEquals(4, storedPhotos.size());
        assertEquals(4, storedVideos.size());
        for (int i = 0; i < 4; i++) {
            boolean[] only = new boolean[4];
            only[i] = true;
            PhotoEntity p = storedPhotos.get(i);
            VideoEntity v = storedVideos.get(i);
            assertArrayEquals(only, new boolean[]{p.isBackedUpDropbox(), p.isBackedUpOneDriver(),
                    p.isBackedGoogleDriver(), p.isBackedUpFlickr()});
            assertArrayEquals(only, new boolean[]{v.isBackupDrop(), v.isBackupOne(),
                    v.isBackupDrive(), v.isBackupFlick()});
            assertEquals(i == 1, p.isFavorite());
            assertEquals(i == 2, v.isFavorite());
        }
        reopened.close();
    }

    private List<PhotoEntity> loadPhotos() throws Exception {
        boolean[] done = {false};
        PhotoLoaderTask task = new PhotoLoaderTask(app);
        task.setListener(photos -> done[0] = true);
        task.execute();
        waitFor(() -> done[0]);
        return PhotoManager.getInstance(app).getListPhoto();
    }

    private static List<String> names(List<PhotoEntity> photos) {
        List<String> names = new ArrayList<>();
        for (PhotoEntity photo : photos) {
            names.add(new File(photo.getUrl()).getName());
        }
        return names;
    }

    private static <T> T last(List<T> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private static void runOffMain(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }

    /** Runs the main looper until the condition holds (Room loads on its own threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
