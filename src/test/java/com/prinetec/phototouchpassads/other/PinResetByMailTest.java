/*
 * Runs a local GreenMail SMTP server on a free port and points GMailSender at it through system
 * properties. The lock screen is then driven into its reset state, either by a failed pattern with
 * the fail count already at its limit or with the count past it. With a Google account on the
 * phone, the reset mails a four-digit PIN to it; a wrong PIN is refused with a toast, and the
 * right one removes the lock screen. Without an account the reset button shows the mail failure
 * and the lock stays.
 */
package com.prinetec.phototouchpassads.other;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.prinetec.phototouchpassads.AppTest;
import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.data.ConstantDatas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** After the seventh wrong pattern a new PIN is mailed to the phone's Google account. */
public class PinResetByMailTest extends AppTest {

    private static final String OWNER = "owner@gmail.com";

    private GreenMail greenMail;

    @Before
    public void mailServer() {
        // Port 0 with dynamicPort lets the server take any free port, which is read back below and
        // passed to GMailSender.
        greenMail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
        greenMail.start();
        System.setProperty(GMailSender.PROP_HOST, "127.0.0.1");
        System.setProperty(GMailSender.PROP_PORT, String.valueOf(greenMail.getSmtp().getPort()));
        ShadowSettings.setCanDrawOverlays(true);
        data().putPassCode("1234");
        data().putPattern("[\"60.0:80.0\",\"250.0:120.0\"]");
    }

    @After
    public void stopMailServer() {
        // Cleared after each test so properties pointing at this server do not reach later tests.
        System.clearProperty(GMailSender.PROP_HOST);
        System.clearProperty(GMailSender.PROP_PORT);
        greenMail.stop();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id) {
        return (T) Utils.view.findViewById(id);
    }

    /** Runs the main looper until the reset thread's answer has come (bounded). */
    private static void idleUntil(BooleanSupplier done) {
        // Ten seconds bound the wait; if they pass, the assertion below fails the test instead of
        // looping forever.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean() && System.nanoTime() < end) idle();
        assertTrue("the reset thread answered", done.getAsBoolean());
    }

    private void enterPin(String pin) {
        this.<EditText>find(R.id.etPinCode).setText(pin);
        find(R.id.btnSubmit).performClick();
    }

    @Test
    public void seventhWrongPatternMailsAPinThatUnlocks() throws Exception {
        shadowOf(AccountManager.get(app)).addAccount(new Account(OWNER, GMailSender.ACCOUNT_TYPE_GOOGLE));
        // With 6 failures stored, one more wrong pattern is the seventh.
        data().putFailCount(6);
        // the phone can play the fail sound (Robolectric's MediaPlayer knows only sources it is told of)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + R.raw.xylophone), new ShadowMediaPlayer.MediaInfo(500, 0));
        Utils.startLockScreen(app);
        // One point at a spot outside the stored pattern, so this entry is wrong.
        tap(find(R.id.lockView), 200, 400);
        // The entry is checked after one lock cycle, which is expected to make the reset button
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ConstantDatas.LOCK_CYCLE_SECOND));
        Button reset = find(R.id.btnReset);
        assertEquals(View.VISIBLE, reset.getVisibility());

        reset.performClick();
        // The test waits first for the mail and then for the PIN field, since sending and the
        // screen update come after the click, off the main thread.
        assertTrue(greenMail.waitForIncomingEmail(5000, 1));
        idleUntil(() -> find(R.id.pincode).getVisibility() == View.VISIBLE);

        MimeMessage[] mails = greenMail.getReceivedMessages();
        assertEquals(1, mails.length);
        assertEquals(OWNER, mails[0].getAllRecipients()[0].toString());
        assertTrue(this.<TextView>find(R.id.tvCenter).getText().toString().contains(OWNER));
        // Takes the first standalone run of four digits in the mail body as the PIN.
        Matcher m = Pattern.compile("\\b(\\d{4})\\b").matcher(GreenMailUtil.getBody(mails[0]));
        assertTrue(m.find());
        String pin = m.group(1);

        // A PIN sure to differ from the mailed one: 0000, or 1111 if the mail gave 0000.
        enterPin(pin.equals("0000") ? "1111" : "0000");
        assertEquals(app.getString(R.string.pincode_diff), ShadowToast.getTextOfLatestToast());
        assertNotNull(Utils.mWindowManager);

        enterPin(pin);
        assertNull(Utils.mWindowManager);
    }

    @Test
    public void withoutAGoogleAccountTheButtonSaysTheMailFailed() {
        // Already at 7, so the reset button shows at once without a wrong entry.
        data().putFailCount(7);
        Utils.startLockScreen(app);
        Button reset = find(R.id.btnReset);
        assertEquals(View.VISIBLE, reset.getVisibility());

        reset.performClick();
        String failed = app.getString(R.string.pincode_mail_fail);
        idleUntil(() -> failed.contentEquals(reset.getText()));
        assertEquals(0, greenMail.getReceivedMessages().length);
        assertNotNull(Utils.mWindowManager);
    }
}
