/*
 * Drives the PIN flow through Robolectric. First it checks that starting MainActivity with no PIN
 * starts nothing. Then the settings passcode row opens PinActivity, where a four-digit entry is
 * stored, and after that a fresh MainActivity launches PinActivity in check mode. That check
 * screen must reject empty or short input and ignore back, and it closes only on the stored PIN.
 * Both helpers drain the main looper, so posted toasts, starts and finishing have run before each
 * assert.
 */
package cleanup.photobackup.setting;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cleanup.photobackup.MainActivity;
import cleanup.photobackup.R;
import cleanup.photobackup.TestMedia;
import cleanup.photobackup.setting.activity.PinActivity;
import cleanup.photobackup.setting.activity.SettingActivity;
import cleanup.photobackup.utils.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A PIN set from the settings is asked for when the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class PinTest {

    /**
     * Clicks each keypad view in the order given, as key presses, then drains the main looper once
     * so toasts and finish calls posted by the last click are done before the caller asserts.
     */
    private static void type(PinActivity pin, int... ids) {
        for (int id : ids) {
            pin.findViewById(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the intent MainActivity started while being set up, or null when it opened its home
     * screen without starting anything.
     */
    private static Intent startApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void pinSetInSettingsIsAskedAtStart() throws Exception {
        TestMedia.setUp();
        // No PIN: the app opens straight to its home screen.
        assertNull(startApp());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingTest.click(setting, R.id.rlPasscode);
        PinActivity set = Robolectric.buildActivity(PinActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        // OK with nothing typed gives the input error toast and leaves the set screen open.
        type(set, R.id.ok);
        assertEquals(set.getString(R.string.pin_error_input), ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        type(set, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.ok);
        assertEquals("1234", SharedPrefsUtils.getStringPreference(set, SharedPrefsUtils.KEY_PIN));
        assertEquals(set.getString(R.string.pin_success), ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());

        // The start now asks for the PIN, in check mode.
        Intent ask = startApp();
        assertEquals(PinActivity.class.getName(), ask.getComponent().getClassName());
        PinActivity check = Robolectric.buildActivity(PinActivity.class, ask).setup().get();
        // In check mode back does nothing, so the PIN screen cannot be skipped.
        check.onBackPressed();
        assertFalse(check.isFinishing());
        // Clears earlier toasts so the text read next can only come from this step, since the
        // previous step showed the same message.
        ShadowToast.reset();
        type(check, R.id.ok);
        assertEquals(check.getString(R.string.pin_error_input), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Three digits give the same input error as an empty entry.
        type(check, R.id.num1, R.id.num2, R.id.num3, R.id.ok);
        assertEquals(check.getString(R.string.pin_error_input), ShadowToast.getTextOfLatestToast());
        assertFalse(check.isFinishing());
        // Delete clears the whole entry.
        type(check, R.id.delete);
        assertEquals("", ((TextView) check.findViewById(R.id.pin)).getText().toString());
        // Typing the digits stored in set mode is accepted and closes the check screen.
        type(check, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.ok);
        assertTrue(check.isFinishing());
    }
}
