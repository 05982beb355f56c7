/*
 * A form view for one crop sale (yield, unit, price per unit, name and date) that passes the
 * parsed values to the host's onInputChanged after each edit and shows the returned text as the
 * total. Text listeners on the three inputs, the saleDate and unit setters all go through
 * invokeOnInputChanged. The host opens a date picker from onStartSelectSaleDate and writes the
 * result back through saleDate. bind fills every field from a Sale while isBindingData is true,
 * then computes the total once.
 */
package com.lanrotro.plantix.profit_calculator.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit
import com.lanrotro.plantix.profit_calculator.databinding.CropSaleInputLayoutBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.addDecimalFilter
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter
import com.lanrotro.plantix.unit_ui.UnitNumberFormatter
import java.text.DateFormat
import java.util.Date
import java.util.Locale

internal class CropSaleInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = CropSaleInputLayoutBinding.inflate(LayoutInflater.from(context), this)
    /**
     * True only inside bind; while set, invokeOnInputChanged does nothing, so each setter's text
     * change does not compute a total from half-filled fields.
     */
    private var isBindingData = false

    /**
     * Empty, unparsable, zero or negative text reads as null, for example "0" gives null and
     * "12.5" gives 12.5; the setter writes formatted text, which fires the text listener.
     */
    var salePrice: Double?
        get() = binding.salePriceInput.text?.toString()?.toDoubleOrNull()?.takeIf { it > 0.0 }
        set(value) {
            binding.salePriceInput.setText(value?.let { IndiaCurrencyFormatter.formatNumberString(it) })
        }

    var saleName: String?
        get() = binding.saleNameInput.text?.toString()
        set(value) {
            binding.saleNameInput.setText(value)
        }

    var yield: Double?
        get() = binding.yieldInput.text?.toString()?.toDoubleOrNull()?.takeIf { it > 0.0 }
        set(value) {
            binding.yieldInput.setText(value?.let { UnitNumberFormatter.formatNumberString(it) })
        }

    /**
     * A null value is stored but leaves the previous suffix and hints on screen.
     */
    var yieldUnit: YieldUnit? = null
        set(value) {
            if (value != null) {
                val unitPresentation = YieldUnitPresentation.get(value)
                binding.yieldInputLayout.suffixText = context.getString(unitPresentation.symbolRes)
                binding.salePriceInputLayout.setHint(unitPresentation.pricePerUnitRes)
                // The layout hint shows the per-unit price label, and the input's own hint shows
                // "0" as the placeholder.
                binding.salePriceInput.hint = "0"
            }
            field = value
        }

    var saleCurrency: String? = null
        set(value) {
            field = value
            binding.salePriceInputLayout.prefixText = value
        }

    /**
     * Receives the current parsed values and returns the text shown as the total; the default
     * returns an empty string.
     */
    var onInputChanged: (yield: Double?, pricePerUnit: Double?, name: String?, date: Date?, unit: YieldUnit?) -> CharSequence =
        { _, _, _, _, _ -> "" }

    /**
     * Gets the current saleDate when the date row is tapped; this view does not change the date by
     * itself.
     */
    var onStartSelectSaleDate: (selectedDate: Date?) -> Unit = { }

    /**
     * Null shows the no-date string instead of a date; the total is recomputed after the field is
     * stored, so the callback sees the new date.
     */
    var saleDate: Date? = null
        set(value) {
            binding.dateInput.setText(
                value?.let { getDateString(it) }
                    ?: context.getString(R.string.profit_calculator_expenses_no_date_set)
            )
            field = value
            invokeOnInputChanged()
        }

    private var totalPrice: CharSequence?
        get() = binding.totalPrice.text
        set(value) {
            binding.totalPrice.text = value
        }

    init {
        binding.salePriceInput.addDecimalFilter()
        binding.yieldInput.addDecimalFilter()
        binding.salePriceInput.addTextChangedListener(afterTextChanged = {
            invokeOnInputChanged()
        })
        binding.yieldInput.addTextChangedListener(afterTextChanged = {
            invokeOnInputChanged()
        })
        binding.saleNameInput.addTextChangedListener(afterTextChanged = {
            invokeOnInputChanged()
        })
        binding.incomeDateClickView.setOnClickListener {
            findFocus()?.clearFocus()
            onStartSelectSaleDate.invoke(saleDate)
        }
        // Picking a unit updates suffix and hints and recomputes the total.
        binding.yieldInputLayout.setEndIconOnClickListener { view ->
            ExpensesYieldInputUnitsMenu(view).show(YieldUnit.entries.toList()) { selectedYieldUnit ->
                yieldUnit = selectedYieldUnit
                invokeOnInputChanged()
            }
        }
    }

    private fun invokeOnInputChanged() {
        if (!isBindingData) {
            // Reads every value fresh from the inputs, so the total always reflects what is
            // currently on screen.
            totalPrice = onInputChanged.invoke(yield, salePrice, saleName, saleDate, yieldUnit)
        }
    }

    private fun getDateString(date: Date): String {
        // Short date style in the device's default locale.
        return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(date)
    }

    fun bind(sale: CropTransactionUiItem.Sale) {
        // Suppress change callbacks while populating fields, then notify once.
        isBindingData = true
        this.saleName = sale.name
        this.saleDate = sale.date
        this.salePrice = sale.pricePerUnit
        this.yield = sale.yield
        this.yieldUnit = sale.yieldUnit
        isBindingData = false
        invokeOnInputChanged()
    }

}
