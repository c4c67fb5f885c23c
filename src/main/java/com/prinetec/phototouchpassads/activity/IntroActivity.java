package com.prinetec.phototouchpassads.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.data.LockDataManager;
import com.prinetec.phototouchpassads.databinding.ActivityIntroBinding;
import com.prinetec.phototouchpassads.other.IntroPagerAdapter;

public class IntroActivity extends AppCompatActivity {

    private ActivityIntroBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intro);

        // the intro counts as seen: the next start skips it
        LockDataManager.getInstance(this).putIntro(true);

        // 11 intro pages; a tap on the last one opens the gallery
        binding.vpIntro.setAdapter(new IntroPagerAdapter(getSupportFragmentManager(), this));

        // arrow: next page
        binding.btnArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.vpIntro.setCurrentItem(binding.vpIntro.getCurrentItem() + 1);
            }
        });
    }
}
