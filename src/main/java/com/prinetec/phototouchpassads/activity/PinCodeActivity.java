/*
 * Collects a four digit passcode twice and saves it through LockDataManager only when both entries
 * match. The on screen keypad appends digits to editTextPincode. After every click, onClick
 * redraws the four indicator circles with EllipseChecked and then runs passcodeChecked, which acts
 * once the field holds four characters. The first full entry is kept in passcode1 and the field is
 * cleared for confirmation; a matching second entry is saved and the activity finishes, while a
 * mismatch clears only the confirmation after a one second pause. Touch handling only recolors the
 * digit keys.
 */
package com.prinetec.phototouchpassads.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.data.LockDataManager;
import com.prinetec.phototouchpassads.databinding.ActivityPincodeBinding;

public class PinCodeActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Drawables for an empty and a filled indicator circle, loaded once in onCreate and shared by
     * every EllipseChecked call.
     */
    Drawable mDrawableEllipseUnChecked, mDrawableEllipseChecked;
    /**
     * Holds the first complete entry; while it is empty the screen is still waiting for that first
     * entry, which is how passcodeChecked tells entry from confirmation.
     */
    public String passcode1 = "";
    public static final int USER_PIN_MAX_CHAR = 4;
    /**
     * Scratch copy of the field length, recomputed from editTextPincode at the start of each
     * method that reads it.
     */
    int passlen = 0;
    private ActivityPincodeBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pincode);

        mDrawableEllipseUnChecked = getResources().getDrawable(R.drawable.pincode_circle);
        mDrawableEllipseChecked = getResources().getDrawable(R.drawable.pincode_circle2);
        configureViews();
    }

    private void configureViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }

        // Every key gets the same click and touch handlers, and both handlers dispatch on the view
        // id.
        binding.oneButton.setOnClickListener(this);
        binding.oneButton.setOnTouchListener(this);

        binding.twoButton.setOnClickListener(this);
        binding.twoButton.setOnTouchListener(this);

        binding.threeButton.setOnClickListener(this);
        binding.threeButton.setOnTouchListener(this);

        binding.fourButton.setOnClickListener(this);
        binding.fourButton.setOnTouchListener(this);

        binding.fiveButton.setOnClickListener(this);
        binding.fiveButton.setOnTouchListener(this);

        binding.sixButton.setOnClickListener(this);
        binding.sixButton.setOnTouchListener(this);

        binding.sevenButton.setOnClickListener(this);
        binding.sevenButton.setOnTouchListener(this);

        binding.eightButton.setOnClickListener(this);
        binding.eightButton.setOnTouchListener(this);

        binding.nineButton.setOnClickListener(this);
        binding.nineButton.setOnTouchListener(this);

        binding.zeroButton.setOnClickListener(this);
        binding.zeroButton.setOnTouchListener(this);

        binding.deleteButton.setOnClickListener(this);
        binding.deleteButton.setOnTouchListener(this);

        binding.deleteAllButton.setOnTouchListener(this);
        binding.deleteAllButton.setOnClickListener(this);
    }

    private void EllipseChecked() {
        // Each circle reflects one typed character: for example, length 2 fills circles 1 and 2
        // and empties 3 and 4. Lengths above four match no branch and leave the circles as they
        // were, which onClick prevents by capping input at USER_PIN_MAX_CHAR.
        passlen = binding.editTextPincode.getText().length();
        /*
         * Set EdittextBackground's Circle to Checked / UnChecked
         */
        if (passlen == 0) {
            binding.imageviewCircle1.setBackground(mDrawableEllipseUnChecked);
            binding.imageviewCircle2.setBackground(mDrawableEllipseUnChecked);
            binding.imageviewCircle3.setBackground(mDrawableEllipseUnChecked);
            binding.imageviewCircle4.setBackground(mDrawableEllipseUnChecked);
        } else if (passlen == 1) {
            binding.imageviewCircle1.setBackground(mDrawableEllipseChecked);
            binding.imageviewCircle2.setBackground(mDrawableEllipseUnChecked);
            binding.imageviewCircle3.setBackground(mDrawableEllipseUnChecked);
            binding.imageviewCircle4.setBackground(mDrawableEllipseUnChecked);
        } else if (passlen == 2) {
            binding.imageviewCircle1.setBackground(mDrawableEllipseChecked);
            binding.imageviewCircle2.setBackground(mDrawableEllipseChecked);
            binding.imageviewCircle3.setBackground(mDrawableEllipseUnChecked);
            binding.imageviewCircle4.setBackground(mDrawableEllipseUnChecked);
        } else if (passlen == 3) {
            binding.imageviewCircle1.setBackground(mDrawableEllipseChecked);
            binding.imageviewCircle2.setBackground(mDrawableEllipseChecked);
            binding.imageviewCircle3.setBackground(mDrawableEllipseChecked);
            binding.imageviewCircle4.setBackground(mDrawableEllipseUnChecked);
        } else if (passlen == 4) {
            binding.imageviewCircle1.setBackground(mDrawableEllipseChecked);
            binding.imageviewCircle2.setBackground(mDrawableEllipseChecked);
            binding.imageviewCircle3.setBackground(mDrawableEllipseChecked);
            binding.imageviewCircle4.setBackground(mDrawableEllipseChecked);
        }
    }

    private void passcodeChecked() {
        passlen = binding.editTextPincode.getText().length();
        // Nothing happens until the field holds exactly four characters, so partial entries and
        // deletions only redraw the circles.
        if (passlen == USER_PIN_MAX_CHAR) {
            if (passcode1.isEmpty()) {
                // Example: typing 1234 first stores 1234 here, clears the field and switches the
                // prompt to the retry text; the circles are redrawn because the field was just
                // emptied.
                passcode1 = binding.editTextPincode.getText().toString();
                binding.editTextPincode.setText("");
                binding.activityLoginAccessCode.setText(getString(R.string.passcode_retry_pincode));
                EllipseChecked();
            } else {
                if (passcode1.equals(binding.editTextPincode.getText().toString())) {
                    // A match saves the passcode and finishes without calling setResult, so the
                    // caller receives RESULT_CANCELED.
                    LockDataManager.getInstance(getApplicationContext()).putPassCode(passcode1);
                    finish();
                } else {
                    binding.activityLoginAccessCode.setText(getString(R.string.passcode_wrong_pincode));
                    // On a mismatch passcode1 is kept, so after the one second timer clears the
                    // field the user retypes only the confirmation; for example, 1234 then 1243
                    // leads to another attempt against 1234. While the wrong text shows, the field
                    // stays full and the digit keys append nothing.
                    new CountDownTimer(1000, 1000) {
                        public void onTick(long millisUntilFinished) {

                        }

                        public void onFinish() {
                            binding.activityLoginAccessCode.setText(getString(R.string.passcode_retry_pincode));
                            binding.editTextPincode.setText("");
                            EllipseChecked();
                        }
                    }.start();
                }
            }
        }
    }

    @Override
    public void onClick(View theItem) {

        switch (theItem.getId()) {

            case R.id.one_button:
                // Each digit key appends its own label text, so the layout's button labels decide
                // which digits are entered; the length check keeps the field to at most four
                // characters.
                if (binding.editTextPincode.getText().length() < USER_PIN_MAX_CHAR) {
                    binding.editTextPincode.append(binding.oneButton.getText());
                }
                break;

            case R.id.two_button:
                if (binding.editTextPincode.getText().length() < USER_PIN_MAX_CHAR) {
                    binding.editTextPincode.append(binding.twoButton.getText());
                }
                break;

            case R.id.three_button:
                if (binding.editTextPincode.getText().length() < USER_PIN_MAX_CHAR) {
                    binding.editTextPincode.append(binding.threeButton.getText());
                }
                break;

            case R.id.four_button:
                if (binding.editTextPincode.getText().length() < USER_PIN_MAX_CHAR) {
                    binding.editTextPincode.append(binding.fourButton.getText());
                }
                break;

            case R.id.five_button:
                if (binding.editTextPincode.getText().length() < USER_PIN_MAX_CHAR) {
                    binding.editTextPincode.append(binding.fiveButton.getText());
                }
                break;

            case R.id.six_button:
                if (binding.editTextPincode.getText().length() < USER_PIN_MAX_CHAR) {
                    binding.editTextPincode.append(binding.sixButton.getText());
                }
                break;

            case R.id.seven_button:
                if (binding.editTextPincode.getText().length() < USER_PIN_MAX_CHAR) {
                    binding.editTextPincode.append(binding.sevenButton.getText());
                }
                break;

            case R.id.eight_button:
                if (binding.editTextPincode.getText().length() < USER_PIN_MAX_CHAR) {
                    binding.editTextPincode.append(binding.eightButton.getText());
                }
                break;

            case R.id.nine_button:
                if (binding.editTextPincode.getText().length() < USER_PIN_MAX_CHAR) {
                    binding.editTextPincode.append(binding.nineButton.getText());
                }
                break;

            case R.id.zero_button:
                if (binding.editTextPincode.getText().length() < USER_PIN_MAX_CHAR) {
                    binding.editTextPincode.append(binding.zeroButton.getText());
                }
                break;

            case R.id.delete_button:
                // A down event with KEYCODE_DEL is handled by the text field like a backspace
                // press, removing one character.
                binding.editTextPincode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                break;

            case R.id.delete_all_button:
                binding.editTextPincode.setText("");
                break;
        }
        // The circles are redrawn before passcodeChecked runs, so they show four filled dots at
        // the moment a full entry is evaluated; whenever passcodeChecked clears the field, it
        // redraws them again.
        EllipseChecked();
        passcodeChecked();
    }

    @Override
    public boolean onTouch(View theItem, MotionEvent theEvent) {

        // Only the ten digit keys react to touch; the delete keys fall through unchanged.
        switch (theItem.getId()) {

            case R.id.one_button:
                toggleNumberColor(theItem, theEvent);
                break;

            case R.id.two_button:
                toggleNumberColor(theItem, theEvent);
                break;

            case R.id.three_button:
                toggleNumberColor(theItem, theEvent);
                break;

            case R.id.four_button:
                toggleNumberColor(theItem, theEvent);
                break;

            case R.id.five_button:
                toggleNumberColor(theItem, theEvent);
                break;

            case R.id.six_button:
                toggleNumberColor(theItem, theEvent);
                break;

            case R.id.seven_button:
                toggleNumberColor(theItem, theEvent);
                break;

            case R.id.eight_button:
                toggleNumberColor(theItem, theEvent);
                break;

            case R.id.nine_button:
                toggleNumberColor(theItem, theEvent);
                break;

            case R.id.zero_button:
                toggleNumberColor(theItem, theEvent);
                break;
        }
        // Returning false leaves the event unconsumed, so the button still receives it and fires
        // onClick.
        return false;
    }

    private void toggleNumberColor(View theItem, MotionEvent theEvent) {

        // The label turns black on press and back to white on release; other actions, such as a
        // move, leave the color as it is.
        if (theEvent.getAction() == MotionEvent.ACTION_DOWN) {
            ((TextView) theItem).setTextColor(getResources().getColor(R.color.black));
        } else if (theEvent.getAction() == MotionEvent.ACTION_UP) {
            ((TextView) theItem).setTextColor(getResources().getColor(R.color.white));
        }
    }

}
