/*
 * Moves between the shop's screens in two ways. Inside a running navigation graph, each method
 * takes a generated action from the Directions class of the fragment it leaves, fills it with an
 * arguments object and fires it through navigateSafe. From outside the graph, the two get…Intent
 * methods return a DukaanActivity start intent for the caller to start. Each navigate method uses
 * the actions of one named fragment, so it fits calls from that screen only, and no state is kept.
 */
package com.lanrotro.plantix.di.navigation

import android.content.Context
import android.content.Intent
import androidx.navigation.NavController
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.navigation.DukaanNavigation
import com.lanrotro.plantix.navigation.navigateSafe
import com.lanrotro.plantix.partner_dukaan.DukaanActivity
import com.lanrotro.plantix.partner_dukaan.DukaanPathogenProductsFragmentDirections
import com.lanrotro.plantix.partner_dukaan.DukaanProductDetailsArguments
import com.lanrotro.plantix.partner_dukaan.DukaanProductRecentlyViewedFragmentDirections
import com.lanrotro.plantix.partner_dukaan.DukaanShopProductCategoryFragmentDirections
import com.lanrotro.plantix.partner_dukaan.PathogenProductsArguments
import com.lanrotro.plantix.partner_dukaan.PlantProtectionProductDetailsArguments
import com.lanrotro.plantix.partner_dukaan.ShopProductDetailsArguments

/**
 * The shop's lists open a product's details through the actions of dukaan_navigation.
 */
class DukaanNavigationImpl : DukaanNavigation {

    /**
     * Product details reached from a pathogen's product list use
     * PlantProtectionProductDetailsArguments, which carry the crop, the pathogen and the control
     * method along with the product and the source.
     */
    override fun navigateFromPathogenProductsToProductDetails(
        navController: NavController,
        productId: String,
        crop: Crop,
        pathogenId: Int,
        source: String,
        controlMethod: ControlMethod,
    ) {
        // The arguments take source second, which differs from this method's parameter order.
        navController.navigateSafe(
            DukaanPathogenProductsFragmentDirections.actionToDukaanProductDetailsFragment(
                PlantProtectionProductDetailsArguments(productId, source, crop, pathogenId, controlMethod)
            )
        )
    }

    /**
     * Recently viewed products open the plain product details with the caller's source.
     */
    override fun navigateFromRecentlyViewedProductsToProductDetails(navController: NavController, productId: String, source: String) {
        navController.navigateSafe(
            DukaanProductRecentlyViewedFragmentDirections.actionToDukaanProductDetailsFragment(
                DukaanProductDetailsArguments(productId, source)
            )
        )
    }

    /**
     * The shop's own product details take the shop id, and their source is always
     * SOURCE_SHOP_PRODUCT_CATEGORY; the caller passes none.
     */
    override fun navigateFromShopProductCategoryToShopProductDetails(navController: NavController, shopId: Int, productId: String) {
        navController.navigateSafe(
            DukaanShopProductCategoryFragmentDirections.actionToDukaanShopProductDetails(
                ShopProductDetailsArguments(shopId, productId, SOURCE_SHOP_PRODUCT_CATEGORY)
            )
        )
    }

    /**
     * Serves callers outside the shop's graph, such as the diagnosis overview: the intent starts
     * DukaanActivity at the product details.
     */
    override fun getProductDetailsIntent(context: Context, productId: String, source: String): Intent =
        DukaanActivity.getStartIntent(context, DukaanProductDetailsArguments(productId, source))

    /**
     * The navigation source is fixed to DIAGNOSIS whoever calls, and the intent opens the
     * pathogen's product list for the given crop and control method.
     */
    override fun getPathogenProductsIntent(context: Context, crop: Crop, pathogenId: Int, controlMethod: ControlMethod): Intent =
        DukaanActivity.getStartIntent(
            context, PathogenProductsArguments(crop, pathogenId, PathogenProductsArguments.NavigationSource.DIAGNOSIS, controlMethod)
        )

    private companion object {
        // The source tag for product details opened from a shop's category list.
        const val SOURCE_SHOP_PRODUCT_CATEGORY = "shop_product_category"
    }
}
