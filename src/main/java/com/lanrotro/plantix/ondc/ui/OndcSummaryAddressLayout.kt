/*
 * An order summary block that shows either a formatted delivery address with an optional change
 * button or, when there is no address, an add address button. Button clicks go to the two callback
 * properties, which the owner sets.
 */
package com.lanrotro.plantix.ondc.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanrotro.plantix.ondc.databinding.OndcOrderSummaryAddressLayoutBinding

class OndcSummaryAddressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onChangeAddressClicked: () -> Unit = {}
    var onAddAddressClicked: () -> Unit = {}

    private lateinit var binding: OndcOrderSummaryAddressLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = OndcOrderSummaryAddressLayoutBinding.bind(this)
        binding.changeButton.setOnClickListener {
            onChangeAddressClicked()
        }
        binding.addAddressButton.setOnClickListener {
            onAddAddressClicked()
        }
    }

    /**
     * A null address switches to the add address state.
     */
    internal fun bindAddress(data: OndcUiAddressData?, isChangeable: Boolean) {
        if (data != null) {
            showAddress(data, isChangeable)
        } else {
            showAddAddressUi()
        }
    }

    /**
     * Sets visibility of all three views, so calling this after showAddAddressUi fully replaces
     * that state.
     */
    fun showAddress(data: OndcUiAddressData, isChangeable: Boolean) {
        binding.addAddressButton.isVisible = false
        binding.addressText.text = OndcUiAddressPresentation.getAddressText(context, data)
        binding.changeButton.isVisible = isChangeable
        binding.addressText.isVisible = true
    }

    fun showAddAddressUi() {
        binding.changeButton.isVisible = false
        binding.addressText.isVisible = false
        binding.addAddressButton.isVisible = true
    }

    /**
     * Forwards the enabled state to both buttons, since disabling this layout does not stop its
     * child buttons from taking clicks.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.changeButton.isEnabled = enabled
        binding.addAddressButton.isEnabled = enabled
    }
}
