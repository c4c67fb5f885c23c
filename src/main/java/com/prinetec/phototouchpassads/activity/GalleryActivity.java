/*
 * Shows a three-column grid of six lock-screen photo slots and walks the user from choosing a slot
 * to starting the lock screen. Each slot shows the user's saved photo if its flag in
 * LockDataManager is set, otherwise a bundled drawable. Picking a slot either reuses the saved
 * photo or goes through the storage permission, cropping, saving, LockSettingActivity and
 * PinCodeIntroActivity, chained through onActivityResult. The chosen slot is kept in the index
 * field between those steps. The screen also checks the overlay and phone permissions, loads
 * remote config values into LockDataManager, and shows rewarded video ads whose rewards add to the
 * stored limited count.
 */
package com.prinetec.phototouchpassads.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.data.CharacterData;
import com.prinetec.phototouchpassads.data.CharacterFailData;
import com.prinetec.phototouchpassads.data.LockDataManager;
import com.prinetec.phototouchpassads.databinding.ActivityGallaryBinding;
import com.prinetec.phototouchpassads.gallery.GalleryAdapter;
import com.prinetec.phototouchpassads.gallery.SpacesItemDecoration;
import com.prinetec.phototouchpassads.other.CustomDialog;
import com.prinetec.phototouchpassads.other.ForceUpdateChecker;
import com.prinetec.phototouchpassads.other.ImageManager;
import com.prinetec.phototouchpassads.other.Utils;
import com.prinetec.phototouchpassads.system.ScreenService;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as the listener for both the forced update check and the rewarded video ad, so those
 * callbacks arrive on this activity's methods below.
 */
public class GalleryActivity extends AppCompatActivity implements ForceUpdateChecker.OnUpdateNeededListener, RewardedVideoAdListener {

    private final int GALLARY_RESULT_CODE = 333;
    /**
     * Request codes that onActivityResult matches to decide which step of the permission or photo
     * flow has just returned.
     */
    private final int REQ_CODE_OVERLAY_PERMISSION = 4343;
    private final int REQ_CODE_SETTING = 2222;

    /**
     * Request code for LockSettingActivity; a RESULT_OK reply to it moves the flow on to
     * PinCodeIntroActivity.
     */
    private final int SET_PIN_CODE = 777;

    private ActivityGallaryBinding binding;
    private GalleryAdapter adapter;
    private RecyclerView recyclerView;
    private ArrayList<CharacterData> characterData;
    private RecyclerView.LayoutManager layoutManager;

    private ImageView ivLock;
    private TextView tvLock;

    private Button btnChangePhoto;
    private ImageButton btnRoyal;

    private boolean readyToPurchase = false;

    /**
     * Counts taps on the title text; reaching 3 toggles test mode and resets the count.
     */
    private int test_counter = 0;
    /**
     * Static so the static dispCount can update the counter from any Context; both buttons stay
     * null until remoteConfigLoad finds them after the config fetch finishes.
     */
    private static Button btnCountDisp;
    private static Button btnCount;

    private TextView adBtnInfo;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private static final String KEY_REWARD_AMOUNT = "reward_amount_txt";
    private static final String KEY_FIRST_RUN_DEFAULT = "first_run_default_value";
    private static final String KEY_NO_AD_FIRST_DEFAULT = "no_ad_first_count";

    private RewardedVideoAd rewardedVideoAd;

    // selected photo slot
    private int index = 0;

    /**
     * Sets up ads, routes to the intro or the permission checks, starts ScreenService, builds the
     * grid, starts the config fetch and runs the forced update check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco is initialized before setContentView, because its views need the library to be
        // initialized before they are inflated.
        Fresco.initialize(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallary);

        /*
        * 광고
        */
        MobileAds.initialize(this, getString(R.string.ad_inter_id));

        // The rewarded ad is bound to this activity as its listener and starts loading at once, so
        // an ad may be ready by the time the count button is wired up.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // 인트로를 보지 않았으면 인트로 액티비티 호출.
        if (!LockDataManager.getInstance(this).getIntro()) {
            Intent intent = new Intent(this, IntroActivity.class);
            startActivity(intent);
            // finish() does not return, so the rest of onCreate (service start, init, config
            // fetch, update check) still runs even when the intro is launched.
            finish();
        } else
            checkOverlayPermission();

        // HelpActivity opens on top only when the intro has been seen, the launching intent
        // carries an "isrecharge" extra, and the stored limited count is exactly 0.
        if (LockDataManager.getInstance(this).getIntro() && getIntent().getStringExtra("isrecharge") != null && LockDataManager.getInstance(this).getLimitedCount() == 0) {

            Intent i = new Intent(getApplicationContext(), HelpActivity.class);
            startActivity(i);
        }

        // 스크린 데이터 서비스 호출
        Intent serviceIntent = new Intent(this, ScreenService.class);
        startService(serviceIntent);

        // init() runs before the config fetch, so the grid is ready at once, while the count
        // buttons are wired later in remoteConfigLoad once the fetch finishes.
        init();
        firebaseConfigLoad();

        // 앱 강제 업데이트.
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();
    }

    /**
     * Called by ForceUpdateChecker when an update is required; the dialog it opens sends the user
     * to the store URL and closes this activity.
     */
    @Override
    public void onUpdateNeeded(final String updateUrl) {
        updateDialog(updateUrl);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the store open in its own task, since this activity calls
     * finish() right after.
     */
    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The defaults must be set before fetching, so getString returns the XML values when the fetch
     * fails or nothing has been activated yet.
     */
    private void firebaseConfigLoad() {
// Get Remote Config instance.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

// Set default Remote Config values from res/xml/remote_config_defaults.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        fetchRemoteConfigValue();
    }

    private void fetchRemoteConfigValue() {
// Cached values older than cacheExpiration seconds are fetched again from the service.
        long cacheExpiration = 3600; // 1 hour in seconds.
// In developer mode every fetch retrieves values from the service.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        // Passing this as the first argument ties the listener to the activity's lifecycle, as the
        // Tasks API defines for activity-scoped listeners.
        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    // After config data is successfully fetched, it must be activated before newly fetched
                    // values are returned.
                    showToastShort("Fetch Succeeded");
                    mFirebaseRemoteConfig.activateFetched();
                } else {
                    showToastShort("Fetch Failed");
                }
                // Runs whether the fetch succeeded or not; on failure the values come from earlier
                // activated config or the XML defaults.
                remoteConfigLoad();
            }
        });
    }

    /**
     * Seeds the limited count and the no-ad count only on the first run, then on every run stores
     * the reward amount and wires the count, reward and Royal buttons.
     */
    private void remoteConfigLoad() {
        if (!LockDataManager.getInstance(this).getFirstRun()) {
            LockDataManager.getInstance(this).putFirstRun(true);

            // Integer.parseInt throws NumberFormatException if the config string is not a plain
            // integer, and that includes an empty string.
            int firstRunCount = Integer.parseInt(mFirebaseRemoteConfig.getString(KEY_FIRST_RUN_DEFAULT));
            LockDataManager.getInstance(this).putLimitedCount(firstRunCount);
            showToastShort(Integer.toString(LockDataManager.getInstance(this).getLimitedCount()));

            int noAdFirstCount = Integer.parseInt(mFirebaseRemoteConfig.getString(KEY_NO_AD_FIRST_DEFAULT));
            LockDataManager.getInstance(this).putNoADFirstCount(noAdFirstCount);
        }

        // The stored reward amount is refreshed on every launch, unlike the first-run values
        // above, so later config changes reach it.
        int rewardAmount = Integer.parseInt(mFirebaseRemoteConfig.getString(KEY_REWARD_AMOUNT));
        LockDataManager.getInstance(this).putRewardAmount(rewardAmount);

        // The button is looked up here rather than in init, so dispCount's null check skips any
        // refresh that comes before the fetch completes.
        btnCountDisp = (Button) findViewById(R.id.btnCountRewardDisp);
        dispCount(getApplicationContext());

        btnCount = (Button) findViewById(R.id.btnCountReward);
        btnCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 광고 보여주기.
                showRewardedVideo();
            }
        });

//        진행 중인 로얄 이동 버튼.
        btnRoyal = (ImageButton) findViewById(R.id.btnRoyal);
        // Opens the store listing of another app through a market: URI.
        btnRoyal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.example.photopassroyal"));
                startActivity(intent);
            }
        });


    }

    /**
     * Builds the six grid items in slot order 0 to 5, so an item's list position matches the slot
     * number used by the selection listener and onActivityResult.
     */
    private void init() {
        characterData = new ArrayList<>();

        // A saved slot is rebuilt from the stored string, parsed as a Uri and resolved to a file
        // path by ImageManager; an unsaved slot uses a bundled drawable with a fail image, sound
        // and name.
        if (LockDataManager.getInstance(this).getMyPhoto0()) {
            characterData.add(new CharacterData(0, ImageManager.getInstance(this).getRealPathFromURI(Uri.parse(LockDataManager.getInstance(this).getMyPhotoData0()))));
        } else {

            characterData.add(new CharacterData(R.drawable.ls_pug3, CharacterData.EXT_JPG, new CharacterFailData(R.drawable.ls_pug3, CharacterFailData.EXT_JPG, R.raw.xylophone, "char1f"), "char1", ""));
        }

        if (LockDataManager.getInstance(this).getMyPhoto1()) {
            characterData.add(new CharacterData(1, ImageManager.getInstance(this).getRealPathFromURI(Uri.parse(LockDataManager.getInstance(this).getMyPhotoData1()))));
        } else {

            characterData.add(new CharacterData(R.drawable.myphotobox_item2, CharacterData.EXT_JPG, new CharacterFailData(R.drawable.ls_sticker1f, CharacterFailData.EXT_JPG, R.raw.xylophone, "char2f"), "char2", ""));
        }

        if (LockDataManager.getInstance(this).getMyPhoto2()) {
            characterData.add(new CharacterData(2, ImageManager.getInstance(this).getRealPathFromURI(Uri.parse(LockDataManager.getInstance(this).getMyPhotoData2()))));
        } else {

            characterData.add(new CharacterData(R.drawable.myphotobox, CharacterData.EXT_JPG, new CharacterFailData(R.drawable.myphotobox, CharacterFailData.EXT_JPG, R.raw.xylophone, ""), "", ""));
        }

        if (LockDataManager.getInstance(this).getMyPhoto3()) {
            characterData.add(new CharacterData(3, ImageManager.getInstance(this).getRealPathFromURI(Uri.parse(LockDataManager.getInstance(this).getMyPhotoData3()))));
        } else {

            characterData.add(new CharacterData(R.drawable.myphotobox, CharacterData.EXT_JPG, new CharacterFailData(R.drawable.myphotobox, CharacterFailData.EXT_JPG, R.raw.xylophone, ""), "", ""));
        }

        if (LockDataManager.getInstance(this).getMyPhoto4()) {
            characterData.add(new CharacterData(4, ImageManager.getInstance(this).getRealPathFromURI(Uri.parse(LockDataManager.getInstance(this).getMyPhotoData4()))));
        } else {

            characterData.add(new CharacterData(R.drawable.myphotobox, CharacterData.EXT_JPG, new CharacterFailData(R.drawable.myphotobox, CharacterFailData.EXT_JPG, R.raw.xylophone, ""), "", ""));
        }
        if (LockDataManager.getInstance(this).getMyPhoto5()) {
            characterData.add(new CharacterData(5, ImageManager.getInstance(this).getRealPathFromURI(Uri.parse(LockDataManager.getInstance(this).getMyPhotoData5()))));
        } else {

            characterData.add(new CharacterData(R.drawable.myphotobox_ad, CharacterData.EXT_JPG, new CharacterFailData(R.drawable.myphotobox_ad, CharacterFailData.EXT_JPG, R.raw.xylophone, "char6f"), "char6", ""));
        }


        recyclerView = binding.recycler;
        // Item spacing is 5 dp converted to pixels, so the gap looks the same on every screen
        // density.
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) Utils.convertPX(this, 5, "dp")));

        // Three columns, so the six slots fill two rows.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new GalleryAdapter(this, characterData);
        // The adapter's dimming flag works as a change-photo mode, toggled by btnChangePhoto; with
        // it on, selecting a slot always goes to the gallery, and with it off a saved photo is
        // reused.
        adapter.setSelectCharacterListener(new GalleryAdapter.onSelectCharacterListener() {
            @Override
            public void onSelectCharacter(int index) {
                GalleryActivity.this.index = index;
                // Slots 0 and 1 with no saved photo go straight to LockSettingActivity with their
                // bundled character unless change mode is on; slots 2 to 4 with no photo always go
                // to the gallery, and index 5 matches no case.
                switch (GalleryActivity.this.index) {
                    case 0:
                        if (!LockDataManager.getInstance(GalleryActivity.this).getMyPhoto0()) {
                            if (!adapter.getDimming())
                                startActivityForResult(new Intent(GalleryActivity.this, LockSettingActivity.class), SET_PIN_CODE);
                            else if (adapter.getDimming()) {
                                checkPermission();
                            }
                        } else {

                            // With a saved photo the slot's CharacterData is stored as the current
                            // character before LockSettingActivity opens, so that screen reads the
                            // chosen photo from LockDataManager.
                            if (adapter.getDimming()) {
                                checkPermission();
                            } else {
                                CharacterData data = new CharacterData(0, ImageManager.getInstance(GalleryActivity.this).getRealPathFromURI(Uri.parse(LockDataManager.getInstance(GalleryActivity.this).getMyPhotoData0())));
                                LockDataManager.getInstance(GalleryActivity.this).putCharacterData(data);
                                startActivityForResult(new Intent(GalleryActivity.this, LockSettingActivity.class), SET_PIN_CODE);
                            }
                        }
                        break;
                    case 1:
                        if (!LockDataManager.getInstance(GalleryActivity.this).getMyPhoto1()) {
                            if (!adapter.getDimming())
                                startActivityForResult(new Intent(GalleryActivity.this, LockSettingActivity.class), SET_PIN_CODE);
                            else if (adapter.getDimming()) {
                                checkPermission();
                            }
                        } else {

                            if (adapter.getDimming()) {
                                checkPermission();
                            } else {
                                CharacterData data = new CharacterData(1, ImageManager.getInstance(GalleryActivity.this).getRealPathFromURI(Uri.parse(LockDataManager.getInstance(GalleryActivity.this).getMyPhotoData1())));
                                LockDataManager.getInstance(GalleryActivity.this).putCharacterData(data);
                                startActivityForResult(new Intent(GalleryActivity.this, LockSettingActivity.class), SET_PIN_CODE);
                            }
                        }
                        break;
                    case 2:
                        // Slots 2 to 4 have no bundled character to fall back on, so an empty slot
                        // always needs a picked photo.
                        if (!LockDataManager.getInstance(GalleryActivity.this).getMyPhoto2()) {
                            checkPermission();
                        } else {
                            if (adapter.getDimming()) {
                                checkPermission();
                            } else {
                                CharacterData data = new CharacterData(2, ImageManager.getInstance(GalleryActivity.this).getRealPathFromURI(Uri.parse(LockDataManager.getInstance(GalleryActivity.this).getMyPhotoData2())));
                                LockDataManager.getInstance(GalleryActivity.this).putCharacterData(data);

                                startActivityForResult(new Intent(GalleryActivity.this, LockSettingActivity.class), SET_PIN_CODE);
                            }
                        }
                        break;
                    case 3:
                        if (!LockDataManager.getInstance(GalleryActivity.this).getMyPhoto3()) {
                            checkPermission();
                        } else {
                            if (adapter.getDimming()) {
                                checkPermission();
                            } else {
                                CharacterData data = new CharacterData(3, ImageManager.getInstance(GalleryActivity.this).getRealPathFromURI(Uri.parse(LockDataManager.getInstance(GalleryActivity.this).getMyPhotoData3())));
                                LockDataManager.getInstance(GalleryActivity.this).putCharacterData(data);

                                startActivityForResult(new Intent(GalleryActivity.this, LockSettingActivity.class), SET_PIN_CODE);
                            }
                        }
                        break;
                    case 4:
                        if (!LockDataManager.getInstance(GalleryActivity.this).getMyPhoto4()) {
                            checkPermission();
                        } else {
                            if (adapter.getDimming()) {
                                checkPermission();
                            } else {
                                CharacterData data = new CharacterData(4, ImageManager.getInstance(GalleryActivity.this).getRealPathFromURI(Uri.parse(LockDataManager.getInstance(GalleryActivity.this).getMyPhotoData4())));
                                LockDataManager.getInstance(GalleryActivity.this).putCharacterData(data);

                                startActivityForResult(new Intent(GalleryActivity.this, LockSettingActivity.class), SET_PIN_CODE);
                            }
                        }
                        break;
                }
                // Change mode is cleared after every selection, whatever case ran, so each
                // change-photo tap covers only one pick.
                adapter.setDimming(false);
            }
        });
        recyclerView.setAdapter(adapter);

        ivLock = (ImageView) findViewById(R.id.ivCenter11);
        // Only in test mode, a tap on the lock image clears the remove-ads flag and all six
        // saved-photo flags, so init shows the bundled items the next time the grid is built.
        ivLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LockDataManager.getInstance(GalleryActivity.this).getTestMode()) {

                    LockDataManager.getInstance(GalleryActivity.this).putRemoveAds(false);
                    LockDataManager.getInstance(GalleryActivity.this).putMyPhoto0(false);
                    LockDataManager.getInstance(GalleryActivity.this).putMyPhoto1(false);
                    LockDataManager.getInstance(GalleryActivity.this).putMyPhoto2(false);
                    LockDataManager.getInstance(GalleryActivity.this).putMyPhoto3(false);
                    LockDataManager.getInstance(GalleryActivity.this).putMyPhoto4(false);
                    LockDataManager.getInstance(GalleryActivity.this).putMyPhoto5(false);
                }
            }
        });

        tvLock = (TextView) findViewById(R.id.gallTextTitle);
        tvLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count resets only when it hits 3, so each third tap flips test mode: the
                // first three taps turn it on, the next three turn it off.
                test_counter++;
                if (test_counter == 3 && !LockDataManager.getInstance(GalleryActivity.this).getTestMode()) {
                    test_counter = 0;
                    LockDataManager.getInstance(GalleryActivity.this).putTestMode(true);
                } else if (test_counter == 3 && LockDataManager.getInstance(GalleryActivity.this).getTestMode()) {
                    test_counter = 0;
                    LockDataManager.getInstance(GalleryActivity.this).putTestMode(false);
                }
            }
        });

        btnChangePhoto = (Button) findViewById(R.id.btnChangePhoto);
        // Toggles change mode; the adapter's flag is read back by the selection listener above.
        btnChangePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter.getDimming())
                    adapter.setDimming(false);
                else
                    adapter.setDimming(true);
            }
        });

        //Trial
        if (Utils.getUserLanguage(this).equals(Locale.KOREA.getLanguage())) {
            // The coloured trial notice is set up only when the user's language equals Korean.
            TextView tvTrial = (TextView) findViewById(R.id.gallTextTrialInfo);
            String trial = String.format(getString(R.string.gallery_trial_info));

            SpannableStringBuilder trial_builder = new SpannableStringBuilder(trial);
            // Characters 0 to 4 get a semi-transparent red (alpha 0x7f) and characters 6 to the
            // end a semi-transparent blue, leaving character 5 uncoloured; the span offsets assume
            // the string is at least six characters long.
            trial_builder.setSpan(new ForegroundColorSpan(Color.parseColor("#7fFF0000")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //-- 원하는 텍스트 컬러 지정
            trial_builder.setSpan(new ForegroundColorSpan(Color.parseColor("#7f4463fd")), 6, getString(R.string.gallery_trial_info).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //-- 원하는 텍스트 컬러 지정

            tvTrial.setText(trial_builder);
        }

    }

    public static void consumeItem(Context context) {
        LockDataManager.getInstance(context).getTestMode();
    }

    /**
     * Asks for READ_EXTERNAL_STORAGE through TedPermission and opens the cropper only once it is
     * granted; a denial does nothing in this listener.
     */
    private void checkPermission() {

        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                startGallary();
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            }
        };

        TedPermission.with(this)
                .setPermissionListener(permissionListener)
                .setDeniedMessage(getString(R.string.main_permission_m_denied))
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .check();
    }

    /**
     * Opens the cropper with its aspect ratio fixed to the screen's own width-to-height ratio,
     * reduced by the greatest common divisor.
     */
    private void startGallary() {

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // Ordering the sides makes the first remainder equal min, so the loop's first pass swaps
        // them; when width equals height the remainder is 0 at once and the gcd is that side.
        int min, max;
        if (width < height) {
            max = height;
            min = width;
        } else {
            max = width;
            min = height;
        }

// 최대공약수 Greatest common divisor
        int dividend = min;
        int divisor = max;

        // Euclid's algorithm; for a 1080x1920 screen the remainders are 1080, 840, 240, 120 and
        // then 0, leaving a gcd of 120.
        int remainder = dividend % divisor;
        while (remainder != 0) {
            dividend = divisor;
            divisor = remainder;
            remainder = dividend % divisor;
        }
//   When remainder = 0, the gcd is the most recent divisor:
        int gcd = divisor;

//     비율값 구하기.
        int cropX = width / gcd;
        int cropY = height / gcd;

        // The cropper returns to onActivityResult with CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setCropMenuCropButtonTitle("OK")
                .setAspectRatio(cropX, cropY)
                .start(this);
    }

    /**
     * Refreshes the counter each time the window regains focus, so a count changed while another
     * screen was in front, such as by onRewarded, is shown when it returns.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            if(btnCountDisp!=null)
                dispCount(getApplicationContext());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        rewardedVideoAd.pause(this);
    }

    /**
     * The update check runs on each resume as well as in onCreate, so the first launch runs it
     * twice and every return to this screen repeats it.
     */
    @Override
    public void onResume() {
        super.onResume();

        rewardedVideoAd.resume(this);
        // 앱 강제 업데이트.
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rewardedVideoAd.destroy(this);

    }

    /**
     * Moves the photo flow forward: crop result to save to LockSettingActivity, then to
     * PinCodeIntroActivity, then to the lock screen; non-OK results fall through to the error and
     * permission branches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        CropImage.ActivityResult result = CropImage.getActivityResult(intent);

        // Only RESULT_OK replies move the chain on; a cancelled crop or cancelled settings screen
        // simply stays on the gallery.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:   // 갤러리에서 넘어올 경우

                    // The cropped image is saved as a JPEG keyed by the slot in index, which the
                    // selection listener set before the gallery was opened.
                    Uri imageUri = Utils.saveUritoJpeg(this, result.getUri(), index);
                    CharacterData data = null;
                    switch (index) {
                        case 0:
                            data = new CharacterData(0, ImageManager.getInstance(this).getRealPathFromURI(imageUri));
                            LockDataManager.getInstance(this).putMyPhotoData0(ImageManager.getInstance(this).getRealPathFromURI(imageUri));
                            LockDataManager.getInstance(this).putMyPhoto0(true);
                            break;
                        case 1:
                            data = new CharacterData(1, ImageManager.getInstance(this).getRealPathFromURI(imageUri));
                            LockDataManager.getInstance(this).putMyPhotoData1(ImageManager.getInstance(this).getRealPathFromURI(imageUri));
                            LockDataManager.getInstance(this).putMyPhoto1(true);
                            break;
                        case 2:
                            data = new CharacterData(2, ImageManager.getInstance(this).getRealPathFromURI(imageUri));
                            LockDataManager.getInstance(this).putMyPhotoData2(ImageManager.getInstance(this).getRealPathFromURI(imageUri));
                            LockDataManager.getInstance(this).putMyPhoto2(true);

                            break;
                        case 3:
                            data = new CharacterData(3, ImageManager.getInstance(this).getRealPathFromURI(imageUri));
                            LockDataManager.getInstance(this).putMyPhotoData3(ImageManager.getInstance(this).getRealPathFromURI(imageUri));
                            LockDataManager.getInstance(this).putMyPhoto3(true);
                            break;
                        case 4:
                            data = new CharacterData(4, ImageManager.getInstance(this).getRealPathFromURI(imageUri));
                            LockDataManager.getInstance(this).putMyPhotoData4(ImageManager.getInstance(this).getRealPathFromURI(imageUri));
                            LockDataManager.getInstance(this).putMyPhoto4(true);
                            break;
                    }
                    // Stores the new photo as the current character and sets its slot flag, so
                    // both LockSettingActivity and a later init see it.
                    LockDataManager.getInstance(this).putCharacterData(data);
                    startActivityForResult(new Intent(this, LockSettingActivity.class), SET_PIN_CODE);
                    break;
                // A confirmed lock setting leads to the PIN intro, which returns under request
                // code 222.
                case SET_PIN_CODE:
                    startActivityForResult(new Intent(this, PinCodeIntroActivity.class), 222);
                    break;
                // A confirmed PIN intro (222) or a reply to 666 starts the lock screen and closes
                // the gallery.
                case 222:
                case 666:
                        Utils.startLockScreen(getApplicationContext());
                        finish();
                    break;
            }
        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            // The cropper reports its own error result code, and the error comes from the parsed
            // crop result.
            Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
        } else if (requestCode == REQ_CODE_SETTING) {

            if (resultCode == RESULT_OK) {

                Utils.startLockScreen(getApplicationContext());
                finish();
            }

        } else if (requestCode == REQ_CODE_OVERLAY_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(getApplicationContext())) {

                }
            }


            // The overlay settings screen normally returns a result other than RESULT_OK, so it is
            // handled here, and the chain goes on to checkMPermission whether or not the overlay
            // permission was granted.
            checkMPermission();
        }

    }

    /**
     * First step of the startup permission chain: below Android M, or when overlays are already
     * allowed, it goes straight to checkMPermission; otherwise both dialog buttons lead to it as
     * well, the positive one after a detour through system settings.
     */
    private void checkOverlayPermission() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(getApplicationContext())) {
            checkMPermission();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(R.string.main_permission_overlay_title);
            builder.setMessage(R.string.main_permission_overlay_message);
            builder.setPositiveButton(R.string.main_permission_ops_positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    requestOverlayPermission();
                }
            });
            builder.setNegativeButton(R.string.main_permission_ops_negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkMPermission();
                }
            });
            builder.show();
        }
    }

    private void checkOpsPermission() {
    }

    /**
     * Opens the system overlay-permission screen for this package; it only runs on M and above,
     * because checkOverlayPermission reaches it only there.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQ_CODE_OVERLAY_PERMISSION);
    }

    /**
     * Runtime permissions exist only from Android M, so below it this method does nothing.
     */
    private void checkMPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request is made when either GET_ACCOUNTS or READ_PHONE_STATE is missing, and
            // both are always requested together.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // A rationale dialog comes first only when the system says one should be shown for
                // either permission; otherwise the request goes out directly.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.GET_ACCOUNTS)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
                            Toast.makeText(GalleryActivity.this, R.string.main_permission_m_denied, Toast.LENGTH_LONG).show();
                        }
                    });
                    builder.show();

                } else {
                    requestMPermission();
                }
            } else {
                checkOpsPermission();
            }
        }
    }

    /**
     * Requests both phone-related permissions through TedPermission and continues to
     * checkOpsPermission whether they are granted or denied, so the startup chain never stops
     * here.
     */
    private void requestMPermission() {
        PermissionListener permissionList = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                checkOpsPermission();
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                checkOpsPermission();
            }
        };

        TedPermission.with(getApplicationContext())
                .setPermissionListener(permissionList)
                .setDeniedMessage(getString(R.string.main_permission_m_denied))
                .setPermissions(Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE)
                .check();
    }

    // Toast output is disabled.
    private void showToast(final String msg) {
    }

    // Toast output is disabled.
    private void showToastShort(final String msg) {
    }

    /**
     * Any dismissal of the update dialog sends the user to the store and closes this activity, so
     * the user cannot dismiss it and stay on this screen.
     */
    public void updateDialog(final String market_url) {

        final CustomDialog dialog = new CustomDialog(this);
        dialog.show();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                redirectStore(market_url);

                finish();
            }
        });
    }

    /**
     * Static, with a null check on the static button, so any Context can ask for a refresh even
     * before remoteConfigLoad has found the button.
     */
    public static void dispCount(Context context) {
        // The count is zero-padded to four digits, for example 7 becomes "0007"; a count of 10000
        // or more shows every digit.
        String count = String.format("%04d", LockDataManager.getInstance(context).getLimitedCount());

        if (btnCountDisp != null)
            btnCountDisp.setText(count);
    }

    /**
     * Starts a load only when no ad is already loaded, so repeated calls don't restart one that is
     * ready.
     */
    private void loadRewardedVideoAd() {
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(getString(R.string.ad_reward_id),
                    new AdRequest.Builder().build());
        }
    }

    /**
     * A tap while no ad is loaded does nothing, with no message to the user.
     */
    public void showRewardedVideo() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        showToastShort("onRewardedVideoAdLeftApplication 플레이스토어");
    }

    /**
     * Starts loading the next ad as soon as one closes, so the count button has another ad to
     * show.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        showToastShort("onRewardedVideoAd 닫힘");
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        showToastShort("onRewardedVideoAd 로딩 실패");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        showToastShort("onRewardedVideoAd 로드됨");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        showToastShort("onRewardedVideoAd 열림");
    }

    /**
     * Adds the amount carried by the ad's reward item, not the reward amount saved from remote
     * config; for example a count of 3 with an amount of 5 becomes 8.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        int countReward = LockDataManager.getInstance(this).getLimitedCount() + rewardItem.getAmount();
        LockDataManager.getInstance(this).putLimitedCount(countReward);
    }

    @Override
    public void onRewardedVideoStarted() {
        showToastShort("onRewardedVideo 시작됨");
    }

    @Override
    public void onRewardedVideoCompleted() {
        showToastShort("onRewardedVideo 완료됨");
    }
}
