/*
 * Keeps one ScreenReceiver registered for screen-on and screen-off broadcasts from onCreate until
 * onDestroy. It cannot be bound, since onBind returns null, so it only works when started.
 */
package com.prinetec.phototouchpassads.system;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/*
 * SCREEN_ON and SCREEN_OFF cannot be declared in a manifest,
 * so ScreenReceiver stays registered while this service runs.
 */
public class ScreenService extends Service {

    private ScreenReceiver mReceiver = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // restart when killed
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy and the field is nulled, so a later
        // call does not unregister it a second time.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }
}
