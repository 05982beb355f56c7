package com.lanrotro.plantix.di.navigation

import android.content.Context
import android.content.Intent
import com.lanrotro.plantix.base.activities.MainStack.IntentBuilder
import com.lanrotro.plantix.base.navigation.MainScreen
import com.lanrotro.plantix.crop_advisory.NotificationEventDetailsActivity
import com.lanrotro.plantix.domain.notifications.BoardingNotificationType
import com.lanrotro.plantix.navigation.TopicsNavigation
import com.lanrotro.plantix.weather.WeatherActivity
import javax.inject.Provider

/**
 * A notification's screen opens on top of the main screen, so back leads there.
 */
class TopicsNavigationImpl(
    private val mainStackBuilder: Provider<IntentBuilder>
) : TopicsNavigation {

    override fun getNavIntentToWeather(context: Context): Intent {
        return mainStackBuilder.get()
            .nextIntent(WeatherActivity.getStartIntent(context))
            .build()
    }

    /**
     * Every boarding type opens the home tab; the type goes with the notification's extras.
     */
    override fun getNavIntentToHomeForBoarding(context: Context, type: BoardingNotificationType): Intent {
        return mainStackBuilder.get()
            .setMainScreen(MainScreen.HOME)
            .build()
    }

    override fun getNavIntentToCropEventDetails(context: Context, cropKey: String, eventIdentifier: String): Intent {
        return mainStackBuilder.get()
            .nextIntent(NotificationEventDetailsActivity.getStartIntent(context, eventIdentifier, cropKey, "notification"))
            .build()
    }
}
