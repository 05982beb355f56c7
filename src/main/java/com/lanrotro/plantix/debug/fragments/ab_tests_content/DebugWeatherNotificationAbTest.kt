package com.lanrotro.plantix.debug.fragments.ab_tests_content

import androidx.fragment.app.Fragment
import com.lanrotro.plantix.ab_test.impl.WeatherDailyNotificationAbTest
import com.lanrotro.plantix.base.activities.MainStack
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder
import com.lanrotro.plantix.domain.notifications.TopicMessageType
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.topics.TopicMessageHandler
import javax.inject.Provider

/**
 * The daily weather notification is sent only in the weather_notification variant (unless the
 * user's setting turns it on); the button hands a weather topic message to the push handler as a
 * push would.
 */
class DebugWeatherNotificationAbTest(
    fragment: Fragment,
    private val locationStorage: LocationStorage,
    private val topicMessageHandler: TopicMessageHandler,
    weatherDailyNotificationAbTest: WeatherDailyNotificationAbTest,
    buildInformation: BuildInformation,
    mainStackBuilderProvider: Provider<MainStack.IntentBuilder>,
    updateList: () -> Unit,
) : DebugAbTestContent(fragment, weatherDailyNotificationAbTest, "Weather daily notification", updateList) {

    override fun DebugItemListBuilder.addExtras() {
        addText("Location: ${locationStorage.location ?: "none (no notification is sent)"}")
        addButton("Send weather topic message") {
            topicMessageHandler.onReceive(0, TopicMessageType.WEATHER.key, emptyMap())
        }
    }
}
