package com.lanrotro.plantix.util.schedule;

public interface ISchedule {



    /**
     *
     * @param prevRun time in millis of the last run
     * @param nextRun time in millis of the planned next run
     * @return true if the run should be executed now
     */
    boolean shouldExecute(long prevRun, long nextRun);

    /**
     *
     * @param prevRun time in millis of the last run
     * @param nextRun time in millis of the planned next run
     * @return time in millis of the next run, or a value <= 0 for no rescheduling
     */
    long getScheduleOnDismiss(long prevRun, long nextRun);

    /**
     * Time in millis of the next run after an execution; a value <= 0 stops rescheduling.
     */
    long getSchedule(boolean success);

    /**
     * Same contract, used when the execution threw.
     */
    long getScheduleOnException();
}
