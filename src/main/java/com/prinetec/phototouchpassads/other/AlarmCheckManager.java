/*
 * Detects whether an alarm-clock app is in the foreground and, while one is, keeps the lock-screen
 * overlay hidden. process() calls isAlaramRunning(), which reads usage stats on Lollipop and later
 * or the running-task list on older releases, and matches the top package against
 * ConstantDatas.ALARM_CLOCK_LIST. On a match it removes the overlay through Utils and starts an
 * AlarmCheck thread that polls every 100 ms. When the alarm app leaves the foreground, that thread
 * posts Utils.startLockScreen to the main thread and ends. One shared instance holds the Context,
 * and each later getInstance call replaces it.
 */
package com.prinetec.phototouchpassads.other;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.prinetec.phototouchpassads.data.ConstantDatas;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AlarmCheckManager {
    private Context con;
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile AlarmCheckManager instance;

    private UsageStats stats;

    public AlarmCheckManager(Context con) {
        this.con = con;
    }

    /**
     * The first call builds the instance with the given context. Later calls keep the instance but
     * swap in the new context, so the latest caller's context is used for system services and for
     * restarting the lock screen.
     */
    public static AlarmCheckManager getInstance(Context con) {
        if (instance == null) {
            synchronized (AlarmCheckManager.class) {
                if (instance == null)
                    instance = new AlarmCheckManager(con);
            }
        } else {
            instance.setContext(con);
        }

        return instance;

    }

    public void process() {
        boolean alarmRunning = isAlaramRunning();
        Log.d("TAG", "Alram : " + alarmRunning);
        if (alarmRunning) {
            Utils.stopLockScreen();
            // Each detected alarm starts its own polling thread, which ends only after it has
            // restarted the lock screen.
            new Thread(new AlarmCheck()).start();
        }
    }

    private boolean isAlaramRunning() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return highVersionCheck();
        else
            return lowVersionCheck();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private boolean highVersionCheck() {
        // Without usage access the foreground app can't be read here, so the check reports no
        // alarm.
        if (!checkPermission())
            return false;

        long current = System.currentTimeMillis();
        UsageStatsManager statsManager = (UsageStatsManager) con.getSystemService(Context.USAGE_STATS_SERVICE);
        // Looks back 1,000,000 ms (about 16.7 minutes) from now, so apps not used in that window
        // are not candidates.
        List<UsageStats> usageStatsList = statsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, current - 1000000, current);

        if (usageStatsList == null || usageStatsList.size() == 0) {
            return false;
        }
        //Sorted to Latest Used App
        Collections.sort(usageStatsList, new RecentUseComparator());

        // After sorting, the first entry is the package with the latest last-used time, taken as
        // the foreground app.
        stats = usageStatsList.get(0);

        String packageName = usageStatsList.get(0).getPackageName();
        long lastTimer = usageStatsList.get(0).getLastTimeUsed();

        Log.d("TAG", "CURRENT Activity ::" + usageStatsList.get(0).getPackageName() + " :: total :: " + usageStatsList.get(0).getLastTimeStamp() + " :: LAST :: " + lastTimer);

        return ConstantDatas.ALARM_CLOCK_LIST.contains(packageName);
    }


    private boolean lowVersionCheck() {
        ActivityManager manager = (ActivityManager) con.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested, and its top activity's package is matched against the
        // alarm list.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);

        if (tasks != null) {
            ComponentName runningTopActivity = tasks.get(0).topActivity;
            Log.d("TAG", "CURRENT Activity ::" + runningTopActivity.getPackageName());

            return ConstantDatas.ALARM_CLOCK_LIST.contains(runningTopActivity.getPackageName());
        }

        return false;
    }

    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOps = (AppOpsManager) con.getSystemService(Context.APP_OPS_SERVICE);

            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), con.getPackageName());

            boolean granted;
            // MODE_DEFAULT means the app-op has no explicit setting, so the manifest permission
            // grant decides. Otherwise only MODE_ALLOWED counts as granted.
            if (mode == AppOpsManager.MODE_DEFAULT) {
                granted = (con.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED);
            } else {
                granted = (mode == AppOpsManager.MODE_ALLOWED);
            }

            return granted;
        } else {
            return true;
        }
    }

    public void startRequestPermission() {
        // Opens the system usage-access screen. NEW_TASK is needed because con may not be an
        // Activity.
        Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        con.startActivity(intent);
    }

    public void setContext(Context con) {
        this.con = con;
    }


    /**
     * Sorts by last-used time in descending order, so the most recently used app ends up at index
     * 0.
     */
    private class RecentUseComparator implements Comparator<UsageStats> {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public int compare(UsageStats a, UsageStats b) {
            if (a.getLastTimeUsed() > b.getLastTimeUsed()) {
                return -1;
            } else if (a.getLastTimeUsed() == b.getLastTimeUsed()) {
                return 0;
            } else {
                return 1;
            }
        }
    }


    private class AlarmCheck implements Runnable {
        @Override
        public void run() {
            // Keeps polling every 100 ms while the alarm app stays in front.
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    if (!isAlaramRunning()) {

                        // The overlay is added through WindowManager, so the restart is posted to
                        // the main looper instead of running on this worker thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Utils.startLockScreen(con);
                            }
                        });

                        // Setting the interrupt flag makes the Thread.sleep just below throw at
                        // once, which reaches the break and ends the loop after one restart.
                        Thread.currentThread().interrupt();
                    }
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }
}
