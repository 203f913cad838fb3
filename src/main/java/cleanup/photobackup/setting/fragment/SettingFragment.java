/*
 * Runs the main settings screen: tapping a row opens a mail or share chooser, pushes the policy or
 * favourites screen, or flips one of two switches. Each resume reloads both switches from shared
 * preferences. It then attaches listeners that store the backup flag, start PinActivity when the
 * passcode is turned on, and clear the stored pin when it is turned off.
 */
package cleanup.photobackup.setting.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cleanup.photobackup.R;
import cleanup.photobackup.setting.activity.PinActivity;
import cleanup.photobackup.utils.FragmentUtils;
import cleanup.photobackup.utils.SharedPrefsUtils;

public class SettingFragment extends SettingFragmentBase {

    @BindView(R.id.switchBackUp)
    SwitchCompat backup;

    @BindView(R.id.switchPasssCode)
    SwitchCompat passCode;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.setting);
    }

    @OnClick(R.id.rlSupport)
    public void OnClickSupport() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.email_body));
        // setData clears the type set above, so the chooser matches apps on the mailto scheme
        // alone.
        intent.setData(Uri.parse("mailto:" + "support@mail.example"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "Send mail..."));
    }

    @OnClick(R.id.rlPolicy)
    public void OnClickPolicy() {
        FragmentUtils.replace(this, PolicyFragment.newInstance(), true, R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @OnClick(R.id.rlShareApp)
    public void OnClickShareApp() {
        // The subject is the app label, read through its resource id; the text links to the store
        // page built from this package name.
        int labelRes = mSettingActivity.getApplicationInfo().labelRes;
        String appPackageName = mSettingActivity.getPackageName();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(labelRes));
        String storeLink = "https://play.google.com/store/apps/details?id=" + appPackageName;
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Install this cool application:  " + storeLink);
        startActivity(Intent.createChooser(sendIntent, "Share link:"));
    }

    @OnClick(R.id.rlFavourite)
    public void OnClickFavourite() {
        FragmentUtils.replace(this, FavoriteContainerFragment.newInstance(), true, R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @OnClick(R.id.rlBackup)
    public void OnClickAutoBackup() {
        // Toggling the switch fires the change listener attached in onResume, so a row tap saves
        // the value the same way a switch tap does.
        backup.toggle();
    }

    @OnClick(R.id.rlPasscode)
    public void OnClickPassCode() {
        passCode.toggle();
    }

    @Override
    public void onResume() {
        super.onResume();
        String pin = SharedPrefsUtils.getStringPreference(mSettingActivity, SharedPrefsUtils.KEY_PIN);
        passCode.setChecked(!TextUtils.isEmpty(pin));
        // Switch states are restored before this call's listeners are attached; listeners from an
        // earlier resume are still attached at this point and run if the restored state differs.
        backup.setChecked(
                SharedPrefsUtils.getBooleanPreference(mSettingActivity, SharedPrefsUtils.KEY_AUTO_BACKUP,
                        false));
        backup.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The toast appears only when backup is switched on; the value is stored either way.
            if (isChecked) {
                Toast.makeText(mSettingActivity, "Please restart app to save changed", Toast.LENGTH_SHORT).show();
            }
            SharedPrefsUtils.setBooleanPreference(mSettingActivity, SharedPrefsUtils.KEY_AUTO_BACKUP,
                    isChecked);
        });
        passCode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Turning the switch on does not store a pin itself; the next resume shows the
                // switch on only if PinActivity saved a non-empty pin.
                Intent intent = new Intent(mSettingActivity, PinActivity.class);
                intent.putExtra("set_pass", true);
                mSettingActivity.startActivity(intent);
            } else {
                // An empty string makes onResume read the passcode as off.
                SharedPrefsUtils.setStringPreference(mSettingActivity, SharedPrefsUtils.KEY_PIN, "");
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    protected String getSubtitle() {
        return "";
    }
}
