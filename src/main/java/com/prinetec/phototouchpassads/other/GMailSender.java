package com.prinetec.phototouchpassads.other;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.data.LockDataManager;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/*
 * PIN reset by mail: a new random 4-digit PIN is mailed to the phone's Google account and stored with putPinCode.
 *
 * SMTP settings default to Gmail's submission server (smtp.gmail.com:587, STARTTLS); each can be overridden by a
 * system property, so that tests and runs point it at a mail server on this machine (e.g. GreenMail on 127.0.0.1):
 *   phototouchpass.smtp.host, .port, .user, .password
 */
public class GMailSender {

    public static final String ACCOUNT_TYPE_GOOGLE = "com.google";

    public static final String PROP_HOST = "phototouchpass.smtp.host";
    public static final String PROP_PORT = "phototouchpass.smtp.port";
    public static final String PROP_USER = "phototouchpass.smtp.user";
    public static final String PROP_PASSWORD = "phototouchpass.smtp.password";

    public static final String DEFAULT_HOST = "smtp.gmail.com";
    public static final String DEFAULT_PORT = "587";
    /*발신 계정 (배포 시 설정)*/
    public static final String DEFAULT_USER = "";
    public static final String DEFAULT_PASSWORD = "";

    private final Context con;
    private final SecureRandom random = new SecureRandom();

    public GMailSender(Context con) {
        this.con = con;
    }

    /**
     * Makes a new PIN, mails it to the phone's Google account and stores it.
     *
     * @return the address the PIN was mailed to
     * @throws Exception no Google account, or the mail could not be sent
     */
    public String sendMail() throws Exception {
        /*구글 계정*/
        String address = getGoogleAccount();
        if (address == null) {
            throw new Exception("No Google account on this phone");
        }

        /*새 PIN*/
        String pinCode = String.format(Locale.US, "%04d", random.nextInt(10000));

        final String host = System.getProperty(PROP_HOST, DEFAULT_HOST);
        String port = System.getProperty(PROP_PORT, DEFAULT_PORT);
        final String user = System.getProperty(PROP_USER, DEFAULT_USER);
        final String password = System.getProperty(PROP_PASSWORD, DEFAULT_PASSWORD);

        Properties props = new Properties();
        props.put("mail.smtp.host", host);
        props.put("mail.smtp.port", port);
        /*계정이 설정되어 있으면 SMTP 인증*/
        props.put("mail.smtp.auth", String.valueOf(!user.isEmpty()));
        props.put("mail.smtp.starttls.enable", String.valueOf(DEFAULT_HOST.equals(host)));

        Session session = Session.getInstance(props, new javax.mail.Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(user, password);
            }
        });

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(user.isEmpty() ? address : user));
        message.setRecipient(Message.RecipientType.TO, new InternetAddress(address));
        message.setSubject(con.getString(R.string.gmail_sender_subject), "UTF-8");
        message.setText(con.getString(R.string.gmail_sender_body, pinCode), "UTF-8");

        Transport.send(message);

        /*보낸 뒤에 저장 (실패하면 이전 PIN 유지)*/
        LockDataManager.getInstance(con).putPinCode(pinCode);

        return address;
    }

    private String getGoogleAccount() {
        Account[] accounts = AccountManager.get(con).getAccountsByType(ACCOUNT_TYPE_GOOGLE);
        if (accounts == null || accounts.length == 0) {
            return null;
        }
        return accounts[0].name;
    }
}
