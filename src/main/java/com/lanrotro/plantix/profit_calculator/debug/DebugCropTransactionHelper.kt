/*
 * Seeds the view model's current crop with a fixed script of sample sales and expenses, with
 * random amounts rounded to two decimals and dates counted back from today. initDebug launches one
 * coroutine in the view model's scope. That coroutine calls the sale and expense adders in a set
 * order, pausing between calls, and then switches to the all-expenses view. randomDouble,
 * randomDate and createDate supply the values. Both date helpers subtract whole days from the
 * start of today in UTC, except that randomDate keeps the current moment when its upper bound is
 * negative.
 */
package com.lanrotro.plantix.profit_calculator.debug

import androidx.lifecycle.viewModelScope
import com.google.android.material.datepicker.MaterialDatePicker
import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit
import com.lanrotro.plantix.profit_calculator.CropExpensesViewModel
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object DebugCropTransactionHelper {

    /**
     * Fills the current crop with sample sales and expenses, one after another with a short
     * pause in between, and then shows all expenses.
     */
    fun initDebug(viewModel: CropExpensesViewModel) {
        // The two adders are read from the view model once, before launching, and the coroutine
        // calls those same references throughout. currentCrop, by contrast, is read again at each
        // call, so the crop that receives an entry is whichever one is current at that moment.
        val addSale = viewModel.addSale
        val addExpense = viewModel.addExpense
        // Because the work runs in viewModelScope, clearing the view model cancels the coroutine,
        // and any entries not yet added are skipped. The calls run strictly one after another, so
        // entries are added in the order written here.
        viewModel.viewModelScope.launch {
            addSale(
                crop = viewModel.currentCrop,
                name = "D1: O1",
                pricePerUnit = randomDouble(20.5, 50.5),
                yield = randomDouble(20.5, 50.5),
                unit = YieldUnit.KILOGRAM,
                date = createDate(0)
            )
            // This suspends the coroutine for 60 ms without blocking the thread, so each following
            // add starts at least 60 ms after the previous call returned.
            delay(60L)
            addExpense(
                crop = viewModel.currentCrop,
                type = ExpenseType.ELECTRICITY,
                name = "D1: O2",
                price = randomDouble(10.5, 15.0),
                date = createDate(0)
            )
            delay(60L)
            addSale(
                crop = viewModel.currentCrop,
                name = "D1: O3",
                pricePerUnit = randomDouble(2.5, 10.5),
                yield = randomDouble(2.5, 10.5),
                unit = YieldUnit.KILOGRAM,
                date = createDate(0)
            )
            delay(60L)
            addExpense(
                crop = viewModel.currentCrop,
                type = ExpenseType.ELECTRICITY,
                name = "D1: O4",
                price = randomDouble(10.5, 15.0),
                date = createDate(0)
            )
            delay(60L)
            addExpense(
                crop = viewModel.currentCrop,
                type = ExpenseType.ELECTRICITY,
                name = "D1: O5",
                price = randomDouble(10.5, 15.0),
                date = createDate(0)
            )
            delay(60L)
            addSale(
                crop = viewModel.currentCrop,
                name = "D1: O6",
                pricePerUnit = randomDouble(200.5, 600.5),
                yield = randomDouble(5.5, 15.0),
                unit = YieldUnit.KILOGRAM,
                date = createDate(0)
            )
            delay(60L)
            // Entries named with the second prefix use createDate(7), which places them exactly
            // one week before today's UTC start. The entries above use createDate(0), which is
            // today's UTC start itself.
            addSale(
                crop = viewModel.currentCrop,
                name = "D2: O1",
                pricePerUnit = randomDouble(15.5, 40.5),
                yield = randomDouble(10.5, 25.0),
                unit = YieldUnit.KILOGRAM,
                date = createDate(7)
            )
            delay(60L)
            addExpense(
                crop = viewModel.currentCrop,
                type = ExpenseType.ELECTRICITY,
                name = "D2: O2",
                price = randomDouble(10.5, 15.0),
                date = createDate(7)
            )
            delay(60L)
            addExpense(
                crop = viewModel.currentCrop,
                type = ExpenseType.ELECTRICITY,
                name = "D2: O3",
                price = randomDouble(10.5, 15.0),
                date = createDate(7)
            )
            delay(60L)
            addExpense(
                crop = viewModel.currentCrop,
                type = ExpenseType.ELECTRICITY,
                name = "D2: O4",
                price = randomDouble(10.5, 15.0),
                date = createDate(7)
            )
            delay(60L)
            addSale(
                crop = viewModel.currentCrop,
                name = "D2: O5",
                pricePerUnit = randomDouble(350.5, 400.5),
                yield = randomDouble(200.5, 250.0),
                unit = YieldUnit.KILOGRAM,
                date = createDate(7)
            )
            delay(60L)

            // From here on, most dates come from randomDate. Its upper bound is exclusive, so (16,
            // 28) yields a whole number of days from 16 to 27 before today's UTC start.
            addExpense(
                crop = viewModel.currentCrop,
                type = ExpenseType.OTHER,
                name = "Mara bought me a breed",
                price = randomDouble(15.5, 25.0),
                date = randomDate(16, 28)
            )
            delay(60L)
            addExpense(
                crop = viewModel.currentCrop,
                type = ExpenseType.OTHER,
                name = "We are all like beer",
                price = randomDouble(20.5, 35.0),
                date = randomDate(12, 16)
            )
            delay(60L)
            addExpense(
                crop = viewModel.currentCrop,
                type = ExpenseType.SEEDS,
                name = "New seeds for the field",
                price = randomDouble(100.5, 150.0),
                date = randomDate(28, 32)
            )
            delay(60L)
            addExpense(
                crop = viewModel.currentCrop,
                type = ExpenseType.FERTILIZER,
                name = "Making seeds strong",
                price = randomDouble(50.5, 65.0),
                date = randomDate(20, 28)
            )
            delay(60L)
            addExpense(
                crop = viewModel.currentCrop,
                type = ExpenseType.LABOUR,
                name = "Team is strong together",
                price = randomDouble(500.5, 600.0),
                date = createDate(16)
            )
            delay(60L)
            addExpense(
                crop = viewModel.currentCrop,
                type = ExpenseType.SEEDS,
                name = "Seeds a great when sheep",
                price = randomDouble(12.5, 111.0),
                date = createDate(16)
            )
            delay(60L)
            addExpense(
                crop = viewModel.currentCrop,
                type = ExpenseType.MACHINERY,
                name = "New Car is cool! Mercedes",
                price = randomDouble(12000.5, 15000.0),
                date = randomDate(10, 14)
            )
            delay(60L)
            addExpense(
                crop = viewModel.currentCrop,
                type = ExpenseType.LAND_RENT,
                name = "I do not like this guy",
                price = randomDouble(3000.5, 6500.0),
                date = randomDate(40, 60)
            )
            delay(60L)
            addExpense(
                crop = viewModel.currentCrop,
                type = ExpenseType.HARVEST,
                name = "Much harvested, yes...",
                price = randomDouble(3000.5, 6500.0),
                date = randomDate(60, 80)
            )
            delay(60L)
            // This entry and the next pass a null name, so the sample data includes expenses
            // without a name.
            addExpense(
                crop = viewModel.currentCrop,
                type = ExpenseType.HARVEST,
                name = null,
                price = randomDouble(3000.5, 6500.0),
                date = randomDate(80, 100)
            )
            delay(60L)
            addExpense(
                crop = viewModel.currentCrop,
                type = ExpenseType.IRRIGATION,
                name = null,
                price = randomDouble(3000.5, 6500.0),
                date = randomDate(200, 360)
            )


            // This call runs immediately after the last addExpense, with no delay.
            viewModel.viewAllExpenses()
        }
    }

    /**
     * Returns a value in the range [start, endInclusive), rounded half up to two decimals. For
     * example, a draw of 12.3456 gives 1234.56, which rounds to 1235 and then becomes 12.35.
     * Because of the rounding, a draw just below the upper bound, such as 14.996, can come out
     * equal to it, here 15.0.
     */
    fun randomDouble(start: Double, endInclusive: Double): Double {
        // Random.nextDouble throws IllegalArgumentException if endInclusive is not greater than
        // start.
        return (Random.nextDouble(start, endInclusive) * 100).roundToLong() / 100.0
    }

    /**
     * Returns a date between daysMinAgo and daysMaxAgo - 1 whole days before today's UTC start.
     * For example, (40, 60) gives 40 to 59 days back.
     */
    fun randomDate(daysMinAgo: Long, daysMaxAgo: Long): Date {
        val date = Date()
        // With a negative daysMaxAgo, the range is skipped and the result is the current moment
        // rather than a day start. If daysMaxAgo is zero or positive but not greater than
        // daysMinAgo, Random.nextLong throws IllegalArgumentException.
        if (daysMaxAgo >= 0) {
            date.time =
                MaterialDatePicker.todayInUtcMilliseconds() - TimeUnit.DAYS.toMillis(
                    Random.nextLong(
                        daysMinAgo,
                        daysMaxAgo
                    )
                )
        }
        return date
    }

    /**
     * Returns the start of today in UTC minus daysAgo days. For example, createDate(7) subtracts
     * 604,800,000 ms. A negative daysAgo gives a date in the future.
     */
    fun createDate(daysAgo: Long): Date =
        Date(MaterialDatePicker.todayInUtcMilliseconds() - TimeUnit.DAYS.toMillis(daysAgo))

}
