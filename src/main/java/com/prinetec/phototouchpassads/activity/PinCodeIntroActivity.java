/*
 * Shows one of two buttons depending on whether a passcode is stored. With none, the button opens
 * PinCodeActivity to create one; with one, the button launches the lock screen and closes this
 * task's activities. The choice is made in setPassCodeStatus at creation and again when
 * PinCodeActivity returns.
 */
package com.prinetec.phototouchpassads.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.data.LockDataManager;
import com.prinetec.phototouchpassads.databinding.ActivityPincodeIntroBinding;
import com.prinetec.phototouchpassads.other.Utils;

public class PinCodeIntroActivity extends Activity {

    private ActivityPincodeIntroBinding binding;
    int passcodeLen = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pincode_intro);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        setPassCodeStatus();

        binding.btnPasscode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is not checked on return; onActivityResult only looks at the
                // result code.
                startActivityForResult(new Intent(PinCodeIntroActivity.this.getApplicationContext(),
                        PinCodeActivity.class), 1);
            }
        });

        binding.btnLockscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.startLockScreen(PinCodeIntroActivity.this.getApplicationContext());
                // finishAffinity closes this activity together with those beneath it in the task
                // that share its affinity.
                finishAffinity();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PinCodeActivity never sets a result, so both a saved passcode and a back press arrive as
        // RESULT_CANCELED and refresh the buttons.
        if (resultCode == RESULT_CANCELED) {
            setPassCodeStatus();
        }
    }

    private void setPassCodeStatus() {
        // A null or an empty passcode both count as none, while a stored 1234, for example, gives
        // length 4 and shows the lock screen button; INVISIBLE keeps the hidden button's space in
        // the layout.
        if (LockDataManager.getInstance(getApplicationContext()).getPassCode() == null) {
            passcodeLen = 0;
        } else {
            passcodeLen = LockDataManager.getInstance(getApplicationContext()).getPassCode().length();
        }

        if (passcodeLen == 0) {
            binding.btnPasscode.setVisibility(View.VISIBLE);
            binding.btnLockscreen.setVisibility(View.INVISIBLE);
        } else {
            binding.btnPasscode.setVisibility(View.INVISIBLE);
            binding.btnLockscreen.setVisibility(View.VISIBLE);
        }
    }
}
