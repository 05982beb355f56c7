/*
 * Shows an order's total price area in one of five states: a loading spinner, one of three warning
 * messages in an info box, or the total price with an expandable list of price items. The binding
 * only exists after onFinishInflate, so every show method must come after inflation. Each show
 * method sets the visibility of all the views it uses, so the most recent call decides what is
 * shown. Tapping expandClickView toggles the item list, but it is only clickable after
 * showTotalOrderPrice.
 */
package com.lanrotro.plantix.ondc.ui

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.lanrotro.plantix.ondc.adapter.OndcTotalOrderPriceItemsAdapter
import com.lanrotro.plantix.ondc.databinding.OndcOrderSummaryTotalPriceLayoutBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.view.InfoBox

class OndcSummaryTotalPriceLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val itemsAdapter = OndcTotalOrderPriceItemsAdapter()
    private lateinit var binding: OndcOrderSummaryTotalPriceLayoutBinding

    /**
     * Runs on every tap of expandClickView, before the list's expanded state flips; the default
     * does nothing.
     */
    var onToggleExpandState: () -> Unit = { }

    private fun setExpanded(expanded: Boolean) {
        binding.priceItems.isVisible = expanded
        // Chevron points up when expanded, down when collapsed.
        binding.chevron.rotation = if (expanded) 0F else 180F
    }

    /**
     * No separate expanded flag is kept; the state is read from the list's visibility, so any show
     * method that hides priceItems also leaves it collapsed.
     */
    private fun isExpanded() = binding.priceItems.isVisible

    override fun onFinishInflate() {
        super.onFinishInflate()
        // binding is lateinit, so calling a show method before this line throws
        // UninitializedPropertyAccessException.
        binding = OndcOrderSummaryTotalPriceLayoutBinding.bind(this)
        binding.priceItems.adapter = itemsAdapter
        binding.expandClickView.setOnClickListener {
            onToggleExpandState()
            setExpanded(expanded = !isExpanded())
        }
    }

    fun showLoading() {
        binding.totalOrderPriceProgress.isVisible = true
        binding.totalPrice.isVisible = false
        // Turning off clicks stops a tap from expanding the hidden item list while the price is
        // loading.
        binding.expandClickView.isClickable = false
        binding.chevron.isVisible = false
        binding.priceItems.isVisible = false
        binding.priceInfoBox.isVisible = false
    }

    fun showSelectedAddressNotServiceable() {
        binding.priceInfoBox.boxType = InfoBox.BoxType.WARNING
        binding.priceInfoBox.setIconRes(R.drawable.ic_warn_sign)
        binding.priceInfoBox.setText(context.getString(R.string.ondc_order_address_not_serviceable))
        binding.priceInfoBox.isVisible = true
        binding.totalPrice.isVisible = false
        binding.expandClickView.isClickable = false
        binding.chevron.isVisible = false
        binding.priceItems.isVisible = false
        binding.totalOrderPriceProgress.isVisible = false
    }

    fun showNoAddressSelected() {
        binding.priceInfoBox.boxType = InfoBox.BoxType.WARNING
        // Unlike the two not-serviceable states, this one keeps the WARNING box style but uses an
        // info icon.
        binding.priceInfoBox.setIconRes(R.drawable.ic_info_outline)
        binding.priceInfoBox.setText(context.getString(R.string.ondc_total_price_to_be_calculated_with_address))
        binding.priceInfoBox.isVisible = true
        binding.totalPrice.isVisible = false
        binding.expandClickView.isClickable = false
        binding.chevron.isVisible = false
        binding.priceItems.isVisible = false
        binding.totalOrderPriceProgress.isVisible = false
    }

    fun showTotalOrderPrice(totalPrice: OndcOrderTotalPriceState.OrderTotalPrice) {
        binding.totalPrice.text = totalPrice.totalPrice
        // The adapter gets the new items even while the list is hidden, so they are ready when it
        // is expanded.
        itemsAdapter.updateItems(totalPrice.priceItems)
        binding.expandClickView.isClickable = true
        binding.chevron.isVisible = true
        // Every new total opens the list again, even if the user had collapsed it earlier.
        setExpanded(true)
        binding.totalPrice.isVisible = true
        binding.priceInfoBox.isVisible = false
        binding.totalOrderPriceProgress.isVisible = false
    }

    fun showCurrentlyNotServiceable() {
        binding.priceInfoBox.boxType = InfoBox.BoxType.WARNING
        binding.priceInfoBox.setIconRes(R.drawable.ic_warn_sign)
        binding.priceInfoBox.setText(context.getString(R.string.ondc_not_serviceable_unknown_reason))
        binding.priceInfoBox.isVisible = true
        binding.totalPrice.isVisible = false
        // Clicks are turned off together with the chevron being hidden, so the list cannot be
        // toggled while only the warning is shown.
        binding.expandClickView.isClickable = false
        binding.chevron.isVisible = false
        binding.priceItems.isVisible = false
        binding.totalOrderPriceProgress.isVisible = false
    }
}
