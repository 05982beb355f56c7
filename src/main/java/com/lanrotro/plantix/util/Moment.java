/*
 * Wraps a millisecond epoch timestamp and compares it against the current wall-clock time. Zero
 * stands for "never", as created by never and checked by wasNever.
 */
package com.lanrotro.plantix.util;

public class Moment {

    private final long moment;

    public static Moment set(long moment) {
        return new Moment(moment);
    }

    public static Moment set(TimeValue value) {
        return new Moment(value.get());
    }

    public static Moment now() {
        return new Moment(System.currentTimeMillis());
    }

    public static Moment never() {
        return new Moment(0L);
    }

    public Moment(long moment) {
        this.moment = moment;
    }

    public long get() {
        return moment;
    }

    public boolean isInPast() {
        // Long.MAX_VALUE is excluded, so that moment counts as neither past nor future.
        return moment != Long.MAX_VALUE && System.currentTimeMillis() > moment;
    }

    public boolean isInFuture() {
        return moment != Long.MAX_VALUE  && System.currentTimeMillis() < moment;
    }

    public boolean isAfter(TimeValue gap) {
        return isAfter(gap.get());
    }

    public boolean isAfter(long gap) {
        // True once more than gap milliseconds have passed: with moment 1000 and gap 500 it
        // becomes true from time 1501 on.
        return System.currentTimeMillis() > moment + gap;
    }

    public long timeSince() {
        return System.currentTimeMillis() - moment;
    }

    public boolean isWithin(TimeValue gap) {
        return isWithin(gap.get());
    }

    public boolean isWithin(long gap) {
        long timeSince = timeSince();
        // For a never moment (0), timeSince is the whole current epoch time, so any ordinary gap
        // gives false.
        return timeSince < gap;
    }

    public boolean wasNever() {
        return moment == 0;
    }

    @Override
    public String toString() {
        return "Moment{" +
                "moment=" + moment +
                '}';
    }
}
