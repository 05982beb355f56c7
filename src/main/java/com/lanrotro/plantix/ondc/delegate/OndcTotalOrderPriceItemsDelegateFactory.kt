/*
 * Builds the adapter delegate for one line of an order price breakdown, binding the label, the
 * price, an optional hint and a price colour that depends on whether the line is a cost or a
 * discount.
 */
package com.lanrotro.plantix.ondc.delegate

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.ondc.databinding.OndcTotalOrderPriceItemBinding
import com.lanrotro.plantix.ondc.ui.OndcOrderPriceUiItem
import com.lanrotro.plantix.ui.R.color

object OndcTotalOrderPriceItemsDelegateFactory {
    internal fun createPriceItemDelegate(): AdapterDelegate<List<OndcOrderPriceUiItem>> {
        return adapterDelegateViewBinding<OndcOrderPriceUiItem, OndcOrderPriceUiItem, OndcTotalOrderPriceItemBinding>({ layoutInflater, parent ->
            OndcTotalOrderPriceItemBinding.inflate(layoutInflater, parent, false)
        }) {
            bind {
                binding.itemLabel.text = item.name
                binding.itemPrice.text = item.price
                // The hint is hidden when itemHint is null and its text is still set, so a
                // recycled row never shows an earlier hint.
                binding.itemHint.isVisible = item.itemHint != null
                binding.itemHint.text = item.itemHint
                binding.itemPrice.setTextColor(
                    ContextCompat.getColor(
                        context,
                        when (item.type) {
                            OndcOrderPriceUiItem.ItemType.COST -> color.m3_on_surface
                            OndcOrderPriceUiItem.ItemType.DISCOUNT -> color.m3_success
                        }
                    )
                )
            }
        }
    }
}
