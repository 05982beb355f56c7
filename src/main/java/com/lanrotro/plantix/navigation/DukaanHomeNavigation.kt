/*
 * Navigation contract for the shop home; each call takes the current Activity and, where needed, a
 * product id string, a category or an integer retailer id.
 */
package com.lanrotro.plantix.navigation

import android.app.Activity
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory

interface DukaanHomeNavigation {
    fun navigateToDukaanProductDetails(activity: Activity, productId: String)
    fun navigateToDukaanProductCategory(activity: Activity, category: DukaanProductCategory)
    fun navigateToDukaanShops(activity: Activity)
    fun navigateToDukaanShopRetailerDetails(activity: Activity, retailerId: Int)
}
