/*
 * Drives the lock screen through system broadcasts: turning the screen off shows it, and a ringing
 * call hides it until the phone state is idle again. Turning the screen on shows the count stored
 * just before. A replaced package starts ScreenService, and once that service is destroyed a
 * screen-off no longer shows the lock. Each broadcast is followed by running the main looper, so
 * receivers have acted before the next assertion.
 */
package com.prinetec.phototouchpassads;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.prinetec.phototouchpassads.other.Utils;
import com.prinetec.phototouchpassads.system.ScreenService;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ScreenEventsTest extends LockTest {

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        idle();
    }

    /** As the phone does for the manifest's package filter (Robolectric's registration drops its data scheme). */
    private void deliver(Intent intent) throws Exception {
        // Resolves the intent against the manifest's receivers rather than the registered ones. It
        // requires exactly one match, so the test fails, naming the intent, when the filter
        // matches none or several.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(intent.toString(), 1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
        idle();
    }

    private void call(String state) throws Exception {
        send(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
    }

    @Test
    public void screenAndPhoneEvents() throws Exception {
        owner();
        data().putLimitedCount(7);
        ServiceController<ScreenService> screenService = Robolectric.buildService(ScreenService.class).create();

        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertTrue(shown());
        call(TelephonyManager.EXTRA_STATE_RINGING);
        assertFalse(shown());
        call(TelephonyManager.EXTRA_STATE_IDLE);
        assertTrue(shown());

        data().putLimitedCount(6);
        send(new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(shown());
        // The count is stored as 6 before the screen turns on, and the shown text must follow it,
        // so the lock screen rereads the value instead of keeping the 7 it had.
        assertEquals("6", text(R.id.tvCntDisp));

        deliver(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + app.getPackageName())));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ScreenService.class.getName(), service.getComponent().getClassName());

        // once the service is destroyed, the screen going off no longer brings the lock
        Utils.stopLockScreen();
        screenService.destroy();
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(shown());
    }
}
