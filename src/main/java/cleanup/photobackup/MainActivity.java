/*
 * Home screen that shows how many photos were found on the device, shows a banner ad, and opens
 * the photo clean, video clean, backup and settings screens from four buttons. On creation it
 * binds views and checks storage permissions. Once both are held, it runs a photo loading task and
 * a background thread that reads video entries from the device and passes them to the app's
 * repository. If a non-empty "pin" preference is stored, the PIN screen is started on top, and
 * AutoBackUpManager's backUp is called on every creation.
 */
package cleanup.photobackup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cleanup.photobackup.backup.AutoBackUpManager;
import cleanup.photobackup.backup.BackupActivity;
import cleanup.photobackup.db.DataGenerator;
import cleanup.photobackup.db.DataRepository;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.photo.PhotoLoaderTask;
import cleanup.photobackup.photo.activity.PhotoCleanActivity;
import cleanup.photobackup.setting.activity.PinActivity;
import cleanup.photobackup.setting.activity.SettingActivity;
import cleanup.photobackup.utils.CollectionUtils;
import cleanup.photobackup.utils.PermissionUtils;
import cleanup.photobackup.utils.SharedPrefsUtils;
import cleanup.photobackup.video.activity.VideoCleanActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class MainActivity extends AppCompatActivity{
    @BindView(R.id.txtAllPhoto)
    TextView txtAllPhoto;
    @BindView(R.id.adView)
    AdView mAdView;
    private DataRepository dataRepository;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(MainActivity.this);
        // Set before checkPermission, whose video scan thread reads it.
        context =this;
        // checkPermission runs before the PIN check, so photo and video loading starts even while
        // the PIN screen is shown on top.
        checkPermission();
        // TextUtils.isEmpty treats both null and "" as empty, so the PIN screen opens only when a
        // real PIN string is stored.
        if (!TextUtils.isEmpty(SharedPrefsUtils.getStringPreference(this,"pin"))){
            startActivity(new Intent(this, PinActivity.class));
        }
        intAds();

        AutoBackUpManager.getInstance().backUp(this);
    }

    private void intAds() {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // The banner is made visible once an ad loads and set to GONE on failure, so a failed
            // load leaves no empty space in the layout.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    mAdView.setVisibility(View.GONE);
                }
            });

        }

    /**
     * When both read and write storage permissions are held, this counts photos and syncs videos
     * at once. Otherwise it requests the missing ones, and onRequestPermissionsResult handles
     * the answer.
     */
    public void checkPermission() {
        String[] permission = PermissionUtils.checkNeedPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (CollectionUtils.isEmpty(permission)) {
            PhotoLoaderTask photoLoaderTask = new PhotoLoaderTask(MainActivity.this);
            // The listener writes the size of the loaded list into txtAllPhoto. For example, a
            // list of 240 photos shows "240".
            photoLoaderTask.setListener(photos -> txtAllPhoto.setText(String.format("%s",photos.size())));
            photoLoaderTask.execute();
            loadDataFromDeviceAndUpdateDatabase();
        } else {
            // The request code is PhotoCleanActivity's constant, which is the only case
            // onRequestPermissionsResult switches on.
            ActivityCompat.requestPermissions(this, permission, PhotoCleanActivity.REQUEST_CODE_PHOTO_AND_VIDEO);
        }
    }

    @OnClick(R.id.photoClean)
    public void OnClickPhoto() {
        startActivity(new Intent(MainActivity.this, PhotoCleanActivity.class));
    }
    @OnClick(R.id.backup)
    public void openBackupScreen() {
        startActivity(new Intent(MainActivity.this, BackupActivity.class));
    }
    @OnClick(R.id.videoClean)
    public void OnClickVideo() {
        startActivity(new Intent(MainActivity.this, VideoCleanActivity.class));
    }
    @OnClick(R.id.setting)
    public void OnClickSetting() {
        startActivity(new Intent(MainActivity.this, SettingActivity.class));
    }

    /**
     * The request code matches checkPermission. Loading starts only when the first result is
     * granted. An empty result array, as from a cancelled request, starts nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PhotoCleanActivity.REQUEST_CODE_PHOTO_AND_VIDEO:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // These steps are the same as the granted branch of checkPermission, so a
                    // change to one should be made to the other as well.
                    PhotoLoaderTask photoLoaderTask = new PhotoLoaderTask(MainActivity.this);
                    photoLoaderTask.setListener(photos -> txtAllPhoto.setText(String.format("%s",photos.size())));
                    photoLoaderTask.execute();
                    loadDataFromDeviceAndUpdateDatabase();
                }
        }
    }
    private void loadDataFromDeviceAndUpdateDatabase (){
        PhotoLoaderTask photoLoaderTask = new PhotoLoaderTask(MainActivity.this);
        photoLoaderTask.execute();
        // The video scan and the repository insert both run on this new thread, off the UI thread.
        // getApplication() is cast to PhotoBackupApp, so the app must use that Application class
        // or the cast throws ClassCastException.
        new Thread(() -> {
            final List<VideoEntity> videos = DataGenerator.getAllVideoPath(context);
            ((PhotoBackupApp) getApplication()).getRepository().insertVideo(videos);
        }).start();
    }

}
