/*
 * Pairs a numeric y-axis value with the text label drawn there.
 */
package com.lanrotro.plantix.profit_calculator.ui

data class GraphYAxisValue(val value: Long, val text: CharSequence)
