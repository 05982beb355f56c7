/*
 * Form view for one crop expense, with a type picked from a dropdown, a name, a price and a date,
 * that reports each edit through one callback carrying all four values. The host fills the fields
 * with bind. While bind runs, isBindingData mutes the callback so that setters and setText calls
 * don't echo back, and one callback is fired at the end. Tapping the date area hands the current
 * date to onStartSelectExpenseDate, and a date written back through expenseDate redraws the field
 * and reports the change. Setting expenseTypes rebuilds the dropdown adapter only when the list of
 * types has changed.
 */
package com.lanrotro.plantix.profit_calculator.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import com.lanrotro.plantix.profit_calculator.databinding.CropExpenseInputLayoutBinding
import com.lanrotro.plantix.profit_calculator.databinding.ExpensesDropDownItemBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.addDecimalFilter
import com.lanrotro.plantix.ui.utils.hideKeyboard
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter
import java.text.DateFormat
import java.util.Date
import java.util.Locale

internal class CropExpenseInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this as parent attaches the inflated views directly to this layout.
     */
    private val binding = CropExpenseInputLayoutBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Gets the whole form state after each edit. Price is null when the text is blank, not numeric
     * or not above zero.
     */
    var onInputChanged: (
        type: ExpenseType?,
        price: Double?,
        name: String?,
        date: Date?,
    ) -> Unit = { _, _, _, _ -> }

    var onStartSelectExpenseDate: (date: Date?) -> Unit = {}
    /**
     * Kept in the same order as the adapter, so a dropdown position indexes straight into this
     * list.
     */
    private var expensesTypeAdapterItems: List<ExpenseTypeItem> = emptyList()
    /**
     * True only while bind runs; invokeOnInputChanged does nothing while it is set.
     */
    private var isBindingData = false

    val expenseName: String?
        get() = binding.expensesNameInput.text?.toString()

    /**
     * For example "0" and "-3" give null, and "12.5" gives 12.5.
     */
    val expensePrice: Double?
        get() = binding.priceInput.text?.toString()?.toDoubleOrNull()?.takeIf { it > 0 }

    var expenseDate: Date? = null
        set(value) {
            binding.dateInput.setText(if (value != null) {
                getDateString(value)
            } else {
                context.getString(R.string.profit_calculator_expenses_no_date_set)
            })
            // The field is stored before the callback, so the listener reads the new date.
            field = value
            invokeOnInputChanged()
        }

    var expenseTypes: List<ExpenseType> = emptyList()
        set(value) {
            field = value
            // Compares against the current items rather than the old field, so assigning an equal
            // list keeps the adapter and the shown selection untouched.
            if (expensesTypeAdapterItems.map { it.type } != expenseTypes) {
                expensesTypeAdapterItems = createExpensesTypeItems(expenseTypes)
                binding.expensesTypeInput.setAdapter(
                    ExpenseItemTypeAdapter(context, expensesTypeAdapterItems)
                )

                // Shows the selection again from the new items. If the selected type is not in the
                // new list, the icon and text are cleared.
                bindType(
                    type = expensesTypeAdapterItems.firstOrNull { it.type == selectedExpenseType }
                )
            }
        }

    var selectedExpenseType: ExpenseType? = null
        set(value) {
            // The field must be assigned first because the lookup reads the property. No callback
            // is fired here; the item click handler fires it itself.
            field = value
            val typeItem = expensesTypeAdapterItems.firstOrNull { it.type == selectedExpenseType }
            bindType(typeItem)
        }

    var expenseCurrency: String? = null
        set(value) {
            field = value
            binding.priceInputLayout.prefixText = value
        }

    init {
        binding.priceInput.addDecimalFilter()
        // The type is only picked from the list, so the keyboard is hidden whenever this field
        // gains focus.
        binding.expensesTypeInput.onFocusChangeListener = OnFocusChangeListener { view, hasFocus ->
            if (hasFocus && view != null) {
                view.hideKeyboard()
            }
        }
        binding.expensesTypeInput.setOnItemClickListener { _, _, position, _ ->
            selectedExpenseType = expensesTypeAdapterItems[position].type
            invokeOnInputChanged()
        }
        // These listeners also fire on the setText calls made in bind, which is why isBindingData
        // exists.
        binding.priceInput.addTextChangedListener(
            afterTextChanged = { invokeOnInputChanged() }
        )
        binding.expensesNameInput.addTextChangedListener(
            afterTextChanged = { invokeOnInputChanged() }
        )
        binding.dateClickView.setOnClickListener {
            // Ends any active edit before the host opens its date selection.
            binding.root.findFocus()?.clearFocus()
            onStartSelectExpenseDate(expenseDate)
        }
    }

    fun setExpensePrice(value: Double?) {
        // A null value clears the field.
        binding.priceInput.setText(value?.let { IndiaCurrencyFormatter.formatNumberString(it) })
    }

    fun setExpenseName(value: String?) {
        binding.expensesNameInput.setText(value)
    }

    private fun invokeOnInputChanged() {
        if (!isBindingData) {
            onInputChanged(selectedExpenseType, expensePrice, expenseName, expenseDate)
        }
    }

    /**
     * The types are set before the selected type, so the selection is looked up in the new items.
     * The final call reports the bound state exactly once.
     */
    fun bind(expense: CropTransactionUiItem.Expense, selectableExpenseTypes: List<ExpenseType>) {
        isBindingData = true
        expenseTypes = selectableExpenseTypes
        setExpenseName(expense.name)
        expenseDate = expense.date
        setExpensePrice(expense.price)
        selectedExpenseType = expense.expenseType
        isBindingData = false
        invokeOnInputChanged()
    }

    private fun getDateString(date: Date): String {
        return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(date)
    }

    private fun bindType(type: ExpenseTypeItem?) {
        // A null type leaves the field with no icon.
        binding.expensesTypeInputLayout.startIconDrawable =
            type?.iconRes?.let { iconRes ->
                ContextCompat.getDrawable(context, iconRes)
            }
        // Passing false keeps the dropdown from filtering or opening on this programmatic text
        // change.
        binding.expensesTypeInput.setText(type?.name, false)
        binding.expensesTypeInputLayout.post {
            // Re-layout after the start icon and text have changed.
            binding.expensesTypeInputLayout.requestLayout()
        }
    }

    /**
     * Keeps the input order, and resolves each name string from the current context at build time.
     */
    private fun createExpensesTypeItems(list: List<ExpenseType>): List<ExpenseTypeItem> {
        return list.map { type ->
            ExpenseTypePresentation.get(type).let { presentation ->
                ExpenseTypeItem(
                    type = type,
                    iconRes = presentation.iconRes,
                    name = context.getString(presentation.nameRes)
                )
            }
        }
    }

    data class ExpenseTypeItem(val type: ExpenseType, val iconRes: Int, val name: String) {
        /**
         * The dropdown converts the chosen item to field text through toString, so this returns
         * the visible label.
         */
        override fun toString(): String {
            return name
        }
    }

    /**
     * Resource id 0 is passed because getView inflates its own row layout.
     */
    class ExpenseItemTypeAdapter(
        context: Context,
        val items: List<ExpenseTypeItem>,
    ) : ArrayAdapter<ExpenseTypeItem>(context, 0, items) {

        override fun getItem(position: Int): ExpenseTypeItem {
            return items[position]
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return getItem(position).let { item ->
                if (convertView != null) {
                    ExpensesDropDownItemBinding.bind(convertView)
                } else {
                    ExpensesDropDownItemBinding.inflate(LayoutInflater.from(context))
                }.apply {
                    expensesIcon.setImageResource(item.iconRes)
                    expensesCategoryName.text = item.name
                }.root
            }
        }
    }
}
