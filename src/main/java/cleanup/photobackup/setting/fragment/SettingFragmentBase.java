/*
 * Base class for settings screens hosted by SettingActivity. Subclasses supply a layout, a title
 * and a subtitle. onCreate caches the host, onCreateView inflates and binds the views, and
 * onResume pushes the title and subtitle to the host toolbar.
 */
package cleanup.photobackup.setting.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cleanup.photobackup.setting.activity.SettingActivity;

public abstract class SettingFragmentBase extends Fragment {
    protected SettingActivity mSettingActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a SettingActivity; any other host throws
        // ClassCastException.
        mSettingActivity = (SettingActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(getLayout(), container, false);
        // The Unbinder returned by bind is not kept, so the bound fields are never cleared by this
        // class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the toolbar shows this screen's text again whenever the
        // screen comes back to the foreground.
        mSettingActivity.getToolbar().setTitle(getTitle());
        mSettingActivity.getToolbar().setSubtitle(getSubtitle());
    }

    protected abstract int getLayout();

    protected abstract String getSubtitle();

    protected abstract String getTitle();
}
