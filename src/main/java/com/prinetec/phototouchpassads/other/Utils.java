/*
 * Static helpers for a pattern lock screen. The pattern checks compare lists of LockCoordinate
 * points by distance against a radius from ConstantDatas. The character, fail-character and
 * balloon helpers load images into views with Glide and place the balloon with ConstraintLayout
 * guidelines. startLockScreen and stopLockScreen share the static view, mWindowManager and
 * keyguard fields: a non-null mWindowManager marks the overlay as showing, start adds the overlay
 * only while it is null, and stop removes it and clears the field. The remaining helpers record
 * install data, count elapsed days or minutes, and copy a picked image into private storage.
 */
package com.prinetec.phototouchpassads.other;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.custom.LockCoordinate;
import com.prinetec.phototouchpassads.custom.LockScreenLayout;
import com.prinetec.phototouchpassads.data.CharacterBalloonData;
import com.prinetec.phototouchpassads.data.CharacterData;
import com.prinetec.phototouchpassads.data.ConstantDatas;
import com.prinetec.phototouchpassads.data.LockDataManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    /**
     * Overlay view, inflated each time the overlay is built and kept after removal. stopLockScreen
     * removes this same instance.
     */
    public static LockScreenLayout view;
    /**
     * Non-null only while the overlay is attached, so it doubles as the showing flag.
     */
    public static WindowManager mWindowManager;
    public static KeyguardManager keyguardManager;
    public static KeyguardManager.KeyguardLock lock;

    /**
     * Euclidean distance, so points (0,0) and (3,4) give 5.
     */
    public static double coordinateDistance(LockCoordinate a, LockCoordinate b) {
        float x = a.getCoordX() - b.getCoordX();
        float y = a.getCoordY() - b.getCoordY();
        return Math.sqrt((x * x) + (y * y));
    }

    /**
     * Both patterns must have the same non-zero length, and each point must lie within radius /
     * 1.5 of the point at the same index. With a radius of 30 that tolerance is 20. Empty lists
     * never match.
     */
    public static boolean coordinateArrayEqual(Context con, ArrayList<LockCoordinate> a, ArrayList<LockCoordinate> b) {
        int size = a.size();

        float maxDistance = (float) (ConstantDatas.getRadius(con) / 1.5);

        if (size != b.size() || a.size() == 0 || b.size() == 0) {
            return false;
        }

        for (int i = 0; i < size; i++) {
            if (coordinateDistance(a.get(i), b.get(i)) > maxDistance) {
                return false;
            }
        }

        return true;
    }

    /**
     * Looks in a for a contiguous run that matches every point of b in order, each within the full
     * radius, much like a substring search.
     */
    public static boolean isInCoordinateArray(Context con, ArrayList<LockCoordinate> a, ArrayList<LockCoordinate> b) {
        int aSize = a.size();
        int bSize = b.size();

        if (a.size() < b.size()) {
            return false;
        }

        float maxDistance = ConstantDatas.getRadius(con);

        int inx = 0;
        for (int i = 0; i < aSize; i++) {
            if (inx < bSize) {
                if (coordinateDistance(a.get(i), b.get(inx)) <= maxDistance) {
                    // Returns as soon as b's last point matches. An empty b never reaches this
                    // line, so the method returns false.
                    if (inx == bSize - 1)
                        return true;
                    inx++;
                } else {
                    // On a miss after inx matches, i is rewound to the run's start, and the loop's
                    // i++ retries from the next point. For example, with a three-point b matching
                    // a[2] and a[3] but not a[4], i becomes 2 and the search resumes at a[3].
                    i -= inx;
                    inx = 0;
                }
            }
        }

        return false;
    }

    /**
     * Converts dp or sp to pixels using the display metrics, so 16 dp at a density of 2.0 gives 32
     * px. Any other unit string returns 0.
     */
    public static float convertPX(Context con, float value, String unit) {
        switch (unit) {
            case "dp":
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, con.getResources().getDisplayMetrics());
            case "sp":
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, con.getResources().getDisplayMetrics());
            default:
                return 0;
        }
    }

    public static void settingCharacterToImageView(Context con, CharacterData c, ImageView character, TextView hintText, int retryCount) {
        if (c.getType() == CharacterData.TYPE_GALLARY) {

            // Gallery images skip both Glide caches, so a new file saved under the same path is
            // read again instead of served from cache.
            Glide.with(con)
                    .load(c.getDefaultImagePath())
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(character);

        } else {
            // Built-in characters are picked by file name. A name other than char1 or char2 leaves
            // the view as it was.
            if (c.getFileName().equals("char1")) {
                Glide.with(con)
                        .load(R.drawable.ls_pug3)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(character);

            } else if (c.getFileName().equals("char2")) {
                Glide.with(con)
                        .load(R.drawable.ls_sticker1f)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(character);
            }
        }
    }

    public static void settingFailCharacterToImageView(Context con, CharacterData c, ImageView failCharacter) {
        if (c.getType() == CharacterData.TYPE_GALLARY) {
            // The gallery fail image is loaded by id with resource disk caching, unlike the
            // default image, which is loaded by path without caching.
            Glide.with(con).load(c.getFailImageId()).apply(new RequestOptions().
                    diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(failCharacter);
        } else {
            if (c.getFileName().equals("char1")) {
                Glide.with(con)
                        .load(R.drawable.ls_pug3)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(failCharacter);
            } else if (c.getFileName().equals("char2")) {

                // For char2 the fail image is ls_sticker1, while the default image is
                // ls_sticker1f.
                Glide.with(con)
                        .load(R.drawable.ls_sticker1)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(failCharacter);
            }
        }
    }

    /**
     * guidelines must map "left", "right" and "top" to Guideline views, and texts must map "top",
     * "bottom", "big" and "normal" to TextViews. A missing key throws JSONException, which hides
     * the balloon, and a null balloon or null guidelines hides it too.
     */
    public static void settingBalloon(Context con, CharacterData c, JSONObject texts, ImageView balloon, JSONObject guidelines) {
        CharacterBalloonData b = c.getBalloon();
        if (b != null && guidelines != null) {
            try {
                Guideline left = (Guideline) guidelines.get("left");
                Guideline right = (Guideline) guidelines.get("right");
                Guideline top = (Guideline) guidelines.get("top");
                ConstraintLayout.LayoutParams params;

                // Text views are coloured and filled only when texts is non-empty. The first two
                // get the time and date from DateManager, and the other two get only the colour.
                if (texts != null && texts.length() != 0) {
                    String[] date = DateManager.getInstance(con).get();

                    String color = b.getTextColor();
                    TextView hintText1 = (TextView) texts.get("top");
                    TextView hintText2 = (TextView) texts.get("bottom");
                    TextView hintText3 = (TextView) texts.get("big");
                    TextView hintText4 = (TextView) texts.get("normal");

                    hintText1.setTextColor(Color.parseColor(color));
                    hintText2.setTextColor(Color.parseColor(color));
                    hintText3.setTextColor(Color.parseColor(color));
                    hintText4.setTextColor(Color.parseColor(color));
                    hintText1.setText(date[0]);
                    hintText2.setText(date[1]);

                }
                // Balloon values are percentages of the layout: with x 10, y 5 and width 50, left
                // sits at 0.10, top at 0.05 and right at 0.60. Other character types leave the
                // balloon's visibility unchanged.
                if (c.getType() == CharacterData.TYPE_APP || c.getType() == CharacterData.TYPE_GALLARY) {
                    balloon.setVisibility(View.VISIBLE);

                    params = (ConstraintLayout.LayoutParams) left.getLayoutParams();
                    params.guidePercent = (float) (b.getX() * 0.01);

                    left.setLayoutParams(params);

                    params = (ConstraintLayout.LayoutParams) top.getLayoutParams();
                    params.guidePercent = (float) (b.getY() * 0.01);

                    top.setLayoutParams(params);

                    params = (ConstraintLayout.LayoutParams) right.getLayoutParams();
                    params.guidePercent = (float) ((b.getX() + b.getWidth()) * 0.01);

                    right.setLayoutParams(params);

                    Glide.with(con)
                            .load(b.getBalloonImageId())
                            .apply(new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .into(balloon);
                }
            } catch (JSONException e) {
                balloon.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            balloon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the overlay only when the lock is enabled and a pattern is stored. If mWindowManager
     * is already set, the overlay is up, and only the view's date-update and sleep-time tasks are
     * stopped.
     */
    private static void onStartLockScreen(final Context con) {

        boolean enable = LockDataManager.getInstance(con).getLockEnable();
        String pattern = LockDataManager.getInstance(con).getPattern();

        if (enable && pattern != null) {
            if (mWindowManager == null) {
                // Fresco is set up at most once, before the layout is inflated.
                if(!Fresco.hasBeenInitialized()){
                    Fresco.initialize(con);
                }

                LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                view = (LockScreenLayout) inflater.inflate(R.layout.activity_lock, null);

                // The view's finish callback removes the overlay through stopLockScreen, which
                // also lets the next start build a fresh view.
                view.setOnFinishListener(new LockScreenLayout.OnfinishListener() {
                    @Override
                    public void onFinish() {
                        stopLockScreen();
                    }
                });

                // A translucent system-alert window with flags to show over the keyguard, dismiss
                // it, fill the screen and ignore layout limits.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON |
                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                        PixelFormat.TRANSLUCENT);

                lp.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

                // Hide-navigation, fullscreen and immersive-sticky flags are added only on the API
                // levels that define them.
                int uiOption = view.getSystemUiVisibility();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    uiOption |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    uiOption |= View.SYSTEM_UI_FLAG_FULLSCREEN;

                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    uiOption |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                }

                view.setSystemUiVisibility(uiOption);

                // The keyguard manager and lock are fetched once and reused, so every showing
                // disables the keyguard through the same KeyguardLock.
                if(keyguardManager == null)
                    keyguardManager = (KeyguardManager)con.getSystemService(Context.KEYGUARD_SERVICE); //키잠금 관리자 선언
                if(lock == null)
                    lock = keyguardManager.newKeyguardLock("KEYGUARD_SERVICE"); //키잠금 설정
                lock.disableKeyguard(); //키잠금 해제

                // Assigning mWindowManager marks the overlay as showing. Later starts take the
                // else branch until stopLockScreen clears it.
                mWindowManager = (WindowManager) con.getSystemService(Context.WINDOW_SERVICE);

                mWindowManager.addView(view, lp);
            } else {
                view.stopUpdateDate();
                view.stopSleepTime();
            }
        }
    }

    /**
     * Requires a stored pass code, plus overlay permission on Marshmallow and later; earlier
     * versions skip the overlay check. onStartLockScreen then checks the lock-enable flag and the
     * pattern.
     */
    public static void startLockScreen(Context con) {

        boolean permission = true;
        boolean passCodeFlag = true;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permission = Settings.canDrawOverlays(con);
        }

        String passCode = LockDataManager.getInstance(con).getPassCode();

        if (passCode == null) {
            passCodeFlag = false;
        }

        if (permission && passCodeFlag) {
            onStartLockScreen(con);
        }
    }

    public static String getUserLanguage(Context con) {
        // Reads the language code of the resources' configuration locale, such as "ko" for Korean,
        // which DateManager compares with Locale.KOREA.
        return con.getResources().getConfiguration().locale.getLanguage();
    }

    public static void stopLockScreen() {
        if (mWindowManager != null) {
            // The UI flags are reset to layout-stable values before the view is removed. Nothing
            // happens when the overlay isn't showing.
            view.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );

            mWindowManager.removeView(view);
            // Clearing the field lets the next startLockScreen inflate and add a new view.
            mWindowManager = null;
        }
    }

    /**
     * -1 means "not stored", so the version code and setup time are written only the first time,
     * and later calls keep the original values.
     */
    public static void saveSetupDate(Context con) {
        int versionCode = getVersionCode(con);

        if (LockDataManager.getInstance(con).getSWVersion() == -1) {
            LockDataManager.getInstance(con).putSWVersion(versionCode);
        }

        if (LockDataManager.getInstance(con).getSetUpDate() == -1) {
            long c = System.currentTimeMillis();
            LockDataManager.getInstance(con).putSetUpDate(c);
        }
    }

    public static int getVersionCode(Context con) {
        PackageInfo pInfo = null;
        int version = 0;
        try {
            pInfo = con.getPackageManager().getPackageInfo(con.getPackageName(), 0);
            version = pInfo.versionCode;


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, version 1 is returned.
            version = 1;
        }

        return version;
    }

    /**
     * Counts the day boundaries crossed in UTC, not full 24-hour periods, because both times are
     * floored to whole days since the epoch before subtracting. Setup at 23:00 UTC checked at
     * 01:00 UTC the next day gives 1.
     */
    public static int getCountSetupDay(long dDay) {
        int count = -1;
        long today = 0;

        try {

            today = Calendar.getInstance().getTimeInMillis();


            //디데이

            long d = 86400 * 1000;
            today /= d;
            dDay /= d;
            count = (int) (today - dDay);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return count;

    }

    /**
     * Same flooring, but by whole minutes: setup at 10:00:59 checked at 10:01:01 gives 1, though
     * only two seconds have passed.
     */
    public static int getCountSetupDayTime(long dDay) {
        int count = -1;
        long today = 0;

        try {

            today = Calendar.getInstance().getTimeInMillis();

            //디데이

            long d = 60 * 1000;
            today /= d;
            dDay /= d;
            count = (int) (today - dDay);


            Log.e("날짜", today + " today");
            Log.e("날짜", dDay + " dday");
            Log.e("날짜", count + " count");
        } catch (Exception e) {
            e.printStackTrace();
        }


        return count;

    }

    /**
     * Copies the file at the URI's path into the app-private "imageDir" directory as myphotoN.jpg,
     * where N is count, overwriting any earlier copy in that slot. The returned file URI is built
     * before the copy and is returned even when an IOException has been logged.
     */
    public static Uri saveUritoJpeg(Context con, Uri uri, int count) {
        ContextWrapper cw = new ContextWrapper(con);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE); // 이미지를 저장합니다.
        File initialFile = new File(uri.getPath());
        File resultFile = null;
        switch(count) {
            case 0:
                resultFile = new File(directory, "myphoto0.jpg");
                break;
            case 1:
                resultFile = new File(directory, "myphoto1.jpg");
                break;
            case 2:
                resultFile = new File(directory, "myphoto2.jpg");
                break;
            case 3:
                resultFile = new File(directory, "myphoto3.jpg");
                break;
            case 4:
                resultFile = new File(directory, "myphoto4.jpg");
                break;
            case 5:
                resultFile = new File(directory, "myphoto5.jpg");
                break;
        }

        Uri resultDirUri = Uri.fromFile(resultFile);

        try {
            InputStream in = new FileInputStream(initialFile);
            OutputStream out = new FileOutputStream(resultFile);

            try {
                byte[] buffer = new byte[1024];
                int read;
                // Copies 1 KB at a time until read returns -1 at end of file.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed whether or not the copy loop failed.
                in.close();
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resultDirUri;
    }

}
