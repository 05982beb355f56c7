/*
 * Builds the RecyclerView adapter delegates for a crop's profit and expenses screen, one factory
 * function per row kind in a list of CropExpensesItem. Every delegate inflates its own view
 * binding, wires click listeners once when the view holder is created, and fills the views from
 * the current item in its bind block. User actions are not handled here but forwarded to the
 * lambdas the caller passes in. The breakdown graph and the transaction input form write state
 * back into their items, so that state survives rebinding. The big and small head rows share one
 * item class and are told apart by their `on` predicates.
 */
package com.lanrotro.plantix.profit_calculator.delegate

import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.profit_calculator.Expense
import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import com.lanrotro.plantix.domain.profit_calculator.Sale
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit
import com.lanrotro.plantix.profit_calculator.R
import com.lanrotro.plantix.profit_calculator.databinding.CropExpensesBigHeadItemBinding
import com.lanrotro.plantix.profit_calculator.databinding.CropExpensesBreakdownItemBinding
import com.lanrotro.plantix.profit_calculator.databinding.CropExpensesItemBinding
import com.lanrotro.plantix.profit_calculator.databinding.CropExpensesSmallHeadItemBinding
import com.lanrotro.plantix.profit_calculator.databinding.CropExpensesTotalProfitItemBinding
import com.lanrotro.plantix.profit_calculator.databinding.CropExpensesViewAllButtonBinding
import com.lanrotro.plantix.profit_calculator.databinding.CropTransactionAddButtonItemBinding
import com.lanrotro.plantix.profit_calculator.databinding.CropTransactionsInputItemBinding
import com.lanrotro.plantix.profit_calculator.databinding.FinancialOverviewLoadingItemBinding
import com.lanrotro.plantix.profit_calculator.model.CropExpensesAddButtonItem
import com.lanrotro.plantix.profit_calculator.model.CropExpensesBreakdownItem
import com.lanrotro.plantix.profit_calculator.model.CropExpensesHeadItem
import com.lanrotro.plantix.profit_calculator.model.CropExpensesItem
import com.lanrotro.plantix.profit_calculator.model.CropExpensesLoadingItem
import com.lanrotro.plantix.profit_calculator.model.CropExpensesTotalProfitItem
import com.lanrotro.plantix.profit_calculator.model.CropExpensesTransactionHeadItem
import com.lanrotro.plantix.profit_calculator.model.CropExpensesViewAllButtonItem
import com.lanrotro.plantix.profit_calculator.model.CropTransactionItem
import com.lanrotro.plantix.profit_calculator.model.CropTransactionViewItem
import com.lanrotro.plantix.profit_calculator.ui.CropTransactionUiItem
import com.lanrotro.plantix.profit_calculator.ui.ExpenseTypePresentation
import com.lanrotro.plantix.res.R.string
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.hideKeyboard
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatPresentation
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Stateless holder of delegate factories; the returned delegates keep all state in their view
 * holders and items.
 */
object CropExpensesDelegateFactory {

    /**
     * Listeners are set in `block`, which runs once per created view holder, so they read `item`
     * lazily and always act on the row currently bound.
     */
    internal fun createCropTotalProfitItemDelegate(
        onEstimatedTotalProfitInfoIconClicked: (View) -> Unit,
    ): AdapterDelegate<List<CropExpensesItem>> {
        return adapterDelegateViewBinding<CropExpensesTotalProfitItem, CropExpensesItem, CropExpensesTotalProfitItemBinding>(
            viewBinding = { layoutInflater, parent ->
                CropExpensesTotalProfitItemBinding.inflate(layoutInflater, parent, false)
            },
            block = {
                binding.estimatedTotalProfitInfoIcon.setOnClickListener {
                    // Hands the caller the profit value view rather than the clicked icon.
                    onEstimatedTotalProfitInfoIconClicked(binding.estimatedTotalProfit)
                }
                bind {
                    // The crop's display name comes from CropPresentation's string resource and is
                    // inserted into the formatted title string.
                    val cropName = context.getString(CropPresentation.get(item.crop).nameRes)
                    binding.cropTotalProfitTitle.text = context.getString(
                        string.profit_calculator_crop_total_profit,
                        cropName
                    )
                    // Only a value below zero counts as negative; zero and positive profit both
                    // get the Neutral styles. For example, -1500 selects both Negative styles,
                    // while 0 selects both Neutral ones.
                    val isNegative = item.totalProfitTextFormat.value < 0

                    // The chosen style is applied through two spans, one for the formatted value
                    // prefix and one built by the unit span lambda, so both parts change colour
                    // together.
                    binding.estimatedTotalProfit.text = IndiaCurrencyFormatPresentation.getPresentation(
                        item.totalProfitTextFormat,
                        context.resources,
                        false,
                        formattedValuePrefixTextAppearanceSpan = TextAppearanceSpan(
                            context,
                            if (isNegative) R.style.TotalProfitHeadlineStyle_Negative else R.style.TotalProfitHeadlineStyle_Neutral
                        ),
                        getUnitTextAppearanceSpan = {
                            TextAppearanceSpan(
                                context,
                                if (isNegative) R.style.TotalProfitPrefixTextStyle_Negative else R.style.TotalProfitPrefixTextStyle_Neutral
                            )
                        },
                    )
                    // Expenses are shown without any added sign, exactly as the formatter returns
                    // them.
                    binding.expensesValue.text = IndiaCurrencyFormatPresentation.getPresentation(item.expenseTextFormat, context.resources)
                    // A "+" is always prepended to income, whatever its sign, unlike transaction
                    // rows, which add it only for positive values.
                    binding.incomeValue.text = SpannableStringBuilder("+").append(
                        IndiaCurrencyFormatPresentation.getPresentation(item.incomeTextFormat, context.resources)
                    )
                }
            }
        )
    }

    internal fun createExpensesAddInputHeadItemDelegate(
        onAddExpenseInputClicked: () -> Unit,
    ): AdapterDelegate<List<CropExpensesItem>> {
        // The click listener is set once at creation, while the enabled state is refreshed on
        // every bind from item.isEnabled.
        return adapterDelegateViewBinding<CropExpensesAddButtonItem, CropExpensesItem, CropTransactionAddButtonItemBinding>(
            viewBinding = { layoutInflater, parent ->
                CropTransactionAddButtonItemBinding.inflate(layoutInflater, parent, false)
            },
            block = {
                binding.expensesInputAddButton.setOnClickListener {
                    onAddExpenseInputClicked()
                }
                bind {
                    binding.expensesInputAddButton.isEnabled = item.isEnabled
                }
            }
        )
    }

    /**
     * The graph's selection callbacks store the choice in the item itself, so a rebind after
     * scrolling restores the selected bar.
     */
    internal fun createExpensesBreakdownItemDelegate(
        onBarSelectionChanged: () -> Unit,
    ): AdapterDelegate<List<CropExpensesItem>> {
        return adapterDelegateViewBinding<CropExpensesBreakdownItem, CropExpensesItem, CropExpensesBreakdownItemBinding>(
            viewBinding = { layoutInflater, parent ->
                CropExpensesBreakdownItemBinding.inflate(layoutInflater, parent, false)
            },
            block = {
                binding.graphView.root.onBarSelected = {
                    item.selectedBarType = item.graphBarTypes.getOrNull(it)
                    onBarSelectionChanged()
                }
                binding.graphView.root.onBarUnselected = {
                    item.selectedBarType = null
                }
                bind {
                    // Binding passes the stored selection and the one-shot scroll flag to the
                    // graph view.
                    binding.graphView.root.bind(item.graphViewData, item.selectedBarType, item.scrollToBar)
                    // Clears the flag right after use, so only the first bind after it is set
                    // scrolls; later rebinds keep the user's scroll position.
                    item.scrollToBar = false
                }
            }
        )
    }

    internal fun createExpensesItemDelegate(
        onEditExpenseClicked: (id: Int) -> Unit,
        onEditSaleClicked: (id: Int) -> Unit,
    ): AdapterDelegate<List<CropExpensesItem>> {
        // Rows for saved transactions, each either a Sale or an Expense.
        return adapterDelegateViewBinding<CropTransactionViewItem, CropExpensesItem, CropExpensesItemBinding>(
            viewBinding = { layoutInflater, parent ->
                CropExpensesItemBinding.inflate(layoutInflater, parent, false)
            },
            block = {
                binding.root.setOnClickListener {
                    // Tapping a row dispatches on the transaction's type and passes item.id to the
                    // matching edit callback.
                    when (item.cropTransaction) {
                        is Sale -> onEditSaleClicked.invoke(item.id)
                        is Expense -> onEditExpenseClicked.invoke(item.id)
                    }
                }
                bind {
                    // Sales use a fixed profit icon and the income label; expenses take their icon
                    // and name from ExpenseTypePresentation for their type.
                    when (val transaction = item.cropTransaction) {
                        is Sale -> {
                            binding.cropExpenseIcon.setImageResource(R.drawable.ic_crop_expenses_profit)
                            binding.expenseTypeName.setText(string.profit_calculator_income_label)
                        }

                        is Expense -> ExpenseTypePresentation.get(transaction.type).also { presenter ->
                            binding.cropExpenseIcon.setImageResource(presenter.iconRes)
                            binding.expenseTypeName.setText(presenter.nameRes)
                        }
                    }
                    // Sign decides both the "+" prefix and the colours: 250.0 shows "+" before the
                    // formatted amount, while -250.0 and 0.0 show the formatter output unchanged.
                    item.priceTextFormat.also { price ->
                        binding.expenseValue.text = IndiaCurrencyFormatPresentation.getPresentation(price, context.resources, true).let {
                            if (price.value > .0) SpannableStringBuilder("+").append(it)
                            else it
                        }
                        // Three-way choice on the same value: positive, negative, or exactly zero
                        // for the neutral colour.
                        binding.expenseValue.backgroundTintList =
                            ContextCompat.getColorStateList(
                                context,
                                when {
                                    price.value > .0 -> R.color.number_positive_background_color
                                    price.value < .0 -> R.color.number_negative_background_color
                                    else -> R.color.number_neutral_background_color
                                }
                            )
                        // Text colour follows the same three cases as the background tint so the
                        // pair always matches.
                        binding.expenseValue.setTextColor(
                            ContextCompat.getColorStateList(
                                context,
                                when {
                                    price.value > .0 -> R.color.number_positive_text_color
                                    price.value < .0 -> R.color.number_negative_text_color
                                    else -> R.color.number_neutral_text_color
                                }
                            )
                        )
                    }
                    // Description joins the date with year and the transaction name. The separator
                    // is added only when both are present, and a blank name is skipped.
                    SpannableStringBuilder().also { desc ->
                        item.date?.let { date ->
                            desc.append(DateHelper.getFormattedAbsoluteDate(date, withYear = true))
                        }
                        item.name?.takeIf { it.isNotBlank() }?.let { transactionName ->
                            if (desc.isNotEmpty()) {
                                desc.append(" • ")
                            }
                            desc.append(transactionName)
                        }
                    }.also {
                        // With neither a date nor a non-blank name the builder stays empty and the
                        // description view is hidden.
                        binding.expenseDescription.text = it
                        binding.expenseDescription.isVisible = it.isNotBlank()
                    }
                    // Background drawable comes from the row's relative position, letting grouped
                    // rows take distinct shapes.
                    binding.root.setBackgroundResource(item.relativePosition.backgroundRes)
                }
            }
        )
    }

    internal fun createExpensesViewAllButtonItemDelegate(
        onViewAllExpensesClicked: () -> Unit,
    ): AdapterDelegate<List<CropExpensesItem>> {
        // Button row with nothing to bind; only the click is forwarded.
        return adapterDelegateViewBinding<CropExpensesViewAllButtonItem, CropExpensesItem, CropExpensesViewAllButtonBinding>(
            viewBinding = { layoutInflater, parent ->
                CropExpensesViewAllButtonBinding.inflate(layoutInflater, parent, false)
            },
            block = {
                binding.button.setOnClickListener {
                    onViewAllExpensesClicked()
                }
            }
        )
    }

    internal fun createLoadingItemDelegate(): AdapterDelegate<List<CropExpensesItem>> {
        // Placeholder row with no listeners and no bind step.
        return adapterDelegateViewBinding<CropExpensesLoadingItem, CropExpensesItem, FinancialOverviewLoadingItemBinding>(
            viewBinding = { layoutInflater, parent ->
                FinancialOverviewLoadingItemBinding.inflate(layoutInflater, parent, false)
            },
            block = {}
        )
    }

    /**
     * Input form for adding a sale or an expense. Its view reports through
     * CropTransactionStateListener, which forwards the values to the callbacks.
     */
    internal fun createTransactionItemDelegate(
        onStartSelectingDate: (currentDate: Date?, onSelectedDate: (Date) -> Unit) -> Unit,
        onSaveExpenseInputClicked: (expenseType: ExpenseType, volume: Double, expenseName: String?, expenseDate: Date?) -> Unit,
        onSaveSaleInputClicked: (volumeSold: Double, pricePerUnit: Double, saleName: String?, saleDate: Date?, yieldUnit: YieldUnit) -> Unit,
        onSaleInputChanged: (volumeSold: Double?, pricePerUnit: Double?, saleName: String?, saleDate: Date?, yieldUnit: YieldUnit?) -> Unit,
        onExpenseInputChanged: (expenseType: ExpenseType?, volume: Double?, expenseName: String?, expenseDate: Date?) -> Unit,
        onTransactionTypeChange: (transactionType: CropTransactionUiItem.TransactionType) -> Unit,
        onSalePriceChanged: (volumeSold: Double?, pricePerUnit: Double?) -> CharSequence,
        onCancelAddTransactionClicked: () -> Unit,
    ): AdapterDelegate<List<CropExpensesItem>> {
        // One input form handles both sales and expenses; all its callbacks go through a single
        // CropTransactionStateListener created per view holder.
        return adapterDelegateViewBinding<CropTransactionItem, CropExpensesItem, CropTransactionsInputItemBinding>(
            viewBinding = { layoutInflater, parent ->
                CropTransactionsInputItemBinding.inflate(layoutInflater, parent, false)
            },
            block = {
                // Set while binding, so input changes caused by the binding itself are not reported
                val isBindingCurrently = Ref.BooleanRef()

                binding.recordTransactionContent.listener = CropTransactionStateListener(
                    onSalePriceChanged = onSalePriceChanged,
                    onStartSelectingDate = onStartSelectingDate,
                    onSaveSaleInputClicked = onSaveSaleInputClicked,
                    onSaveExpenseInputClicked = onSaveExpenseInputClicked,
                    isBinding = isBindingCurrently,
                    onSaleInputChanged = onSaleInputChanged,
                    onExpenseInputChanged = onExpenseInputChanged,
                    onCancelAddTransactionClicked = onCancelAddTransactionClicked,
                    onTransactionTypeChange = onTransactionTypeChange,
                )

                bind {
                    // The flag is raised before and lowered after both updates, so the transaction
                    // values and the currency symbol set here fall inside the suppressed window.
                    // The same BooleanRef object is shared with the listener, which is why a Ref
                    // is used rather than a local var.
                    isBindingCurrently.element = true
                    binding.recordTransactionContent.bindTransaction(
                        transaction = item.transaction,
                        expenseTypes = item.selectableTypes,
                    )
                    binding.recordTransactionContent.currencySymbol = item.currencySymbol
                    isBindingCurrently.element = false
                }
                onViewDetachedFromWindow {
                    // On leaving the window the focused field's keyboard is hidden and focus
                    // cleared, so no input stays focused on a recycled view.
                    binding.root.findFocus()?.hideKeyboard()
                    binding.root.clearFocus()
                }
            }
        )
    }

    internal fun createTransactionsHeadItemDelegate(): AdapterDelegate<List<CropExpensesItem>> {
        // Reuses the big head layout with fixed text and no bind block; every bound item shows the
        // same title.
        return adapterDelegateViewBinding<CropExpensesTransactionHeadItem, CropExpensesItem, CropExpensesBigHeadItemBinding>(
            viewBinding = { layoutInflater, parent ->
                CropExpensesBigHeadItemBinding.inflate(layoutInflater, parent, false)
            },
            block = {
                binding.root.apply {
                    // 24 dp is converted to pixels for the top padding only; the other three
                    // paddings keep their inflated values.
                    val paddingTop = 24.dpToPx.toInt()
                    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                }
                binding.root.setText(string.action_add_new_transaction)
            }
        )
    }

    internal fun createExpensesBigHeadItemDelegate(): AdapterDelegate<List<CropExpensesItem>> {
        // Both head delegates accept CropExpensesHeadItem, so the `on` predicate picks this one
        // only for HeadType.BIG; without it the two delegates would claim the same items.
        return adapterDelegateViewBinding<CropExpensesHeadItem, CropExpensesItem, CropExpensesBigHeadItemBinding>(
            viewBinding = { layoutInflater, parent ->
                CropExpensesBigHeadItemBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> item is CropExpensesHeadItem && item.headType == CropExpensesHeadItem.HeadType.BIG },
            block = {
                bind {
                    // Head text is set from item.head on every bind, as the same view holder may
                    // show different heads.
                    binding.root.setText(item.head)
                }
            }
        )
    }

    internal fun createExpensesSmallHeadItemDelegate(): AdapterDelegate<List<CropExpensesItem>> {
        // Counterpart of the big head delegate, matching only HeadType.SMALL and inflating the
        // smaller layout.
        return adapterDelegateViewBinding<CropExpensesHeadItem, CropExpensesItem, CropExpensesSmallHeadItemBinding>(
            viewBinding = { layoutInflater, parent ->
                CropExpensesSmallHeadItemBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> item is CropExpensesHeadItem && item.headType == CropExpensesHeadItem.HeadType.SMALL },
            block = {
                bind {
                    // Same binding as the big head, differing only in the layout used.
                    binding.root.setText(item.head)
                }
            }
        )
    }
}
