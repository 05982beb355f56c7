/*
 * Maps each sub-order status to the badge style, icon and label used to show it. Created and
 * in-progress are neutral, accepted and completed are success, and cancelled is a warning. The
 * operator get lets callers write OndcSubOrderStatusBadgePresentation[status], and each call
 * builds a new presenter value.
 */
package com.lanrotro.plantix.ondc.ui

import com.lanrotro.plantix.domain.ondc.OndcSubOrderStatus
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.view.BadgeLabelView

object OndcSubOrderStatusBadgePresentation {

    /**
     * The when has no else branch, so this compiles only while every status has a case here, and a
     * new status needs its own badge.
     */
    operator fun get(status: OndcSubOrderStatus): OndcSubOrderStatusBadgePresenter {
        return when (status) {
            OndcSubOrderStatus.CREATED -> OndcSubOrderStatusBadgePresenter(
                labelType = BadgeLabelView.LabelType.NEUTRAL,
                labelIconRes = R.drawable.ic_shop,
                labelTextRes = R.string.ondc_order_status_created,
            )

            OndcSubOrderStatus.ACCEPTED -> OndcSubOrderStatusBadgePresenter(
                labelType = BadgeLabelView.LabelType.SUCCESS,
                labelIconRes = R.drawable.ic_thumb_up_outlined,
                labelTextRes = R.string.ondc_order_status_accepted,
            )

            OndcSubOrderStatus.IN_PROGRESS -> OndcSubOrderStatusBadgePresenter(
                labelType = BadgeLabelView.LabelType.NEUTRAL,
                labelIconRes = R.drawable.ic_delivery,
                labelTextRes = R.string.ondc_order_status_in_progress,
            )

            OndcSubOrderStatus.COMPLETED -> OndcSubOrderStatusBadgePresenter(
                labelType = BadgeLabelView.LabelType.SUCCESS,
                labelIconRes = R.drawable.ic_check_circle,
                labelTextRes = R.string.ondc_order_status_completed,
            )

            OndcSubOrderStatus.CANCELLED -> OndcSubOrderStatusBadgePresenter(
                labelType = BadgeLabelView.LabelType.WARNING,
                labelIconRes = R.drawable.ic_warn_sign,
                labelTextRes = R.string.ondc_order_status_cancelled,
            )
        }
    }
}
