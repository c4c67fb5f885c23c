/*
 * Supplies the intro pager with one IntroFragment per drawable in images, eleven pages in order.
 * Only the last page gets a click handler, which opens GalleryActivity and finishes the host, so
 * the Context passed in must be an Activity.
 */
package com.prinetec.phototouchpassads.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.activity.GalleryActivity;
import com.prinetec.phototouchpassads.fragment.IntroFragment;

public class IntroPagerAdapter extends FragmentPagerAdapter{

    private Context con;
    private int[] images =
            {R.drawable.intro1,
            R.drawable.intro2,
            R.drawable.intro3,
            R.drawable.intro4,
            R.drawable.intro5,
            R.drawable.intro6,
            R.drawable.intro7,
            R.drawable.intro8,
            R.drawable.intro9,
            R.drawable.intro10,
            R.drawable.intro11};


    public IntroPagerAdapter(FragmentManager fm, Context con) {
        super(fm);
        this.con = con;
    }

    @Override
    public Fragment getItem(int position) {
        // position + 1 equals the length only on the last page, index 10 of 11.
        if(images.length == position + 1){
            return IntroFragment.newInstance(images[position], new IntroFragment.onClickListener() {
                @Override
                public void onClick() {
                    con.startActivity(new Intent(con, GalleryActivity.class));
                    ((Activity)con).finish();
                }
            });
        }else{
            // Earlier pages get a null listener.
            return IntroFragment.newInstance(images[position],null);
        }
    }

    @Override
    public int getCount() {
        // The page count follows the array, so adding a drawable adds a page and moves the gallery
        // handler onto it.
        return images.length;
    }
}
