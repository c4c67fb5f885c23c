/*
 * Decides from Firebase Remote Config whether the installed app has to be updated and, if it does,
 * passes the store URL to a listener. Callers build it with with(), set the listener with
 * onUpdateNeeded, which returns the same object for chaining, and then call check(). check reads
 * only the values the remote config instance holds at that moment and starts no fetch itself.
 */
package com.prinetec.phototouchpassads.other;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/*
 * Force update check from remote config.
 * ForceUpdateChecker.with(context).onUpdateNeeded(listener).check();
 */
public class ForceUpdateChecker {

    // remote config keys (defaults in res/xml/remote_config_defaults)
    private static final String KEY_UPDATE_REQUIRED = "force_update_required";
    private static final String KEY_CURRENT_VERSION = "force_update_current_version";
    private static final String KEY_UPDATE_URL = "force_update_store_url";

    private Context con;
    private OnUpdateNeededListener onUpdateNeededListener;

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);
    }

    private ForceUpdateChecker(@NonNull Context con) {
        this.con = con;
    }

    public static ForceUpdateChecker with(@NonNull Context con) {
        return new ForceUpdateChecker(con);
    }

    public ForceUpdateChecker onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
        this.onUpdateNeededListener = onUpdateNeededListener;
        return this;
    }

    // update required and the current version differs from the app's: report the store url
    public void check() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        if (remoteConfig.getBoolean(KEY_UPDATE_REQUIRED)) {
            String currentVersion = remoteConfig.getString(KEY_CURRENT_VERSION);
            // If the package lookup fails, this stays the empty string set in getAppVersion.
            String appVersion = getAppVersion();
            String updateUrl = remoteConfig.getString(KEY_UPDATE_URL);

            // TextUtils.equals treats two nulls as equal. An empty app version differs from any
            // non-empty remote version and so still triggers the listener. Without a listener the
            // result is dropped silently.
            if (!TextUtils.equals(currentVersion, appVersion) && onUpdateNeededListener != null) {
                onUpdateNeededListener.onUpdateNeeded(updateUrl);
            }
        }
    }

    private String getAppVersion() {
        String version = "";
        try {
            version = con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
