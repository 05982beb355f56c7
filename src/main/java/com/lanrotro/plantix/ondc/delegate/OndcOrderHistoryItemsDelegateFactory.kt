/*
 * Builds the adapter delegate that renders one order row of the order history list from an
 * OndcOrderHistoryOrderItem. Click handling is wired once when the view holder is created, while
 * text, badge and image are rewritten on every bind, so recycled rows show no stale data.
 */
package com.lanrotro.plantix.ondc.delegate

import androidx.core.view.isVisible
import coil.load
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.ondc.databinding.OndcOrderHistoryItemBinding
import com.lanrotro.plantix.ondc.model.OndcOrderHistoryItem
import com.lanrotro.plantix.ondc.model.OndcOrderHistoryOrderItem
import com.lanrotro.plantix.ondc.ui.OndcSubOrderStatusBadgePresentation
import com.lanrotro.plantix.ondc_ui.R.drawable
import com.lanrotro.plantix.res.R.string
import com.lanrotro.plantix.ui.utils.getStringFromHtml
import java.util.Locale

object OndcOrderHistoryItemsDelegateFactory {

    /**
     * The row and the details button both pass the same item to onOpenOrderDetailsClicked, and
     * this delegate handles only OndcOrderHistoryOrderItem entries of the mixed list.
     */
    internal fun createOrderItemDelegate(onOpenOrderDetailsClicked: (item: OndcOrderHistoryOrderItem) -> Unit): AdapterDelegate<List<OndcOrderHistoryItem>> {
        return adapterDelegateViewBinding<OndcOrderHistoryOrderItem, OndcOrderHistoryItem, OndcOrderHistoryItemBinding>({layoutInflater, parent ->
            OndcOrderHistoryItemBinding.inflate(layoutInflater, parent, false)
        }) {
            // The item is read at click time, so a recycled row reports the item it currently
            // shows.
            binding.root.setOnClickListener {
                onOpenOrderDetailsClicked(item)
            }
            binding.orderDetailsButton.setOnClickListener {
                onOpenOrderDetailsClicked(item)
            }
            bind {
                binding.orderIdHead.text = context.getStringFromHtml(string.ondc_order_id_wildcard, item.orderId)
                binding.orderPlacedDate.text = context.getStringFromHtml(string.ondc_order_placed_date_wildcard, DateHelper.getFormattedAbsoluteDate(item.date.time, false, true, false))
                binding.orderAmount.text = context.getStringFromHtml(string.ondc_order_price_wildcard, item.priceText)
                val statusPresentation = OndcSubOrderStatusBadgePresentation.get(item.status)
                binding.statusBadge.bind(statusPresentation.labelType, statusPresentation.labelTextRes, statusPresentation.labelIconRes)
                // Visibility is reset on each bind because rows are reused; for example,
                // orderCount 3 shows the count text and orderCount 1 hides it.
                binding.orderItemsText.isVisible = item.orderCount > 1
                if(item.orderCount > 1) {
                    binding.orderItemsText.text = context.getStringFromHtml(string.ondc_ordered_items_wildcard, String.format(Locale.US, "%s", item.orderCount.toString()))
                }
                // Coil shows the placeholder both when productThumbnail is null (fallback) and
                // when loading fails (error).
                binding.orderProductImage.load(item.productThumbnail) {
                    crossfade(true)
                    fallback(drawable.ondc_product_image_placeholder)
                    error(drawable.ondc_product_image_placeholder)
                }
            }
        }
    }
}
