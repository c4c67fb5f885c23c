/*
 * Drives the overlay lock screen with taps: a right pattern unlocks and changes the stored unlock
 * count by rules that depend on ads and network, wrong patterns bring growing waits and then a PIN
 * reset, and no lock appears without a passcode or overlay permission. Each test goes through
 * lock() and pattern() from LockTest and reads stored values back through data().
 */
package com.prinetec.phototouchpassads;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.prinetec.phototouchpassads.activity.GalleryActivity;
import com.prinetec.phototouchpassads.other.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

import java.util.Arrays;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LockScreenTest extends LockTest {

    @Test
    public void rightPatternUnlocksAndSpendsOne() throws Exception {
        // Three unlocks left and one ad-free unlock, which the first right pattern uses up.
        data().putLimitedCount(3);
        data().putNoADFirstCount(1);
        lock();
        assertTrue(shown());
        assertEquals("3", text(R.id.tvCntDisp));
        waitForText(R.id.tvBalloonText_time, ":");
        assertFalse(text(R.id.tvBalloonText_date).isEmpty());

        // The two points of PATTERN, so this unlocks.
        pattern(100, 100, 300, 300);
        assertFalse(shown());
        assertEquals(2, data().getLimitedCount());
        assertEquals(0, data().getNoADFirstCount());

        lock();
        pattern(100, 100, 100, 100, 300, 300);   // the first point tapped twice, then the rest
        assertFalse(shown());
    }

    @Test
    public void countRulesAfterTheNoAdCount() {
        // {count, removeAds, network} -> count after a right pattern
        int[][] cases = {
                {5, 0, 1, 6},  // interstitial shown: not spent, and its opening adds one
                {5, 1, 1, 4},  // ads removed
                {5, 0, 0, 4},  // no network
                {1, 1, 1, 0},  // last unlock -> gallery to recharge
        };
        // The default active network, kept to put back in the cases that are online.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        for (int[] c : cases) {
            String name = Arrays.toString(c);
            data().putNoADFirstCount(0);
            data().putLimitedCount(c[0]);
            data().putRemoveAds(c[1] == 1);
            shadowOf(cm).setActiveNetworkInfo(c[2] == 1 ? net : null);
            lock();
            pattern(100, 100, 300, 300);
            assertFalse(name, shown());
            assertEquals(name, c[3], data().getLimitedCount());
            // The gallery with isrecharge "true" is expected only when the count reaches 0.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(name, c[3] == 0, next != null && GalleryActivity.class.getName().equals(next.getComponent().getClassName())
                    && "true".equals(next.getStringExtra("isrecharge")));
        }
    }

    @Test
    public void wrongPatternsWaitThenReset() throws Exception {
        data().putLimitedCount(3);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        lock();
        for (int fails = 1; fails <= 6; fails++) {
            long now = Calendar.getInstance().getTimeInMillis();
            // One point that is not in the pattern, so each round is a wrong try.
            pattern(500, 500);
            idleFor(2000);
            assertEquals(fails, data().getFailCount());
            // The first four wrong tries bring no wait.
            if (fails < 5) {
                continue;
            }
            // The fifth try waits 11 s, the sixth 31 s; the stored fail time must be now plus
            // that, within 1 s.
            int wait = fails == 5 ? 11 : 31;
            assertEquals(now + wait * 1000, data().getFailTime(), 1000);
            waitForText(R.id.tvBalloonText_delay_sub, fails + " wrong attempts. Try again in ");
            Matcher left = Pattern.compile("in (\\d+) second").matcher(text(R.id.tvBalloonText_delay_sub));
            assertTrue(left.find());
            // The countdown must show more than wait - 3 seconds left, e.g. more than 8 after the
            // fifth try.
            assertTrue(left.group(), Integer.parseInt(left.group(1)) > wait - 3);
            pattern(100, 100, 300, 300);   // touch is off while waiting
            assertTrue(shown());
            data().putFailTime(now - 1);   // the wait is over
            // Rebuilds the lock UI from the stored fail time, which now lies in the past.
            Utils.view.settingInitUI();
        }
        // The seventh wrong try shows the reset button; after that a right pattern neither unlocks
        // nor spends an unlock.
        pattern(500, 500);
        assertEquals(View.VISIBLE, Utils.view.findViewById(R.id.btnReset).getVisibility());
        idleFor(2000);
        waitForText(R.id.tvBalloonText_delay_sub, "Reset your PIN by mail");
        pattern(100, 100, 300, 300);
        assertTrue(shown());
        assertEquals(3, data().getLimitedCount());
    }

    @Test
    public void noPasscodeOrNoPermissionNoLock() {
        // First a pattern but no passcode, then a passcode but no overlay permission: neither
        // opens the window.
        ShadowSettings.setCanDrawOverlays(true);
        data().putPattern(PATTERN);
        Utils.startLockScreen(app);
        assertNull(Utils.mWindowManager);
        data().putPassCode("1234");
        ShadowSettings.setCanDrawOverlays(false);
        Utils.startLockScreen(app);
        assertNull(Utils.mWindowManager);
    }
}
