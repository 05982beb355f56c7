/*
 * Deeplink that opens weather, with an optional NavTab that may be null.
 */
package com.lanrotro.plantix.domain.deeplink

data class OpenWeather(val tab: Deeplink.NavTab?) : Deeplink
