// Stand-in for Android-Image-Cropper's crop activity (not served by the registries here): asks the system for a
// picture (ACTION_GET_CONTENT, image/*), cuts the largest centred rectangle of the asked aspect ratio out of it,
// saves that as a JPEG file in the cache folder and finishes with RESULT_OK and a CropImage.ActivityResult
// whose getUri() is that file. A picture that cannot be read finishes with
// CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and the exception; a cancelled pick with RESULT_CANCELED.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private static final int PICK_IMAGE_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // The picture comes only from ACTION_GET_CONTENT, unlike the library's activity, whose
            // picker chooser can also offer the camera.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST_CODE) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        try {
            File file = crop(data.getData());
            result.putExtra(CropImage.EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(file), null));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.EXTRA_RESULT, new CropImage.ActivityResult(null, e));
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }

    /**
     * The largest centred rectangle of the asked ratio is cut with no user input; the library's
     * activity instead shows a crop window that the user can move and resize before cropping.
     */
    private File crop(Uri picture) throws IOException {
        Bitmap bitmap = decode(picture);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int ratioX = getIntent().getIntExtra(CropImage.EXTRA_ASPECT_RATIO_X, 0);
        int ratioY = getIntent().getIntExtra(CropImage.EXTRA_ASPECT_RATIO_Y, 0);
        int cropWidth = width;
        int cropHeight = height;
        if (ratioX > 0 && ratioY > 0) {
            if ((long) width * ratioY > (long) height * ratioX) {
                cropWidth = (int) Math.max(1, (long) height * ratioX / ratioY);
            } else {
                cropHeight = (int) Math.max(1, (long) width * ratioY / ratioX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);

        File file = File.createTempFile("cropped", ".jpg", getCacheDir());
        OutputStream out = new FileOutputStream(file);
        try {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file;
    }

    private Bitmap decode(Uri picture) throws IOException {
        InputStream in = open(picture);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not a picture: " + picture);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }

    private InputStream open(Uri picture) throws IOException {
        InputStream in = getContentResolver().openInputStream(picture);
        if (in == null) {
            throw new IOException("cannot open " + picture);
        }
        return in;
    }
}
