/*
 * Robolectric tests of SettingActivity. They cover its auto-backup and passcode switches and the
 * preferences each one writes, the support and share rows that start chooser intents, and the
 * policy page that replaces the list. They also cover the toolbar back button, behaviour after a
 * recreate, and a PbToolbar built in code with no layout. The package-visible helpers click and
 * title are shared with PinTest. Both expect a view with the given id to exist, so a missing id
 * makes findViewById return null and they throw.
 */
package cleanup.photobackup.setting;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import cleanup.photobackup.R;
import cleanup.photobackup.custom.PbToolbar;
import cleanup.photobackup.setting.activity.PinActivity;
import cleanup.photobackup.setting.activity.SettingActivity;
import cleanup.photobackup.utils.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings list, its two stored switches, its choosers and the policy page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Clicks and then drains the main looper, so posted work such as fragment changes, toasts and
     * activity starts has happened when the caller checks.
     */
    static void click(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the toolbar title, which tells the settings list ("Settings") from the policy page
     * ("Policy").
     */
    static String title(SettingActivity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void switchesAreStored() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Settings", title(activity));
        SwitchCompat backup = activity.findViewById(R.id.switchBackUp);
        SwitchCompat passCode = activity.findViewById(R.id.switchPasssCode);
        // Preferences start empty in each test, so auto backup begins off.
        assertFalse(backup.isChecked());

        // The row and the switch itself both turn auto backup over, and each state is stored.
        click(activity, R.id.rlBackup);
        assertTrue(backup.isChecked());
        // Read with default false, so true proves a stored true rather than a missing key.
        assertTrue(SharedPrefsUtils.getBooleanPreference(activity, SharedPrefsUtils.KEY_AUTO_BACKUP, false));
        assertEquals("Please restart app to save changed", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.switchBackUp);
        // Read with default true this time, so false proves the switch itself stored false.
        assertFalse(SharedPrefsUtils.getBooleanPreference(activity, SharedPrefsUtils.KEY_AUTO_BACKUP, true));

        // Pass code on opens the PIN screen in set mode; coming back with no PIN turns it off.
        click(activity, R.id.rlPasscode);
        Intent pin = shadowOf(activity).getNextStartedActivity();
        assertEquals(PinActivity.class.getName(), pin.getComponent().getClassName());
        assertTrue(pin.getBooleanExtra(PinActivity.KEY_SET_PASS, false));
        // Pausing and resuming stands for coming back from the PIN screen without saving; the
        // switch must then be off because no PIN is stored.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(passCode.isChecked());

        // A stored PIN shows as on; turning the switch off clears it.
        SharedPrefsUtils.setStringPreference(activity, SharedPrefsUtils.KEY_PIN, "1234");
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        passCode = activity.findViewById(R.id.switchPasssCode);
        assertTrue(passCode.isChecked());
        // Turning the switch off leaves the stored PIN reading back as empty and starts no PIN
        // screen.
        click(activity, R.id.switchPasssCode);
        assertEquals("", SharedPrefsUtils.getStringPreference(activity, SharedPrefsUtils.KEY_PIN));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rowsStartChoosersAndPolicyPage() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        click(activity, R.id.rlSupport);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser carries the real intent in EXTRA_INTENT, so the mail intent is unwrapped to
        // check its action and its mailto scheme.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        click(activity, R.id.rlShareApp);
        chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Photo Backup", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the share text is checked: it must end with the app package as an id
        // parameter.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=cleanup.photobackup"));

        // Policy shows the text from assets; the toolbar's back returns to the list, then closes.
        click(activity, R.id.rlPolicy);
        TextView policy = activity.findViewById(R.id.tvPolicy);
        assertNotNull(policy);
        // Only the first line of the asset text is checked, not the whole policy.
        assertTrue(policy.getText().toString().startsWith("Privacy Policy\n"));
        assertEquals("Policy", title(activity));
        // The first back removes the policy page and brings back the list and its title without
        // finishing; the second back, from the list, finishes the activity.
        click(activity, R.id.ivLeft);
        assertEquals(null, activity.findViewById(R.id.tvPolicy));
        assertNotNull(activity.findViewById(R.id.rlPolicy));
        assertEquals("Settings", title(activity));
        assertFalse(activity.isFinishing());
        click(activity, R.id.ivLeft);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedScreenKeepsOneSettingsPage() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        // recreate destroys the activity and builds it again from saved state; exactly one
        // fragment afterwards shows the settings page came back once, not twice.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        SettingActivity activity = controller.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertEquals("Settings", title(activity));
        click(activity, R.id.ivLeft);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toolbarBuiltInCodeSkipsItsMissingViews() {
        // Built from a context alone, the toolbar has no child views; the mode and icon calls must
        // not throw, and they add no views.
        PbToolbar toolbar = new PbToolbar(RuntimeEnvironment.getApplication());
        toolbar.changeMode(true);
        toolbar.changeModeIconRight();
        toolbar.setImageRightRes(R.drawable.checkbox_on_background);
        assertEquals(0, toolbar.getChildCount());
    }
}
