/*
 * Turns timestamp strings that contain a "+" offset into Date values and renders them either with
 * a caller's pattern or as relative "ago" text. parse and format both read only the text before
 * the first "+" as a UTC time. They differ on unparseable input: parse falls back to the current
 * moment, while format hands the input back unchanged.
 */
package com.britero.vivaronaldo.util;

import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateHelper {
    public static Date parse(String date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date due;
        try {
            // Everything from the first "+" on is cut off, so the offset is ignored and the clock
            // time is read as UTC.
            due = df.parse(date.substring(0, date.indexOf("+")));
        } catch (ParseException e) {
            // On a parse failure the caller gets the current moment instead of an exception.
            due = new Date();
        }
        return due;
    }

    public static String parseDateWithFormat(Date date, String dateFormat) {
        // No zone is set, so output is in the device's default time zone, not UTC.
        DateFormat df = new SimpleDateFormat(dateFormat);
        return df.format(date);
    }

    public static String parseDateStringWithFormat(String date, String dateFormat) {
        Date newDate = DateHelper.parse(date);
        return DateHelper.parseDateWithFormat(newDate, dateFormat);
    }

    public static String timeAgo(Date due) {
        // The 1000 ms minimum resolution reports spans in seconds or coarser units, and
        // FORMAT_ABBREV_RELATIVE abbreviates the unit names.
        CharSequence ago = DateUtils.getRelativeTimeSpanString(
                due.getTime(),
                new Date().getTime(),
                1000,
                DateUtils.FORMAT_ABBREV_RELATIVE);
        return ago.toString();
    }

    public static String timeAgo(String _due) {
        Date due = DateHelper.parse(_due);
        return timeAgo(due);
    }

    public static String format(String _date) {
        Date date;

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            date = df.parse(_date.substring(0, _date.indexOf("+")));
            // The UTC instant is re-rendered in the default time zone as "yyyy-MM-dd, HH:mm".
            _date = new SimpleDateFormat("yyyy-MM-dd, HH:mm").format(date);

        } catch (ParseException e) {
            // unparseable input is returned unchanged
        }

        return _date;
    }
}
