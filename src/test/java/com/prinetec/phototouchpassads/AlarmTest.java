/*
 * Checks that the lock screen gives way while an alarm app is in front and comes back once another
 * app replaces it; the foreground app is read from daily usage stats the test fills in.
 */
package com.prinetec.phototouchpassads;

import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;

import com.prinetec.phototouchpassads.custom.LockScreenLayout;
import com.prinetec.phototouchpassads.other.Utils;
import com.prinetec.phototouchpassads.system.ScreenService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AlarmTest extends LockTest {

    @Test
    public void lockStepsAsideForTheAlarm() throws Exception {
        lock();
        // Held because Utils.view may point to another view by the end, and this one's clock
        // thread still needs stopping.
        LockScreenLayout first = Utils.view;
        Robolectric.buildService(ScreenService.class).create();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Grants the usage-stats app op; without it the usage stats cannot be read.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        // the alarm rings now; 2 s later the launcher comes to the front (the queried day reaches it then)
        long now = System.currentTimeMillis();
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_DAILY, UsageStatsBuilder.newBuilder()
                .setPackageName("com.android.deskclock").setFirstTimeStamp(now - 60000).setLastTimeStamp(now)
                .setLastTimeUsed(now).build());
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_DAILY, UsageStatsBuilder.newBuilder()
                .setPackageName("com.android.launcher").setFirstTimeStamp(now + 2000).setLastTimeStamp(now + 60000)
                .setLastTimeUsed(now + 2000).build());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        // Right after the screen comes on the alarm is the latest app used, so the lock is not
        // shown.
        assertFalse(shown());
        // Polls for up to 800 × 10 ms, about 8 s, running the main looper each round.
        for (int i = 0; i < 800 && !shown(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(shown());
        // The lock must not be back before the launcher's timestamp, now + 2000 ms.
        assertTrue(System.currentTimeMillis() >= now + 2000);
        first.stopUpdateDate();   // the removed window's clock thread runs on
    }
}
