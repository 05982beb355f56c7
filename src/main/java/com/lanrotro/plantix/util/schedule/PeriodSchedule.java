/*
 * Periodic schedule that decides whether a run is due and computes the time of the next run in
 * milliseconds. When a network gap is set, shouldExecute and getScheduleOnDismiss check
 * connectivity first, then look at the previous or planned run. getSchedule and
 * getScheduleOnException add a configured gap to the current time. A gap of zero or less makes
 * them return -1, which ScheduleIntentService treats as no reschedule. The setters return this so
 * they can be chained after construction.
 */
package com.lanrotro.plantix.util.schedule;

import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.Jitter;
import com.lanrotro.plantix.util.Moment;

public class PeriodSchedule extends AbstractSchedule {
    private static final PLogger LOG = PLogger.forClass(PeriodSchedule.class);

    private final long basePeriod;

    /**
     * Upper bound passed to Jitter when spreading out successful reschedules.
     */
    private final int maxJitter;
    private long failureGap;
    private long exceptionGap;
    /**
     * Stays 0 until setGapOnMissingNetwork is called, so by default the connectivity check is off.
     */
    private long networkGap;

    public PeriodSchedule(long period, int jitter) {
        this.basePeriod = period;
        // The failure and exception gaps default to the base period until their setters replace
        // them.
        this.failureGap = period;
        this.exceptionGap = period;
        this.maxJitter = jitter;

        // The jitter may be at most half the period. A period of 60,000 with a jitter of 30,001
        // gives 60,002 > 60,000 and throws.
        if ( jitter  * 2 > period )
            throw new IllegalArgumentException("Jitter to high! Please adjust the jitter to be max at half of period time.");
    }

    /**
     * If set, this value will be used to reschedule on failure
     */
    public PeriodSchedule setGapOnFailure(long failureGap) {
        this.failureGap = failureGap;

        if ( failureGap < 0 )
            throw new IllegalArgumentException("failureGap must be > 0");
        // Zero is accepted, but it makes getSchedule(false), and so getScheduleOnDismiss, return
        // -1.
        if ( failureGap == 0 )
            LOG.w("FailureGap == 0, this will cause the service to never rerun itself on any failure!");

        return this;
    }

    /**
     * If set, this value will be used to reschedule on exception
     */
    public PeriodSchedule setGapOnException(long exceptionGap) {
        this.exceptionGap = exceptionGap;

        if ( exceptionGap < 0 )
            throw new IllegalArgumentException("exceptionGap must be > 0");

        return this;
    }

    public PeriodSchedule setGapOnMissingNetwork(final long networkGap) {
        // Any positive value turns on the connectivity check in shouldExecute and
        // getScheduleOnDismiss, and sets the delay used while offline.
        this.networkGap = networkGap;

        if ( networkGap < 0 )
            throw new IllegalArgumentException("networkGap must be > 0");

        return this;
    }

    /**
     * Checks if
     * - last run is never
     * - last run is older than base period
     */
    @Override
    public boolean shouldExecute(long prevRun, long nextRun) {
        LOG.t("shouldExecute() last: " + prevRun + ", next: " + nextRun);
        Moment last = Moment.set(prevRun);
        boolean isExecute = false;

        // The network test comes first, so with no connection even a job that never ran is not
        // executed.
        if ( networkGap > 0 && ! isConnectedToNetwork() ) {
            LOG.w("No network, can't execute now.");
        }
        else if ( last.wasNever() ) {
            LOG.d("Last run was never, so execute now.");
            isExecute = true;
        }
        else if ( basePeriod == 0 ) {
            LOG.w("Scheduling is disabled, will always execute.");
            isExecute = true;
        }
        else if ( last.isAfter(basePeriod) ) {
            LOG.d("The last run is long enough ago. Will execute.");
            isExecute = true;
        }
        else {
            isExecute = LOG.r("shouldExecute()", false);
        }

        return isExecute;
    }

    /**
     * Called when the run was not executed, neither forced nor allowed by shouldExecute.
     */
    @Override
    public long getScheduleOnDismiss(long prevRun, long nextRun) {
        LOG.t("getScheduleOnDismiss() last: " + prevRun + ", next: " + nextRun);
        Moment next = Moment.set(nextRun);
        final long schedule;
        long now = System.currentTimeMillis();

        if ( networkGap > 0 && ! isConnectedToNetwork() ) {
            LOG.d("Was not connected to network.");
            schedule = now + networkGap;
        }
        else if ( next.isInFuture() && ! next.wasNever() ) {
            // Already rescheduled.
            LOG.d("Next schedule already planned.");
            schedule = next.get();
        }
        else {
            // No next run is planned, so calculate one as on failure.
            schedule = getSchedule(false);
        }

        return schedule;
    }

    @Override
    public long getSchedule(boolean success) {
        LOG.t("getSchedule()", success);
        final long now = System.currentTimeMillis();
        long nextSchedule;

        if ( success ) {
            if ( basePeriod <= 0 ) {
                LOG.w("Scheduling on success disabled.");
                return -1;
            }

            long jitter = Jitter.getJitterTime(maxJitter);
            LOG.d("Using jitter: "+ jitter);
            // Example: now T, a period of 3,600,000 and a jitter of 120,000 give T + 3,720,000.
            nextSchedule = now +  this.basePeriod + jitter;

        }
        else {
            if ( failureGap <= 0 ) {
                LOG.w("Scheduling on failure disabled.");
                return -1;
            }

            nextSchedule = now + failureGap;
        }

        return LOG.r("getSchedule()", nextSchedule);
    }

    @Override
    public long getScheduleOnException() {
        LOG.t("getScheduleOnException()");

        // The setter allows an exception gap of 0, which turns off rescheduling here.
        if ( exceptionGap <= 0 ) {
            LOG.w("Excepetion occured, but reschedulung is disabled.");
            return -1;
        }

        long now = System.currentTimeMillis();
        long nextSchedule = now + exceptionGap;
        return LOG.r("getScheduleOnException()", nextSchedule);
    }

}
