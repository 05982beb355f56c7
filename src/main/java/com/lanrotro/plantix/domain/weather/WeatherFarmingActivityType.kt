/*
 * The three farming activity kinds of the weather domain: pesticide, fertilizer and weeding.
 */
package com.lanrotro.plantix.domain.weather

enum class WeatherFarmingActivityType {
    PESTICIDE,
    FERTILIZER,
    WEEDING,
}
