// Stand-in for Firebase Remote Config (not served by the registries here), with no server behind it: the values
// are the defaults, set from a <defaultsMap><entry><key/><value/></entry></defaultsMap> XML resource or a map;
// a fetch completes successfully with nothing newer. It learns the application context from
// FirebaseInitProvider, which the manifest declares.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.firebase.provider.FirebaseInitProvider;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> values = new HashMap<>();
    private final FirebaseRemoteConfigInfo info = new FirebaseRemoteConfigInfo();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** One instance per application. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Context applicationContext = FirebaseInitProvider.getApplicationContext();
        if (applicationContext == null) {
            throw new IllegalStateException("FirebaseInitProvider has not been created: it must be declared in the"
                    + " manifest (Robolectric creates no manifest providers: Robolectric.setupContentProvider(...))");
        }
        if (instance == null || instance.context != applicationContext) {
            instance = new FirebaseRemoteConfig(applicationContext);
        }
        return instance;
    }

    public void setDefaults(int resourceId) {
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText().trim();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null) {
                            values.put(key, value == null ? "" : value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("cannot read the defaults " + resourceId, e);
        } finally {
            parser.close();
        }
    }

    public void setDefaults(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(values.get(key));
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return info;
    }

    /** There is no server, so the fetch has completed successfully with nothing newer. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        return new Task<>();
    }

    /** Nothing newer was fetched, so there is nothing to activate. */
    public boolean activateFetched() {
        return false;
    }
}
