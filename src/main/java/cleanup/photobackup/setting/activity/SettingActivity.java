/*
 * Hosts the settings screen. On first creation it adds a SettingFragment to containerSetting, then
 * wires the toolbar and starts loading a banner ad. Toolbar subtitle clicks go to the
 * OnClickSelectListener last given to setOnClickSelectListener, and getToolbar exposes the toolbar
 * to other code. Back presses pop the fragment back stack before finishing.
 */
package cleanup.photobackup.setting.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cleanup.photobackup.R;
import cleanup.photobackup.base.BaseActivity;
import cleanup.photobackup.custom.PbToolbar;
import cleanup.photobackup.listener.OnClickSelectListener;
import cleanup.photobackup.setting.fragment.SettingFragment;
import cleanup.photobackup.utils.FragmentUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SettingActivity extends BaseActivity{
    @BindView(R.id.adView)
    AdView mAdView;
    private PbToolbar toolbar;
    /**
     * Holds only one listener; a new registration replaces the old one and null turns the
     * forwarding off.
     */
    private OnClickSelectListener onClickSelectListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A recreated activity gets its pages back from savedInstanceState.
        if (savedInstanceState == null) {
            FragmentUtils.add(getSupportFragmentManager(), SettingFragment.newInstance(), R.id.containerSetting);
        }
        toolbar = findViewById(R.id.toolbar);
        // The toolbar's navigation item runs the same back logic as the system back key; the two
        // nulls leave the other item slots without handlers.
        toolbar.setItemClickListener(view -> onBackPressed(), null, null);
        toolbar.setTvSubtitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickSelectListener != null) {
                    onClickSelectListener.onClickToolbar();
                }
            }
        });
       // Runs after the bind call, which sets mAdView; calling it earlier would dereference a null
       // view.
       intAds();
    }

    private void intAds() {
        final AdRequest request = new AdRequest.Builder().build();
        // The ad view is shown only once an ad has loaded and is hidden on failure, so no empty
        // banner space remains.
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
        mAdView.loadAd(request);
    }

    @Override
    public void onBackPressed() {
        // Each press pops one entry; the activity finishes only when the back stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public PbToolbar getToolbar() {
        return toolbar;
    }

    /**
     * Pass null to stop subtitle clicks from being forwarded.
     */
    public void setOnClickSelectListener(OnClickSelectListener onClickSelectListener) {
        this.onClickSelectListener = onClickSelectListener;
    }

}
