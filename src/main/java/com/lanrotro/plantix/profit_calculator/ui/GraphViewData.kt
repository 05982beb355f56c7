/*
 * Holds what one graph needs, the y-axis grid values and the bars, and rejects inconsistent input
 * at construction with IllegalArgumentException. The grid needs exactly five values, exactly one
 * of them zero to mark the zero line. Bar ids must be unique, and every bar must lie within the
 * grid's minimum and maximum. Equality compares both lists in order.
 */
package com.lanrotro.plantix.profit_calculator.ui

class GraphViewData(
    val yAxisValues: List<GraphYAxisValue>,
    val xAxisBarValues: List<GraphBarValue>,
) {
    init {
        require(yAxisValues.size == 5) {
            "Argument yAxisValues must contain 5 values."
        }

        require(yAxisValues.count { it.value == 0L } == 1) {
            "Argument yAxisValues contains no unique 0 value as zero point."
        }

        // This is the full id list, not a distinct one: duplicates show up as the set being
        // smaller than the list. An empty bar list passes every check.
        val distinctBarIds = xAxisBarValues.map { it.id }
        require(distinctBarIds.toSet().size == xAxisBarValues.size) {
            "Argument xAxisBarValues contains one or more values with same id. [Value Ids=${distinctBarIds}]"
        }

        val gridMaxValue = yAxisValues.maxOf { it.value }
        val gridMinValue = yAxisValues.minOf { it.value }

        require(xAxisBarValues.all { it.value >= gridMinValue && it.value <= gridMaxValue }) {
            "Argument xAxisBarValues contains bar values which are out of bounds of min/max y values. [Maximum=$gridMaxValue , Minimum=$gridMinValue , Bar values=${xAxisBarValues.map { it.value }}]"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GraphViewData) return false

        if (yAxisValues != other.yAxisValues) return false
        if (xAxisBarValues != other.xAxisBarValues) return false

        return true
    }

    override fun hashCode(): Int {
        var result = yAxisValues.hashCode()
        result = 31 * result + xAxisBarValues.hashCode()
        return result
    }

    override fun toString(): String {
        return "GraphViewData(yAxisValues=$yAxisValues, xAxisBarValues=$xAxisBarValues)"
    }

    companion object
}
