/*
 * Splits the milliseconds elapsed since a stored moment into days, hours, minutes and seconds, and
 * renders them as text. Each getter finds its unit by subtracting the larger units, taken from the
 * other getters, from the elapsed time and flooring the rest. Every call therefore re-reads the
 * elapsed time. The two string methods lead with the largest unit that is not zero.
 */
package com.lanrotro.plantix.util;

import android.content.Context;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;

public class TimeSince {
    private static final PLogger LOG = PLogger.forClass(TimeSince.class);
    private final Moment updatedAt;

    /**
     * The value is wrapped in a Moment, and the elapsed time, the never check and the 30 second
     * check all come from it.
     */
    public TimeSince(long updatedAt) {
        this.updatedAt = Moment.set(updatedAt);
    }

    public int getSecondsAgo() {
        int days = getDaysAgo();
        int hours = getHoursAgo();
        int min = getMinutesAgo();

        // Example: 90,061,000 ms elapsed gives 1 day, 1 hour and 1 minute, which leaves 1,000 ms
        // and floors to 1 second. A negative remainder floors to 0.
        long time = updatedAt.timeSince()
                - ( TimeValue.ONE_DAY.times(days)
                + TimeValue.ONE_HOUR.times(hours)
                + TimeValue.ONE_MIN.times(min) );
        return TimeValue.ONE_SEC.floorFromMillis(time);
    }

    public int getMinutesAgo() {
        long time = updatedAt.timeSince() - ( TimeValue.ONE_DAY.times(getDaysAgo()) + TimeValue.ONE_HOUR.times(getHoursAgo())   );
        return TimeValue.ONE_MIN.floorFromMillis(time);
    }

    public int getHoursAgo() {
        long time = updatedAt.timeSince() - TimeValue.ONE_DAY.times(getDaysAgo());
        return TimeValue.ONE_HOUR.floorFromMillis(time);
    }
    
    public int getDaysAgo() {
        long timePast = updatedAt.timeSince();
        return TimeValue.ONE_DAY.floorFromMillis(timePast);
    }

    public boolean wasNever() {
        return updatedAt.wasNever();
    }

    public boolean wasNow() {
        // True unless updatedAt.isAfter holds for a span of 30,000 ms.
        return !updatedAt.isAfter(TimeValue.ONE_SEC.times(30));
    }

    public String getTimeString(Context context) {
        String sec = "" + getSecondsAgo();
        String m = "" + getMinutesAgo();
        String h = "" + getHoursAgo();
        String d = "" + getDaysAgo();

        // Units are compared as strings, so "0" marks an empty unit. With 0 days and 2 hours, the
        // hours format is used.
        if (! d.equals("0") ) return context.getString(R.string.time_ddhhmmss, d, h, m, sec);
        else if (! h.equals("0") ) return context.getString(R.string.time_hhmmss, h, m, sec);
        else if (! m.equals("0")) return context.getString(R.string.time_mmss, m, sec);
        else return context.getString(R.string.time_ss, sec);
    }

    public String getDebugTimeString() {
        String sec = "" + getSecondsAgo();
        String m = "" + getMinutesAgo();
        String h = "" + getHoursAgo();
        String d = "" + getDaysAgo();

        if (! d.equals("0") ) return String.format("%1$sd %2$sh %3$sm %4$ss", d, h, m, sec);
        else if (! h.equals("0") ) return String.format("%1$sh %2$sm %3$ss", h, m, sec);
        else if (! m.equals("0")) return String.format("%1$sm %2$ss", m, sec);
        else return String.format("%1$ss", sec);
    }

}
