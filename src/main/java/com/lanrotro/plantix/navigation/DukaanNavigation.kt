package com.lanrotro.plantix.navigation

import android.content.Context
import android.content.Intent
import androidx.navigation.NavController
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.plant_protection.ControlMethod

/**
 * Routes to a shop product's details from the shop's lists (destinations of the main graph).
 */
interface DukaanNavigation {
    fun navigateFromPathogenProductsToProductDetails(
        navController: NavController,
        productId: String,
        crop: Crop,
        pathogenId: Int,
        source: String,
        controlMethod: ControlMethod,
    )

    fun navigateFromRecentlyViewedProductsToProductDetails(navController: NavController, productId: String, source: String)

    fun navigateFromShopProductCategoryToShopProductDetails(navController: NavController, shopId: Int, productId: String)

    /** Opens a product's details on a screen of its own (from a notification or a category's products). */
    fun getProductDetailsIntent(context: Context, productId: String, source: String): Intent

    /** Opens all the shop products advised against a pathogen on a crop, from the diagnosis. */
    fun getPathogenProductsIntent(context: Context, crop: Crop, pathogenId: Int, controlMethod: ControlMethod): Intent
}
