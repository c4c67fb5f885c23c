/*
 * Holds app-wide constants for the lock screen: the default character, timings, tap counts and
 * circle sizes. Its helpers turn the radius values into pixels through Utils.convertPX.
 */
package com.prinetec.phototouchpassads.data;

import android.content.Context;

import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.other.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class ConstantDatas {

    /**
     * An app-resource character that uses the same drawable for its normal and fail images and
     * also has a fail sound. The field is not final, so it can be replaced at runtime.
     */
    public static CharacterData DEFAULT_CHARACTER = new CharacterData(
            R.drawable.ls_pug3,
            CharacterData.EXT_JPG,
            new CharacterFailData(R.drawable.ls_pug3, CharacterFailData.EXT_JPG, R.raw.fail, "char1f"),
            "char1", ""
    );

    public  static final int P_INDEX0 = 0;
    public  static final int P_INDEX1 = 1;
    public  static final int P_INDEX2 = 2;
    public  static final int P_INDEX3 = 3;
    public  static final int P_INDEX4 = 4;
    public  static final int P_INDEX5 = 5;
    public  static final int P_INDEX6 = 6;

    public  static final int IMAGE_FAIL_DEFAULT_TIME = 2*1000;
    /**
     * Values in milliseconds: VIBRATE_TIME_FAIL on a failed check, VIBRATE_TIME_TOUCH on each
     * accepted tap, and LOCK_CYCLE_SECOND as the idle delay before LockView checks.
     */
    public  static final int VIBRATE_TIME_FAIL = 1 * 1000;
    public  static final int VIBRATE_TIME_TOUCH = 80;
    public  static final long LOCK_CYCLE_SECOND = 1200L;
    public  static final int LIMIT_DAY = 1;

    public  static final int EXPIRY_YEAR = 2017;
    public  static final int EXPIRY_MONTH = 12;
    public  static final int EXPIRY_DAY = 6;

    public  static final int LOCK_RADIUS = 40;
    public static final int LOCK_RADIUS_VIEW = 30;
    /**
     * LOCK_MAX_COUNT limits the points in LockSettingView, LOCK_SLIDE_DISTANCE filters a sliding
     * first press in both lock views, and LOCK_TOUCH_MAX_COUNT makes LockView check at once.
     */
    public  static final int LOCK_MIN_COUNT = 2;
    public  static final int LOCK_MAX_COUNT = 4;
    public static final int LOCK_SLIDE_DISTANCE = 200;
    public static final int LOCK_TOUCH_MAX_COUNT = 10;

    public static final int AD_CTRLPAD_IDX = 5;

    public static final ArrayList<Integer> FAIL_SECOND = new ArrayList<>(Arrays.asList(0, 0, 0, 0, 0, 11, 31, -1));
    /**
     * final fixes only the reference; the list itself can still be changed.
     */
    public static final ArrayList<String> ALARM_CLOCK_LIST = new ArrayList<>(Arrays.asList(
            "com.android.deskclock",                //DEFAULT
            "com.lge.clock",                        //LG
            "com.sec.android.app.clockpackage"      //SAMSUNG
    ));

    public static float getRadius(Context context) {
        return Utils.convertPX(context, LOCK_RADIUS, "dp");
    }

    /**
     * Radius of the circles that LockSettingView draws: 30 dp, converted to pixels.
     */
    public static float getRadiusView(Context context) {
        return Utils.convertPX(context, LOCK_RADIUS_VIEW, "dp");
    }

}
