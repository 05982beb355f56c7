package com.lanrotro.plantix.fertilizer_calculator.model

/**
 * The row below the input when there is no scheme to show: nothing calculated yet, or why the
 * calculation gave none.
 */
data class FertilizerCalculatorStateItem(
    val state: CalculatorState
) : FertilizerCalculatorItem {

    enum class CalculatorState {
        NO_CALCULATION,
        ERROR_FAILED_CALCULATION,
        ERROR_RETRY_CALCULATION,
        ERROR_INVALID_NPK_INPUT
    }

    override fun isSameItem(otherItem: FertilizerCalculatorItem): Boolean {
        return otherItem is FertilizerCalculatorStateItem
    }

    override fun isSameContent(otherItem: FertilizerCalculatorItem): Boolean {
        return otherItem is FertilizerCalculatorStateItem && otherItem.state == state
    }

    override fun generatePayloadFor(differentItem: FertilizerCalculatorItem): Collection<Int>? {
        return null
    }
}
