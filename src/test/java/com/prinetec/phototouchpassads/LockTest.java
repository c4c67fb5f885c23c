package com.prinetec.phototouchpassads;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.prinetec.phototouchpassads.data.PhoneState;
import com.prinetec.phototouchpassads.other.Utils;

import org.junit.After;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the lock screen tests share: a stored pattern, the overlay window, taps on it, its real threads. */
public abstract class LockTest extends AppTest {

    /**
     * Two points stored as "x:y" strings in a JSON array; pattern(100, 100, 300, 300) taps exactly
     * these.
     */
    static final String PATTERN = "[\"100.0:100.0\",\"300.0:300.0\"]";

    /** Overlay allowed, passcode and pattern stored. */
    void owner() {
        ShadowSettings.setCanDrawOverlays(true);
        data().putPassCode("1234");
        data().putPattern(PATTERN);
    }

    void lock() {
        owner();
        Utils.startLockScreen(app);
        idle();
    }

    static boolean shown() {
        // Shown means the window manager holds the view, not merely that a lock view exists.
        return Utils.mWindowManager != null
                && ((ShadowWindowManagerImpl) Shadow.extract(Utils.mWindowManager)).getViews().contains(Utils.view);
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the points and lets LockView check them. */
    static void pattern(float... xy) {
        View lockView = Utils.view.findViewById(R.id.lockView);
        for (int i = 0; i < xy.length; i += 2) {
            tap(lockView, xy[i], xy[i + 1]);
        }
        // 1.3 s of looper time lets the delayed check after the last tap run, along with its
        // result.
        idleFor(1300);
    }

    static String text(int id) {
        return ((TextView) Utils.view.findViewById(id)).getText().toString();
    }

    /** Idles until the text contains the part and is shown (a real thread posts it), at most 3 s. */
    static void waitForText(int id, String part) throws InterruptedException {
        View view = Utils.view.findViewById(id);
        // At most 300 x 10 ms. The sleep gives the real thread time to run, and idle runs what it
        // posted.
        for (int i = 0; i < 300 && !(text(id).contains(part) && view.isShown()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(text(id), text(id).contains(part));
        assertTrue(text(id) + " is not shown", view.isShown());
    }

    /** Ends the shown lock screen's clock and wait threads (they would post into later tests). */
    @After
    public void stopThreads() {
        PhoneState.getInstance().setScreenOn(false);
        // Null when the test never locked.
        if (Utils.view != null) {
            Utils.view.stopSleepTime();
            Utils.view.stopUpdateDate();
        }
    }
}
