/*
 * Covers MainActivity's start in three tests. Without the intro flag it finishes and hands on to
 * the intro. With the flag it stays open, and its buttons open the lock setting for a result, the
 * intro and the gallery. On start it also starts ScreenService and asks in turn for overlay
 * drawing, the account and phone permissions, and usage access; dialogs are answered by pressing
 * their buttons, and each opened screen is built to check that it starts.
 */
package com.prinetec.phototouchpassads.activity;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.prinetec.phototouchpassads.AppTest;
import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.system.ScreenService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the first start goes to the intro, later starts show the menu, its three screens, the permissions. */
public class MainActivityTest extends AppTest {

    @Test
    public void firstStartGoesToIntro() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(main.isFinishing());
        assertEquals(IntroActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuOpensIntroSettingsAndGallery() {
        data().putIntro(true);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        assertFalse(main.isFinishing());

        main.findViewById(R.id.btnSetting).performClick();
        ShadowActivity.IntentForResult setting = shadow.getNextStartedActivityForResult();
        assertEquals(LockSettingActivity.class.getName(), setting.intent.getComponent().getClassName());
        // Only a non-negative request code makes startActivityForResult deliver a result back.
        assertTrue(setting.requestCode >= 0);
        // Building the requested screen from the captured intent checks that it can start with
        // what MainActivity put in it.
        Robolectric.buildActivity(LockSettingActivity.class, setting.intent).setup();

        assertOpens(main, R.id.btnIntro, IntroActivity.class);
        assertOpens(main, R.id.btnCharacter, GalleryActivity.class);
    }

    @Test
    public void asksForOverlayThenAccountAndPhoneThenUsageAccess() {
        data().putIntro(true);
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Usage access is set as not granted, so the last dialog asks for it.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The first dialog asks for overlay drawing, and its positive button opens the system
        // screen for it.
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent overlay = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // Overlay drawing is granted before the result comes back, so the flow goes on even though
        // the result code is RESULT_CANCELED.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(overlay, Activity.RESULT_CANCELED, null);

        // account and phone state not granted: told so, then usage access is asked for
        assertEquals(app.getString(R.string.main_permission_m_denied), ShadowToast.getTextOfLatestToast());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Clears the shadow's record, so the next getLatestDialog call sees only a dialog shown
        // after this point.
        ShadowDialog.reset();
        idle();
    }

    private static void assertOpens(Activity main, int button, Class<? extends Activity> screen) {
        // Earlier starts are cleared, so the next started activity is the one this button started.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(screen, next).setup();
    }
}
