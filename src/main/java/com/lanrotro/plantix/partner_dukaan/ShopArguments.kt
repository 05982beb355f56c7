/*
 * Base for arguments of the shop screen, carrying the shop id and which DukaanShopScreen to show
 * there.
 */
package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import androidx.core.os.bundleOf

sealed class ShopArguments(
    internal val shopId: Int,
    internal val targetScreen: DukaanShopScreen
) : DukaanArguments(R.id.dukaanShopFragment) {
    override val destinationArguments: Bundle get() = bundleOf("shopArguments" to this)

    companion object
}
