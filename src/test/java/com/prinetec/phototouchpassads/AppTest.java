/*
 * Before each test, resets every static the app keeps, through reflection or plain assignment,
 * then takes this test's Application; data() after that builds LockDataManager afresh on it. Touch
 * is simulated by dispatching a down and an up event straight to a view, and idle() drains the
 * main looper's due tasks.
 */
package com.prinetec.phototouchpassads;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.facebook.soloader.SoLoader;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.prinetec.phototouchpassads.activity.GalleryActivity;
import com.prinetec.phototouchpassads.data.LockDataManager;
import com.prinetec.phototouchpassads.data.PhoneState;
import com.prinetec.phototouchpassads.other.AlarmCheckManager;
import com.prinetec.phototouchpassads.other.ImageManager;
import com.prinetec.phototouchpassads.other.Utils;
import com.prinetec.phototouchpassads.system.PhoneReceiver;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * What every test shares: a new phone (the app's singletons hold the last test's context; the phone creates the
 * manifest's provider, which Robolectric leaves to its caller), taps, idling.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;

    @Before
    public void newPhone() throws Exception {
        SoLoader.setInTestMode();
        // Clears Glide's singleton so it is rebuilt with this test's context.
        Glide.tearDown();
        reset(LockDataManager.class, "lockDataInstance", null);
        reset(PhoneState.class, "instance", null);
        reset(AlarmCheckManager.class, "instance", null);
        reset(ImageManager.class, "instance", null);
        reset(FirebaseRemoteConfig.class, "instance", null);
        // Unlike the singletons these are not nulled: the last phone state goes back to an empty
        // string and the lock flag to false.
        reset(PhoneReceiver.class, "mLastState", "");
        reset(PhoneReceiver.class, "isLocked", false);
        reset(GalleryActivity.class, "btnCountDisp", null);
        // Utils' statics are assigned directly; the fields above go through reset.
        Utils.view = null;
        Utils.mWindowManager = null;
        Utils.keyguardManager = null;
        Utils.lock = null;
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    /**
     * Works on static fields only, since the target object is null; setAccessible lets it write
     * private ones, and a renamed field fails every test with NoSuchFieldException.
     */
    private static void reset(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected LockDataManager data() {
        return LockDataManager.getInstance(app);
    }

    protected static void idle() {
        // Runs tasks already due on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down and lifted at (x, y) of the view. */
    protected static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // Up comes 50 ms after down at the same point, so the view sees one short tap with no move
        // in between.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // Both events go back to the MotionEvent pool once dispatched.
        down.recycle();
        up.recycle();
    }
}
