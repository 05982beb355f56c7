/*
 * Deeplink that opens the profit calculator, with an optional NavTab that may be null.
 */
package com.lanrotro.plantix.domain.deeplink

data class OpenProfitCalculator(val tab: Deeplink.NavTab?) : Deeplink
