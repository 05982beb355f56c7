/*
 * Produces the home profit calculator card. Each value from the profit flow is formatted as Indian
 * currency and wrapped in an item, or becomes null when the feature is disabled. A separate
 * boolean state controls the card's tooltip. It is decided once, on the first profit emission,
 * from the tooltip use case. It is cleared when setTooltipSeen persists the seen flag.
 */
package com.lanrotro.plantix.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.home.usecase.SetHomeProfitCalculatorTooltipSeenUseCase
import com.lanrotro.plantix.domain.home.usecase.ShowHomeProfitCalculatorTooltipUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.GetProfitUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.IsProfitCalculatorEnabledUseCase
import com.lanrotro.plantix.home.model.HomeProfitCalculatorItem
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeProfitCalculatorViewModel @Inject constructor(
    private val setTooltipSeen: SetHomeProfitCalculatorTooltipSeenUseCase,
    private val showTooltip: ShowHomeProfitCalculatorTooltipUseCase,
    isProfitCalcEnabled: IsProfitCalculatorEnabledUseCase,
    getProfit: GetProfitUseCase,
) : ViewModel() {

    private val indiaCurrencyFormatter = IndiaCurrencyFormatter()
    /**
     * The enabled flag is read once at construction, so later changes do not affect this instance.
     */
    private val isProfitCalcEnabledValue: Boolean = isProfitCalcEnabled()
    /**
     * The profit LiveData and the init block collect this flow independently, so it has two
     * collectors.
     */
    private val profitCalculatorItemState: Flow<HomeProfitCalculatorItem?> = getProfit().map {
        if (isProfitCalcEnabledValue) {
            HomeProfitCalculatorItem(indiaCurrencyFormatter.format(it))
        } else {
            null
        }
    }

    /**
     * Stays false until the first profit emission, so the tooltip never shows before the card has
     * data.
     */
    private val showProfitCalculatorTooltipState = MutableStateFlow(false)

    internal val profitCalculatorItem = profitCalculatorItemState.asLiveData(viewModelScope.coroutineContext)

    internal val showProfitCalculatorTooltip = showProfitCalculatorTooltipState.asLiveData(viewModelScope.coroutineContext)

    init {
        viewModelScope.launch {
            // The emission can be null when the feature is disabled, and the tooltip check still
            // runs for it. Cancelling the enclosing launch scope after the first emission ends
            // collection, so showTooltip runs at most once.
            profitCalculatorItemState.collectLatest {
                showProfitCalculatorTooltipState.emit(showTooltip())
                // Only check to show tooltip on the first profit emission.
                this.cancel()
            }
        }
    }

    internal fun setTooltipSeen() {
        // Stores the seen flag first. Then the local state is set to false, which hides the
        // tooltip at once without asking showTooltip again.
        setTooltipSeen.invoke(true)
        viewModelScope.launch {
            showProfitCalculatorTooltipState.emit(false)
        }
    }
}
