/*
 * Serves as the home screen once the intro has been seen: it wires three menu buttons, starts
 * ScreenService and leads the user through a fixed chain of permission prompts. The chain asks for
 * the overlay permission first, then the runtime GET_ACCOUNTS and READ_PHONE_STATE permissions,
 * then the check done by AlarmCheckManager. Each step moves to the next from its dialog buttons,
 * its activity result or its TedPermission callback. onActivityResult routes the two request
 * codes: a successful return from LockSettingActivity launches the lock screen and closes this
 * activity, while any return from the overlay settings screen resumes the chain.
 */
package com.prinetec.phototouchpassads.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.data.LockDataManager;
import com.prinetec.phototouchpassads.databinding.ActivityMainBinding;
import com.prinetec.phototouchpassads.other.AlarmCheckManager;
import com.prinetec.phototouchpassads.other.Utils;
import com.prinetec.phototouchpassads.system.ScreenService;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    /**
     * Request codes only need to differ from each other, so that onActivityResult can tell the
     * overlay settings screen apart from LockSettingActivity.
     */
    private final int REQ_CODE_OVERLAY_PERMISSION = 4343;
    private final int REQ_CODE_SETTING = 2222;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // On first launch the intro flag is unset, so IntroActivity takes over and this activity
        // finishes before any permission prompt or service start; otherwise setup, the permission
        // chain and ScreenService all start here.
        if (!LockDataManager.getInstance(MainActivity.this).getIntro()) {
            startActivity(new Intent(MainActivity.this, IntroActivity.class));
            finish();
        } else {
            init();
            checkOverlayPermission();
            startService(new Intent(MainActivity.this, ScreenService.class));
        }

    }

    private void init() {
        /*인트로 다시 보기*/
        binding.btnIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, IntroActivity.class));
                finish();
            }
        });

        /*어플 설정*/
        binding.btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launched for a result so that onActivityResult can start the lock screen when
                // settings report RESULT_OK.
                startActivityForResult(new Intent(MainActivity.this, LockSettingActivity.class), REQ_CODE_SETTING);
            }
        });

        /*캐릭터 설정*/
        binding.btnCharacter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like the intro button, the character button finishes this activity instead of
                // keeping it on the back stack.
                startActivity(new Intent(MainActivity.this, GalleryActivity.class));
                finish();
            }
        });
    }

    private void checkOverlayPermission() {
        // Overlay permission is a separate setting only from Android M; on older versions, or when
        // it is already granted, the chain goes straight to the runtime permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getApplicationContext())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle(R.string.main_permission_overlay_title);
            builder.setMessage(R.string.main_permission_overlay_message);
            builder.setPositiveButton(R.string.main_permission_ops_positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestOverlayPermission();
                }
            });

            // Declining the overlay still continues the chain, so the runtime permissions are
            // asked for either way.
            builder.setNegativeButton(R.string.main_permission_ops_negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkMPermission();
                }
            });

            builder.show();
        } else {
            checkMPermission();
        }
    }

    private void checkOpsPermission() {
        // The dialog is shown only on KitKat and newer, and only when AlarmCheckManager reports
        // its permission missing; its negative button just closes it, which ends the chain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!AlarmCheckManager.getInstance(getApplicationContext()).checkPermission()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(R.string.main_permission_ops_title);
                builder.setMessage(R.string.main_permission_ops_message);
                builder.setPositiveButton(R.string.main_permission_ops_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlarmCheckManager.getInstance(getApplicationContext()).startRequestPermission();
                    }
                });
                builder.setNegativeButton(R.string.main_permission_ops_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestOverlayPermission() {
        // The package: URI opens this app's own overlay settings page, and the user comes back
        // through onActivityResult with REQ_CODE_OVERLAY_PERMISSION.
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), REQ_CODE_OVERLAY_PERMISSION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case REQ_CODE_SETTING: {
                // Only RESULT_OK from LockSettingActivity launches the lock screen and closes this
                // screen; any other result leaves the home screen as it is.
                if (resultCode == RESULT_OK) {
                    Utils.startLockScreen(getApplicationContext());
                    finish();
                }
            }
            break;
            case REQ_CODE_OVERLAY_PERMISSION: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(getApplicationContext()))
                    ;
                // Whatever the user chose on the overlay settings page, the chain resumes with the
                // runtime permissions.
                checkMPermission();
            }
            break;
        }
    }

    private void checkMPermission() {
        // Below M this method does nothing, so checkOpsPermission is reached only on M and newer.
        // If both permissions are granted, the chain moves on to the ops check. If neither calls
        // for a rationale, as on a first request, TedPermission asks directly; otherwise an
        // explanation dialog comes first, and declining it shows a toast and stops the chain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED)
                    && ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                checkOpsPermission();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.GET_ACCOUNTS)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.READ_PHONE_STATE)) {
                requestMPermission();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(R.string.main_permission_m_title);
                builder.setMessage(R.string.main_permission_m_message);
                builder.setPositiveButton(R.string.main_permission_m_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestMPermission();
                    }
                });
                builder.setNegativeButton(R.string.main_permission_ops_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(MainActivity.this, R.string.main_permission_m_denied, Toast.LENGTH_LONG).show();
                    }
                });
                builder.show();
            }
        }
    }

    private void requestMPermission() {
        // The granted and the denied callbacks both continue to checkOpsPermission, so the ops
        // dialog follows whatever the user decides here.
        TedPermission.with(getApplicationContext())
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        checkOpsPermission();
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                        checkOpsPermission();
                    }
                })
                .setDeniedMessage(getString(R.string.main_permission_m_denied))
                .setPermissions(android.Manifest.permission.GET_ACCOUNTS, android.Manifest.permission.READ_PHONE_STATE)
                .check();
    }
}
