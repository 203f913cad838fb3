/*
 * Base for activities whose screen comes from a data-binding layout. onCreate inflates the
 * subclass's layout id as the content view and keeps the binding for getViewDataBinding. Unless
 * the activity is a SettingActivity, it then builds an interstitial ad, attaches a listener and
 * starts loading. The listener shows the ad as soon as it finishes loading and only logs a
 * failure.
 */
package cleanup.photobackup.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import cleanup.photobackup.R;
import cleanup.photobackup.setting.activity.SettingActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Set in onCreate, so it is null until super.onCreate has run in a subclass.
     */
    private T mViewDataBinding;
    /**
     * Stays null for SettingActivity, which skips interstitialAds.
     */
    protected InterstitialAd mInterstitialAd;

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before anything that touches views, since the binding and content view exist
        // only after this call.
        performDataBinding();
        if (!(this instanceof SettingActivity)) {
            interstitialAds();
        }
    }

    public T getViewDataBinding() {
        return mViewDataBinding;
    }

    private void performDataBinding() {
        mViewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    private void interstitialAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mInterstitialAd.show();
                Log.d("AdsLog", "AdsLog: AD: onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d("AdsLog", "AdsLog: AD: onAdFailedToLoad");
            }

            @Override
            public void onAdClosed() {


            }
        });
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }


}
