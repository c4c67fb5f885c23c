/*
 * Lets the user set the unlock pattern over the saved character's photo, or
 * ConstantDatas.DEFAULT_CHARACTER when none is saved. Taps collect in lockSettingView, and Confirm
 * drives a two-step state held in firstPattern. The first valid entry is kept and the view cleared
 * for a repeat. A matching repeat is saved as JSON text through LockDataManager.putPattern and the
 * activity ends with RESULT_OK, while a mismatch sets firstPattern back to null so the user starts
 * over. showGuideMessage picks its prompt from whether firstPattern is null.
 */
package com.prinetec.phototouchpassads.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.custom.LockCoordinate;
import com.prinetec.phototouchpassads.custom.LockSettingView;
import com.prinetec.phototouchpassads.data.CharacterData;
import com.prinetec.phototouchpassads.data.ConstantDatas;
import com.prinetec.phototouchpassads.data.LockDataManager;
import com.prinetec.phototouchpassads.other.Utils;

import java.util.ArrayList;

/*
 * Pattern setting: the chosen character's photo under a LockSettingView.
 * 2..4 points, asked twice, compared with Utils.coordinateArrayEqual, saved with putPattern.
 * Back leaves without saving (RESULT_CANCELED).
 */
public class LockSettingActivity extends AppCompatActivity {

    private ImageView ivCharacter;
    private LockSettingView lockSettingView;
    private TextView tvMessage;
    private Button btnUndo;
    private Button btnClear;
    private Button btnConfirm;

    /*첫 번째 입력 (null이면 첫 번째 입력 중)*/
    private ArrayList<LockCoordinate> firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*잠금 화면과 같은 좌표가 되도록 전체 화면*/
        super.onCreate(savedInstanceState);
        // Window feature requests have to come before setContentView, otherwise Android throws, so
        // both calls precede the layout.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lock_setting);

        init();
    }

    private void init() {
        ivCharacter = (ImageView) findViewById(R.id.ivSettingCharacter);
        lockSettingView = (LockSettingView) findViewById(R.id.lockSettingView);
        tvMessage = (TextView) findViewById(R.id.tvSettingMessage);
        btnUndo = (Button) findViewById(R.id.btnSettingUndo);
        btnClear = (Button) findViewById(R.id.btnSettingClear);
        btnConfirm = (Button) findViewById(R.id.btnSettingConfirm);

        /*선택한 캐릭터 (없으면 기본 캐릭터)*/
        CharacterData characterData = LockDataManager.getInstance(this).getCharacterData();
        if (characterData == null) {
            characterData = ConstantDatas.DEFAULT_CHARACTER;
        }
        Utils.settingCharacterToImageView(this, characterData, ivCharacter, null, 0);

        // Each creation starts at the first entry; this field is the only state that tells
        // confirm() which of the two entries is being made.
        firstPattern = null;
        showGuideMessage();

        /*5번째 점은 거부 -> 메시지*/
        lockSettingView.setOnMessageListener(new LockSettingView.onMessageListener() {
            @Override
            public void onMessage(int what) {
                // Codes other than these two leave the current message unchanged.
                switch (what) {
                    case LockSettingView.MESSAGE_PATTERN_OVER_ERROR:
                        tvMessage.setText(getString(R.string.lock_setting_over, ConstantDatas.LOCK_MAX_COUNT));
                        break;
                    case LockSettingView.NO_ERROR:
                        showGuideMessage();
                        break;
                }
            }
        });

        /*마지막 점 취소*/
        btnUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lockSettingView.deleteLastPaint();
                showGuideMessage();
            }
        });

        /*전체 지우기*/
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lockSettingView.clear();
                showGuideMessage();
            }
        });

        /*확인*/
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });
    }

    private void confirm() {
        ArrayList<LockCoordinate> points = lockSettingView.getCoordArray();

        // This check runs first, so a too-short entry never becomes firstPattern and never reaches
        // the comparison; the stage stays as it was and only the message changes.
        if (points.size() < ConstantDatas.LOCK_MIN_COUNT) {
            tvMessage.setText(getString(R.string.lock_setting_few, ConstantDatas.LOCK_MIN_COUNT));
            return;
        }

        if (firstPattern == null) {
            /*첫 번째 입력 저장, 한 번 더*/
            firstPattern = new ArrayList<>(points);
            lockSettingView.clear();
            showGuideMessage();
            return;
        }

        // The comparison is done by Utils.coordinateArrayEqual, which also receives this context;
        // on a match the stored first entry, not the repeat, is serialized with the view's
        // ArrayToJsonText.
        if (Utils.coordinateArrayEqual(this, firstPattern, points)) {
            /*같으면 저장*/
            LockDataManager.getInstance(this).putPattern(lockSettingView.ArrayToJsonText(firstPattern));
            setResult(RESULT_OK);
            finish();
        } else {
            /*다르면 처음부터*/
            firstPattern = null;
            lockSettingView.clear();
            // The mismatch text is set directly rather than through showGuideMessage, which would
            // now show the first-entry prompt because firstPattern was just reset.
            tvMessage.setText(R.string.lock_setting_diff);
        }
    }

    /**
     * The first prompt is filled with LOCK_MIN_COUNT and LOCK_MAX_COUNT; the repeat prompt takes
     * no arguments.
     */
    private void showGuideMessage() {
        if (firstPattern == null) {
            tvMessage.setText(getString(R.string.lock_setting_first, ConstantDatas.LOCK_MIN_COUNT, ConstantDatas.LOCK_MAX_COUNT));
        } else {
            tvMessage.setText(R.string.lock_setting_second);
        }
    }
}
