package com.lanrotro.plantix.domain.notifications

/**
 * Keys as the older boarding topic handler named them; the two it lacks are lowercase names.
 */
enum class BoardingNotificationType(val key: String) {
    HEALTH_CHECK("health_check"),
    HEALTH_CHECK_REPEAT("health_check_2nd_reminder"),
    MARKET_PLACE_PRODUCTS("market_place_products"),
    PROFIT_CALC("profit_calc"),
    COMMUNITY("community"),
    ADVISORY("advisory"),
    FERTILIZER_CALCULATOR("fertilizer_calc"),
    WEATHER("weather"),
    LIBRARY("library"),
    EDIT_FOCUS_CROPS("edit_focus_crops");

    companion object {
        fun fromKey(key: String): BoardingNotificationType = entries.first { it.key == key }
    }
}
