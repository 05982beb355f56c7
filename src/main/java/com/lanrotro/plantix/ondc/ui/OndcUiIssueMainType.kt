package com.lanrotro.plantix.ondc.ui

/**
 * The groups the issue types are offered in on the report screen.
 */
enum class OndcUiIssueMainType {
    ITEMS,
    FULFILMENT,
}
