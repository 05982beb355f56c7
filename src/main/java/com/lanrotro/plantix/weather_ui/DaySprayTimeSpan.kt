/*
 * A sealed marker for a day's spray-time span, so a when over it needs no else branch.
 */
package com.lanrotro.plantix.weather_ui

sealed interface DaySprayTimeSpan
