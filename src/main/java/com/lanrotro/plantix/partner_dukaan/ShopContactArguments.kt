package com.lanrotro.plantix.partner_dukaan

import kotlinx.parcelize.Parcelize

/**
 * Contacting a shop with no product in view.
 */
@Parcelize
data class ShopContactArguments(
    override val shopId: Int
) : DukaanContactBottomSheetArguments
