package com.lanrotro.plantix.di.navigation

import android.app.Activity
import android.content.Context
import androidx.navigation.NavController
import com.lanrotro.plantix.base.activities.MainStack.IntentBuilder
import com.lanrotro.plantix.base.navigation.MainScreen
import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import com.lanrotro.plantix.navigation.OndcNavigation
import com.lanrotro.plantix.ondc.ConversationArguments
import com.lanrotro.plantix.ondc.OndcIssueNavigationDirections
import com.lanrotro.plantix.ondc.OndcIssueReportActivity
import com.lanrotro.plantix.ondc.OndcIssueReportArguments
import com.lanrotro.plantix.ondc.OndcIssuesActivity
import com.lanrotro.plantix.ondc.OndcIssuesArguments
import com.lanrotro.plantix.ondc.OndcOrderDetailsActivity
import com.lanrotro.plantix.ondc.OndcOrderHistoryActivity
import com.lanrotro.plantix.ondc.OndcProductDetailsActivity
import com.lanrotro.plantix.ondc.OndcProductDetailsArguments
import com.lanrotro.plantix.ondc.OndcProductSearchActivity
import java.util.Date
import javax.inject.Provider

/**
 * Home is the main screen's ONDC tab; an issue is reported in OndcIssueReportActivity, the issue history and
 * details are destinations of the issue graph that OndcIssuesActivity hosts.
 * Payment and addresses are not built yet: those routes open nothing meanwhile.
 */
class OndcNavigationImpl(
    private val mainStackBuilder: Provider<IntentBuilder>
) : OndcNavigation {

    override fun navigateToHome(context: Context) {
        mainStackBuilder.get()
            .setClearTop(true)
            .setMainScreen(MainScreen.ONDC)
            .start()
    }

    override fun navigateToProductSearch(activity: Activity) {
        activity.startActivity(OndcProductSearchActivity.getStartIntent(activity))
    }

    override fun navigateToProductDetails(activity: Activity, productId: String, source: String) {
        activity.startActivity(
            OndcProductDetailsActivity.getStartIntent(activity, OndcProductDetailsArguments(productId, source))
        )
    }

    override fun navigateToPayment(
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
    ) {}

    override fun navigateToAddressSelection(activity: Activity) {}

    override fun navigateToAddNewAddress(activity: Activity) {}

    override fun navigateToEditAddressInput(activity: Activity, position: Int) {}

    override fun navigateToOrderHistory(activity: Activity) {
        activity.startActivity(OndcOrderHistoryActivity.getStartIntent(activity))
    }

    override fun navigateToOrderDetails(context: Context, orderId: String) {
        context.startActivity(OndcOrderDetailsActivity.getStartIntent(context, orderId))
    }

    override fun navigateToReportIssue(context: Context, orderId: String, subOrderId: String, orderDate: Date) {
        context.startActivity(
            OndcIssueReportActivity.getStartIntent(context, OndcIssueReportArguments(orderId, subOrderId, orderDate))
        )
    }

    override fun navigateToIssueHistory(activity: Activity) {
        activity.startActivity(OndcIssuesActivity.getStartIntent(activity, OndcIssuesArguments.History))
    }

    override fun navigateFromIssueReportToIssueDetails(activity: Activity, issueId: String) {
        activity.startActivity(OndcIssuesActivity.getStartIntent(activity, OndcIssuesArguments.Details(issueId)))
    }

    override fun navigateToIssueDetails(navController: NavController, issueId: String) {
        navController.navigate(OndcIssueNavigationDirections.actionToOndcIssueDetails(OndcIssuesArguments.Details(issueId)))
    }

    override fun navigateToIssueDetailsConversation(
        navController: NavController,
        issueId: String,
        issueEventId: Int?,
        infoRequestId: String?,
    ) {
        val conversationArguments = when {
            issueEventId != null -> ConversationArguments.ScrollToEvent(issueEventId)
            infoRequestId != null -> ConversationArguments.ScrollToInfoRequest(infoRequestId)
            else -> null
        }
        navController.navigate(
            OndcIssueNavigationDirections.actionToOndcIssueDetailsConversation(
                OndcIssuesArguments.Details(issueId),
                conversationArguments
            )
        )
    }

    override fun navigateToIssueEscalate(navController: NavController, issueId: String) {
        navController.navigate(OndcIssueNavigationDirections.actionToOndcIssueDetailsEscalate(OndcIssuesArguments.Details(issueId)))
    }

    override fun navigateToIssueReply(navController: NavController, issueId: String, infoRequestId: String) {
        navController.navigate(
            OndcIssueNavigationDirections.actionToOndcIssueDetailsReply(infoRequestId, OndcIssuesArguments.Details(issueId))
        )
    }
}
