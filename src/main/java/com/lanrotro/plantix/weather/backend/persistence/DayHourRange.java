/*
 * Splits a day into three-hour slots whose starts are offsets in seconds from a day's start, plus
 * a none value for times outside every slot. getRangeFor adds a day start to each slot start to
 * find the slot that holds a timestamp. getMostSuitableRangeForNow does this for the current time
 * against EpochDayTimeRange's local midnight. The last slot, from_24_to_3, covers the first three
 * hours of the following day, so the slots span 27 hours. Fixed slot sets group the day's halves
 * and middle, and the ordering methods compare slot starts.
 */
package com.lanrotro.plantix.weather.backend.persistence;

import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.TimeValue;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

public enum DayHourRange {

    /**
     * none overrides both comparisons to return false, so it is never earlier or later than any
     * slot, not even itself.
     */
    none(-1L, "") {
        @Override
        public boolean isEarlierEqualsThen(DayHourRange other) {
            return false;
        }

        @Override
        public boolean isLaterEqualsThen(DayHourRange other) {
            return false;
        }
    },
    from_0_to_3(0L, "00:00"),
    from_3_to_6(((TimeValue.ONE_HOUR.times(3)) / 1000L), "03:00"),
    from_6_to_9(((TimeValue.ONE_HOUR.times(6)) / 1000L), "06:00"),
    from_9_to_12(((TimeValue.ONE_HOUR.times(9)) / 1000L), "09:00"),
    from_12_to_15(((TimeValue.ONE_HOUR.times(12)) / 1000L), "12:00"),
    from_15_to_18(((TimeValue.ONE_HOUR.times(15)) / 1000L), "15:00"),
    from_18_to_21(((TimeValue.ONE_HOUR.times(18)) / 1000L), "18:00"),
    from_21_to_24(((TimeValue.ONE_HOUR.times(21)) / 1000L), "21:00"),
    from_24_to_3(((TimeValue.ONE_HOUR.times(24)) / 1000L), "24:00");

    private static final PLogger LOG = PLogger.forClass(DayHourRange.class);

    /**
     * Width of every slot, three hours in seconds; a slot ends, exclusively, at its start plus
     * this value.
     */
    public static final long STEP_RANGE = (TimeValue.ONE_HOUR.times(3)) / 1000L;

    private final long start;
    private final String timeString;

    DayHourRange(long start, String timeString) {
        this.start = start;
        this.timeString = timeString;
    }

    public long getStart() {
        return start;
    }

    /**
     * dayOffset and dateTime must use the same unit as the slot starts. The lower bound is
     * inclusive and the upper bound exclusive, so a dateTime exactly on a slot start matches that
     * slot. Any time outside the covered span yields none.
     */
    public static DayHourRange getRangeFor(long dayOffset, long dateTime) {
        for (DayHourRange hourRange : DayHourRange.values()) {
            if (hourRange != none) {
                final long start = (dayOffset + hourRange.start);
                final long end = start + STEP_RANGE;

                // Example: with dayOffset D and dateTime D+14400 (four hours in), from_3_to_6
                // matches because D+10800 <= D+14400 < D+21600.
                if (start <= dateTime && dateTime < end) {
                    return hourRange;
                }
            }
        }

        return none;
    }

    public String getTimeString() {
        return timeString;
    }

    public static DayHourRange getMostSuitableRangeForNow() {
        EpochDayTimeRange today = EpochDayTimeRange.getToday();
        return getRangeFor(today.getStartOfDay(), System.currentTimeMillis() / 1000);
    }

    public static final EnumSet<DayHourRange> firstHalf = EnumSet.of(
            from_0_to_3,
            from_3_to_6,
            from_6_to_9,
            from_9_to_12,
            from_12_to_15
    );

    public static final EnumSet<DayHourRange> lastHalf = EnumSet.of(
            from_12_to_15,
            from_15_to_18,
            from_18_to_21,
            from_21_to_24,
            from_24_to_3
    );

    public static final EnumSet<DayHourRange> middleDay = EnumSet.of(
            from_6_to_9,
            from_9_to_12,
            from_12_to_15,
            from_12_to_15,
            from_15_to_18,
            from_18_to_21
    );

    public static final EnumSet<DayHourRange> fullDay;
    static {
        // This block must stay below firstHalf and lastHalf, because static initialisers run in
        // text order and those sets would still be null here; the union holds every slot except
        // none.
        Set<DayHourRange> all = new HashSet<>(firstHalf);
        all.addAll(lastHalf);
        fullDay = EnumSet.copyOf(all);

        LOG.d("All Valid = " + fullDay);
    }

    /**
     * Orders slots by start only; an argument of none gives false, and a receiver of none gives
     * false through its override.
     */
    public boolean isEarlierEqualsThen(DayHourRange other) {
        return other != none && this.start <= other.start;
    }

    public boolean isLaterEqualsThen(DayHourRange other) {
        return other != none && this.start >= other.start;
    }

}
