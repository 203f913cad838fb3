/*
 * Hosts the favorites screen: a ViewPager with videos at index 0 and photos at index 1, plus trash
 * and share buttons that act on the tab being shown. The toolbar subtitle also works as a
 * Select/Cancel toggle through the OnClickSelectListener registered on each resume. Its text
 * decides whether the next tap enters or leaves select mode. currentPos follows page changes and
 * sends delete, share and select to the right tab, while selectPos lets Cancel leave select mode
 * on the tab that entered it. initView must run before these handlers use the adapter or
 * favoritePhotoFragment.
 */
package cleanup.photobackup.setting.fragment;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cleanup.photobackup.PhotoBackupApp;
import cleanup.photobackup.R;
import cleanup.photobackup.base.BaseFragment;
import cleanup.photobackup.listener.OnClickSelectListener;
import cleanup.photobackup.model.PhotoEntity;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.setting.adapter.FavoriteContainerAdapter;
import cleanup.photobackup.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FavoriteContainerFragment extends SettingFragmentBase {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    FavoriteContainerAdapter favoriteContainerAdapter;
    private BaseFragment[] fragments;
    private FavoritePhotoFragment favoritePhotoFragment;
    /**
     * Index of the visible page, updated by the page listener: 0 for videos, 1 for photos.
     */
    private int currentPos = 0;
    /** The tab that Select put in select mode, which Cancel takes out of it. */
    private int selectPos = 0;

    public static FavoriteContainerFragment newInstance() {
        Bundle bundle = new Bundle();
        FavoriteContainerFragment favoriteContainerFragment = new FavoriteContainerFragment();
        favoriteContainerFragment.setArguments(bundle);
        return favoriteContainerFragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.favorite);
    }

    @Override
    protected String getSubtitle() {
        return getString(R.string.select);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on every resume, so toolbar taps reach this fragment each time it
        // returns to the front.
        mSettingActivity.setOnClickSelectListener(onClickSelectListener);
    }

    private final OnClickSelectListener onClickSelectListener = new OnClickSelectListener() {
        @Override
        public void onClickToolbar() {
            // A toolbar tap can arrive before initView has built the pages; returning early avoids
            // using a null adapter.
            if (favoriteContainerAdapter == null) {
                return;
            }

            List<VideoEntity> dataFavorite = ((FavoriteVideoFragment) favoriteContainerAdapter.getItem(0)).getFavoriteVideoAdapter().dataFavorite;
            List<PhotoEntity> listPhotoFavorite = ((FavoritePhotoFragment) favoriteContainerAdapter.getItem(1)).getListPhoto();

            // Select mode is refused only when both tabs are empty, and a null list counts as
            // empty.
            if ((dataFavorite == null || dataFavorite.size() <= 0) && (listPhotoFavorite == null || listPhotoFavorite.size() <= 0)) {
                Toast.makeText(getActivity(), R.string.you_need_add_favorite, Toast.LENGTH_SHORT).show();
                return;
            }

            TextView tvSubtitle = mSettingActivity.getToolbar().getTvSubtitle();

            // The subtitle text holds the mode: while it reads Select, the screen is not yet in
            // select mode. The comparison ignores case.
            if (tvSubtitle.getText().toString().equalsIgnoreCase(getString(R.string.select))) {
                tvSubtitle.setText(getText(R.string.cancel));
                selectPos = currentPos;
                if (currentPos == 0) {
                    ((FavoriteVideoFragment) favoriteContainerAdapter.getItem(0)).selectVideo(true);
                } else {
                    favoritePhotoFragment.changeModeView(true);
                }
            } else {
                tvSubtitle.setText(getText(R.string.select));
                // For example, tapping Select on the photo tab sets selectPos to 1. Swiping to
                // videos and then tapping Cancel still leaves photo select mode, because the
                // branch uses selectPos rather than currentPos.
                if (selectPos == 0) {
                    ((FavoriteVideoFragment) favoriteContainerAdapter.getItem(0)).selectVideo(false);
                } else {
                    favoritePhotoFragment.changeModeView(false);
                }
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point the views are bound, so the pager can be built.
        initView();
    }

    private void initView() {
        // The photo page is also kept in its own field, so photo actions can call it without
        // casting an item fetched from the adapter.
        favoritePhotoFragment = new FavoritePhotoFragment();
        fragments = new BaseFragment[2];
        fragments[0] = new FavoriteVideoFragment();
        fragments[1] = favoritePhotoFragment;

        favoriteContainerAdapter = new FavoriteContainerAdapter(getActivity(), getChildFragmentManager(), getResources().getStringArray(R.array.favorite_title), fragments);
        viewpager.setAdapter(favoriteContainerAdapter);
        // The tabs take their labels from the adapter's titles.
        tabLayout.setupWithViewPager(viewpager);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.iv_trash)
    public void onDelete() {
        // Does nothing when the fragment has no activity, because the toasts and dialogs below
        // need one.
        if (getActivity() == null) return;
        if (currentPos == 0) {
            handleRemoveVideosFavorite();
        } else {
            handleRemovePhotoFavorite();
        }
    }

    private void handleRemovePhotoFavorite() {
        favoritePhotoFragment.onRemovePhotos();
    }

    @OnClick(R.id.iv_upload)
    public void onShare() {
        if (getActivity() == null) return;
        if (currentPos == 0) {
            handleShareVideos();
        } else {
            handleSharePhotos();

        }
    }

    private void handleSharePhotos() {
        // getListPhotoBackUp returns null when there are no favorites and an empty list when none
        // are ticked; both cases get the same prompt.
        List<PhotoEntity> photoEntityList = favoritePhotoFragment.getListPhotoBackUp();
        if (photoEntityList == null || photoEntityList.size() == 0) {
            Toast.makeText(getActivity(), R.string.you_need_select_favorite, Toast.LENGTH_SHORT).show();
            return;
        }
        Utils.shareImage(mSettingActivity, photoEntityList);
    }

    private void handleRemoveVideosFavorite() {
        // selected is the adapter's live list. The copy fixes which ids the background thread
        // works on, and lets the original be cleared as soon as the user confirms.
        final List<VideoEntity> selected = ((FavoriteVideoFragment) favoriteContainerAdapter.getItem(0)).getFavoriteVideoAdapter().listSelect;
        final List<VideoEntity> listSelect = new ArrayList<>(selected);

        if (listSelect == null || listSelect.size() == 0) {
            Toast.makeText(getActivity(), R.string.you_need_select_favorite, Toast.LENGTH_SHORT).show();
            return;
        }

        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.txt_dialog_remove_video)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // The database updates run off the main thread and set each selected video's
                    // favorite flag to false by id. The loop stops if the fragment loses its
                    // activity. A constraint error on one id is logged, and the loop goes on to
                    // the next.
                    new Thread(() -> {
                        for (int i = 0; i < listSelect.size(); i++) {
                            try {
                                if (getActivity() == null) {
                                    return;
                                }

                                ((PhotoBackupApp) getActivity().getApplication()).getRepository().updateFavorite(false, listSelect.get(i).getId());
                            } catch (SQLiteConstraintException ex) {
                                Log.d("SQLiteException : ", "Delete Error !");
                            }
                        }
                    }).start();
                    // Empties the adapter's selection immediately on confirm; the thread keeps
                    // working from its own copy.
                    selected.clear();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void handleShareVideos() {
        // Unlike delete, this reads the adapter's list without copying it. The cast below holds
        // because the adapter creates listSelect as an ArrayList.
        final List<VideoEntity> listSelect = ((FavoriteVideoFragment) favoriteContainerAdapter.getItem(0)).getFavoriteVideoAdapter().listSelect;

        if (listSelect == null || listSelect.size() == 0) {
            Toast.makeText(getActivity(), R.string.you_need_select_favorite, Toast.LENGTH_SHORT).show();
            return;
        }
        Utils.shareVideo(mSettingActivity, (ArrayList<VideoEntity>) listSelect);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_favorite;
    }

    @Override
    public void onDetach() {
        // Clears the subtitle so the Select/Cancel text does not stay on the activity's toolbar
        // after this screen leaves. The checks cover a detach before the activity or toolbar is
        // available.
        if (mSettingActivity != null && mSettingActivity.getToolbar() != null) {
            mSettingActivity.getToolbar().getTvSubtitle().setText("");
        }
        super.onDetach();
    }
}
