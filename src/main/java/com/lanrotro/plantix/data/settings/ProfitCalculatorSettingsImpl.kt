/*
 * Exposes the profit calculator's two boarding flags, one for the financial overview and one for
 * the static crop expense boarding, as read-write properties backed by the private "GartenBank"
 * preference file. Each getter reads its key with false as the default. Each setter applies a
 * one-key edit, so assigning a property also persists it.
 */
package com.lanrotro.plantix.data.settings

import android.content.Context
import androidx.core.content.edit
import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The profit calculator's boarding flags, kept in the app's preference file.
 */
class ProfitCalculatorSettingsImpl @Inject constructor(
    @ApplicationContext context: Context
) : ProfitCalculatorSettings {

    private val preferences = context.getSharedPreferences("GartenBank", Context.MODE_PRIVATE)

    /**
     * Read fresh from preferences on every access; no copy is held in this class.
     */
    override var isFinancialOverviewBoardingShown: Boolean
        get() = preferences.getBoolean(FINANCIAL_OVERVIEW_BOARDING_SHOWN, false)
        set(value) = preferences.edit { putBoolean(FINANCIAL_OVERVIEW_BOARDING_SHOWN, value) }

    override var isCropExpenseStaticBoardingShown: Boolean
        get() = preferences.getBoolean(CROP_EXPENSE_STATIC_BOARDING_SHOWN, false)
        set(value) = preferences.edit { putBoolean(CROP_EXPENSE_STATIC_BOARDING_SHOWN, value) }

    private companion object {
        /**
         * Persisted key names; changing one resets its flag to false.
         */
        const val FINANCIAL_OVERVIEW_BOARDING_SHOWN = "profit_calculator_financial_overview_boarding_shown"
        const val CROP_EXPENSE_STATIC_BOARDING_SHOWN = "profit_calculator_crop_expense_static_boarding_shown"
    }
}
