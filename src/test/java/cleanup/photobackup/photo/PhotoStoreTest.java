/*
 * Checks the photo load through PhotoManager and the repository. After the home screen loads, the
 * manager's list is newest first and each photo has a stored row. A favourite flag and a Dropbox
 * backup flag are then written straight to the repository, and a sixth photo is added. A second
 * load must insert only the new photo while the two flags come back on the reloaded list.
 */
package cleanup.photobackup.photo;

import cleanup.photobackup.PhotoBackupApp;
import cleanup.photobackup.TestMedia;
import cleanup.photobackup.db.DataRepository;
import cleanup.photobackup.model.PhotoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Each load stores the new photos and keeps the stored flags, newest first. */
@RunWith(RobolectricTestRunner.class)
public class PhotoStoreTest {

    @Test
    public void loadStoresNewPhotosNewestFirstAndKeepsFlags() throws Exception {
        PhotoScreens.setUp();
        PhotoScreens.openHome("5");
        PhotoManager manager = PhotoManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList("s2.png", "s1.png", "c.jpg", "b.jpg", "a.jpg"), names(manager.getListPhoto()));
        DataRepository repository = ((PhotoBackupApp) RuntimeEnvironment.getApplication()).getRepository();
        assertEquals(5, repository.getAllPhotos().size());

        // Flags stored earlier (a favourite, a Dropbox backup) survive the next load.
        repository.updatePhotoFavorite(manager.getListPhoto().get(4).getId(), true);
        // Index 2 is c and index 4 is a. Once d is added at the front they move to 3 and 5, which
        // is where the checks below look.
        repository.updateBackUpPhoto(manager.getListPhoto().get(2).getId(), 1);
        // d is half a megabyte, taken an hour after the third day's noon, so it sorts first.
        TestMedia.add("DCIM/Camera/d.jpg", PhotoScreens.MB / 2, PhotoScreens.DAY3 + PhotoScreens.HOUR);
        PhotoScreens.openHome("6");
        List<PhotoEntity> photos = manager.getListPhoto();
        assertEquals(Arrays.asList("d.jpg", "s2.png", "s1.png", "c.jpg", "b.jpg", "a.jpg"), names(photos));
        assertEquals(6, repository.getAllPhotos().size());
        assertTrue(photos.get(5).isFavorite());
        assertTrue(photos.get(3).isBackedUpDropbox());
        // The new photo d starts with neither flag set.
        assertFalse(photos.get(0).isFavorite() || photos.get(0).isBackedUpDropbox());
    }

    private static List<String> names(List<PhotoEntity> photos) {
        List<String> names = new ArrayList<>();
        for (PhotoEntity photo : photos) {
            // File.getName drops the folder, so the order can be compared by file name alone.
            names.add(new File(photo.getUrl()).getName());
        }
        return names;
    }
}
