package com.lanrotro.plantix.partner_dukaan

import android.os.Parcelable

/**
 * What the shop contact sheet is opened for: a shop, or a product at a shop. Either names the shop.
 */
sealed interface DukaanContactBottomSheetArguments : Parcelable {
    val shopId: Int
}
