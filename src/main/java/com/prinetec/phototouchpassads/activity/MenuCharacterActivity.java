/*
 * Lets the user pick a lock screen character, either from the app's own images through
 * GalleryActivity or from the device gallery, then sends them through LockSettingActivity and
 * finally launches the lock screen. Each step is a startActivityForResult call whose request code
 * tells onActivityResult what comes next: a gallery pick leads to settings and then the lock
 * screen, and an app image does the same. Only RESULT_OK moves the flow on.
 */
package com.prinetec.phototouchpassads.activity;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.data.CharacterBalloonData;
import com.prinetec.phototouchpassads.data.CharacterData;
import com.prinetec.phototouchpassads.data.LockDataManager;
import com.prinetec.phototouchpassads.databinding.ActivityMenuCharacterBinding;
import com.prinetec.phototouchpassads.other.ImageManager;
import com.prinetec.phototouchpassads.other.Utils;

import java.util.ArrayList;

public class MenuCharacterActivity extends AppCompatActivity {

    /**
     * Kept distinct from the public request codes so that onActivityResult can route each return.
     */
    private final int GALLARY_RESULT_CODE = 333;
    public static final int REQUEST_GALLERY_FINISH = 222;
    public static final int REQUEST_APPIMAGE = 555;
    public static final int REQUEST_PATTERN = 666;

    private ActivityMenuCharacterBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarding with hasBeenInitialized avoids initializing Fresco a second time when this
        // activity is created again.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(MenuCharacterActivity.this);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_menu_character);


        init();
    }

    private void init() {
        binding.btnAppImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MenuCharacterActivity.this, GalleryActivity.class), REQUEST_APPIMAGE);
            }
        });

        binding.btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermission();
            }
        });
    }

    private void checkPermission() {
        // Reading the picked image needs READ_EXTERNAL_STORAGE, so the gallery opens only once
        // that permission is granted; a denial leaves the screen unchanged.
        TedPermission.with(MenuCharacterActivity.this)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        startGallary();
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                    }
                })
                .setDeniedMessage(getString(R.string.main_permission_m_denied))
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .check();
    }

    private void startGallary() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        Intent chooser = Intent.createChooser(intent, "Select Picture");
        startActivityForResult(chooser, GALLARY_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled returns from any step are ignored, so the user stays on this screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GALLARY_RESULT_CODE: {
                    Uri uri = data.getData();
                    // The content URI is turned into a file path before storing, and the new
                    // character always gets the same fixed balloon settings.
                    CharacterData characterData =
                            new CharacterData(ImageManager.getInstance(MenuCharacterActivity.this).getRealPathFromURI(uri),
                                    new CharacterBalloonData(R.drawable.tren,52,23,3,"#ffffff"));
                    LockDataManager.getInstance(MenuCharacterActivity.this).putCharacterData(characterData);
                    startActivityForResult(new Intent(MenuCharacterActivity.this, LockSettingActivity.class), REQUEST_GALLERY_FINISH);
                }
                break;
                case REQUEST_APPIMAGE: {
                    startActivityForResult(new Intent(MenuCharacterActivity.this, LockSettingActivity.class), REQUEST_PATTERN);
                }
                break;
                case REQUEST_GALLERY_FINISH:
                // Both settings returns end the same way: they start the lock screen and close
                // this menu.
                case REQUEST_PATTERN: {
                    Utils.startLockScreen(getApplicationContext());
                    finish();
                }
            }
        }
    }
}
