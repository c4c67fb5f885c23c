/*
 * Exercises the gallery screen under Robolectric with native graphics in three tests. The first
 * crops a picture into an own-photo slot and finds it again after a restart. The second covers the
 * reward count and the zero-count path to help. The third covers a dimmed slot, the ad switch and
 * the test-mode reset. Every start goes through start(), which marks the intro as seen before
 * building the activity and then runs the main looper so the grid is laid out.
 */
package com.prinetec.phototouchpassads.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prinetec.phototouchpassads.AppTest;
import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.data.CharacterData;
import com.prinetec.phototouchpassads.gallery.GalleryAdapter;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery, started as a user who has seen the intro. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest extends AppTest {

    @Test
    public void anOwnPhotoIsCroppedStoredAndFoundAgainAfterARestart() throws Exception {
        // A real JPEG on disk gives the cropper a file to decode when the picked Uri points at it;
        // a solid 300 by 200 image is enough for a non-empty result.
        File picture = new File(app.getFilesDir(), "picture.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Granted before the gallery starts, so the slot tap below is expected to lead straight to
        // a crop request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GalleryActivity gallery = start(new Intent());
        gallery.findViewById(R.id.btnChangePhoto).performClick();
        idle();
        tapSlot(gallery, 2);

        IntentForResult crop = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        // The crop screen is built from the gallery's intent and asks for a picture in turn. That
        // pick's result is fed back with the file's Uri, and the cropper's own result is then
        // handed to the gallery, chaining them as the system would.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        Intent pick = shadowOf(cropper).getNextStartedActivityForResult().intent;
        shadowOf(cropper).receiveResult(pick, RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(gallery).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // Slot 2 is expected to be stored as myphoto2.jpg in the app's private imageDir directory.
        File photo = new File(app.getDir("imageDir", 0), "myphoto2.jpg");
        assertTrue(photo.length() > 0);
        IntentForResult pattern = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(LockSettingActivity.class.getName(), pattern.intent.getComponent().getClassName());
        // Accepting the pattern screen with RESULT_OK and no data is expected to lead on to the
        // PIN intro.
        shadowOf(gallery).receiveResult(pattern.intent, RESULT_OK, null);
        assertEquals(PinCodeIntroActivity.class.getName(),
                shadowOf(gallery).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // the next start: the slot holds the own photo, so a tap goes to the pattern screen, not to the picker
        GalleryActivity again = start(new Intent());
        tapSlot(again, 2);
        assertEquals(LockSettingActivity.class.getName(),
                shadowOf(again).getNextStartedActivityForResult().intent.getComponent().getClassName());
        CharacterData chosen = data().getCharacterData();
        assertEquals(CharacterData.TYPE_GALLARY, chosen.getType());
        assertEquals(photo.getPath(), chosen.getDefaultImagePath());
    }

    @Test
    public void theCountComesFromRemoteConfigGrowsByTheRewardAndAtZeroLeadsToHelp() {
        GalleryActivity gallery = start(new Intent());
        // Read right after start, before this test stores any count, so these values come from
        // what the gallery set up when it was created.
        assertEquals(30, data().getLimitedCount());
        assertEquals(10, data().getNoADFirstCount());
        // The display pads the count to four digits, so 30 shows as 0030.
        assertEquals("0030", ((TextView) gallery.findViewById(R.id.btnCountRewardDisp)).getText().toString());
        gallery.findViewById(R.id.btnCountReward).performClick();
        assertEquals(31, data().getLimitedCount());

        data().putLimitedCount(0);
        // With the count at 0, a recharge start leaves the count unchanged and goes on to the help
        // screen.
        GalleryActivity recharge = start(new Intent().putExtra("isrecharge", "true"));
        assertEquals(0, data().getLimitedCount());
        assertEquals(HelpActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionAdSwitchAndTestModeReset() {
        data().putMyPhoto4(true);
        data().putMyPhotoData4(new File(app.getFilesDir(), "mine.jpg").getPath());
        GalleryActivity gallery = start(new Intent());

        gallery.findViewById(R.id.btnChangePhoto).performClick();
        idle();
        // a dimmed slot's view bound again to the ad slot, as the grid does when it scrolls
        GalleryAdapter.ViewHolder dimmed = (GalleryAdapter.ViewHolder) grid(gallery).findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, dimmed.ivWhite.getVisibility());
        // Rebinding the holder that showed position 0 with the data of position 5 checks that the
        // white overlay is reset to invisible rather than left over from the dimmed slot.
        grid(gallery).getAdapter().bindViewHolder(dimmed, 5);
        assertEquals(View.INVISIBLE, dimmed.ivWhite.getVisibility());
        tapSlot(gallery, 3);
        // The storage permission was never granted in this test, and the tap must start no
        // activity for a result.
        assertNull(shadowOf(gallery).getNextStartedActivityForResult());

        View adSwitch = slot(gallery, 5).findViewById(R.id.btnADOnOff);
        adSwitch.performClick();
        assertTrue(data().getRemoveAds());
        adSwitch.performClick();
        assertFalse(data().getRemoveAds());
        adSwitch.performClick(); // on again, for the reset below

        View title = gallery.findViewById(R.id.gallTextTitle);
        View lockImage = gallery.findViewById(R.id.ivCenter11);
        lockImage.performClick(); // not in test mode: nothing
        assertTrue(data().getMyPhoto4());
        // Three taps on the title switch test mode on, and three more below switch it off again.
        title.performClick();
        title.performClick();
        title.performClick();
        assertTrue(data().getTestMode());
        // In test mode the lock image clears slot 4's own-photo flag and the ad removal, which is
        // why the ad switch was left on above.
        lockImage.performClick();
        assertFalse(data().getMyPhoto4());
        assertFalse(data().getRemoveAds());
        title.performClick();
        title.performClick();
        title.performClick();
        assertFalse(data().getTestMode());
    }

    private GalleryActivity start(Intent intent) {
        data().putIntro(true);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                intent.setClass(app, GalleryActivity.class)).setup().get();
        idle();
        return gallery;
    }

    private static RecyclerView grid(GalleryActivity gallery) {
        return (RecyclerView) gallery.findViewById(R.id.recycler);
    }

    private static View slot(GalleryActivity gallery, int position) {
        // getChildAt counts attached views, which match adapter positions only while the grid has
        // not scrolled.
        return grid(gallery).getChildAt(position);
    }

    private static void tapSlot(GalleryActivity gallery, int position) {
        slot(gallery, position).findViewById(R.id.image).performClick();
    }
}
