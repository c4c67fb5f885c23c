/*
 * Walks IntroActivity's pager forward with the arrow button and taps the last page's image to
 * reach the gallery. It then checks that MainActivity, started afterwards, stays open and starts
 * nothing, so the intro is remembered as seen.
 */
package com.prinetec.phototouchpassads.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.prinetec.phototouchpassads.AppTest;
import com.prinetec.phototouchpassads.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The intro: the arrow turns its 11 pages, the last page opens the gallery, the next start skips the intro. */
public class IntroActivityTest extends AppTest {

    @Test
    public void arrowTurnsPagesLastPageOpensGalleryAndIntroIsSeen() {
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = (ViewPager) intro.findViewById(R.id.vpIntro);
        assertEquals(11, pager.getAdapter().getCount());

        // Each of the ten arrow taps moves one page, from 0 up to 10, the last of the 11.
        for (int page = 1; page < 11; page++) {
            intro.findViewById(R.id.btnArrow).performClick();
            idle();
            assertEquals(page, pager.getCurrentItem());
        }

        Fragment last = (Fragment) pager.getAdapter().instantiateItem(pager, 10);
        last.getView().findViewById(R.id.image).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());

        // Built after the intro has finished, it must neither finish nor start another screen,
        // unlike a first start.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
