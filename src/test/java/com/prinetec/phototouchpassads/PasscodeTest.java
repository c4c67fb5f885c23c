/*
 * Sets a passcode through the two setup screens: the intro starts the PIN screen for a result, the
 * PIN must be entered twice alike before it is stored, and the result turns the intro's passcode
 * button into a lock-screen button that shows the lock.
 */
package com.prinetec.phototouchpassads;

import android.view.View;
import android.widget.TextView;

import com.prinetec.phototouchpassads.activity.PinCodeActivity;
import com.prinetec.phototouchpassads.activity.PinCodeIntroActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PasscodeTest extends LockTest {

    private static void enter(PinCodeActivity a, String digits) {
        int[] ids = {R.id.zero_button, R.id.one_button, R.id.two_button, R.id.three_button, R.id.four_button,
                R.id.five_button, R.id.six_button, R.id.seven_button, R.id.eight_button, R.id.nine_button};
        // Each digit picks its button by index, e.g. '4' - '0' = 4 gives four_button, so digits
        // must hold only 0-9.
        for (char c : digits.toCharArray()) {
            a.findViewById(ids[c - '0']).performClick();
        }
    }

    @Test
    public void passcodeTwiceThenLockScreen() {
        // Overlay allowed and a pattern stored, but no passcode yet.
        ShadowSettings.setCanDrawOverlays(true);
        data().putPattern(PATTERN);
        PinCodeIntroActivity intro = Robolectric.buildActivity(PinCodeIntroActivity.class).setup().get();
        assertEquals(View.VISIBLE, intro.findViewById(R.id.btnPasscode).getVisibility());
        assertNotEquals(View.VISIBLE, intro.findViewById(R.id.btnLockscreen).getVisibility());

        intro.findViewById(R.id.btnPasscode).performClick();
        ShadowActivity.IntentForResult started = shadowOf(intro).getNextStartedActivityForResult();
        PinCodeActivity pin = Robolectric.buildActivity(PinCodeActivity.class, started.intent).setup().get();
        TextView message = (TextView) pin.findViewById(R.id.activity_login_access_code);
        enter(pin, "1234");
        assertEquals(pin.getString(R.string.passcode_retry_pincode), message.getText().toString());
        // A second entry that differs shows the wrong message, which goes back to the retry prompt
        // after 1 s, and nothing is stored.
        enter(pin, "1235");
        assertEquals(pin.getString(R.string.passcode_wrong_pincode), message.getText().toString());
        idleFor(1000);
        assertEquals(pin.getString(R.string.passcode_retry_pincode), message.getText().toString());
        assertNull(data().getPassCode());
        enter(pin, "1234");
        assertTrue(pin.isFinishing());
        assertEquals("1234", data().getPassCode());

        // Robolectric does not deliver the result by itself, so it is handed to the intro here.
        shadowOf(intro).receiveResult(started.intent, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        assertNotEquals(View.VISIBLE, intro.findViewById(R.id.btnPasscode).getVisibility());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.btnLockscreen).getVisibility());
        intro.findViewById(R.id.btnLockscreen).performClick();
        assertTrue(shown());
    }
}
