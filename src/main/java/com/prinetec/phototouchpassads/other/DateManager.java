/*
 * Formats the current time and date as two strings, time first and date second, for the
 * lock-screen text. The pattern depends on whether the user's language is Korean. The time zone is
 * either the device default or the string passed in as locale, and get() reapplies it on every
 * call.
 */
package com.prinetec.phototouchpassads.other;

import android.content.Context;

import com.prinetec.phototouchpassads.data.LockDataManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateManager {
    private Context con;
    private SimpleDateFormat dateFormat;
    private String locale;
    private Date date;
    public static DateManager instance;

    public DateManager(Context con) {
        this.con = con;
        init();
        this.locale = "";

        dateFormat.setTimeZone(TimeZone.getDefault());
    }

    public DateManager(Context con, String locale) {
        this.con = con;
        init();
        this.locale = locale;

        // The locale string is used as a time-zone ID, and TimeZone.getTimeZone falls back to GMT
        // for an ID it doesn't recognise.
        TimeZone timeZone = TimeZone.getTimeZone(locale);

        dateFormat.setTimeZone(timeZone);
    }

    private void init() {
        String lan = Utils.getUserLanguage(con);

        if (lan.equals(Locale.KOREA.getLanguage())) {
            // Both patterns put a newline between the 12-hour time and the date, so get() can
            // split them into two entries.
            dateFormat = new SimpleDateFormat("hh:mm\nMM월 dd일 EE");
        } else {
            dateFormat = new SimpleDateFormat("hh:mm\nE, dd MMMM");
        }
    }

    /**
     * Only the first call of either getInstance overload creates the instance. Later calls return
     * it unchanged and ignore their arguments.
     */
    public static DateManager getInstance(Context con) {
        if (instance == null) {
            synchronized (LockDataManager.class) {
                if (instance == null)
                    instance = new DateManager(con);
            }
        }
        return instance;
    }

    public static DateManager getInstance(Context con, String locale) {
        if (instance == null) {
            synchronized (LockDataManager.class) {
                if (instance == null)
                    instance = new DateManager(con, locale);
            }
        }
        return instance;
    }

    public String[] get() {
        date = new Date(System.currentTimeMillis());

        dateFormat.setTimeZone(locale.isEmpty() ? TimeZone.getDefault() : TimeZone.getTimeZone(locale));

        return dateFormat.format(date).split("\n");
    }
}
