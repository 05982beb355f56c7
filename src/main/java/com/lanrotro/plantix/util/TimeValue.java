/*
 * Named time spans held in milliseconds, with conversions that divide a millisecond count by a
 * span's size.
 */
package com.lanrotro.plantix.util;

public enum TimeValue {

    ZERO            (0),
    ONE_MSEC        (1),
    /**
     * Each constant is built from an earlier constant's millis, so the declaration order must
     * stay. ONE_YEAR is 365 days, which is 31,536,000,000 ms.
     */
    ONE_SEC         (1000 * ONE_MSEC.millis),
    ONE_MIN         (60 * ONE_SEC.millis),
    ONE_HOUR        (60 *  ONE_MIN.millis),
    ONE_DAY         (24 * ONE_HOUR.millis),
    ONE_WEEK        (7 * ONE_DAY.millis),
    ONE_YEAR        (365 * ONE_DAY.millis);

    private final long millis;

    TimeValue(long inMillis) {
        this.millis = inMillis;
    }

    public long get() {
        return millis;
    }


    /** Returns the value in whole seconds **/
    public long getEpoch() {
        return millis > 0 ? millis / 1000 : 0;
    }

    public  long times(int times) {
        return get() * times;
    }

    public int roundFromMillis(long millis) {
        return Math.round(fromMillis(millis));
    }

    public int floorFromMillis(long millis) {
        // ZERO and non-positive inputs give 0, which avoids division by zero. For example, ONE_MIN
        // on 150,000 ms gives 2.
        return !this.equals(ZERO) && millis > 0 ? (int) (millis / this.millis) : 0;
    }

    public float fromMillis(long millis) {
        return !this.equals(ZERO) && millis > 0 ? (float) millis / this.millis : 0;
    }



    public double convert(TimeValue valueToConvert) {
        return this.convert(valueToConvert, 1);
    }

    public double convert(TimeValue valueToConvert, int times) {
        // Expresses this span, multiplied by times, in units of the given span. For example,
        // ONE_HOUR.convert(ONE_MIN) gives 3,600,000 / 60,000 = 60.0.
        return valueToConvert.fromMillis(times(times));
    }



}
