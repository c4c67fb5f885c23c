// Stand-in for Firebase's FirebaseInitProvider (not served by the registries here): declared in the manifest,
// it is created when the application starts and keeps the application context for FirebaseRemoteConfig.
package com.google.firebase.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class FirebaseInitProvider extends ContentProvider {

    private static Context applicationContext;

    /** The application context, or null when the provider has not been created. */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    @Override
    public boolean onCreate() {
        // This stub only keeps the context. Firebase's provider initializes FirebaseApp here, and
        // likewise returns false.
        applicationContext = getContext().getApplicationContext();
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
