/*
 * Shows a swipeable full-screen pager over either all photos or only favorites, opening on a given
 * photo, with actions to toggle favorite, delete and share. The page list comes from the
 * PhotoManager singleton. In favorite mode it is a fresh filtered copy; otherwise it is the
 * manager's own list object, which deleting already changes. currentPos tracks the shown page, and
 * the toolbar title, the favorite icon and every action use it as their index.
 */
package cleanup.photobackup.photo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cleanup.photobackup.R;
import cleanup.photobackup.custom.PbToolbar;
import cleanup.photobackup.model.PhotoEntity;
import cleanup.photobackup.photo.PhotoManager;
import cleanup.photobackup.photo.adapter.PhotoDetailsAdapter;
import cleanup.photobackup.utils.CollectionUtils;
import cleanup.photobackup.utils.DepthPageTransformer;
import cleanup.photobackup.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailsActivity extends Activity {
    /**
     * Intent extra key for the PhotoEntity parcelable to open on.
     */
    public static final String IMAGE = "IMAGE";
    public static final int REQUEST_CODE_DETAILS_IMAGE = 1001;

    public static final String MODE_VIEW = "mode_view";
    public static final String MODE_FAVORITE = "mode_favorite";

    @BindView(R.id.toolbar)
    PbToolbar pbToolbar;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.rlBottom)
    View rlBottom;

    private PhotoEntity mPhoto;

    private int currentPos;

    private List<PhotoEntity> mListPhoto;

    private PhotoDetailsAdapter adapter;
    private Unbinder mUnbinder;

    private String mode = MODE_VIEW;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_details);

        mUnbinder = ButterKnife.bind(this);

        mPhoto = getIntent().getParcelableExtra(IMAGE);
        // The mode value is read from the extra keyed by MODE_VIEW's string. Only MODE_FAVORITE
        // changes behaviour; anything else, including null, shows all photos.
        mode = getIntent().getStringExtra(MODE_VIEW);

        if (CollectionUtils.isEmpty(PhotoManager.getInstance(this).getListPhoto())) {
            // With no photos loaded, the delete and share bar is hidden.
            rlBottom.setVisibility(View.GONE);
        }

        if (mode != null && mode.equals(MODE_FAVORITE)) {
            mListPhoto = PhotoManager.getInstance(this).getListFavorite();
        } else {
            mListPhoto = PhotoManager.getInstance(this).getListPhoto();
        }
        // Nothing loaded yet, as after the app is restarted on this screen: no pages.
        if (mListPhoto == null) {
            mListPhoto = new ArrayList<>();
        }

        // If no photo is passed, or it is absent from the chosen list, currentPos stays 0 and the
        // pager opens on the first page.
        if (mPhoto != null) {
            if ((PhotoManager.getInstance(this).findPhotoPosition(mPhoto.getId(),
                    mListPhoto)) != -1) {
                currentPos = PhotoManager.getInstance(this).findPhotoPosition(mPhoto.getId(),
                        mListPhoto);
            }
        }

        setUpToolBar();
        initView();

    }

    private void setUpToolBar() {
        pbToolbar.setItemClickListener(v -> onBackPressed(), null, null);
        pbToolbar.changeModeIconRight();
        // Toggles the shown photo through the manager, which shares the entity, then redraws the
        // icon. In favorite mode an unfavorited photo stays in this copy while the screen is open.
        pbToolbar.setImageRightClickListener(v -> {
            if (mListPhoto.isEmpty()) {
                return;
            }
            PhotoManager.getInstance(ImageDetailsActivity.this).changeFavorite(mListPhoto.get(currentPos));
            setIconFavorite(mListPhoto.get(currentPos).isFavorite());

        });
    }

    private void initView() {
        adapter = new PhotoDetailsAdapter(ImageDetailsActivity.this, mListPhoto);
        viewPager.setAdapter(adapter);
        // Set after the adapter so the initial index exists in the pager.
        viewPager.setCurrentItem(currentPos);

        if (!mListPhoto.isEmpty()) {
            setIconFavorite(mListPhoto.get(currentPos).isFavorite());
        }
        setTitle();

        viewPager.setPageTransformer(true, new DepthPageTransformer());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPos in step with swipes; pages only exist when the list is
                // non-empty, so get is safe here.
                currentPos = position;
                setIconFavorite(mListPhoto.get(currentPos).isFavorite());
                setTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public void setIconFavorite(boolean isFavorite) {
        if (isFavorite) {
            pbToolbar.setImageRightRes(R.drawable.checkbox_on_background);
        } else {
            pbToolbar.setImageRightRes(R.drawable.checkbox_off_background);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick(R.id.iv_trash)
    public void onDelete(){
        // The bound check covers a list that shrank under a stale index.
        if(CollectionUtils.isEmpty(mListPhoto) || currentPos>=mListPhoto.size()){
            return;
        }
        PhotoEntity photo = mListPhoto.get(currentPos);
        // deletePhoto() indexes the manager's full list, not the favorite copy
        List<PhotoEntity> allPhotos = PhotoManager.getInstance(this).getListPhoto();
        int position = PhotoManager.getInstance(this).findPhotoPosition(photo.getId(), allPhotos);
        if(position!=-1){

            PhotoManager.getInstance(this).deletePhoto(position);
            // In favorite mode the pager holds a separate copy, so the entity is removed from it
            // too. In view mode the manager's removal has already updated this list.
            if (mListPhoto != allPhotos) {
                mListPhoto.remove(photo);
            }
            PhotoManager.getInstance(this).setHasChange(true);

            // The adapter is refreshed before the index moves, so setCurrentItem works against the
            // new page count.
            adapter.notifyDataSetChanged();

            // Steps back one page. Deleting index 2 of 5 shows index 1 of the remaining 4.
            // Deleting index 0 stays at 0, which now shows the next photo.
            if(currentPos>0){
                currentPos--;
            }else {
                currentPos=0;
            }

            viewPager.setCurrentItem(currentPos);
            setTitle();
            // An emptied list leaves no page to read a favorite flag from.
            if (!mListPhoto.isEmpty()) {
                setIconFavorite(mListPhoto.get(currentPos).isFavorite());
            }
        }
    }

    @OnClick(R.id.iv_upload)
    public void onUpload(){
        if (mListPhoto.isEmpty()) {
            return;
        }
        // The share helper takes a list, so the current photo is wrapped in a one-item list.
        List<PhotoEntity> list = new ArrayList<>();
        list.add(mListPhoto.get(currentPos));
        Utils.shareImage(this, list);
    }

    public void setTitle(){
        // Shows a 1-based position: with currentPos 0 and 5 photos, the values 1 and 5 are
        // formatted into the title resource.
        String title = String.format(getString(R.string.image_details_title),currentPos+1,mListPhoto.size());
        pbToolbar.setTitle(title);
    }
}
