/*
 * Shows favorite photos from PhotoManager in a grid and handles the photo side of the favorites
 * screen's select, share and delete actions. Selection lives on the PhotoEntity objects
 * themselves, as their edit and check flags. The container fragment reads ticked photos through
 * getListPhotoBackUp and removes them through onRemovePhotos. On resume the fragment drops any
 * photo no longer marked favorite, and on destroy it asks PhotoManager to reset its state.
 */
package cleanup.photobackup.setting.fragment;

import android.content.Intent;

import cleanup.photobackup.R;
import cleanup.photobackup.base.BaseFragment;
import cleanup.photobackup.custom.AutoFitGridLayoutManager;
import cleanup.photobackup.databinding.FragmentFavoritePhotoBinding;
import cleanup.photobackup.model.PhotoEntity;
import cleanup.photobackup.photo.PhotoManager;
import cleanup.photobackup.photo.adapter.PhotoAdapter;
import cleanup.photobackup.utils.CollectionUtils;
import cleanup.photobackup.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FavoritePhotoFragment extends BaseFragment<FragmentFavoritePhotoBinding> {

    private FragmentFavoritePhotoBinding mBinding;
    private List<PhotoEntity> mListPhoto;
    private PhotoAdapter adapter;

    @Override
    protected void initBinding() {
        mBinding = getViewDataBinding();
    }

    @Override
    protected void initView() {
        mListPhoto = PhotoManager.getInstance(getActivity()).getListFavorite();
        adapter = new PhotoAdapter(getActivity(), mListPhoto);
        AutoFitGridLayoutManager layoutManager = new AutoFitGridLayoutManager(getActivity(), Utils.dpToPx(100));
        mBinding.rvImage.setLayoutManager(layoutManager);
        mBinding.rvImage.setAdapter(adapter);
    }

    public List<PhotoEntity> getListPhoto() {
        return mListPhoto;
    }

    /**
     * Entering select mode marks every photo editable. Leaving it also unticks each photo, so a
     * later share or delete finds none checked.
     */
    public void changeModeView(boolean isEnable) {
        if (CollectionUtils.isEmpty(mListPhoto)) return;
        for (PhotoEntity photoEntity : mListPhoto) {
            photoEntity.setEdit(isEnable);
            if (!isEnable) photoEntity.setCheck(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite_photo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public List<PhotoEntity> getListPhotoBackUp() {
        // Returns null when there are no favorites, and an empty list when favorites exist but
        // none are ticked.
        if (CollectionUtils.isEmpty(mListPhoto)) return null;
        List<PhotoEntity> photoEntityList = new ArrayList<>();
        for (PhotoEntity photoEntity : mListPhoto) {
            if (photoEntity.isCheck()) photoEntityList.add(photoEntity);
        }
        return photoEntityList;
    }

    public void onRemovePhotos() {
        if (CollectionUtils.isEmpty(mListPhoto)) return;
        // Ticked photos are collected first and removed afterwards, because removing from
        // mListPhoto while iterating over it would throw ConcurrentModificationException.
        List<PhotoEntity> listRemove = new ArrayList<>();
        for (PhotoEntity photoEntity : mListPhoto) {
            if (!photoEntity.isCheck()) continue;
            listRemove.add(photoEntity);
        }

        for (PhotoEntity photoEntity : listRemove) {
            // Each ticked photo is passed to PhotoManager.changeFavorite before it leaves the
            // local list.
            PhotoManager.getInstance(getActivity()).changeFavorite(photoEntity);
        }
        mListPhoto.removeAll(listRemove);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops photos whose favorite flag went false while this fragment was not resumed. The
        // adapter is notified only when something was actually removed.
        List<PhotoEntity> listRemove = new ArrayList<>();
        if (mListPhoto == null) return;

        for (PhotoEntity photoEntity : mListPhoto) {
            if (!photoEntity.isFavorite()) {
                listRemove.add(photoEntity);
            }
        }

        if (!CollectionUtils.isEmpty(listRemove)) {
            mListPhoto.removeAll(listRemove);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PhotoManager.getInstance(getActivity()).resetState();
    }
}
