package com.prinetec.phototouchpassads.activity;

import android.app.Activity;
import android.content.Intent;

import com.prinetec.phototouchpassads.AppTest;
import com.prinetec.phototouchpassads.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start job: the first start goes to the intro, later starts show the menu and its three screens. */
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
        assertTrue(setting.requestCode >= 0);
        Robolectric.buildActivity(LockSettingActivity.class, setting.intent).setup();

        assertOpens(main, R.id.btnIntro, IntroActivity.class);
        assertOpens(main, R.id.btnCharacter, GalleryActivity.class);
    }

    private static void assertOpens(Activity main, int button, Class<? extends Activity> screen) {
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(screen, next).setup();
    }
}
