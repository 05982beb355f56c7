/*
 * Singleton error item: because only one instance exists, the identity and content checks are both
 * plain type tests.
 */
package com.lanrotro.plantix.weather.model

import com.lanrotro.plantix.weather.data.WeatherItemType

object WeatherError : WeatherModel {
    override val type: WeatherItemType = WeatherItemType.ERROR

    override fun isSameItem(otherItem: WeatherModel): Boolean {
        return otherItem is WeatherError
    }

    override fun isSameContent(otherItem: WeatherModel): Boolean {
        return otherItem is WeatherError
    }


}
