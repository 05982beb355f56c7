/*
 * Shows an order's price lines in a list, followed by the total. The binding is attached in
 * onFinishInflate, so bind works only on an instance inflated from XML; an earlier call reads the
 * uninitialized lateinit binding and throws.
 */
package com.lanrotro.plantix.ondc.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrotro.plantix.ondc.adapter.OndcTotalOrderPriceItemsAdapter
import com.lanrotro.plantix.ondc.databinding.OndcOrderDetailsPriceLayoutBinding

class OndcOrderDetailsPriceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * One adapter is kept for the view's lifetime, and each bind replaces only its items.
     */
    private val itemsAdapter = OndcTotalOrderPriceItemsAdapter()
    private lateinit var binding: OndcOrderDetailsPriceLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = OndcOrderDetailsPriceLayoutBinding.bind(this)
        binding.priceItems.adapter = itemsAdapter
    }

    /**
     * Repeated calls overwrite both the list and the total text.
     */
    fun bind(totalPrice: OndcOrderTotalPriceState.OrderTotalPrice) {
        itemsAdapter.updateItems(totalPrice.priceItems)
        binding.totalPrice.text = totalPrice.totalPrice
    }

}
