/*
 * Shows a screen for editing one crop expense. The form and save button stay hidden behind a
 * progress indicator until the view model's expense LiveData emits; the fragment then binds the
 * expense, sets the toolbar title and reveals the delete menu item. Form input changes decide
 * whether save is enabled. Save passes the form values to the view model and handles the returned
 * result once, going back on success or showing a warning bar on failure. Deletion asks for
 * confirmation, writes the expense id into the previous back stack entry's saved state, then goes
 * back.
 */
package com.lanrotro.plantix.profit_calculator

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import com.lanrotro.plantix.profit_calculator.databinding.FragmentEditCropExpensesBinding
import com.lanrotro.plantix.profit_calculator.ui.CropTransactionDatePicker
import com.lanrotro.plantix.profit_calculator.ui.CropTransactionUiItem
import com.lanrotro.plantix.profit_calculator.ui.ExpenseTypePresentation
import com.lanrotro.plantix.res.R as ResR
import com.lanrotro.plantix.ui.utils.asSuccessBar
import com.lanrotro.plantix.ui.utils.asWarningBar
import com.lanrotro.plantix.ui.utils.hideKeyboard
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class EditCropExpensesFragment : Hilt_EditCropExpensesFragment(R.layout.fragment_edit_crop_expenses) {

    private val binding by viewBinding(FragmentEditCropExpensesBinding::bind)
    private val viewModel by viewModels<EditCropExpensesViewModel>()
    /**
     * Created once per fragment instance; isVisible starts false, so no delete item is inflated
     * until the expense has loaded.
     */
    private val overflowMenuProvider = OverflowMenuProvider()
    /**
     * Holds the EditText that had focus when a touch went down, and is cleared once its keyboard
     * is hidden or closeKeyboard runs.
     */
    private var currentKeyboardFocus: View? = null
    /**
     * When set, it is called with the keyboard visibility on every inset update, before the root
     * padding changes.
     */
    private var windowInsetUpdateListener: ((isKeyboardShown: Boolean) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity: AppCompatActivity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setHomeButtonEnabled(true)
        // Passing viewLifecycleOwner removes the provider when the view is destroyed, so a
        // recreated view does not register it twice.
        requireActivity().addMenuProvider(overflowMenuProvider, viewLifecycleOwner)

        setupHideKeyboardOnOuterTouch()
        // Returning CONSUMED stops the insets from reaching child views, so only the root's bottom
        // padding makes room for the keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            updateRootViewInsets(insets)
            WindowInsetsCompat.CONSUMED
        }
        binding.cropExpenseInputContent.apply {
            // The picker's callback writes the chosen date back into the form, and saveExpense
            // later reads that date from the form.
            onStartSelectExpenseDate = { date ->
                CropTransactionDatePicker.show(this@EditCropExpensesFragment, date) { newDate ->
                    binding.cropExpenseInputContent.expenseDate = newDate
                }
            }
        }
        binding.saveButton.apply {
            setOnClickListener {
                // Hiding the keyboard and clearing focus happen before the values are read.
                binding.root.hideKeyboard()
                binding.root.clearFocus()
                // requireNotNull and require throw if the type or price is null or the price is
                // not above 0. checkButtonState only enables the button for non-null values and a
                // price above 0.
                val saveResult = viewModel.saveExpense(
                        requireNotNull(binding.cropExpenseInputContent.selectedExpenseType) {
                            "Expense type must not be null."
                        },
                        requireNotNull(binding.cropExpenseInputContent.expensePrice) {
                            "Price must not be null."
                        }.also { require(it.toDouble() > 0) { "Price must be greater 0." } }.toDouble(),
                        binding.cropExpenseInputContent.expenseName,
                        binding.cropExpenseInputContent.expenseDate
                )
                // Each click gets a new LiveData from saveExpense, and removing its observers on
                // the first emission means each result is handled only once.
                saveResult.observe(viewLifecycleOwner) { savingSucceeded ->
                    saveResult.removeObservers(viewLifecycleOwner)
                    if (savingSucceeded) {
                        Snackbar.make(binding.root, ResR.string.action_saved, Snackbar.LENGTH_SHORT)
                                .asSuccessBar()
                                .show()
                        findNavController().popBackStack()
                    } else {
                        Snackbar.make(binding.root, ResR.string.error_unexpected, Snackbar.LENGTH_LONG)
                                .asWarningBar()
                                .apply {
                                    setAction(ResR.string.action_ok) {
                                        dismiss()
                                    }
                                }.show()
                    }
                }
            }
        }
        // Only the expense type and price affect the enabled state; the name and date arguments
        // are ignored.
        binding.cropExpenseInputContent.onInputChanged = { expenseType, price, _, _ ->
            checkButtonState(price, expenseType)
        }
        binding.cropExpenseInputContent.expenseCurrency = viewModel.currencySymbol
        // The loading state is set before observing, so the form and save button stay hidden until
        // the first expense arrives.
        showLoading()
        viewModel.expense.observe(viewLifecycleOwner) { expense ->
            overflowMenuProvider.isVisible = true
            val transactionType = ExpenseTypePresentation.get(expense.type)
            val cropPresentation = CropPresentation.get(expense.crop)
            // The title is the expense type name and the crop name, joined by a single space.
            activity.supportActionBar?.title = getString(transactionType.nameRes) + " " + getString(cropPresentation.nameRes)
            binding.cropExpenseInputContent.bind(CropTransactionUiItem.Expense(expense), viewModel.expenseTypes)
            showContent()
        }
    }

    private fun showLoading() {
        binding.cropExpenseInputContent.isVisible = false
        binding.saveButton.isVisible = false
        binding.progress.isVisible = true
    }

    private fun showContent() {
        binding.cropExpenseInputContent.isVisible = true
        binding.saveButton.isVisible = true
        binding.progress.isVisible = false
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupHideKeyboardOnOuterTouch() {
        binding.root.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // findFocus returns the focused view inside the root or null, and focus on
                // anything other than an EditText is not recorded.
                val focusedView = binding.root.findFocus()
                if (focusedView is EditText) {
                    currentKeyboardFocus = focusedView
                }
            } else {
                // Any event after ACTION_DOWN, such as a move or up, hides the keyboard of the
                // recorded EditText and clears the reference, so it is hidden only once per touch.
                currentKeyboardFocus?.also {
                    it.hideKeyboard()
                    currentKeyboardFocus = null
                }
            }
            // Returning false leaves the event unconsumed, so the listener only watches touches
            // and does not block them.
            false
        }
    }

    fun showDeleteExpenseDialog() {
        closeKeyboard()
        MaterialAlertDialogBuilder(requireContext())
                .setMessage(ResR.string.profit_calculator_dialog_delete_crop_expenses_text)
                .setPositiveButton(ResR.string.action_delete) { _, _ ->
                    publishDeletion()
                    // This fragment deletes nothing itself. It writes the id into the previous
                    // entry's saved state for that screen to read, and then returns to it.
                    findNavController().popBackStack()
                }
                .setNegativeButton(ResR.string.action_cancel, null)
                .show()
    }

    private fun updateRootViewInsets(windowInsets: WindowInsetsCompat) {
        val isKeyboardShown = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
        val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val keyboardBottomPadding = if (isKeyboardShown) {
            // The IME inset includes the navigation bar area, so that area is subtracted. For
            // example, an IME bottom of 900 px and a system bar bottom of 48 px give a padding of
            // 852 px.
            windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom - systemBarsInsets.bottom
        } else {
            0
        }
        windowInsetUpdateListener?.invoke(isKeyboardShown)
        // Apply the insets paddings to the view
        binding.root.updatePadding(bottom = keyboardBottomPadding)
    }

    /**
     * If there is no previous back stack entry, the safe-call chain skips the write and no id is
     * published.
     */
    fun publishDeletion() {
        findNavController()
                .previousBackStackEntry?.savedStateHandle
                ?.set("REQUEST_KEY_DELETE_CROP_EXPENSE_ID", viewModel.expenseId)
    }

    /**
     * Hides the keyboard of whatever currently has focus and resets the recorded EditText, so the
     * touch listener does not act on it later.
     */
    private fun closeKeyboard() {
        binding.root.findFocus()?.also { it.hideKeyboard() }
        currentKeyboardFocus = null
    }

    /**
     * Called from onInputChanged on each form edit. For example, a price of 0.0 disables the
     * button, while 12.5 with a selected type enables it.
     */
    fun checkButtonState(expensePrice: Double?, expenseType: ExpenseType?) {
        // The button is enabled only for a non-null type and a price above 0.
        binding.saveButton.isEnabled = expensePrice != null && expensePrice > 0 && expenseType != null
    }

    private inner class OverflowMenuProvider : MenuProvider {

        var isVisible: Boolean = false
            set(value) {
                field = value
                // invalidateMenu makes onCreateMenu run again, so the new value adds or removes
                // the delete item.
                requireActivity().invalidateMenu()
            }


        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            if (isVisible) {
                menuInflater.inflate(R.menu.menu_edit_crop_transaction, menu)
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Returning true marks the delete item as handled. Any other item, such as home,
            // returns false and is left to other handlers.
            return if (menuItem.itemId == R.id.action_delete) {
                showDeleteExpenseDialog()
                true
            } else {
                false
            }
        }
    }
}
