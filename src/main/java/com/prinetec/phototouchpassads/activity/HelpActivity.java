package com.prinetec.phototouchpassads.activity;

import android.app.Activity;
import android.os.Bundle;

import com.prinetec.phototouchpassads.R;

/*
 * Opened by the gallery when the lock screen sent the user to recharge with no unlocks left:
 * says how to earn unlocks (the reward button's video). Back closes it.
 */
public class HelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
