/*
 * Runs once for each scheduled weather topic message. It first checks that the daily weather
 * notification is on, with the A/B test's answer passed into the setting, and that notifications
 * are allowed. It then loads the weather for the stored location, forcing a remote update, and
 * sends WeatherDailyNotification for the current conditions. Missing preconditions end the work
 * with success. Only a final weather state other than Success asks WorkManager to retry.
 */
package com.lanrotro.plantix.topics.impl.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.lanrotro.plantix.ab_test.impl.WeatherDailyNotificationAbTest
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.weather.usecase.GetWeatherUseCase
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.navigation.TopicsNavigation
import com.lanrotro.plantix.notification.checkHasNotificationPermission
import com.lanrotro.plantix.topics.impl.notification.WeatherDailyNotification
import com.lanrotro.plantix.worker.scheduleWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first

/**
 * On each weather topic message: fetches the weather at the stored location and posts the daily
 * weather notification, unless the user has it turned off.
 */
@HiltWorker
class WeatherDailyTopicWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val appSettings: AppSettings,
    private val weatherDailyNotificationAbTest: WeatherDailyNotificationAbTest,
    private val locationStorage: LocationStorage,
    private val getWeather: GetWeatherUseCase,
    private val resourcesProvider: LocalizedResourcesProvider,
    private val topicsNavigation: TopicsNavigation,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val enabled = appSettings.isWeatherDailyNotificationEnabled(weatherDailyNotificationAbTest.isNotificationEnabled())
        if (!enabled || !applicationContext.checkHasNotificationPermission()) return Result.success()
        val location = locationStorage.location ?: return Result.success()
        // first suspends until the flow emits something other than Loading. Intermediate loading
        // states are skipped, and the first final state, success or not, decides what happens
        // next.
        val weather = getWeather(location, forceRemoteUpdate = true).first { it !is Loading }
        // Any final state other than Success returns retry. WorkManager then runs doWork again
        // later, and all the checks above are repeated.
        if (weather !is Success) return Result.retry()
        WeatherDailyNotification(weather.data.current, topicsNavigation, resourcesProvider).send(applicationContext)
        return Result.success()
    }

    companion object {
        /**
         * The message's entries become the input data unchanged; no other key is added.
         */
        internal fun schedule(appContext: Context, data: Map<String, String>) {
            scheduleWorkerOneTime(appContext, WeatherDailyTopicWorker::class.java, Data.Builder().putAll(data).build())
        }
    }
}
