/*
 * Runs the weather load as a scheduled intent service. start and updateNow send intents, and
 * onHandleIntent records whether the intent asked for an immediate run before handing it to the
 * base class. execute delegates to WeatherApi.loadWeather, and the other overrides supply the
 * force flag, the retry gaps, and last and next run times kept in app preferences.
 */
package com.lanrotro.plantix.weather.backend;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.Constants;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.schedule.ISchedule;
import com.lanrotro.plantix.util.schedule.PeriodSchedule;
import com.lanrotro.plantix.util.schedule.ScheduleIntentService;

public class WeatherService extends ScheduleIntentService {

    private static final PLogger LOG = PLogger.forClass(WeatherService.class);
    private static final String EXTRA_START_NOW = WeatherService.class.getSimpleName() + "_EXTRA_START_NOW";

    private static final String PREF_LAST_RUN = WeatherService.class.getSimpleName() + "_PREF_LAST_RUN";
    private static final String PREF_NEXT_RUN = WeatherService.class.getSimpleName() + "PREF_NEXT_RUN";


    /**
     * Set from each intent in onHandleIntent and returned by forceExecution, so it reflects the
     * intent currently being handled.
     */
    private boolean force;

    public static void start() {
        LOG.t("start()");
        Intent startWeather = new Intent(App.get(), WeatherService.class);
        App.get().startService(startWeather);
    }

    public static void updateNow() {
        LOG.t("updateNow()");
        Intent startWeather = new Intent(App.get(), WeatherService.class);
        // Only the presence of this extra matters; isForce never reads its value.
        startWeather.putExtra(EXTRA_START_NOW, true);
        App.get().startService(startWeather);
    }

    public WeatherService() {
        super(WeatherService.class);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Set before delegating, so forceExecution answers for this intent while the base class
        // handles it.
        force = isForce(intent);
        super.onHandleIntent(intent);
    }


    @Override
    protected ISchedule getSchedule() {
        PeriodSchedule schedule;

        // With background sync on, the regular period and the missing-network gap come from
        // constants; with it off both are 0 and only the exception and failure gaps remain.
        if (WeatherSettings.isBackgroundSyncEnabled()) {
            schedule = new PeriodSchedule(Constants.Weather.Schedule.SCHEDULE, 0)
                    .setGapOnMissingNetwork(Constants.Weather.Schedule.SCHEDULE_ON_NO_NETWORK)
                    .setGapOnException(Constants.Weather.Schedule.SCHEDULE_ON_EX)
                    .setGapOnFailure(Constants.Weather.Schedule.SCHEDULE_ON_FAILURE);
        } else {
            LOG.w("Background sync disabled, normal reschule and missing network are ignored!");
            schedule = new PeriodSchedule(0L, 0)
                    .setGapOnMissingNetwork(0L)
                    .setGapOnException(Constants.Weather.Schedule.SCHEDULE_ON_EX)
                    .setGapOnFailure(Constants.Weather.Schedule.SCHEDULE_ON_FAILURE);
        }

        return schedule;
    }

    private boolean isForce(Intent intent) {
        // A null intent counts as not forced.
        return intent != null && intent.hasExtra(EXTRA_START_NOW);
    }

    @Override
    public boolean execute() {
        LOG.d("execute()");
        // A fresh WeatherApi per run; its own minimum-gap throttle still applies even when this
        // run was forced.
        WeatherApi weatherApi = new WeatherApi();
        return weatherApi.loadWeather();
    }

    @Override
    protected boolean forceExecution() {
        return force;
    }

    @Override
    protected void logException(Exception e) {
        FirebaseException.printAndReport(e);
    }

    @Override
    protected long getLastRun() {
        return getLastRunTime();
    }

    public static long getLastRunTime() {
        return App.get().getPreferences().getLong(PREF_LAST_RUN, 0);
    }

    @Override
    protected void storeLastRun(long at) {
        // apply() writes asynchronously, unlike the synchronous commit used for the update time in
        // WeatherApi.
        App.get().getPreferences().edit().putLong(PREF_LAST_RUN, at).apply();
    }

    @Override
    protected long getNextRun() {
        return getNextRuntTime();
    }

    public static long getNextRuntTime() {
        return App.get().getPreferences().getLong(PREF_NEXT_RUN, 0);
    }

    @Override
    protected void storeNextRun(long in) {
        App.get().getPreferences().edit().putLong(PREF_NEXT_RUN, in).apply();
    }
}
