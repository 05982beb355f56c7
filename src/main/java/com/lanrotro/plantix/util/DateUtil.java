/*
 * Formats absolute dates, date ranges and relative times. All methods share four lazily built
 * formatters and one Date instance, so each timestamp call overwrites DATE before formatting with
 * it. Each formatter takes the default locale the first time it formats.
 */
package com.lanrotro.plantix.util;

import android.content.Context;

import com.beldarix.GartenBank.preview.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtil {
    public static final MutableSimpleDateFormat LONG_SINGLE_DAY_FORMAT= new MutableSimpleDateFormat
            ("EEEE");

    public static final MutableSimpleDateFormat SHORT_SINGLE_DAY_FORMAT= new MutableSimpleDateFormat
            ("EE");

    public static final MutableSimpleDateFormat THIS_YEAR_FORMAT= new MutableSimpleDateFormat
            ("d MMM");

    public static final MutableSimpleDateFormat YEAR_FORMAT = new MutableSimpleDateFormat
            ("d MMM, yy");

    // Shared instance reused when formatting timestamps
    public static final Date DATE = new Date();


    public static String getFormattedAbsolute(Date date, boolean includeYear)  {
        MutableSimpleDateFormat formatter = includeYear ? YEAR_FORMAT : THIS_YEAR_FORMAT;
        return formatter.format(date);
    }

    public static String getFormattedAbsolute(long timestamp, boolean includeYear)  {
        DATE.setTime(timestamp);
        return getFormattedAbsolute(DATE, includeYear);
    }

    /**
     * Drops the repeated parts of a range. For days 3 and 9 of one month it gives "3 - 9" followed
     * by the abbreviated month.
     */
    public static String getFormattedRange(Date date1, Date date2)  {
        Calendar calendar1 = GregorianCalendar.getInstance();
        Calendar calendar2 = GregorianCalendar.getInstance();
        calendar1.setTime(date1);
        calendar2.setTime(date2);
        // Comparing the month alone is not enough, because the same month in different years must
        // not take the first branch.
        boolean sameMonth = calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
        boolean sameYear = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
        if (sameMonth && sameYear) {
            // Same month: Print "START - END"
            return String.format(Locale.getDefault(), "%d - %s", calendar1.get(Calendar.DAY_OF_MONTH),
                    THIS_YEAR_FORMAT.format(calendar2.getTime()));
        }
        // Also taken when the years differ as well, so both ends then show a year.
        if(!sameMonth) {
            // Different month
            MutableSimpleDateFormat format = sameYear ? THIS_YEAR_FORMAT : YEAR_FORMAT;
            return String.format(Locale.getDefault(), "%s - %s", format.format(calendar1.getTime()),
                    format.format(calendar2.getTime()));
        }
        // Same month but different years
        return String.format(Locale.getDefault(), "%s - %s", THIS_YEAR_FORMAT.format(calendar1.getTime()),
                YEAR_FORMAT.format(calendar2.getTime()));
    }

    /**
     * Picks the coarsest unit below each threshold on diff = time - current, using integer
     * division. A diff of 5,400,000 ms is under a day and gives 1 hour.
     */
    public static String getFormattedRelative(Context context, long time, long current)  {
        long diff = time - current;
        // Any diff up to two minutes, zero or negative included, returns the "now" string.
        if(diff <= TimeUnit.MINUTES.toMillis(2)) {
            return context.getString(R.string.action_now);
        }

        if(diff < TimeUnit.HOURS.toMillis(1)) {
            // Minutes start at 2 here because smaller diffs were handled above, so 150,000 ms
            // gives 2.
            long minutes = diff / TimeUnit.MINUTES.toMillis(1);
            return context.getString(R.string.short_minute, minutes);
        }

        if(diff < TimeUnit.DAYS.toMillis(1)) {
            long hours = diff / TimeUnit.HOURS.toMillis(1);
            return context.getString(R.string.short_hour, hours);
        }

        if(diff < TimeUnit.DAYS.toMillis(30)) {
            long days = diff / TimeUnit.DAYS.toMillis(1);
            return context.getString(R.string.short_day, days);
        }

        boolean isThisYear;
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTimeInMillis(time);
        // This is midnight on the first day of the year of time, in the default time zone;
        // isThisYear is true only when current is after it.
        long firstDayOfYear = new GregorianCalendar(calendar.get(Calendar.YEAR), 0, 1).getTimeInMillis();
        if(current <= firstDayOfYear) {
            isThisYear = false;
        } else {
            isThisYear = true;
        }

        if(isThisYear) {
            DATE.setTime(current);
            return THIS_YEAR_FORMAT.format(DATE);
        } else {
            DATE.setTime(current);
            return YEAR_FORMAT.format(DATE);
        }
    }

    /**
     * Holds a pattern and builds its SimpleDateFormat on first use, so the default locale is fixed
     * at that moment and later locale changes do not reach a formatter that is already built.
     */
    public static class MutableSimpleDateFormat {
        public final String pattern;
        public SimpleDateFormat simpleDateFormat;

        public MutableSimpleDateFormat(String pattern) {
            this.pattern = pattern;
        }

        public String format(Date date) {
            if(simpleDateFormat == null) {
                simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            }
            return simpleDateFormat.format(date);
        }

    }
}
