package com.lanrotro.plantix.domain.feedback

/**
 * What a feedback is about; the key is what the feedback and its analytics events are sent with.
 */
enum class FeedbackCategory(val key: String) {
    GENERAL("general"),
    DIAGNOSIS("diagnosis"),
    DIAGNOSIS_USER_SELECTED("diagnosis_user_selected"),
    LIBRARY("library"),
    FIELD_MONITORING_GUIDE("field_monitoring_guide"),
    PEST_SCOUTING_BOLLWORM("pest_scouting_bollworm"),
    PROFIT_CALC_FINANCIAL_OVERVIEW("profit_calculator_financial_overview"),
    ONDC_CHECKOUT_FLOW("ondc_checkout_flow"),
    ONDC_DELIVERY("ondc_delivery"),
    CHAT_BOT("chat_bot"),
    PEST_SCOUTING_YELLOW_STEM_BORER("pest_scouting_yellow_stem_borer"),
}
