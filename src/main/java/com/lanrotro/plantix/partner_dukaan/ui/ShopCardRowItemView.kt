package com.lanrotro.plantix.partner_dukaan.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import coil.load
import com.lanrotro.plantix.domain.dukaan.DukaanShop
import com.lanrotro.plantix.domain.dukaan.DukaanShopAndDistance
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanHomeShopRowItemBinding
import com.lanrotro.plantix.res.R

/**
 * A shop's card in the home tab's row of shops: its front image, name, village, distance and, for a partner
 * shop, the verified badge.
 */
class ShopCardRowItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private lateinit var binding: DukaanHomeShopRowItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DukaanHomeShopRowItemBinding.bind(this)
    }

    fun bindShop(shopDetails: DukaanShopAndDistance) {
        val shop = shopDetails.shop
        binding.shopName.text = shop.name
        binding.shopVillage.isVisible = !shop.village.isNullOrBlank()
        binding.shopVillage.text = shop.village
        binding.badge.root.isVisible = shop.isFromPartner
        binding.distanceToShop.isVisible = shopDetails.distanceInKm != null
        binding.distanceToShop.text = shopDetails.distanceInKm?.let {
            context.getString(R.string.sade_retailer_distance, it, context.getString(R.string.unit_short_kilometre))
        }
        binding.shopImage.load(shop.images.find { it.imageType == DukaanShop.Image.Type.SHOP_FRONT }?.url)
    }

    /** The card's height at the given width with the shop bound, measured before it is shown. */
    fun preMeasureHeight(shopDetails: DukaanShopAndDistance, width: Int): Int {
        bindShop(shopDetails)
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return measuredHeight
    }
}
