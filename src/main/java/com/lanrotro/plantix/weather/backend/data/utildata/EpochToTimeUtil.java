/*
 * Formats epoch times as text in the user's chosen locale. The locale is built once from the
 * selected language and country, with a fallback to the default locale. Each call loads the
 * instant into one shared calendar and formats it with the current DateFormat. That format starts
 * as hour and minute, and setDateFormat can swap it and return this for chaining. The calendar and
 * the format are mutable fields used in two steps per call, so concurrent calls on one instance
 * can interleave.
 */
package com.lanrotro.plantix.weather.backend.data.utildata;

import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Util providing strings about the epoch time given as either in seconds or millis.
 */
public class EpochToTimeUtil {
    private static final PLogger LOG = PLogger.forClass(EpochToTimeUtil.class);

    private final Calendar calendar;

    public final DateFormat HOUR_MIN;
    public final DateFormat DAYNAME_SHORT;
    public final DateFormat DAYNAME_LONG;

    private DateFormat df;

    public EpochToTimeUtil() {
        IUserManager userManager = IUserManager.Factory.create();

        String language = userManager.getSelectedLanguage();
        String country = userManager.getSelectedCountry();
        // Country is used only when a language is set; an empty language ignores the country and
        // takes the device default.
        Locale locale = language.isEmpty() ? Locale.getDefault() : new Locale(language, country);
        TimeZone timeZone = TimeZone.getDefault();
        calendar = GregorianCalendar.getInstance(timeZone, locale);

        HOUR_MIN = new SimpleDateFormat("HH:mm", locale);
        DAYNAME_SHORT = new SimpleDateFormat("EE", locale);
        DAYNAME_LONG = new SimpleDateFormat("EEEE", locale);

        // Hour and minute is the default until setDateFormat replaces it.
        df = HOUR_MIN;
    }

    public EpochToTimeUtil(DateFormat dateFormat) {
        this();
        // this() must run first to build the locale and the calendar, and then the given format
        // overrides the default.
        setDateFormat(dateFormat);
    }

    public EpochToTimeUtil setDateFormat(DateFormat dateFormat) {
        LOG.t("setDateFormat()");
        this.df = dateFormat;
        return this;
    }


    /**
     * @param epochInSeconds UTC time in seconds, see {@link System#currentTimeMillis()}
     * @return Pretty formatted date time string.
     */
    public String getTimeSecondsString(long epochInSeconds) {
        // convert seconds to milliseconds
        LOG.t("getTimeSecondsString()", epochInSeconds);
        // The multiplication is done in long, so 1500000000 seconds becomes 1500000000000 ms with
        // no int overflow.
        return getTimeMillisString(epochInSeconds * 1000);
    }


    public String getTimeMillisString(long epochInMillis) {
        LOG.t("getTimeMillisString()", epochInMillis);
        // compute pretty time
        calendar.setTimeInMillis(epochInMillis);

        // getTime yields an instant, so the output's time zone and language come from df's own
        // settings rather than from the calendar.
        String out = df.format(calendar.getTime());

        LOG.d("Returning: "+out);
        return out;
    }


}
