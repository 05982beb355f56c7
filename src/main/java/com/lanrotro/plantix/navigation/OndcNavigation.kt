/*
 * Most routes take a Context or an Activity; the issue details, conversation, escalate and reply
 * routes take a NavController instead, and navigateFromIssueReportToIssueDetails reaches issue
 * details from an Activity.
 */
package com.lanrotro.plantix.navigation

import android.app.Activity
import android.content.Context
import androidx.navigation.NavController
import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import java.util.Date

/**
 * The ONDC market's routes: products, payment, addresses, orders and issues (the issue screens
 * are destinations of the main navigation graph).
 */
interface OndcNavigation {
    fun navigateToHome(context: Context)
    fun navigateToProductSearch(activity: Activity)
    fun navigateToProductDetails(activity: Activity, productId: String, source: String)

    /**
     * Passes the chosen product, its brand, category, image and provider, the quantity bounds, the
     * chosen quantity and the price to the payment route.
     */
    fun navigateToPayment(
        activity: Activity,
        bapId: String,
        productName: String,
        productBrand: String,
        providerName: String,
        productCategory: OndcProductCategory,
        imageUrl: String,
        minQuantity: Int,
        maxQuantity: Int,
        quantity: Int,
        price: Double,
        vegQuantity: String,
        quantityUnit: String,
    )

    fun navigateToAddressSelection(activity: Activity)
    fun navigateToAddNewAddress(activity: Activity)
    fun navigateToEditAddressInput(activity: Activity, position: Int)
    fun navigateToOrderHistory(activity: Activity)
    fun navigateToOrderDetails(context: Context, orderId: String)
    fun navigateToReportIssue(context: Context, orderId: String, subOrderId: String, orderDate: Date)
    fun navigateToIssueHistory(activity: Activity)
    fun navigateFromIssueReportToIssueDetails(activity: Activity, issueId: String)
    /**
     * Takes only the issue id; the conversation route below can also point at one event or info
     * request, both null by default.
     */
    fun navigateToIssueDetails(navController: NavController, issueId: String)

    /** Opens the conversation, scrolled to the given event or info request if one is given. */
    fun navigateToIssueDetailsConversation(
        navController: NavController,
        issueId: String,
        issueEventId: Int? = null,
        infoRequestId: String? = null,
    )

    fun navigateToIssueEscalate(navController: NavController, issueId: String)
    /**
     * A reply answers one info request, so its id is required here, unlike the optional one in the
     * conversation route.
     */
    fun navigateToIssueReply(navController: NavController, issueId: String, infoRequestId: String)
}
