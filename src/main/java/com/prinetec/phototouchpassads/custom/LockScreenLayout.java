/*
 * Implements a lock-screen view that unlocks through a pattern view and keeps its state in the
 * LockDataManager store. A persistent fail count indexes ConstantDatas.FAIL_SECOND to choose one
 * of three outcomes: a wrong-password message, a timed delay, or a lockout that only a mailed pin
 * or the stored passcode lifts. Each successful unlock spends from a limited unlock count or, once
 * the free allowance is used up, tries an interstitial ad; reaching zero opens the gallery to
 * recharge. Two one-second background threads, a clock and a countdown, post their updates to the
 * main looper, and starting either stops the other first. Views are bound in init during
 * onFinishInflate, and the host must set the finish listener before the user can unlock.
 */
package com.prinetec.phototouchpassads.custom;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.activity.GalleryActivity;
import com.prinetec.phototouchpassads.data.CharacterData;
import com.prinetec.phototouchpassads.data.CharacterFailData;
import com.prinetec.phototouchpassads.data.ConstantDatas;
import com.prinetec.phototouchpassads.data.LockDataManager;
import com.prinetec.phototouchpassads.data.PhoneState;
import com.prinetec.phototouchpassads.other.DateManager;
import com.prinetec.phototouchpassads.other.ForceUpdateChecker;
import com.prinetec.phototouchpassads.other.GMailSender;
import com.prinetec.phototouchpassads.other.Utils;
import com.ssomai.android.scalablelayout.ScalableLayout;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the update-needed callback so ForceUpdateChecker, started at the end of init, can
 * reveal the update button.
 */
public class LockScreenLayout extends ConstraintLayout implements ForceUpdateChecker.OnUpdateNeededListener {

    private ScalableLayout scalable_balloon;
    private ScalableLayout scalable_time;
    private TextView tvBalloonText_time;
    private TextView tvBalloonText_date;
    private TextView tvBalloonText_delay;
    private TextView tvBalloonText_delay_sub;

    private TextView tvBalloonText;
    private TextView tvBalloonTextTop;
    private TextView tvBalloonTextBottom;
    private TextView tvBalloonTextBig;
    private TextView tvRunCount;
    private TextView tvNeedRewardCount;
    /**
     * Maps the keys top, bottom, normal and big to the four balloon text views so
     * Utils.settingBalloon can pick which one to fill; built once in init.
     */
    private JSONObject balloonTextViews;

    private Button btnUpdate;

    private ImageView ivBalloon;
    private LockView lockView;
    private ImageView ivCharacter;
    private ImageView ivCharacterTemp;
    private ImageView ivCharacterWhite;
    private Context con;
    private Guideline glBalloonLeft;
    private Guideline glBalloonRight;
    private Guideline glBalloonTop;

    private Button btnReset;

    /**
     * String constants used as switch labels in setText to choose which balloon text views are
     * shown.
     */
    public final String TEXT_BIG = "TEXT_BIG";
    public final String TEXT_NORMAL = "TEXT_NORMAL";
    public final String TEXT_DOUBLE = "TEXT_DOUBLE";

    /**
     * True while a zero-delay failure message is on screen; set in processFailPattern and cleared
     * by the delayed rebuild in imageAnimFailUI, so further zero-delay failures in that window
     * don't rewrite the message.
     */
    private boolean isFail;
    /**
     * When true, settingInitUI reloads the character image and balloon; imageAnimFailUI clears it
     * so the rebuild after a shake skips that reload, and the GIF fail path sets it again.
     */
    private boolean isNewCharacter;
    private MediaPlayer mediaPlayer;

    private GMailSender gMailSender;
    /**
     * A null field means no thread of that kind is running; the stop methods interrupt the thread
     * and null the field.
     */
    private Thread updateTimeThread;
    private Thread sleepTimeThread;
    /**
     * Marks that one ad load failure has already been seen; only failures after the first change
     * the stored count.
     */
    private boolean isADLoading;

    private ConstraintLayout pincodeRoot;
    private TextView tvPincode;
    private EditText etPincode;
    private Button btnSubmit;
    private Button btnCancel;
    /**
     * Invoked on a successful unlock, the exit button and a correct pin, always without a null
     * check, so setOnFinishListener must be called before the user can reach these paths.
     */
    private OnfinishListener onFinishListener;
    private ProgressBar progressBar;
    private InterstitialAd mInterstitialAd;
    private TextView tvExpire;

    /**
     * Only sets state here; child views don't exist yet, so every view lookup waits for
     * onFinishInflate.
     */
    public LockScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        con = context;
        isFail = false;
        isNewCharacter = true;
        gMailSender = new GMailSender(con);
        isADLoading = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // init must run first because both branches below use the views it binds. isFail is still
        // false from the constructor at this point, so inflation takes the settingInitUI branch.
        init();

        if(isFail){
            processFailPattern();
        }else{
            settingInitUI();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private void init(){

        // The ad SDK is initialised and an interstitial load starts before the views are bound, so
        // an ad can be ready by the first successful unlock.
        MobileAds.initialize(con, con.getString(R.string.ad_app_id));

        mInterstitialAd = new InterstitialAd(con);
        mInterstitialAd.setAdUnitId(con.getString(R.string.ad_inter_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                // The first load failure only sets the flag. After that, a no-fill error lowers
                // the stored limited count by one, unless it is already zero or ads were removed,
                // and then refreshes the gallery's count display.
                if(!isADLoading){
                    isADLoading = true;
                }else {
                    if(errorCode == AdRequest.ERROR_CODE_NO_FILL){
                        int count = LockDataManager.getInstance(con).getLimitedCount();
                        if(count > 0 && !LockDataManager.getInstance(con).getRemoveAds()) count--;
                        LockDataManager.getInstance(con).putLimitedCount(count);
                        GalleryActivity.dispCount(getContext());
                    }
                }
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
                // Each time an interstitial opens, the stored limited count goes up by one and the
                // gallery count display is refreshed.
                int count = LockDataManager.getInstance(con).getLimitedCount();
                count++;
                LockDataManager.getInstance(con).putLimitedCount(count);
                GalleryActivity.dispCount(getContext());
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                // Requesting the next ad as soon as one closes keeps an interstitial ready for the
                // next unlock.
                startAd();
            }
        });

        startAd();

        scalable_balloon = (ScalableLayout) findViewById(R.id.tv_Balloon);
        scalable_time = (ScalableLayout) findViewById(R.id.tv_time);
        tvBalloonText_time = (TextView) findViewById(R.id.tvBalloonText_time);
        tvBalloonText_date = (TextView) findViewById(R.id.tvBalloonText_date);
        tvBalloonText_delay = (TextView) findViewById(R.id.tvBalloonText_delay);
        tvBalloonText_delay_sub = (TextView) findViewById(R.id.tvBalloonText_delay_sub);

        tvBalloonText = (TextView) findViewById(R.id.tvBalloonText);
        tvBalloonTextTop = (TextView) findViewById(R.id.tvBalloonTextTop);
        tvBalloonTextBottom = (TextView) findViewById(R.id.tvBalloonTextBottom);
        tvBalloonTextBig = (TextView) findViewById(R.id.tvBalloonTextSmall);
        ivBalloon = (ImageView) findViewById(R.id.ivBalloon);
        lockView = (LockView)findViewById(R.id.lockView);
        ivCharacter = (ImageView) findViewById(R.id.ivCharacter);
        ivCharacterTemp = (ImageView) findViewById(R.id.ivCharacterTemp);
        ivCharacterWhite = (ImageView) findViewById(R.id.ivCharacterWhite);
        glBalloonLeft = (Guideline) findViewById(R.id.glBalloonLeft);
        glBalloonTop = (Guideline) findViewById(R.id.glBalloonTop);
        glBalloonRight = (Guideline) findViewById(R.id.glBalloonRight);
        btnReset = (Button) findViewById(R.id.btnReset);
        pincodeRoot = (ConstraintLayout) findViewById(R.id.pincode);
        // The pin-entry views are looked up inside the pin container, so their ids only need to be
        // unique within it.
        tvPincode = pincodeRoot.findViewById(R.id.tvCenter);
        etPincode = pincodeRoot.findViewById(R.id.etPinCode);
        btnSubmit = pincodeRoot.findViewById(R.id.btnSubmit);
        btnCancel = pincodeRoot.findViewById(R.id.btnCancel);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        tvRunCount = (TextView) findViewById(R.id.tvCntDisp);
        tvNeedRewardCount = (TextView) findViewById(R.id.tvNeedReward);

        btnUpdate = (Button) findViewById(R.id.tvNeedUpdate);

        etPincode.setBackgroundResource(R.drawable.edittext_border);
        etPincode.setInputType(InputType.TYPE_CLASS_NUMBER);
        tvExpire = (TextView)findViewById(R.id.expireText);

        // JSONObject serves here as a keyed holder for view objects; if a put throws, the failure
        // is only logged and the map stays partly filled.
        balloonTextViews = new JSONObject();
        try {
            balloonTextViews.put("top", tvBalloonTextTop);
            balloonTextViews.put("bottom", tvBalloonTextBottom);
            balloonTextViews.put("normal", tvBalloonText);
            balloonTextViews.put("big", tvBalloonTextBig);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The pin dialog and the mail progress spinner start hidden; the reset button reveals
        // them.
        pincodeRoot.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        lockView.setOnPatternListener(new LockView.OnPatternListener() {
            @Override
            public void onPatternResult(boolean ret) {
                // Every pattern result stops both timer threads first; if a countdown was running,
                // stopping it also rebuilds the UI through settingInitUI.
                stopUpdateDate();
                stopSleepTime();
                if(ret) {

                    // On success, one unlock is normally spent from the limited count. While
                    // noADFirstCount is above zero, that counter also drops by one and no ad is
                    // shown. Once it reaches zero, an online device without ad removal calls
                    // showInterstitial instead of spending an unlock, while offline or ad-free
                    // devices spend one. Example: limited 1 and noADFirst 2 become noADFirst 1 and
                    // limited 0.
                    int limitedCount = LockDataManager.getInstance(con).getLimitedCount();
                    int noADFirstCount = LockDataManager.getInstance(con).getNoADFirstCount();

                    if(noADFirstCount == 0) {
                        if(isNetworkAvailable()){
                            if(!LockDataManager.getInstance(con).getRemoveAds()){
                                showInterstitial();
                            }
                            else{
                                if(limitedCount > 0) limitedCount--;
                            }
                        }
                        else{
                            if(limitedCount > 0) limitedCount--;
                        }
                    }
                    else{
                        if(noADFirstCount > 0) noADFirstCount--;
                        if(noADFirstCount >= 0) LockDataManager.getInstance(con).putNoADFirstCount(noADFirstCount);
                        else LockDataManager.getInstance(con).putNoADFirstCount(0);

                        if(limitedCount > 0) limitedCount--;
                    }

                    // A positive count is stored as is and anything lower is stored as zero. Only
                    // an exact zero opens the gallery with the isrecharge extra, as in limited 1
                    // spent down to 0.
                    if(limitedCount > 0) LockDataManager.getInstance(con).putLimitedCount(limitedCount);
                    else {
                        LockDataManager.getInstance(con).putLimitedCount(0);
                        if(limitedCount == 0) {
                            // No unlocks left: send the user to the gallery to recharge
                            Intent intent = new Intent(con, GalleryActivity.class);
                            // NEW_TASK is required to start an activity from a context that need
                            // not be an Activity; CLEAR_TOP drops activities above an existing
                            // gallery instance.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("isrecharge", "true");
                            con.startActivity(intent);
                        }
                    }

                    // The host is told to finish after any recharge intent is sent, and the fail
                    // count is reset so the next failure starts the FAIL_SECOND table from its
                    // first entry.
                    onFinishListener.onFinish();
                    LockDataManager.getInstance(con).putFailCount(0);
                }else{
                    processFailPattern();
                }
            }
        });


        // The exit button finishes without touching the unlock counts; only the clock thread is
        // stopped here.
        findViewById(R.id.btnExit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinishListener.onFinish();
                stopUpdateDate();
            }
        });

        btnReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner and the disabled button cover the mail round trip, which runs on a
                // worker thread so the UI thread isn't held while sendMail completes.
                progressBar.setVisibility(View.VISIBLE);
                btnReset.setEnabled(false);

                Thread thread = new Thread(){
                    public void run(){
                        try {
                            // sendMail returns the pin it sent; the results go back through a
                            // main-looper Handler because views may only be changed on the UI
                            // thread.
                            String pinCode = gMailSender.sendMail();
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    btnReset.setEnabled(true);
                                    pincodeRoot.setVisibility(View.VISIBLE);
                                    tvPincode.setText(String.format(con.getString(R.string.pincode_dialog_center), pinCode));
                                }
                            });

                        }catch (Exception e){
                            // On any exception the pin dialog still opens, so the stored passcode
                            // can be typed, and the reset button text changes to the mail-failure
                            // message.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    btnReset.setEnabled(true);
                                    pincodeRoot.setVisibility(View.VISIBLE);
                                    btnReset.setText(R.string.pincode_mail_fail);
                                }
                            });
                            e.printStackTrace();
                        }
                    }
                };
                thread.start();
            }
        });

        etPincode.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key-down closes the soft keyboard and consumes the event; other keys
                // fall through to normal handling.
                if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)){
                    InputMethodManager imm = (InputMethodManager)con.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etPincode.getWindowToken(), 0);
                    return true;
                }else{
                    return false;
                }
            }
        });

        btnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String submitPin = etPincode.getText().toString();
                String pinCode = LockDataManager.getInstance(con).getPinCode();
                String passCode = LockDataManager.getInstance(con).getPassCode();

                // Either the mailed pin or the stored passcode unlocks. A fail time of -1 makes a
                // running countdown thread stop on its next tick, and a zero fail count restarts
                // the delay table.
                if(submitPin.equals(pinCode) || submitPin.equals(passCode)) {
                    LockDataManager.getInstance(con).putFailTime(-1);
                    LockDataManager.getInstance(con).putFailCount(0);

                    onFinishListener.onFinish();
                } else {
                    Toast.makeText(con, R.string.pincode_diff, Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pincodeRoot.setVisibility(View.GONE);
            }
        });

        // The update check starts last, so btnUpdate is already bound when onUpdateNeeded fires.
        ForceUpdateChecker.with(con).onUpdateNeeded(this).check();
    }

    public void setOnFinishListener(LockScreenLayout.OnfinishListener onFinishListener){
        this.onFinishListener = onFinishListener;
    }

    /**
     * Increments and stores the persistent fail count, then returns the new value, which indexes
     * FAIL_SECOND; the first failure after a reset returns 1.
     */
    private int failProcess(){
        int runCount = LockDataManager.getInstance(con).getFailCount();
        runCount++;

        LockDataManager.getInstance(con).putFailCount(runCount);
        return runCount;
    }

    /**
     * Rebuilds the resting UI from stored state. The fail count picks an entry from FAIL_SECOND,
     * where -1 means locked until a pin reset, and a stored fail time still in the future means a
     * delay is running. Called at inflation, after each shake, and whenever the countdown thread
     * stops.
     */
    public void settingInitUI(){
        int runCount = LockDataManager.getInstance(con).getFailCount();
        int second=0;

        second = ConstantDatas.FAIL_SECOND.get(runCount);

        long failTime = LockDataManager.getInstance(con).getFailTime();
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();

        ivCharacterTemp.setVisibility(View.VISIBLE);
        ivCharacter.setVisibility(VISIBLE);

        tvRunCount.setVisibility(VISIBLE);

        int cntDisp = LockDataManager.getInstance(con).getLimitedCount();
        // Counts of 9999 and above display as 9999; for example, 12345 shows 9999.
        if(cntDisp < 9999) {
            tvRunCount.setText(Integer.toString(cntDisp));
        }
        else {
            tvRunCount.setText("9999");
        }

        if(cntDisp == 0) {
            tvNeedRewardCount.setVisibility(VISIBLE);
        }

        // Timer threads start only while PhoneState reports the screen on; otherwise touch is
        // still set but no thread runs.
        boolean isScreenOn = PhoneState.getInstance().isScreenOn();
        // There are three states. A lockout shows the reset button, a pending delay (now before
        // the stored fail time) starts the countdown, and otherwise the clock runs and the pattern
        // accepts touch.
        if(second == -1){
            btnReset.setVisibility(VISIBLE);
            lockView.setEnableTouch(false);
            hideTextViewPhoto();
        }else if(currentTime < failTime){
            if(isScreenOn) {
                startSleepTime();
            }

            lockView.setEnableTouch(false);
        }else{      // currentTime >= failTime
            if(isScreenOn) {
                startUpdateDate();
            }

            lockView.setEnableTouch(true);
        }

        final CharacterData characterData = LockDataManager.getInstance(con).getCharacterData();

        // The character image and balloon are reloaded only when isNewCharacter is set. If
        // building the guideline map throws, both are reloaded anyway and settingBalloon receives
        // no guidelines.
        if(isNewCharacter) {
            try {
                JSONObject balloonGuidelines = new JSONObject();
                balloonGuidelines.put("left", glBalloonLeft);
                balloonGuidelines.put("right", glBalloonRight);
                balloonGuidelines.put("top", glBalloonTop);

                Utils.settingCharacterToImageView(con, characterData, ivCharacter, tvExpire, 1);
                Utils.settingBalloon(con, characterData, balloonTextViews, ivBalloon, balloonGuidelines);
            } catch (JSONException e) {
                Utils.settingCharacterToImageView(con, characterData, ivCharacter, tvExpire, 1);
                Utils.settingBalloon(con, characterData, balloonTextViews, ivBalloon, null);
                e.printStackTrace();
            }
        }

        // The fail image is refreshed on every call, so the temp view is ready for the next shake.
        Utils.settingFailCharacterToImageView(con, characterData, ivCharacterTemp);

        // With no unlocks left, the white character overlay is shown.
        if(LockDataManager.getInstance(con).getLimitedCount() == 0) {
            ivCharacterWhite.setVisibility(VISIBLE);
        }

        // Ends with the balloon visible; the clock thread switches to the time panel on its first
        // tick.
        setDateTimeVisible(false);
    }

    /**
     * Handles a wrong pattern: it counts the failure, looks up its delay and disables touch, then
     * always runs the fail image handling and the fail sound.
     */
    private void processFailPattern(){
        CharacterData characterData = LockDataManager.getInstance(con).getCharacterData();

        int runCount = failProcess();

        int second = ConstantDatas.FAIL_SECOND.get(runCount);
        lockView.setEnableTouch(false);
        // A value of -1 means lockout: the clock stops and the reset messages and button appear. A
        // positive value stores now plus that many seconds as the fail time and starts the
        // countdown; for example, 30 at 10:00:00 stores 10:00:30. Zero shows the wrong-password
        // text, but only while isFail is clear.
        if(second == -1){
            stopUpdateDate();

            tvBalloonText_delay.setText(String.format(con.getString(R.string.lock_pattern_fail_reset_1), runCount));
            tvBalloonText_delay_sub.setText(String.format(con.getString(R.string.lock_pattern_fail_reset_2)));
            btnReset.setVisibility(VISIBLE);
            lockView.setEnableTouch(false);
            hideTextViewPhoto();
        }else if(second > 0){
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.SECOND, second);

            LockDataManager.getInstance(con).putFailTime(calendar.getTimeInMillis());

            startSleepTime();
        }else {
            if(!isFail) {
                isFail = true;
                setDateTimeVisible(false);

                if(ConstantDatas.FAIL_SECOND.get(runCount) == 0) {
                    tvBalloonText.setText(con.getString(R.string.Lockscreen_wrong_password));
                }
            }
        }

        imageFailUI(characterData.getFailData());
        playFailSound(characterData.getFailData());
    }

    private void playFailSound(CharacterFailData failData) {
        // Plays only for app-type fail data whose sound id isn't -1. The previous player is
        // released first so repeated failures don't keep several players, and the bundled
        // xylophone clip is played.
        if(failData.getType() == CharacterFailData.TYPE_APP &&
                failData.getFailSoundId() != -1){
            if(mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(con, R.raw.xylophone);
            mediaPlayer.start();
        }
    }

    private void imageFailUI(CharacterFailData failData) {
        int extension = failData.getExtension();

        // GIF fail data only marks the character for reload; every other extension goes through
        // the timed shake.
        if(extension == CharacterFailData.EXT_GIF) {
            gifImageFailUI(failData);
        } else {
            imageAnimFailUI();
        }
    }

    private void gifImageFailUI(CharacterFailData failData) {

        isNewCharacter = true;
    }

    private void imageAnimFailUI() {
        // After IMAGE_FAIL_DEFAULT_TIME the posted task re-enables touch, clears isFail, rebuilds
        // the UI and starts the clock. Because settingInitUI runs after the touch is re-enabled, a
        // lockout or pending delay turns touch off again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lockView.setEnableTouch(true);
                isFail = false;
                settingInitUI();
                startUpdateDate();
            }
        }, ConstantDatas.IMAGE_FAIL_DEFAULT_TIME);

        // For a JPG character the live image is hidden and the fail image is shaken; otherwise the
        // live image itself shakes.
        int extension = LockDataManager.getInstance(con).getCharacterData().getExtension();
        if(extension == CharacterData.EXT_JPG) {
            ivCharacter.setVisibility(GONE);
            ivCharacterTemp.setVisibility(VISIBLE);
            dispShake(CharacterData.EXT_JPG);
        } else {
            dispShake(CharacterData.EXT_GIF);
        }

        // Cleared so the delayed rebuild doesn't reload the character image and balloon.
        isNewCharacter = false;
    }

    /**
     * TEXT_BIG and TEXT_NORMAL read values[0], while TEXT_DOUBLE needs at least two entries. Any
     * other type string leaves the views unchanged.
     */
    private void setText(String type, String[] values){
        switch(type){
            case TEXT_BIG:
                tvBalloonText.setVisibility(View.GONE);
                tvBalloonTextTop.setVisibility(View.GONE);
                tvBalloonTextBottom.setVisibility(View.GONE);
                tvBalloonTextBig.setVisibility(View.VISIBLE);

                tvBalloonTextBig.setText(values[0]);
                break;
            case TEXT_DOUBLE:
                tvBalloonText.setVisibility(View.GONE);
                tvBalloonTextTop.setVisibility(View.VISIBLE);
                tvBalloonTextBottom.setVisibility(View.VISIBLE);
                tvBalloonTextBig.setVisibility(View.GONE);

                tvBalloonTextTop.setText(values[0]);
                tvBalloonTextBottom.setText(values[1]);
                break;
            case TEXT_NORMAL:
                tvBalloonText.setVisibility(View.VISIBLE);
                tvBalloonTextTop.setVisibility(View.GONE);
                tvBalloonTextBottom.setVisibility(View.GONE);
                tvBalloonTextBig.setVisibility(View.GONE);

                tvBalloonText.setText(values[0]);
                break;
        }
    }

    /**
     * Creates the clock thread only if none exists, stopping the countdown first. Each loop posts
     * a main-thread update of time and date from DateManager, which also switches to the time
     * panel, then sleeps one second.
     */
    public void startUpdateDate(){
        if(updateTimeThread == null) {
            stopSleepTime();

            updateTimeThread = new Thread() {
                @Override
                public void run() {
                    try {
                        while (!isInterrupted()) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    String[] datetime = DateManager.getInstance(con).get();
                                    tvBalloonText_time.setText(datetime[0]);
                                    tvBalloonText_date.setText(datetime[1]);
                                    setDateTimeVisible(true);
                                }
                            });

                            Thread.sleep(1000);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };

            updateTimeThread.start();
        }
    }

    /**
     * The field is nulled right after the interrupt, so a new clock thread can start at once while
     * the old one winds down.
     */
    public void stopUpdateDate(){
        if(updateTimeThread != null){
            updateTimeThread.interrupt();
            updateTimeThread = null;
        }
    }

    /**
     * Disables touch and stops the clock before starting a countdown thread, unless one is already
     * running.
     */
    public void startSleepTime(){
        if(sleepTimeThread == null){
            lockView.setEnableTouch(false);
            stopUpdateDate();

            sleepTimeThread = new Thread(){
                @Override
                public void run() {
                    try {
                        while(!isInterrupted()) {
                            // The fail time is re-read on every tick, so a pin reset (-1) or an
                            // expired delay is noticed within about a second. The stop is posted
                            // to the main thread, where stopSleepTime interrupts this thread and
                            // rebuilds the UI.
                            long failTime = LockDataManager.getInstance(con).getFailTime();
                            if(failTime < 0){
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        stopSleepTime();
                                    }
                                });
                            }else{
                                long nowTime = Calendar.getInstance().getTimeInMillis();
                                if(nowTime > failTime){
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            stopSleepTime();
                                        }
                                    });

                                }else{
                                    // Otherwise the remaining whole seconds are formatted for
                                    // display; for example, a fail time 90500 ms ahead gives 90
                                    // seconds, shown as "1 minute 30 second".
                                    final int failCnt = LockDataManager.getInstance(con).getFailCount();
                                    final String time = formatTime((failTime - nowTime)/ 1000);
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvBalloonText_delay.setText(String.format(con.getString(R.string.lock_pattern_fail_sleep_1), failCnt));
                                            tvBalloonText_delay_sub.setText(String.format(con.getString(R.string.lock_pattern_fail_sleep_2), failCnt, time));
                                            hideTextViewPhoto();
                                        }
                                    });
                                }
                            }

                            Thread.sleep(1000);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            sleepTimeThread.start();
        }
    }

    /**
     * Only a running thread is stopped, and only then is settingInitUI called; depending on stored
     * state, it may start the clock or a new countdown.
     */
    public void stopSleepTime(){
        if(sleepTimeThread != null){
            sleepTimeThread.interrupt();
            sleepTimeThread = null;

            settingInitUI();
        }
    }

    /**
     * Hours are dropped by the modulo 3600, so 3725 seconds gives 2 minutes 5 seconds, printed as
     * "2 minute 5 second". A zero minute or zero second part is left out, and a Korean user
     * language uses the escaped suffixes instead of the English words.
     */
    private String formatTime(long time){
        String retTime = "";

        long remainTime = time%3600;
        int minute = (int) remainTime / 60;
        int second = (int)(remainTime % 60);


        if(Utils.getUserLanguage(con).equals(Locale.KOREAN.getLanguage())){
            if(minute == 0) retTime = second + "\ucd08";
            else if(second == 0) retTime = minute + "\ubd84";
            else retTime = minute + "\ubd84 "+second+"\ucd08";
        }else{
            if(minute == 0) retTime = second + " second";
            else if(second == 0) retTime = minute + " minute";
            else retTime = minute + " minute "+second+" second";
        }
        return retTime;
    }

    /**
     * GIF characters shake the live image view; other characters shake the fail image view.
     */
    private void dispShake(int extension) {
        Animation shakeAnim = AnimationUtils.loadAnimation(con, R.anim.shake_anim);

        if(extension == CharacterData.EXT_GIF) {
            ivCharacter.startAnimation(shakeAnim);
        } else {
            ivCharacterTemp.startAnimation(shakeAnim);
        }
    }

    /**
     * The time panel and the balloon are shown one at a time; INVISIBLE keeps each one's layout
     * space.
     */
    private void setDateTimeVisible(boolean isTime){
        if(isTime){
            scalable_time.setVisibility(VISIBLE);
            scalable_balloon.setVisibility(INVISIBLE);
        }else{
            scalable_time.setVisibility(INVISIBLE);
            scalable_balloon.setVisibility(VISIBLE);
        }
    }

    /**
     * Used during lockout and countdown; GONE also removes the clock text views from the layout.
     */
    private void hideTextViewPhoto(){
        tvBalloonText_time.setVisibility(GONE);
        tvBalloonText_date.setVisibility(GONE);
    }

    /**
     * Shows the interstitial only if one is already loaded. Otherwise, with the screen on, it
     * starts a load, and this unlock passes without an ad.
     */
    private void showInterstitial() {
        if(mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
            if(PhoneState.getInstance().isScreenOn()){
                startAd();
            }
        }
    }

    private void startAd(){
        // Skips a new request while one is loading or an ad is waiting, so repeated calls don't
        // stack requests.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest =  new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnected()) {
            return false;
        }
        return true;
    }

    @Override
    public void onUpdateNeeded(String updateUrl) {
        updateDialog(updateUrl);
    }

    private void redirectStore(String updateUrl) {
        // NEW_TASK is needed because the view's context need not be an Activity.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        con.startActivity(intent);
    }

    /**
     * A click sends the user to the given URL and hides the button again.
     */
    public void updateDialog(final String update_url){
        btnUpdate.setVisibility(VISIBLE);
        btnUpdate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectStore(update_url);
                btnUpdate.setVisibility(INVISIBLE);
            }
        });
    }

    /**
     * Implemented by the host to close the lock screen; called after a successful unlock, an exit,
     * or a correct pin.
     */
    public interface OnfinishListener{
        void onFinish();
    }
}
