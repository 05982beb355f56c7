/*
 * Builds and posts the daily weather notification from one CurrentWeather. The summary is the
 * collapsed text, and the summary plus forecast, parsed as HTML, is the expanded text. When the
 * weather has a condition icon, that icon is rendered to a bitmap as the large icon. The title and
 * the opt-out label come from LocalizedResourcesProvider rather than from the context. A tap opens
 * the weather intent from TopicsNavigation, while dismissal and the opt-out action reach
 * WeatherDailyNotificationReceiver under one fixed identifier, and a shared ID makes each new
 * notification replace the previous one.
 */
package com.lanrotro.plantix.topics.impl.notification

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.weather.CurrentWeather
import com.lanrotro.plantix.navigation.TopicsNavigation
import com.lanrotro.plantix.notification.NotificationIntent
import com.lanrotro.plantix.notification.NotificationUserReaction
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.topics.impl.receiver.WeatherDailyNotificationReceiver
import com.lanrotro.plantix.weather_ui.WeatherConditionIconPresentation

class WeatherDailyNotification(
    private val currentWeather: CurrentWeather,
    private val topicsNavigation: TopicsNavigation,
    private val localizedResourcesProvider: LocalizedResourcesProvider,
) {

    fun send(context: Context) {
        // A null condition icon leaves both the presenter and the bitmap null, so the notification
        // then has no large icon.
        val weatherPresenter = currentWeather.weatherConditionIcon
            ?.let(WeatherConditionIconPresentation::get)
        val iconBitmap = weatherPresenter?.let { presenter ->
            getBitmapFromVectorDrawable(context, presenter.iconRes)
        }
        val localizedResources = localizedResourcesProvider.localizedResources
        // The expanded text joins summary and forecast with <br> and parses the result in legacy
        // HTML mode, so markup in either string is rendered instead of shown literally.
        val notificationBuilder = NotificationCompat.Builder(context, "weather_daily")
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(localizedResources.getString(R.string.weather_notification_title))
            .setContentText(currentWeather.summary)
            .setLargeIcon(iconBitmap)
            .setOngoing(false)
            .setAutoCancel(true)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(
                        HtmlCompat.fromHtml(
                            currentWeather.summary + "<br>" + currentWeather.forecastSummary,
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    )
            )

        val notificationIntent = NotificationIntent(
            context = context,
            receiverClass = WeatherDailyNotificationReceiver::class.java,
            identifier = "weather_daily_notification",
        )
        // The navigation intent is wrapped as the click action with no extras or request code
        // given.
        val clickIntent = topicsNavigation
            .getNavIntentToWeather(context)
            .let { intent ->
                notificationIntent.getStartActivityPendingIntent(
                    onNotificationAction = NotificationUserReaction.CLICK, intent = intent
                )
            }
        val dismissIntent = notificationIntent.getPendingIntent(
            NotificationUserReaction.DISMISS
        )
        // Passes an empty Bundle as extras and is told apart from dismissal by the ACTION
        // reaction.
        val optOutIntent = notificationIntent.getPendingIntent(
            onNotificationAction = NotificationUserReaction.ACTION,
            extras = Bundle(),
        )
        // The opt-out action has icon 0, meaning no icon, and uses the localized label.
        notificationBuilder
            .setContentIntent(clickIntent)
            .setDeleteIntent(dismissIntent)
            .addAction(0, localizedResources.getString(R.string.notification_action_opt_out), optOutIntent)
        val notification: Notification = notificationBuilder.build()
        // Fixed ID, so a new notification replaces one still showing.
        NotificationManagerCompat.from(context).notify(WEATHER_NOTIFICATION_ID, notification)
    }

    companion object {

        /**
         * Declared internal, so code elsewhere in the module can refer to this notification's ID.
         */
        internal const val WEATHER_NOTIFICATION_ID = 1_000_101

        /**
         * Renders the same way as the crop icon: intrinsic size, ARGB_8888, and null when the
         * resource gives no drawable.
         */
        private fun getBitmapFromVectorDrawable(context: Context, @DrawableRes drawableId: Int): Bitmap? {
            return ContextCompat.getDrawable(context, drawableId)?.run {
                val bitmap = Bitmap.createBitmap(
                    intrinsicWidth,
                    intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                setBounds(0, 0, canvas.width, canvas.height)
                draw(canvas)
                bitmap
            }
        }
    }
}
