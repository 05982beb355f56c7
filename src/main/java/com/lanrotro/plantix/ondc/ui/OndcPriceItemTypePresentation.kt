/*
 * Maps each price item type to the string resource for its label. MISC and OTHER map to null, so
 * getPriceLabelString falls back to the item's own title. Because the when is used as a return
 * value, it must cover every type.
 */
package com.lanrotro.plantix.ondc.ui

import com.lanrotro.plantix.domain.ondc.OndcPriceItemType
import com.lanrotro.plantix.res.R

object OndcPriceItemTypePresentation {

    fun getLabelNameRes(type: OndcPriceItemType): Int? {
        return when (type) {
            OndcPriceItemType.TOTAL -> R.string.ondc_order_total
            OndcPriceItemType.SUB_TOTAL -> R.string.ondc_order_sub_total
            OndcPriceItemType.DISCOUNT -> R.string.ondc_order_discount
            OndcPriceItemType.TAXES -> R.string.ondc_order_tax
            OndcPriceItemType.PACKING -> R.string.ondc_order_packing
            OndcPriceItemType.MISC, OndcPriceItemType.OTHER -> null
        }
    }
}
