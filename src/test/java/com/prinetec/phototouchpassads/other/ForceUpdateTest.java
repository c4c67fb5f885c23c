/*
 * Sets Firebase Remote Config defaults that require an update and checks both places that react to
 * them. The gallery shows a CustomDialog whose OK button opens the store URL and finishes the
 * gallery. The lock screen shows an update button that opens the same URL. Both paths are checked
 * by the ACTION_VIEW intent they start.
 */
package com.prinetec.phototouchpassads.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.prinetec.phototouchpassads.AppTest;
import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.activity.GalleryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Force update required by remote config: the gallery's dialog leads to the store, the lock screen's button too. */
public class ForceUpdateTest extends AppTest {

    private static final String STORE = "market://details?id=com.prinetec.phototouchpassads.new";

    private static void requireUpdate() {
        Map<String, Object> config = new HashMap<>();
        config.put("force_update_required", true);
        config.put("force_update_current_version", "99.0");
        config.put("force_update_store_url", STORE);
        // Set as defaults, so no fetch or network is needed; a value read from the config returns
        // them while nothing has been fetched.
        FirebaseRemoteConfig.getInstance().setDefaults(config);
    }

    private static void assertStore(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE, intent.getDataString());
    }

    @Test
    public void galleryDialogDismissalOpensStoreAndFinishes() {
        data().putIntro(true);
        ShadowSettings.setCanDrawOverlays(true);
        // the gallery loads the defaults file in onCreate; the required update arrives after it, as a fetch would
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).create();
        requireUpdate();
        Activity gallery = controller.start().postCreate(null).resume().visible().get();
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog);
        assertTrue(dialog.isShowing());
        // Cleared so the next started activity is the store intent from the dialog, not an earlier
        // start.
        shadowOf(gallery).clearNextStartedActivities();
        dialog.findViewById(R.id.btnUpdateOk).performClick();
        idle();

        assertStore(shadowOf(gallery).getNextStartedActivity());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void lockScreenUpdateButtonOpensStore() {
        ShadowSettings.setCanDrawOverlays(true);
        data().putPassCode("1234");
        // A stored pattern and PIN let the lock screen open in its normal state.
        data().putPattern("[\"100.0:100.0\",\"300.0:300.0\"]");
        requireUpdate();
        Utils.startLockScreen(app);
        idle();

        View update = Utils.view.findViewById(R.id.tvNeedUpdate);
        // With the update required, the lock screen's update text is expected to be visible.
        assertEquals(View.VISIBLE, update.getVisibility());
        update.performClick();
        assertStore(shadowOf(app).getNextStartedActivity());
    }
}
