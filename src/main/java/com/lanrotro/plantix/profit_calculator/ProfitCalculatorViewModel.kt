/*
 * Records through SetUserVisitedProfitCalculatorUseCase that the user opened the profit
 * calculator. The activity calls it on every onCreate, including after recreation.
 */
package com.lanrotro.plantix.profit_calculator

import androidx.lifecycle.ViewModel
import com.lanrotro.plantix.domain.profit_calculator.usecase.boarding.SetUserVisitedProfitCalculatorUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProfitCalculatorViewModel @Inject constructor(
    private val setProfitCalculatorVisited: SetUserVisitedProfitCalculatorUseCase
) : ViewModel(){

    fun setUserVisitedProfitCalculator() {
        setProfitCalculatorVisited(true)
    }

}
