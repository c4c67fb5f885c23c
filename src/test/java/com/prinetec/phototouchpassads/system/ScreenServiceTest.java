package com.prinetec.phototouchpassads.system;

import android.content.Intent;

import com.prinetec.phototouchpassads.AppTest;
import com.prinetec.phototouchpassads.other.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The screen service: while it runs, the screen going off brings the lock screen; once destroyed, it does not. */
public class ScreenServiceTest extends AppTest {

    @Test
    public void screenOffShowsLockScreenWhileServiceRuns() {
        ShadowSettings.setCanDrawOverlays(true);
        data().putPassCode("1234");
        data().putPattern("[\"100.0:100.0\",\"300.0:300.0\"]");
        ServiceController<ScreenService> service = Robolectric.buildService(ScreenService.class).create();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        ShadowWindowManagerImpl windows = Shadow.extract(Utils.mWindowManager);
        assertTrue(windows.getViews().contains(Utils.view));

        Utils.stopLockScreen();
        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertNull(Utils.mWindowManager);
    }
}
