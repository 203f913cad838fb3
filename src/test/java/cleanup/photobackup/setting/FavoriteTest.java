package cleanup.photobackup.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cleanup.photobackup.MainActivity;
import cleanup.photobackup.PhotoBackupApp;
import cleanup.photobackup.R;
import cleanup.photobackup.TestMedia;
import cleanup.photobackup.db.DataRepository;
import cleanup.photobackup.model.PhotoEntity;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.photo.PhotoManager;
import cleanup.photobackup.photo.activity.ImageDetailsActivity;
import cleanup.photobackup.setting.activity.SettingActivity;
import cleanup.photobackup.video.activity.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The favourites page opened from the settings, on sample videos and photos.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {
    private PhotoBackupApp app;
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        app = (PhotoBackupApp) RuntimeEnvironment.getApplication();
        TestMedia.setUp();
    }

    /** Starts the app on the sample media and makes its first n videos favourites. */
    private List<VideoEntity> startAppAndFavourite(int n) throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        DataRepository repository = app.getRepository();
        // Its two photo loads run one after the other on AsyncTask's serial executor.
        TestMedia.drainAsyncTasks();
        TestMedia.settle(() -> repository.loadAllVideo().getValue() != null
                && !repository.loadAllVideo().getValue().isEmpty());
        List<VideoEntity> videos = repository.loadAllVideo().getValue();
        for (int i = 0; i < n; i++) {
            repository.updateFavorite(true, videos.get(i).getId());
        }
        // Room drops a change signal that meets another write, so later writes wait for this one.
        TestMedia.settle(() -> favourites(repository.loadAllVideo().getValue()).size() == n);
        return videos;
    }

    private void openFavourites() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingTest.click(activity, R.id.rlFavourite);
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list(int id) {
        RecyclerView list = activity.findViewById(id);
        // Frames (layout) come with the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    private Intent sharedIntent() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void favouritesAreListedTickedSharedAndRemoved() throws Exception {
        long day = 86_400_000L;
        TestMedia.add("DCIM/a.mp4", 2000, 5 * day);
        TestMedia.add("DCIM/b.mp4", 3000, 6 * day);
        TestMedia.add("DCIM/c.mp4", 4000, 7 * day);
        TestMedia.add("DCIM/p.jpg", 1000, 5 * day);
        TestMedia.add("DCIM/q.jpg", 1500, 6 * day);
        // The app's start fills the store; two videos and one photo are then made favourites.
        List<VideoEntity> videos = startAppAndFavourite(2);
        DataRepository repository = app.getRepository();
        assertEquals(2, PhotoManager.getInstance(app).getListPhoto().size());
        PhotoManager.getInstance(app).changeFavorite(PhotoManager.getInstance(app).getListPhoto().get(0));

        openFavourites();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("Videos", tabs.getTabAt(0).getText());
        assertEquals("Photos", tabs.getTabAt(1).getText());
        TextView subtitle = activity.getToolbar().getTvSubtitle();
        assertEquals("Select", subtitle.getText().toString());
        RecyclerView videoList = list(R.id.recyclerView);
        assertEquals(2, videoList.getChildCount());

        // Nothing ticked: trash and upload only ask for a selection.
        click(activity.findViewById(R.id.iv_trash));
        assertEquals("You need to select favourites first", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // A tap outside select mode opens the player at that video.
        click(videoList.getChildAt(0));
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(videos.get(0).getId(), player.getIntExtra("idVideo", -1));

        // Select shows the ticks; a ticked video is shared, then removed after the dialog.
        click(subtitle);
        assertEquals("Cancel", subtitle.getText().toString());
        View tick = videoList.getChildAt(1).findViewById(R.id.ivSelect);
        assertEquals(View.VISIBLE, tick.getVisibility());
        click(tick);
        // The row drawn again keeps its tick.
        videoList.getAdapter().notifyItemChanged(1);
        ImageView ticked = list(R.id.recyclerView).getChildAt(1).findViewById(R.id.ivSelect);
        assertEquals(R.drawable.check_r_select, shadowOf(ticked.getDrawable()).getCreatedFromResId());
        click(activity.findViewById(R.id.iv_upload));
        Intent share = sharedIntent();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        // Cancel unticks it: a share then only asks for a selection.
        click(subtitle);
        assertNothingShared();
        click(subtitle);
        click(videoList.getChildAt(1).findViewById(R.id.ivSelect));
        click(activity.findViewById(R.id.iv_trash));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestMedia.settle(() -> videoList.getAdapter().getItemCount() == 1);
        // The removed video is no longer ticked.
        assertNothingShared();
        assertEquals(1, videoList.getAdapter().getItemCount());
        assertEquals(Collections.singletonList(videos.get(0).getId()), favourites(repository.loadAllVideo().getValue()));
        click(subtitle);
        assertEquals(View.INVISIBLE, list(R.id.recyclerView).getChildAt(0).findViewById(R.id.ivSelect).getVisibility());

        // Photos tab: a tap opens the details screen in favourite mode.
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView photoList = list(R.id.rvImage);
        assertEquals(1, photoList.getChildCount());
        click(photoList.getChildAt(0));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("mode_favorite", details.getStringExtra("mode_view"));

        // Select, tick, share, then the trash takes it out of the favourites.
        click(subtitle);
        click(activity.findViewById(R.id.iv_upload));
        assertEquals("You need to select favourites first", ShadowToast.getTextOfLatestToast());
        click(photoList.getChildAt(0));
        click(activity.findViewById(R.id.iv_upload));
        assertEquals("image/*", sharedIntent().getType());
        // Left and opened again, the page is out of select mode: a tap opens the details screen.
        SettingTest.click(activity, R.id.ivLeft);
        SettingTest.click(activity, R.id.rlFavourite);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        photoList = list(R.id.rvImage);
        click(photoList.getChildAt(0));
        assertEquals(ImageDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(subtitle);
        click(photoList.getChildAt(0));
        PhotoEntity photo = PhotoManager.getInstance(app).getListFavorite().get(0);
        click(activity.findViewById(R.id.iv_trash));
        assertEquals(0, photoList.getAdapter().getItemCount());
        assertFalse(photo.isFavorite());
        TestMedia.settle(() -> storedFavourite(repository, photo) == 0);
        assertEquals(0, storedFavourite(repository, photo));
    }

    private void assertNothingShared() {
        ShadowToast.reset();
        click(activity.findViewById(R.id.iv_upload));
        assertEquals("You need to select favourites first", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void selectNeedsFavourites() throws Exception {
        openFavourites();
        TextView subtitle = activity.getToolbar().getTvSubtitle();
        click(subtitle);
        assertEquals("You need to add favourites first", ShadowToast.getTextOfLatestToast());
        assertEquals("Select", subtitle.getText().toString());
        // Leaving the page clears its Select from the toolbar.
        SettingTest.click(activity, R.id.ivLeft);
        assertEquals("", subtitle.getText().toString());

        // A favourite video and no photo on the device: Select on the photos tab still works.
        TestMedia.add("DCIM/a.mp4", 2000, 1000);
        startAppAndFavourite(1);
        SettingTest.click(activity, R.id.rlFavourite);
        assertEquals(1, list(R.id.recyclerView).getChildCount());
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        click(subtitle);
        assertEquals("Cancel", subtitle.getText().toString());
    }

    /** 1 if the store has the photo as a favourite, else 0. */
    private static int storedFavourite(DataRepository repository, PhotoEntity photo) {
        for (PhotoEntity stored : repository.getAllPhotos()) {
            if (stored.getId().equals(photo.getId())) {
                return stored.isFavorite() ? 1 : 0;
            }
        }
        return -1;
    }

    private static List<Integer> favourites(List<VideoEntity> videos) {
        List<Integer> ids = new ArrayList<>();
        for (VideoEntity video : videos) {
            if (video.isFavorite()) {
                ids.add(video.getId());
            }
        }
        return ids;
    }
}
