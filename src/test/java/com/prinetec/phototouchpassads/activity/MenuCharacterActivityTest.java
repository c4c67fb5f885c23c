/*
 * Follows a picture from the system gallery to the lock screen. The character menu's gallery
 * button starts a chooser wrapping an ACTION_PICK. The picked content Uri is resolved through the
 * test's Media provider to a file path that becomes the stored character. After a two-point
 * pattern is confirmed twice, the menu shows the lock screen with the character's balloon and
 * finishes.
 */
package com.prinetec.phototouchpassads.activity;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.prinetec.phototouchpassads.AppTest;
import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.data.CharacterData;
import com.prinetec.phototouchpassads.other.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSettings;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The character menu: a picture of the system gallery becomes the lock screen's character. */
public class MenuCharacterActivityTest extends AppTest {

    /**
     * The file path the provider reports, expected to be stored unchanged as the character's image
     * path.
     */
    private static final String PICTURE = "/storage/emulated/0/DCIM/Camera/picture.jpg";

    /** The system's media store: the one picture the user picks, with its file path. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers every query, whatever its Uri or projection, with one row holding only the DATA
         * column.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{PICTURE});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aPictureFromTheSystemGalleryGoesThroughThePatternToTheLockScreen() {
        ShadowSettings.setCanDrawOverlays(true);
        data().putPassCode("1234");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        MenuCharacterActivity menu = Robolectric.buildActivity(MenuCharacterActivity.class).setup().get();

        menu.findViewById(R.id.btnGallery).performClick();
        IntentForResult chooser = shadowOf(menu).getNextStartedActivityForResult();
        // The chooser wraps the actual pick intent in EXTRA_INTENT.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The item id 7 in the Uri means nothing to Media, which answers it like any other.
        shadowOf(menu).receiveResult(chooser.intent, RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        CharacterData chosen = data().getCharacterData();
        assertEquals(PICTURE, chosen.getDefaultImagePath());
        assertNotNull(chosen.getBalloon());

        IntentForResult setting = shadowOf(menu).getNextStartedActivityForResult();
        LockSettingActivity pattern = Robolectric.buildActivity(LockSettingActivity.class, setting.intent).setup().get();
        View points = pattern.findViewById(R.id.lockSettingView);
        // The same two points are entered and confirmed twice, since the pattern screen needs a
        // matching second entry.
        for (int i = 0; i < 2; i++) {
            tap(points, 100, 150);
            tap(points, 300, 500);
            pattern.findViewById(R.id.btnSettingConfirm).performClick();
        }
        assertEquals(RESULT_OK, shadowOf(pattern).getResultCode());
        // The pattern screen's RESULT_OK is handed back to the menu, which is then expected to
        // attach the lock view and finish.
        shadowOf(menu).receiveResult(setting.intent, RESULT_OK, null);
        idle();

        assertTrue(Utils.view.isAttachedToWindow());
        assertTrue(Utils.view.findViewById(R.id.ivBalloon).isShown());
        assertTrue(menu.isFinishing());
    }
}
