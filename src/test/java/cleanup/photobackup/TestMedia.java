package cleanup.photobackup;

import android.Manifest;
import android.app.Application;
import android.arch.lifecycle.ViewModelProvider;
import android.os.AsyncTask;
import android.os.Looper;

import com.android.providers.media.MediaProvider;

import cleanup.photobackup.db.DataRepository;
import cleanup.photobackup.photo.PhotoManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Sample media for the tests and the start: real files in a new folder that the MediaStore
 * stand-in serves, registered for the authority "media" as the device's provider is.
 */
public final class TestMedia {
    private TestMedia() {
    }

    /** A new empty media folder served by the stand-in, with the storage permissions granted. */
    public static File setUp() throws IOException {
        return serve(Files.createTempDirectory("media").toFile());
    }

    /**
     * Serves folder through the stand-in, with the storage permissions granted. The singletons
     * that outlive a test here (the repository, PhotoManager's, and the lifecycle library's
     * view-model factory holding the first test's application) are dropped, as a new process
     * starts without them.
     */
    public static File serve(File folder) throws IOException {
        try {
            drop(PhotoManager.class, "instance");
            drop(DataRepository.class, "sInstance");
            drop(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
        System.setProperty(MediaProvider.FOLDER_PROPERTY, folder.getPath());
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return folder;
    }

    private static void drop(Class<?> owner, String field) throws ReflectiveOperationException {
        Field singleton = owner.getDeclaredField(field);
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /**
     * A file at path (below the media folder) of the given size, taken at takenMillis. It starts with
     * its path, so each file's bytes differ; the rest is sparse.
     */
    public static File add(String path, long bytes, long takenMillis) throws IOException {
        File file = new File(MediaProvider.folder(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.write(path.getBytes(StandardCharsets.UTF_8));
            out.setLength(Math.max(bytes, out.length()));
        }
        file.setLastModified(takenMillis);
        return file;
    }

    /**
     * Runs the main looper until done holds, as background work (AsyncTasks, threads) posts its
     * results there; gives up after ten seconds.
     */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits for the AsyncTasks queued so far (they run one after another on the serial executor),
     * running the main looper meanwhile, where a task's callbacks and results arrive.
     */
    public static void drainAsyncTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        settle(() -> done.getCount() == 0);
    }
}
