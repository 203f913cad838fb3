/*
 * Screen that lists device videos in two tabs, by date and by size, and lets the user select
 * videos to delete or back up. On start it checks storage permissions and, once they are granted,
 * scans the device on a background thread and stores the videos through the app repository. The
 * Select/Cancel label of txtSelect doubles as the selection-mode state, and each toggle is
 * broadcast on EventBus with the current tab index. Delete and backup both merge the selections
 * held by the two tab adapters, so they rely on tab 0 being VideoDateFragment and tab 1
 * VideoSizeFragment.
 */
package cleanup.photobackup.video.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cleanup.photobackup.PhotoBackupApp;
import cleanup.photobackup.R;
import cleanup.photobackup.backup.BackupActivity;
import cleanup.photobackup.base.BaseActivity;
import cleanup.photobackup.base.BaseFragment;
import cleanup.photobackup.databinding.ActivityVideoCleanBinding;
import cleanup.photobackup.db.DataGenerator;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.photo.activity.PhotoCleanActivity;
import cleanup.photobackup.utils.CollectionUtils;
import cleanup.photobackup.utils.PermissionUtils;
import cleanup.photobackup.utils.SelectEvent;
import cleanup.photobackup.video.adapter.VideoContainerAdapter;
import cleanup.photobackup.video.fragment.VideoDateFragment;
import cleanup.photobackup.video.fragment.VideoSizeFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoCleanActivity extends BaseActivity<ActivityVideoCleanBinding> {

    private VideoContainerAdapter videoContainerAdapter;
    /**
     * Tab order matters: onSelect, handleDeleteVideos and getListSelect cast getItem(0) to
     * VideoDateFragment and getItem(1) to VideoSizeFragment.
     */
    private BaseFragment[] fragments =
            new BaseFragment[] { new VideoDateFragment(), new VideoSizeFragment() };
    private ActivityVideoCleanBinding mBinding;

    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * Kept so the background scan in loadDataFromDeviceAndUpdateDatabase can pass it to
     * DataGenerator.
     */
    private Context context;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = getViewDataBinding();
        this.context = this;
        // Binding must happen before intAds, which calls loadAd on the bound mAdView.
        ButterKnife.bind(this);
        // The scan may start here before the tabs exist; it only uses context and the repository,
        // so it does not wait for initView.
        checkPermission();
        initView();
        intAds();
    }

    private void intAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
    }

    private void initView() {
        // Tab titles come from the video_clean_title string array, matched by position to
        // fragments.
        videoContainerAdapter =
                new VideoContainerAdapter(this, getSupportFragmentManager(), getResources().getStringArray(R.array.video_clean_title), fragments);
        mBinding.viewpager.setAdapter(videoContainerAdapter);
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_clean;
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.txtDelete)
    public void onDelete() {
        handleDeleteVideos();
    }

    @OnClick(R.id.txtBackup)
    public void onBackup() {
        handleBackupVideos();
    }

    @OnClick(R.id.txtSelect)
    public void onSelect() {
        // Guards against taps that arrive before initView has created the adapter.
        if (videoContainerAdapter == null) return;
        List<Object> listVideoDate =
                ((VideoDateFragment) videoContainerAdapter.getItem(0)).getListVideoDate();
        List<Object> listVideoSize =
                ((VideoSizeFragment) videoContainerAdapter.getItem(1)).getListVideoSize();
        // Selection mode only opens if at least one tab has items; otherwise a toast tells the
        // user there is nothing to select.
        if ((listVideoDate != null && listVideoDate.size() > 0) || (listVideoSize != null
                && listVideoSize.size() > 0)) {
            String txtSelected = null;
            // The current label decides the branch: Select switches to Cancel and shows Delete and
            // Backup while hiding Back, and Cancel reverses all of this.
            if (mBinding.txtSelect.getText().toString().equalsIgnoreCase(getString(R.string.select))) {
                txtSelected = getString(R.string.cancel);
                mBinding.txtSelect.setText(getString(R.string.cancel));
                mBinding.txtDelete.setVisibility(View.VISIBLE);
                mBinding.ivBack.setVisibility(View.GONE);
                mBinding.txtBackup.setEnabled(true);
                mBinding.txtBackup.setVisibility(View.VISIBLE);
            } else if (mBinding.txtSelect.getText().toString()
                    .equalsIgnoreCase(getString(R.string.cancel))) {
                txtSelected = getString(R.string.select);
                mBinding.txtSelect.setText(getString(R.string.select));
                mBinding.txtDelete.setVisibility(View.GONE);
                mBinding.ivBack.setVisibility(View.VISIBLE);
                mBinding.txtBackup.setEnabled(false);
                mBinding.txtBackup.setVisibility(View.GONE);
            }
            // Fragments receive the current tab index and the new label; the label is null if the
            // text matched neither string.
            EventBus.getDefault()
                    .post(new SelectEvent(mBinding.viewpager.getCurrentItem(), txtSelected));
        } else {
            Toast.makeText(this, R.string.not_image_or_photo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the permissions not yet granted are requested; if none are missing the scan starts at
     * once.
     */
    public void checkPermission() {
        String[] listPermissionsNeeds = PermissionUtils.checkNeedPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (CollectionUtils.isEmpty(listPermissionsNeeds)) {
            loadDataFromDeviceAndUpdateDatabase();
        } else {
            // The request code must match the case in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, listPermissionsNeeds,
                    PhotoCleanActivity.REQUEST_CODE_PHOTO_AND_VIDEO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PhotoCleanActivity.REQUEST_CODE_PHOTO_AND_VIDEO:
                // Only the first result is checked, so the scan starts whenever the first
                // requested permission is granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadDataFromDeviceAndUpdateDatabase();
                }
                break;
            default:
                break;
        }
    }

    private void loadDataFromDeviceAndUpdateDatabase() {
        // Runs the device scan and the repository insert on a new thread rather than the UI
        // thread.
        new Thread(() -> {
            final List<VideoEntity> videos = DataGenerator.getAllVideoPath(context);
            ((PhotoBackupApp) getApplication()).getRepository().insertVideo(videos);
        }).start();
    }

    private void handleDeleteVideos() {
        List<VideoEntity> listSelect = getListSelect();
        // Nothing happens when neither tab has a selection, since getListSelect then returns null.
        if (listSelect == null || listSelect.size() == 0) return;
        new AlertDialog.Builder(this).setMessage(R.string.txt_dialog_delete_video)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // Each selected video is removed from the MediaStore by matching its file path
                    // in the DATA column, then deleted from the repository. The loop works on
                    // listSelect, a separate list built by getListSelect, so clearing the
                    // adapters' selection lists right after the thread starts does not shorten it.
                    new Thread(() -> {
                        for (int i = 0; i < listSelect.size(); i++) {
                            try {
                                getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                        MediaStore.Video.VideoColumns.DATA + "=?",
                                        new String[] { (listSelect.get(i)).getUrl() });
                                ((PhotoBackupApp) getApplication()).getRepository()
                                        .deleteVideo((listSelect.get(i)));
                            } catch (SQLiteConstraintException ex) {
                                // Only constraint errors are caught and logged, so the loop moves
                                // on to the next video.
                                Log.d("SQLiteException : ", "Delete Error !");
                            }
                        }
                    }).start();
                    ((VideoDateFragment) videoContainerAdapter.getItem(0)).getVideoDateAdapter().listSelectVideoDate.clear();
                    ((VideoSizeFragment) videoContainerAdapter.getItem(1)).getVideoSizeAdapter().listSelectVideoSize.clear();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    protected void handleBackupVideos() {
        final List<VideoEntity> listSelect = getListSelect();
        if (listSelect == null || listSelect.size() == 0) return;
        new AlertDialog.Builder(this)
                .setMessage(R.string.txt_dialog_backup_video)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    dialog.dismiss();
                    // The merged selection goes to BackupActivity under key_list, with key_type
                    // marking it as a video backup.
                    Intent intent = new Intent(this, BackupActivity.class);
                    // listSelect is the ArrayList built by getListSelect, which is why the
                    // Serializable cast holds.
                    intent.putExtra("key_list", (Serializable) listSelect);
                    intent.putExtra("key_type", "type_backup_video");
                    startActivity(intent);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private List<VideoEntity> getListSelect() {
        List<VideoEntity> listSelectVideoDate =
                ((VideoDateFragment) videoContainerAdapter.getItem(0)).getVideoDateAdapter().listSelectVideoDate;
        List<VideoEntity> listSelectVideoSize =
                ((VideoSizeFragment) videoContainerAdapter.getItem(1)).getVideoSizeAdapter().listSelectVideoSize;
        // Returns null rather than an empty list when neither tab has a selection; callers check
        // for both.
        if (listSelectVideoDate.isEmpty() && listSelectVideoSize.isEmpty()) return null;
        List<VideoEntity> listSelect = new ArrayList<>();
        listSelect.addAll(listSelectVideoDate);
        // Merges without duplicates using contains, so entity equality decides overlaps: date [A,
        // B] plus size [B, C] gives [A, B, C].
        for (VideoEntity entity : listSelectVideoSize) {
            if (!listSelect.contains(entity)) listSelect.add(entity);
        }
        return listSelect;
    }
}
