/*
 * Base IntentService that runs a periodic job and arranges its next run with an alarm. For each
 * intent it asks the subclass for its ISchedule, the stored last and next run times and a force
 * flag. A due run records its start time, executes, and takes the next time from the outcome, or
 * from the exception path if it throws. A run that is not due takes its time from
 * getScheduleOnDismiss. setNextRunIn sets the alarm and stores the time, which getNextRun must
 * return on the next intent.
 */
package com.lanrotro.plantix.util.schedule;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.Moment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public abstract class ScheduleIntentService extends IntentService {
    private final static PLogger LOG = PLogger.forClass(ScheduleIntentService.class);

    /**
     * Used both as the worker thread name and as the component that the alarm intent starts.
     */
    private final Class<? extends ScheduleIntentService> clazz;

    public ScheduleIntentService(Class<? extends ScheduleIntentService> clazz) {
        super(clazz.getSimpleName());
        this.clazz = clazz;
    }


    protected abstract ISchedule getSchedule();
    protected abstract long getLastRun();
    protected abstract void storeLastRun(long millis);
    protected abstract void storeNextRun(long millis);
    protected abstract long getNextRun();
    protected abstract boolean forceExecution();
    protected abstract boolean execute();
    protected abstract void logException(Exception e);

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        LOG.t("onHandleIntent()");
        ISchedule schedule = getSchedule();
        Moment lastRun = Moment.set(getLastRun());
        Moment nextRun = Moment.set(getNextRun());
        boolean force = forceExecution();

        if ( force || schedule.shouldExecute(lastRun.get(), nextRun.get() ) ) {
            LOG.d("should execute(), forced = " + force);

            try {
                long now = System.currentTimeMillis();
                // The last run is stored before execute, so it is recorded even when execute
                // throws.
                storeLastRun(now);
                boolean success = execute();
                LOG.d("success = " + success);
                long next = schedule.getSchedule(success);
                setNextRunIn(next);
            }
            catch (Exception e ) {
                logException(e);
                long next  = schedule.getScheduleOnException();
                setNextRunIn(next);
            }
        }
        else {
            long next = schedule.getScheduleOnDismiss(lastRun.get(), nextRun.get());

            // When the dismiss time equals the stored next run, the alarm already set for that
            // time is left alone.
            if (next != nextRun.get() ) {
                setNextRunIn(next);
            }
            else {
                LOG.d("Won't reschedule. Already planned.");
            }
        }
    }

    private void setNextRunIn(final long atMillis) {
        LOG.t("setNextRunIn()", atMillis);

        if ( atMillis <= 0 ) {
            LOG.i("nextRun in past, won't reschedule.");
        }
        else {
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Intent serviceIntent = new Intent(getApplicationContext(), clazz);

            // The request code depends only on the class name, and FLAG_UPDATE_CURRENT is set.
            // Each scheduling for a subclass therefore reuses one PendingIntent, and the new alarm
            // replaces the earlier one.
            int code = clazz.getName().hashCode();
            LOG.v("using code for pending intent: "+ code);
            PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), code, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            LOG.v("getSchedule. Now: " + System.currentTimeMillis() + ", at: " + atMillis  );

            // From KitKat on, set may deliver late, so setExact is used there. RTC_WAKEUP wakes
            // the device at the given wall-clock time.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                am.setExact(AlarmManager.RTC_WAKEUP, atMillis, pendingIntent);
            } else {
                am.set(AlarmManager.RTC_WAKEUP,atMillis, pendingIntent);
            }

            storeNextRun(atMillis);
            printNextRun(atMillis);
        }

    }

    private void printNextRun(long at) {
        // Formats in the default time zone of Calendar, only for the log line.
        DateFormat df = new SimpleDateFormat("MM/dd HH:mm:ss", new Locale("en") );
        Calendar cal = Calendar.getInstance();

        cal.setTimeInMillis(at);

        String date = df.format(cal.getTime());
        LOG.i("Will getSchedule next run at : " + date);
    }
}
