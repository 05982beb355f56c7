package com.lanrotro.plantix.partner_dukaan.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lanrotro.plantix.domain.dukaan.ShopServiceOffer
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanShopServiceDescriptionItemBinding

/**
 * The services a shop offers, one description row each.
 */
class ShopServiceDescriptionGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /** discount: the shop's service discount in percent; no service of [ShopServiceOffer] names one yet. */
    fun bindShopServiceDescriptions(services: Set<ShopServiceOffer>, discount: Int) {
        removeAllViews()
        services.forEach { service ->
            val itemBinding = DukaanShopServiceDescriptionItemBinding.inflate(LayoutInflater.from(context), this, true)
            itemBinding.serviceDescriptionText.setText(
                when (service) {
                    ShopServiceOffer.DELIVERY -> R.string.dukaan_shop_service_delivery
                }
            )
        }
    }
}
