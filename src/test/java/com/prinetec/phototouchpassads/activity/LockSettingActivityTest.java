/*
 * Checks how LockSettingActivity takes a pattern of tapped points on its LockSettingView. The same
 * pattern confirmed twice is saved and then unlocks the lock screen after one lock cycle. A fifth
 * point, a single point or a differing second entry is refused with a message. open() stores a
 * built-in character before building the activity, and enter() taps the points and then confirms.
 */
package com.prinetec.phototouchpassads.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.TextView;

import com.prinetec.phototouchpassads.AppTest;
import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.custom.LockView;
import com.prinetec.phototouchpassads.data.CharacterData;
import com.prinetec.phototouchpassads.data.CharacterFailData;
import com.prinetec.phototouchpassads.data.ConstantDatas;
import com.prinetec.phototouchpassads.custom.LockSettingView;
import com.prinetec.phototouchpassads.other.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The pattern set on LockSettingActivity, and the rules it is set by. */
public class LockSettingActivityTest extends AppTest {

    /**
     * Three points in the pad's coordinates, used for both entries and later tapped at the same
     * places on the lock screen's LockView.
     */
    private static final float[][] PATTERN = {{60, 80}, {250, 120}, {150, 330}};

    private LockSettingActivity activity;
    private LockSettingView pad;

    private void open() {
        // the gallery's first built-in character
        data().putCharacterData(new CharacterData(R.drawable.ls_pug3, 22,
                new CharacterFailData(R.drawable.ls_pug3, 22, R.raw.xylophone, "char1f"), "char1", ""));
        activity = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        pad = (LockSettingView) activity.findViewById(R.id.lockSettingView);
    }

    private void enter(float[][] points) {
        for (float[] p : points) tap(pad, p[0], p[1]);
        activity.findViewById(R.id.btnSettingConfirm).performClick();
    }

    /** The circles the pad draws when the system draws it (a parent's redraw, a layout change). */
    private int circlesDrawn() {
        final int[] circles = {0};
        // A canvas that only counts drawCircle calls, so the count does not depend on how the
        // circles look; the 10 by 10 bitmap is only a target to draw on.
        pad.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circles[0]++;
            }
        });
        return circles[0];
    }

    private String message() {
        return ((TextView) activity.findViewById(R.id.tvSettingMessage)).getText().toString();
    }

    @Test
    public void patternSetTwiceUnlocksTheLockScreen() {
        open();
        for (float[] p : PATTERN) tap(pad, p[0], p[1]);
        // Three tapped points draw six circles, two for each point.
        assertEquals(6, circlesDrawn());
        assertEquals("drawn again, the points stay", 6, circlesDrawn());
        activity.findViewById(R.id.btnSettingConfirm).performClick();
        enter(PATTERN);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNotNull(data().getPattern());

        ShadowSettings.setCanDrawOverlays(true);
        data().putPassCode("1234");
        data().putRemoveAds(true); // an interstitial's count update needs the gallery open (reported)
        Utils.startLockScreen(app);
        LockView lockView = (LockView) Utils.view.findViewById(R.id.lockView);
        for (float[] p : PATTERN) tap(lockView, p[0], p[1]);
        assertNotNull("checked only after the pause", Utils.mWindowManager);

        // Advancing the main looper by one lock cycle runs the check of the entered pattern, and a
        // match removes the lock view's window manager reference.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ConstantDatas.LOCK_CYCLE_SECOND));
        assertNull(Utils.mWindowManager);
    }

    @Test
    public void fifthPointFewerThanTwoAndADifferentSecondEntryAreRefused() {
        open();
        // Five taps along a diagonal, 50 apart in x and 70 in y; only four are kept, and the
        // message names the limit of 4.
        for (int i = 0; i < 5; i++) tap(pad, 40 + 50 * i, 60 + 70 * i);
        assertEquals(activity.getString(R.string.lock_setting_over, 4), message());
        assertEquals(4, pad.getCoordArraySize());

        activity.findViewById(R.id.btnSettingClear).performClick();
        enter(new float[][]{{100, 100}});
        // A single point is below the minimum of two.
        assertEquals(activity.getString(R.string.lock_setting_few, 2), message());

        activity.findViewById(R.id.btnSettingClear).performClick();
        enter(PATTERN);
        // Same as the first entry except the last point, which moves from y 330 to 400.
        enter(new float[][]{{60, 80}, {250, 120}, {150, 400}});
        assertEquals(activity.getString(R.string.lock_setting_diff), message());
        assertNull(data().getPattern());
        assertFalse(activity.isFinishing());

        // it starts again from the first entry: one entry alone saves nothing
        enter(PATTERN);
        assertNull(data().getPattern());
        assertFalse(activity.isFinishing());
    }
}
