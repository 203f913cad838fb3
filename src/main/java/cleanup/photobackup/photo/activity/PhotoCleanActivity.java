/*
 * Shows the device's photos in three tabs, grouped by day, by size band and as a screenshots
 * group, and lets the user delete or back up the ones they select. Once storage permission is
 * held, initData takes the photo list from PhotoManager, either straight from onCreate or after
 * PhotoLoaderTask finishes, builds one PhotoCommonFragment per mode and has fillerImage regroup
 * mListPhoto into the three PhotoList collections that getListImage hands out by mode. Those
 * collections are cleared and refilled in place rather than replaced, so a reference taken from
 * getListImage stays current, and one PhotoContainerAdapter.notifyDataSetChanged refreshes every
 * tab. Edit mode is switched from the toolbar and stored on each PhotoEntity.
 */
package cleanup.photobackup.photo.activity;

import android.Manifest.permission;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cleanup.photobackup.PhotoBackupApp;
import cleanup.photobackup.R;
import cleanup.photobackup.backup.BackupActivity;
import cleanup.photobackup.base.BaseActivity;
import cleanup.photobackup.base.BaseFragment;
import cleanup.photobackup.databinding.ActivityPhotoCleanBinding;
import cleanup.photobackup.model.PhotoEntity;
import cleanup.photobackup.model.PhotoList;
import cleanup.photobackup.photo.PhotoLoaderTask;
import cleanup.photobackup.photo.PhotoManager;
import cleanup.photobackup.photo.adapter.PhotoContainerAdapter;
import cleanup.photobackup.photo.fragments.PhotoCommonFragment;
import cleanup.photobackup.utils.CollectionUtils;
import cleanup.photobackup.utils.DateTimeUtils;
import cleanup.photobackup.utils.PermissionUtils;
import cleanup.photobackup.utils.StringUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The<code>PhotoCleanActivity</code>
 * <p>
 * A screen for handling photo clean
 */
public class PhotoCleanActivity extends BaseActivity<ActivityPhotoCleanBinding> {

    /**
     * Page modes read by getListImage. initData puts them into each tab fragment's bundle as
     * "MODE_PHOTO", so the tab order lines up with these constants.
     */
    public static final int MODE_DATE = 0;
    public static final int MODE_SIZE = 1;
    public static final int MODE_SCREEN_SHOT = 2;

    /**
     * Tags the storage permission request; onRequestPermissionsResult starts loading photos only
     * for this code.
     */
    public static final int REQUEST_CODE_PHOTO_AND_VIDEO = 1000;

    @BindView(R.id.adView)
    AdView mAdView;

    /**
     * Set in onCreate from getViewDataBinding; every view here goes through it except the ad
     * banner, which ButterKnife binds.
     */
    ActivityPhotoCleanBinding mBinding;

    /**
     * Null until initData runs, which is why onActivityResult checks it before regrouping.
     */
    PhotoContainerAdapter adapter;

    /**
     * The three tab fragments in MODE_DATE, MODE_SIZE, MODE_SCREEN_SHOT order; the same array is
     * given to PhotoContainerAdapter.
     */
    BaseFragment[] fragments;

    /**
     * Day label to its group; filled by filterImageByDate and then sorted into listPhotoByDate.
     */
    private Map<String, PhotoList> mapPhotoByDate = new HashMap<>();

    /**
     * Full list given to initData and null before it; checks, edit flags and deletions all act on
     * it, and fillerImage regroups from it.
     */
    private List<PhotoEntity> mListPhoto;

    private List<PhotoList> listPhotoByDate = new ArrayList<>();

    /**
     * Size band label to its group, filled by filterImageBySize.
     */
    private Map<String, PhotoList> mapPhotoSize = new HashMap<>();

    private List<PhotoList> listPhotoBySize = new ArrayList<>();

    /**
     * Holds at most one PhotoList after fillerImage, since filterImageScreenShot adds a single
     * group.
     */
    private List<PhotoList> listPhotoScreenShot = new ArrayList<>();

    /**
     * True while selection mode is on; the toolbar passes the current value to changeMode, which
     * flips it.
     */
    private boolean isEdit = false;

    /**
     * Set while the delete handler gathers checked photos and shows the dialog, and cleared when
     * the handler returns.
     */
    private boolean isProcessing = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = getViewDataBinding();
        ButterKnife.bind(this);

        // Finds which of the read and write storage permissions are still missing; with none
        // missing the photos are shown at once, otherwise loading waits for
        // onRequestPermissionsResult.
        String[] needPermissions = PermissionUtils.checkNeedPermission(PhotoCleanActivity.this,
                permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE);

        if (CollectionUtils.isEmpty(needPermissions)) {
            initData(PhotoManager.getInstance(PhotoCleanActivity.this).getListPhoto());
        } else {
            ActivityCompat.requestPermissions(this, needPermissions, REQUEST_CODE_PHOTO_AND_VIDEO);
        }

        // The button is visible only in edit mode; it opens BackupActivity with PhotoManager's
        // photos to back up under "key_list" and does nothing when that list is empty.
        mBinding.btnBackup.setOnClickListener(v -> {
            if (!CollectionUtils.isEmpty(PhotoManager.getInstance(this).getListPhotoNeedBackUp())) {
                Intent intent = new Intent(this, BackupActivity.class);
                // putParcelableArrayListExtra needs an ArrayList, so the returned List is cast;
                // this holds only while PhotoManager returns an ArrayList.
                intent.putParcelableArrayListExtra("key_list", (ArrayList) PhotoManager.getInstance(this).getListPhotoNeedBackUp());
                intent.putExtra("key_type", "type_backup_photo");
                startActivity(intent);
            }
        });

        intAds();
    }


    /**
     * Init ads
     */
    private void intAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Init toolbars
     */
    private void initToolbar() {
        // The three listeners are go back, switch edit mode using the current isEdit, and delete
        // checked photos after confirmation.
        mBinding.toolbar.setItemClickListener(v -> onBackPressed(), v -> changeMode(isEdit), v -> {
            if (isProcessing) {
                return;
            }
            isProcessing = true;
            // Checked photos are gathered before the dialog opens, so the confirm callback deletes
            // exactly this set.
            final List<PhotoEntity> listRemove = new ArrayList<>();
            for (PhotoEntity model : mListPhoto) {
                if (model.isCheck())
                    listRemove.add(model);
            }

            // With nothing checked no dialog appears and the handler only clears isProcessing.
            if (!CollectionUtils.isEmpty(listRemove)) {
                new AlertDialog.Builder(PhotoCleanActivity.this)
                        .setMessage(R.string.txt_delete_photo)
                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                            final ContentResolver cr = getContentResolver();
                            // Each checked photo is deleted with its own call, matching the DATA
                            // column against getUrl(), and its stored row goes with it.
                            for (PhotoEntity model : listRemove) {
                                cr.delete(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        MediaStore.Images.ImageColumns.DATA + "=?",
                                        new String[]{model.getUrl()});
                                ((PhotoBackupApp) getApplication()).getRepository().deletePhoto(model.getId());
                            }
                            // removeAll matches by PhotoEntity equals; regrouping from the trimmed
                            // list keeps all three tabs consistent.
                            mListPhoto.removeAll(listRemove);
                            fillerImage();

                            dialog.dismiss();
                            // Goes through PhotoContainerAdapter, which also tells every tab
                            // fragment to refresh.
                            adapter.notifyDataSetChanged();
                        })
                        .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                        .show();
            }
            isProcessing = false;
        });
    }


    /**
     * Handle when change mode
     */
    private void changeMode(boolean edit) {
        // The argument is the current mode, so isEdit becomes its opposite: changeMode(false)
        // enters edit mode, sets the Cancel subtitle and shows the backup button.
        isEdit = !edit;
        if (isEdit) {
            mBinding.toolbar.setSubtitle(getResources().getString(R.string.cancel));
        } else {
            mBinding.toolbar.setSubtitle(getResources().getString(R.string.select));
        }
        mBinding.btnBackup.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mBinding.toolbar.changeMode(!isEdit);
        // Leaving edit mode clears every check so the next session starts empty; PhotoAdapter
        // reads each entity's edit flag to pick between toggling a check and opening details.
        for (PhotoEntity model : mListPhoto) {
            model.setEdit(isEdit);
            if (!isEdit) {
                model.setCheck(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * filler image in memory to display
     */
    private void fillerImage() {
        // All five collections are cleared first because the filter methods only add to them;
        // without this each regroup would repeat every group.
        mapPhotoSize.clear();
        mapPhotoByDate.clear();
        listPhotoByDate.clear();
        listPhotoBySize.clear();
        listPhotoScreenShot.clear();
        filterImageByDate(mListPhoto);
        filterImageBySize(mListPhoto);
        filterImageScreenShot(mListPhoto);
    }


    /**
     * Filter image by group by and sort to show
     */
    private void filterImageByDate(List<PhotoEntity> listRoot) {
        // A null or empty list leaves listPhotoByDate empty.
        if (CollectionUtils.isEmpty(listRoot)) {
            return;
        }

        for (PhotoEntity item : listRoot) {
            // A photo whose date gives a null label is left out of every date group.
            String dateValue = DateTimeUtils.getDateDisplay(item.getDate());
            if (dateValue != null) {
                if (mapPhotoByDate.containsKey(dateValue)) {
                    mapPhotoByDate.get(dateValue).getListPhoto().add(item);
                } else {
                    PhotoList model = new PhotoList();
                    model.setTitle(dateValue);
                    // The group's date is parsed back from its label, so every photo under one
                    // label shares one sort key.
                    model.setDate(DateTimeUtils.convertStringToDate(dateValue));
                    List<PhotoEntity> listResult = new ArrayList<>();
                    listResult.add(item);
                    model.setListPhoto(listResult);
                    mapPhotoByDate.put(dateValue, model);
                }
            }
        }

        List<PhotoList> sortList = CollectionUtils.mapToList(mapPhotoByDate);
        // Compares o2 to o1, so newest first: a group for a later day sorts ahead of an earlier
        // one.
        Collections.sort(sortList, (o1, o2) -> {
            if (o1 == null || o2 == null) return -1;
            return o2.getDate().compareTo(o1.getDate());
        });
        listPhotoByDate.addAll(sortList);
    }

    /**
     * Filter image by size
     */
    private void filterImageBySize(List<PhotoEntity> listRoot) {
        if (CollectionUtils.isEmpty(listRoot)) {
            return;
        }
        for (PhotoEntity item : listRoot) {
            String sizeValue;
            // Compared against multiples of StringUtils.SIZE_MB, so both must be in the same unit:
            // 15 * SIZE_MB lands in "Regular (10-100) mb", and anything below 10 * SIZE_MB, zero
            // included, lands in the first band.
            double sizeOfMb = item.getSizeDisplay();
            // Photos are grouped by getSizeDisplay() at 10 and 100 Mb. The label strings also
            // serve as map keys.
            if (sizeOfMb < 10 * StringUtils.SIZE_MB) {
                sizeValue = "Regular (1-10) mb";
            } else if (sizeOfMb < 100 * StringUtils.SIZE_MB) {
                sizeValue = "Regular (10-100) mb";
            } else {
                sizeValue = ">100 mb";
            }
            if (mapPhotoSize.containsKey(sizeValue)) {
                mapPhotoSize.get(sizeValue).getListPhoto().add(item);
            } else {
                PhotoList model = new PhotoList();
                model.setTitle(sizeValue);
                List<PhotoEntity> listResult = new ArrayList<>();
                listResult.add(item);
                model.setListPhoto(listResult);
                mapPhotoSize.put(sizeValue, model);
            }
        }

        // Unlike the date tab, the bands are not sorted here; their order is whatever mapToList
        // returns.
        listPhotoBySize.addAll(CollectionUtils.mapToList(mapPhotoSize));
    }

    /**
     * filter screen shot
     */
    private void filterImageScreenShot(List<PhotoEntity> listRoot) {
        if (CollectionUtils.isEmpty(listRoot)) {
            return;
        }
        // A single untitled group; it is added even when no screenshot matches, so the tab gets
        // one, possibly empty, entry whenever mListPhoto is non-empty.
        PhotoList model = new PhotoList();
        List<PhotoEntity> listResult = new ArrayList<>();
        model.setListPhoto(new ArrayList<>());
        for (PhotoEntity item : listRoot) {
            if (item != null && !StringUtils.isEmpty(item.getAlbumName())) {
                // Exact, case-sensitive match on the album name; null entries and blank album
                // names were skipped above.
                if (item.getAlbumName().equals("Screenshots")) {
                    listResult.add(item);
                }
            }
        }
        model.setListPhoto(listResult);
        listPhotoScreenShot.add(model);
    }


    /**
     * Runs from onCreate or from the loader callback; grouping happens before the adapter is built
     * so the tabs have data on their first draw.
     */
    public void initData(List<PhotoEntity> photoEntities) {
        this.mListPhoto = photoEntities;
        Bundle bundle = new Bundle();
        bundle.putInt("MODE_PHOTO", MODE_DATE);
        PhotoCommonFragment fragmentDate = PhotoCommonFragment.newInstance(bundle);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("MODE_PHOTO", MODE_SIZE);
        PhotoCommonFragment fragmentSize = PhotoCommonFragment.newInstance(bundle2);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("MODE_PHOTO", MODE_SCREEN_SHOT);
        PhotoCommonFragment fragmentScreenShot = PhotoCommonFragment.newInstance(bundle3);

        // Order matches the MODE constants carried in each bundle.
        fragments = new BaseFragment[]{fragmentDate, fragmentSize, fragmentScreenShot};

        fillerImage();
        adapter = new PhotoContainerAdapter(this, getSupportFragmentManager(),
                getResources().getStringArray(R.array.photo_clean_title),
                fragments);
        mBinding.viewpager.setAdapter(adapter);
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager);

        // Toolbar listeners come last because delete and changeMode use mListPhoto and adapter,
        // both set above.
        initToolbar();

    }

    /**
     * Get list image by mode
     */
    public List<PhotoList> getListImage(int mode) {
        // An unknown mode falls back to the date groups.
        switch (mode) {
            case MODE_DATE:
                return listPhotoByDate;
            case MODE_SIZE:
                return listPhotoBySize;
            case MODE_SCREEN_SHOT:
                return listPhotoScreenShot;
            default:
                return listPhotoByDate;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared PhotoManager singleton when this screen is torn down.
        PhotoManager.getInstance(PhotoCleanActivity.this).resetState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, which is the first permission that was still missing.
        if (requestCode == REQUEST_CODE_PHOTO_AND_VIDEO && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PhotoLoaderTask photoLoaderTask = new PhotoLoaderTask(PhotoCleanActivity.this);
            // Hides the progress bar when loading ends; initData runs only if PhotoManager now
            // holds photos, otherwise the tabs and toolbar stay unset.
            photoLoaderTask.setListener(model -> {
                mBinding.progressBar.setVisibility(View.GONE);
                if (!CollectionUtils.isEmpty(PhotoManager.getInstance(PhotoCleanActivity.this).getListPhoto())) {
                    initData(PhotoManager.getInstance(PhotoCleanActivity.this).getListPhoto());
                }
            });
            mBinding.progressBar.setVisibility(View.VISIBLE);
            photoLoaderTask.execute();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PhotoAdapter opens ImageDetailsActivity with this request code. Regrouping happens only
        // when PhotoManager flags a change, and the flag is then cleared. The adapter check covers
        // data that has not been loaded yet.
        if (requestCode == ImageDetailsActivity.REQUEST_CODE_DETAILS_IMAGE){
            if (PhotoManager.getInstance(PhotoCleanActivity.this).isHasChange()){
                if (adapter != null){
                    fillerImage();
                    adapter.notifyDataSetChanged();
                }
                PhotoManager.getInstance(PhotoCleanActivity.this).setHasChange(false);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_clean;
    }
}
