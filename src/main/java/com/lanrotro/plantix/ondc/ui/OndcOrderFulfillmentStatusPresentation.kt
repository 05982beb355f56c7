/*
 * Maps an order's sub-order status and fulfillment status to the info box style, icon, title and
 * text, and to the reorder and report-issue flags. get switches on the fulfillment status first.
 * Only PENDING falls through to getDefaultOrderStatus, which decides by the sub-order status;
 * every other fulfillment status ignores the order status. Titles for the transit, failure and
 * return cases come from getDeliveryStatusTitleRes. None of the when expressions has an else
 * branch, so a new status value has to be mapped here before the code compiles.
 */
package com.lanrotro.plantix.ondc.ui

import android.content.res.Resources
import com.lanrotro.plantix.domain.ondc.OndcFulfillmentStatus
import com.lanrotro.plantix.domain.ondc.OndcSubOrderStatus
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.view.InfoBox

object OndcOrderFulfillmentStatusPresentation {

    /**
     * For example, a COMPLETED order with PENDING fulfillment gets the completed title with both
     * options, while the same order with CANCELLED fulfillment gets the cancelled warning with
     * only reorder.
     */
    fun get(
        resources: Resources,
        orderStatus: OndcSubOrderStatus,
        deliveryStatus: OndcFulfillmentStatus,
    ): OndcOrderFulfillmentStatusPresenter {
        return when (deliveryStatus) {
            // This is the only branch that reads orderStatus.
            OndcFulfillmentStatus.PENDING -> {
                getDefaultOrderStatus(resources, orderStatus)
            }

            // Reorder is offered here but issue reporting is not, the same as a cancelled
            // sub-order.
            OndcFulfillmentStatus.CANCELLED -> {
                OndcOrderFulfillmentStatusPresenter(
                    infoBoxType = InfoBox.BoxType.WARNING,
                    infoBoxIconRes = R.drawable.ic_warn_sign,
                    infoBoxTitle = resources.getString(R.string.ondc_order_status_cancelled),
                    infoBoxText = null,
                    showReorderProductOption = true,
                    showReportIssueOption = false,
                )
            }

            // This and COMPLETED are the only success results that allow both actions.
            OndcFulfillmentStatus.ORDER_DELIVERED -> {
                OndcOrderFulfillmentStatusPresenter(
                    infoBoxType = InfoBox.BoxType.SUCCESS,
                    infoBoxIconRes = R.drawable.ic_check_circle,
                    infoBoxTitle = resources.getString(R.string.ondc_order_delivery_status_delivered),
                    infoBoxText = null,
                    showReorderProductOption = true,
                    showReportIssueOption = true,
                )
            }

            // These states share one look and differ only in the title; AGENT_ASSIGNED, for
            // instance, shows the order-level in-progress string. Reporting is allowed, but
            // reorder is not while the order is moving.
            OndcFulfillmentStatus.ORDER_PICKED_UP,
            OndcFulfillmentStatus.OUT_FOR_DELIVERY,
            OndcFulfillmentStatus.OUT_FOR_PICKUP,
            OndcFulfillmentStatus.AT_DESTINATION_HUB,
            OndcFulfillmentStatus.PACKED,
            OndcFulfillmentStatus.IN_TRANSIT,
            OndcFulfillmentStatus.AGENT_ASSIGNED,
            -> {
                OndcOrderFulfillmentStatusPresenter(
                    infoBoxType = InfoBox.BoxType.CALL_OUT,
                    infoBoxIconRes = R.drawable.ic_delivery,
                    infoBoxTitle = resources.getString(getDeliveryStatusTitleRes(deliveryStatus)),
                    infoBoxText = null,
                    showReorderProductOption = false,
                    showReportIssueOption = true,
                )
            }

            // A started return offers neither action.
            OndcFulfillmentStatus.RETURN_TO_ORIGIN_INITIATED -> {
                OndcOrderFulfillmentStatusPresenter(
                    infoBoxType = InfoBox.BoxType.CALL_OUT,
                    infoBoxIconRes = R.drawable.ic_reply,
                    infoBoxTitle = resources.getString(getDeliveryStatusTitleRes(deliveryStatus)),
                    infoBoxText = null,
                    showReorderProductOption = false,
                    showReportIssueOption = false,
                )
            }

            // A failed delivery or pickup is shown as a warning and still allows an issue report.
            OndcFulfillmentStatus.DELIVERY_FAILED,
            OndcFulfillmentStatus.PICKUP_FAILED,
            -> {
                OndcOrderFulfillmentStatusPresenter(
                    infoBoxType = InfoBox.BoxType.WARNING,
                    infoBoxIconRes = R.drawable.ic_warn_sign,
                    infoBoxTitle = resources.getString(getDeliveryStatusTitleRes(deliveryStatus)),
                    infoBoxText = null,
                    showReorderProductOption = false,
                    showReportIssueOption = true,
                )
            }

            // Both finished returns get the same return-done title and a check icon, but keep the
            // neutral CALL_OUT style and offer no actions.
            OndcFulfillmentStatus.RETURN_TO_ORIGIN_DISPOSED,
            OndcFulfillmentStatus.RETURN_TO_ORIGIN_DELIVERED,
            -> {
                OndcOrderFulfillmentStatusPresenter(
                    infoBoxType = InfoBox.BoxType.CALL_OUT,
                    infoBoxIconRes = R.drawable.ic_check_circle,
                    infoBoxTitle = resources.getString(getDeliveryStatusTitleRes(deliveryStatus)),
                    infoBoxText = null,
                    showReorderProductOption = false,
                    showReportIssueOption = false,
                )
            }
        }
    }

    /**
     * Returns a string resource id, not text, and several statuses share one id, such as the two
     * RETURN_TO_ORIGIN end states.
     */
    private fun getDeliveryStatusTitleRes(status: OndcFulfillmentStatus): Int {
        return when (status) {
            OndcFulfillmentStatus.PENDING -> R.string.ondc_order_delivery_status_pending
            OndcFulfillmentStatus.ORDER_DELIVERED -> R.string.ondc_order_delivery_status_delivered
            OndcFulfillmentStatus.CANCELLED -> R.string.ondc_order_status_cancelled
            OndcFulfillmentStatus.PACKED -> R.string.ondc_order_delivery_status_packed
            OndcFulfillmentStatus.ORDER_PICKED_UP -> R.string.ondc_order_delivery_status_picked_up
            OndcFulfillmentStatus.AGENT_ASSIGNED -> R.string.ondc_order_status_in_progress
            OndcFulfillmentStatus.OUT_FOR_DELIVERY -> R.string.ondc_order_delivery_status_out_for_delivery
            OndcFulfillmentStatus.OUT_FOR_PICKUP -> R.string.ondc_order_delivery_status_out_for_pick_up
            OndcFulfillmentStatus.AT_DESTINATION_HUB -> R.string.ondc_order_delivery_status_at_destination_hub
            OndcFulfillmentStatus.IN_TRANSIT -> R.string.ondc_order_delivery_status_in_transit
            OndcFulfillmentStatus.RETURN_TO_ORIGIN_INITIATED -> R.string.ondc_order_status_return_initiated
            OndcFulfillmentStatus.DELIVERY_FAILED -> R.string.ondc_order_delivery_status_failed_delivery
            OndcFulfillmentStatus.RETURN_TO_ORIGIN_DISPOSED -> R.string.ondc_order_status_return_done
            OndcFulfillmentStatus.RETURN_TO_ORIGIN_DELIVERED -> R.string.ondc_order_status_return_done
            OndcFulfillmentStatus.PICKUP_FAILED -> R.string.ondc_order_delivery_status_failed_pick_up
        }
    }

    /**
     * Used only while fulfillment is pending. Only CREATED and ACCEPTED add body text, only
     * COMPLETED and CANCELLED offer reorder, and every status except CANCELLED allows issue
     * reporting.
     */
    private fun getDefaultOrderStatus(
        resources: Resources,
        status: OndcSubOrderStatus,
    ): OndcOrderFulfillmentStatusPresenter {
        return when (status) {
            // A newly created order uses the shop icon and an explanatory line below the title.
            OndcSubOrderStatus.CREATED -> {
                OndcOrderFulfillmentStatusPresenter(
                    infoBoxType = InfoBox.BoxType.CALL_OUT,
                    infoBoxIconRes = R.drawable.ic_shop,
                    infoBoxTitle = resources.getString(R.string.ondc_order_status_created),
                    infoBoxText = resources.getString(R.string.ondc_order_created_text),
                    showReorderProductOption = false,
                    showReportIssueOption = true,
                )
            }

            // This has the same title string that AGENT_ASSIGNED fulfillment maps to, so both look
            // alike.
            OndcSubOrderStatus.IN_PROGRESS -> {
                OndcOrderFulfillmentStatusPresenter(
                    infoBoxType = InfoBox.BoxType.CALL_OUT,
                    infoBoxIconRes = R.drawable.ic_delivery,
                    infoBoxTitle = resources.getString(R.string.ondc_order_status_in_progress),
                    infoBoxText = null,
                    showReorderProductOption = false,
                    showReportIssueOption = true,
                )
            }

            // This is a success style without reorder, because the order is still open.
            OndcSubOrderStatus.ACCEPTED -> {
                OndcOrderFulfillmentStatusPresenter(
                    infoBoxType = InfoBox.BoxType.SUCCESS,
                    infoBoxIconRes = R.drawable.ic_thumb_up_outlined,
                    infoBoxTitle = resources.getString(R.string.ondc_order_status_accepted),
                    infoBoxText = resources.getString(R.string.ondc_order_accepted_by_seller_text),
                    showReorderProductOption = false,
                    showReportIssueOption = true,
                )
            }

            OndcSubOrderStatus.COMPLETED -> {
                OndcOrderFulfillmentStatusPresenter(
                    infoBoxType = InfoBox.BoxType.SUCCESS,
                    infoBoxIconRes = R.drawable.ic_check_circle,
                    infoBoxTitle = resources.getString(R.string.ondc_order_status_completed),
                    infoBoxText = null,
                    showReorderProductOption = true,
                    showReportIssueOption = true,
                )
            }

            // This matches the fulfillment CANCELLED result field for field.
            OndcSubOrderStatus.CANCELLED -> {
                OndcOrderFulfillmentStatusPresenter(
                    infoBoxType = InfoBox.BoxType.WARNING,
                    infoBoxIconRes = R.drawable.ic_warn_sign,
                    infoBoxTitle = resources.getString(R.string.ondc_order_status_cancelled),
                    infoBoxText = null,
                    showReorderProductOption = true,
                    showReportIssueOption = false,
                )
            }
        }
    }
}
