/*
 * Computes a day's bounds in epoch seconds from local midnight in the device's default time zone,
 * optionally shifted by whole days. getToday spans exactly one day with an inclusive end.
 * getDayAfterToday stretches three hours further, so DayHourRange's extra from_24_to_3 slot falls
 * inside. The bounds are set only by the constructor.
 */
package com.lanrotro.plantix.weather.backend.persistence;

import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.TimeValue;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class EpochDayTimeRange {

    private static final PLogger LOG = PLogger.forClass(EpochDayTimeRange.class);

    private long startOfDayEpoch = 0L;
    private long endOfDayEpoch = 0L;

    private EpochDayTimeRange(long start, long end) {
        LOG.t("ctor() start=" + start + ", end=" + end);

        this.startOfDayEpoch = start;
        this.endOfDayEpoch = end;
    }

    public long getStartOfDay() {
        return startOfDayEpoch;
    }

    public long getEndOfDay() {
        return endOfDayEpoch;
    }

    public long getEndNight() {
        return LOG.t("getEndNight()", endOfDayEpoch);
    }

    public static EpochDayTimeRange getToday() {
        LOG.t("getToday()");

        long startOfDay = getStartOfTodayEpoch(0);
        // One day in seconds minus one makes the end inclusive: a start of S gives an end of
        // S+86399, the last second before the next midnight.
        long endOfDay = (startOfDay + ((TimeValue.ONE_DAY.get() / 1000L))) - 1L;

        LOG.t("getToday() start: " + startOfDay + ", end: " + endOfDay);
        return new EpochDayTimeRange(startOfDay, endOfDay);
    }

    public static EpochDayTimeRange getDayAfterToday(int days) {
        LOG.t("getDayAfterToday()", days);

        long epochStart = getStartOfTodayEpoch(days);
        // Example: with days=1 and start S, the end is S+86400+10800-1 = S+97199, reaching into
        // the first three hours of the day after.
        long epochEnd = (epochStart + ((TimeValue.ONE_DAY.get() / 1000L)) + (TimeValue.ONE_HOUR.times(3) / 1000L)) - 1L;

        LOG.t("getDayAfterToday() days: " + days + ", start:" + epochStart + ", end: " + epochEnd);
        return new EpochDayTimeRange(epochStart, epochEnd);
    }

    private static long getStartOfTodayEpoch(int daysAfterToday) {
        LOG.t("getStartOfTodayEpoch()");
        long now = System.currentTimeMillis();
        IUserManager userManager = IUserManager.Factory.create();
        String lang = userManager.getSelectedLanguage();
        String country = userManager.getSelectedCountry();
        final Locale locale;
        if (lang.isEmpty() || country.isEmpty()) {
            locale = Locale.getDefault();
        } else {
            locale = new Locale(lang, country);
        }

        final TimeZone zone = TimeZone.getDefault();
        LOG.d("using time zone: " + zone);

        Calendar c = Calendar.getInstance(zone, locale);
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        // Days are added after truncating to midnight, so Calendar lands on the later local
        // midnight even across a daylight-saving change, where a fixed 24-hour step would not.
        c.add(Calendar.DAY_OF_MONTH, daysAfterToday);

        return c.getTimeInMillis() / 1000L;
    }
}
