/*
 * Edits one saved crop sale. A progress indicator shows until the view model's sale LiveData
 * emits; then the sale is bound into the input content, the toolbar title is set from its crop,
 * and the delete menu item appears. Each input change re-evaluates the save button and asks the
 * view model for a total. Saving calls updateSale and reacts to its first result, while deleting
 * asks for confirmation, hands the sale id back to the previous screen and pops. Window insets pad
 * the root above the keyboard, and touches that reach the root hide the keyboard of the focused
 * field.
 */
package com.lanrotro.plantix.profit_calculator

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
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit
import com.lanrotro.plantix.profit_calculator.databinding.FragmentEditCropSaleBinding
import com.lanrotro.plantix.profit_calculator.ui.CropTransactionDatePicker
import com.lanrotro.plantix.profit_calculator.ui.CropTransactionUiItem
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.asSuccessBar
import com.lanrotro.plantix.ui.utils.asWarningBar
import com.lanrotro.plantix.ui.utils.hideKeyboard
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class EditCropSaleFragment : Hilt_EditCropSaleFragment(com.lanrotro.plantix.profit_calculator.R.layout.fragment_edit_crop_sale) {

    val binding by viewBinding(FragmentEditCropSaleBinding::bind)
    val viewModel by viewModels<EditCropSaleViewModel>()
    /**
     * Starts hidden, so the delete item is not inflated and cannot be chosen before the sale has
     * loaded.
     */
    private val overflowMenuProvider = OverflowMenuProvider()
    /**
     * Holds the EditText that had focus when a touch on the root began, until the next non-down
     * event or closeKeyboard clears it.
     */
    private var currentKeyboardFocus: View? = null
    private var windowInsetUpdateListener: ((keyboardVisible: Boolean) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws unless the host is an AppCompatActivity; this reference is kept to set
        // the title once the sale arrives.
        val activity = (requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setHomeButtonEnabled(true)
        }
        // Bound to viewLifecycleOwner, so the provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(overflowMenuProvider, viewLifecycleOwner)
        setupHideKeyboardOnOuterTouch()
        // Returning CONSUMED stops the insets here; the root's bottom padding is the only reaction
        // to them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            updateRootViewInsets(insets)
            WindowInsetsCompat.CONSUMED
        }
        binding.cropSaleInputContent.onStartSelectSaleDate = { presentDate ->
            CropTransactionDatePicker.show(
                this,
                presentDate,
                { pickedDate ->
                    binding.cropSaleInputContent.saleDate = pickedDate
                }
            )
        }
        binding.saveButton.setOnClickListener {
            binding.root.hideKeyboard()
            binding.root.clearFocus()
            // The save button is enabled only when all three values are non-null and the price is
            // above zero, so require does not throw.
            val updateResult = viewModel.updateSale(
                amount = requireNotNull(binding.cropSaleInputContent.`yield`) { "Yield must not be null." },
                price = requireNotNull(binding.cropSaleInputContent.salePrice) { "Sale price must not be null." }
                    .also { require(it > 0.0) { "Price must be greater 0." } },
                name = binding.cropSaleInputContent.saleName,
                date = binding.cropSaleInputContent.saleDate,
                yieldUnit = requireNotNull(binding.cropSaleInputContent.yieldUnit) { "YieldUnit must not be null." }
            )
            // Observers are dropped on the first emission, so one save shows one snackbar and
            // navigates once, even if the LiveData emits again.
            updateResult.observe(viewLifecycleOwner) { wasSuccess ->
                updateResult.removeObservers(viewLifecycleOwner)
                if (wasSuccess) {
                    Snackbar.make(binding.root, R.string.action_saved, Snackbar.LENGTH_SHORT).asSuccessBar().show()
                    findNavController().popBackStack()
                } else {
                    Snackbar.make(binding.root, R.string.error_unexpected, Snackbar.LENGTH_LONG).asWarningBar().apply {
                        setAction(R.string.action_ok) {
                            dismiss()
                        }
                    }.show()
                }
            }
        }
        // Runs on every edit, so the save button always reflects the current quantity, price and
        // unit.
        binding.cropSaleInputContent.onInputChanged = { qty, price, _, _, yieldUnit ->
            checkButtonState(qty, price, yieldUnit)
            viewModel.getTotalSalePrice(qty, price)
        }
        binding.cropSaleInputContent.saleCurrency = viewModel.currencySymbol


        // Content stays hidden until the first sale emission; each later emission rebinds the
        // inputs and shows the content again.
        showLoading()
        viewModel.sale.observe(viewLifecycleOwner) { sale ->
            overflowMenuProvider.setVisible(true)
            val cropPresentation = CropPresentation.get(sale.crop)
            activity.supportActionBar?.title = getString(
                R.string.profit_calculator_income,
                getString(cropPresentation.nameRes),
            )
            binding.cropSaleInputContent.bind(CropTransactionUiItem.Sale(sale))
            showContent()
        }
    }

    private fun showLoading() {
        binding.cropSaleInputContent.isVisible = false
        binding.saveButton.isVisible = false
        binding.progress.isVisible = true
    }

    private fun showContent() {
        binding.cropSaleInputContent.isVisible = true
        binding.saveButton.isVisible = true
        binding.progress.isVisible = false
    }

    private fun setupHideKeyboardOnOuterTouch() {
        // Returns false so the touch is never consumed. ACTION_DOWN records the focused EditText,
        // and any following event, such as a move or up, hides its keyboard and forgets it.
        binding.root.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                binding.root.findFocus()?.let { focusedView ->
                    if (focusedView is EditText) {
                        currentKeyboardFocus = focusedView
                    }
                }
            } else {
                // Hide the keyboard of the input field that was focused when the touch started.
                currentKeyboardFocus?.let { inputField -> inputField.hideKeyboard() }
                currentKeyboardFocus = null
            }
            false
        }
    }

    fun showDeleteDialog() {
        closeKeyboard()
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.profit_calculator_dialog_delete_crop_income_text)
            .setPositiveButton(R.string.action_delete) { _, _ ->
                publishDeletion()
                // The deletion is published before popping, because previousBackStackEntry is only
                // the calling screen while this entry is still on the stack.
                findNavController().popBackStack()
            }
            .setNegativeButton(R.string.action_cancel, null)
            .show()
    }

    private fun updateRootViewInsets(insets: WindowInsetsCompat) {
        // The padding is the keyboard height minus the system bar height. For example, an IME
        // bottom of 900 and a system bar bottom of 120 give padding 780, and a hidden keyboard
        // resets it to 0.
        val keyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        windowInsetUpdateListener?.invoke(keyboardVisible)
        val marginBottom = if (keyboardVisible) {
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            imeInsets.bottom - systemBarsInsets.bottom
        } else 0
        binding.root.updatePadding(
            bottom = marginBottom,
        )
    }

    private fun publishDeletion() {
        // The previous screen reads this key from its SavedStateHandle. If there is no previous
        // entry, nothing is written.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "REQUEST_KEY_DELETE_CROP_SALE_ID",
            viewModel.saleId,
        )
    }


    fun checkButtonState(qty: Double?, price: Double?, yieldUnit: YieldUnit?) {
        // Only price must be strictly positive: qty 0.0 with price 5.0 enables saving, but price
        // 0.0 disables it, which the require in the save handler relies on.
        binding.saveButton.isEnabled = qty != null && price != null && price > 0.0 && yieldUnit != null
    }

    /**
     * Hides the keyboard of whatever view holds focus and clears the remembered field, so the
     * touch listener does not act on it afterwards.
     */
    private fun closeKeyboard() {
        binding.root.findFocus()?.let { focusedView ->
            focusedView.hideKeyboard()
        }
        currentKeyboardFocus = null
    }

    inner class OverflowMenuProvider : MenuProvider {

        private var isVisible: Boolean = false

        /**
         * Invalidating the menu makes onCreateMenu run again, so a change of visibility takes
         * effect.
         */
        fun setVisible(isVisible: Boolean) {
            this.isVisible = isVisible
            requireActivity().invalidateMenu()
        }

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // With nothing inflated, the delete item does not exist, and onMenuItemSelected never
            // sees it.
            if (!isVisible) return
            menuInflater.inflate(com.lanrotro.plantix.profit_calculator.R.menu.menu_edit_crop_transaction, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Returning false for any other item, such as home, leaves it to other menu handlers.
            if (menuItem.itemId == com.lanrotro.plantix.profit_calculator.R.id.action_delete) {
                showDeleteDialog()
                return true
            }
            return false
        }
    }
}
