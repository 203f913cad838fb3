/*
 * Shows a fixed policy text in the settings activity. The base class inflates the layout and binds
 * tvPolicy, then, once the activity exists, a text asset is read into that view. The toolbar gets
 * a fixed title and no subtitle.
 */
package cleanup.photobackup.setting.fragment;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import cleanup.photobackup.R;
import cleanup.photobackup.utils.Utils;

public class PolicyFragment extends SettingFragmentBase {
    @BindView(R.id.tvPolicy)
    TextView tvPolicy;

    /**
     * Attaches an empty arguments Bundle, so no values are passed in.
     */
    public static PolicyFragment newInstance() {
        PolicyFragment policyFragment = new PolicyFragment();
        Bundle args = new Bundle();
        policyFragment.setArguments(args);
        return policyFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so tvPolicy is already bound here; the asset name must
        // match a file packaged in the app's assets.
        AssetManager assets = mSettingActivity.getAssets();
        tvPolicy.setText(Utils.readAsset(assets, "policy.txt"));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_policy;
    }

    @Override
    protected String getSubtitle() {
        // A null subtitle clears the toolbar subtitle when the base class applies it on resume.
        return null;
    }

    @Override
    protected String getTitle() {
        return "Policy";
    }

}
