/*
 * Maps ONDC issue timeline event types to display resources. getForTimeline gives the title, icon
 * and color for each event row. getForBadge gives the badge's label type, text and optional icon.
 * The badge tint comes from getIssueIconBackgroundColorRes, which also depends on the issue's
 * overall status. Every when covers every enum constant without an else, so a new event type or
 * status stops compilation until it is mapped here.
 */
package com.lanrotro.plantix.ondc.ui

import androidx.annotation.ColorRes
import androidx.annotation.VisibleForTesting
import com.lanrotro.plantix.domain.ondc.OndcIssueStatus
import com.lanrotro.plantix.domain.ondc.OndcIssueTimelineEventType
import com.lanrotro.plantix.domain.ondc.OndcIssueTimelineEventType.*
import com.lanrotro.plantix.ondc.R as OndcR
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.R.color as ColorR
import com.lanrotro.plantix.ui.view.BadgeLabelView.LabelType

object OndcIssueTimelineEventPresentation {
    fun getForTimeline(
        eventType: OndcIssueTimelineEventType
    ): OndcIssueTimelineEventItemPresenter {
        // Icons and colors fall into three groups: warning for NEED_MORE_INFO, error for ESCALATE,
        // and success for all other types.
        return when (eventType) {
            OPEN -> OndcIssueTimelineEventItemPresenter(
                R.string.ondc_issue_raised,
                OndcR.drawable.ic_issue_event_success,
                colorRes = ColorR.m3_success
            )

            PROCESSING -> OndcIssueTimelineEventItemPresenter(
                R.string.ondc_issue_status_processing,
                OndcR.drawable.ic_issue_event_success,
                colorRes = ColorR.m3_success
            )

            CASCADED -> OndcIssueTimelineEventItemPresenter(
                R.string.ondc_issue_status_forwarded,
                OndcR.drawable.ic_issue_event_success,
                colorRes = ColorR.m3_success
            )

            NEED_MORE_INFO -> OndcIssueTimelineEventItemPresenter(
                R.string.ondc_issue_status_response,
                OndcR.drawable.ic_issue_event_warning,
                colorRes = ColorR.m3_warning
            )

            ESCALATE -> OndcIssueTimelineEventItemPresenter(
                R.string.ondc_issue_status_escalated,
                OndcR.drawable.ic_issue_event_error,
                colorRes = ColorR.m3_error
            )

            // RESOLVE uses the order issue solution title string, which the RESOLVE badge uses as
            // well, rather than a status string.
            RESOLVE -> OndcIssueTimelineEventItemPresenter(
                R.string.ondc_order_issue_solution_title_fallback,
                OndcR.drawable.ic_issue_event_success,
                colorRes = ColorR.m3_success
            )

            CLOSE -> OndcIssueTimelineEventItemPresenter(
                R.string.ondc_issue_closed,
                OndcR.drawable.ic_issue_event_success,
                colorRes = ColorR.m3_success
            )
        }
    }

    fun getForBadge(
        issueStatus: OndcIssueStatus,
        eventType: OndcIssueTimelineEventType
    ): OndcIssueTimelineBadgeStatusPresenter {
        // Computed once before the branch, because the tint depends on the status as well as the
        // event type.
        val iconBackgroundColor = getIssueIconBackgroundColorRes(issueStatus, eventType)
        return when (eventType) {
            // OPEN, ESCALATE and CLOSE set no labelIconRes, so their badges show no icon.
            OPEN -> OndcIssueTimelineBadgeStatusPresenter(
                labelType = LabelType.SUCCESS,
                labelTextRes = R.string.ondc_issue_status_open,
                issueIconBackgroundTint = iconBackgroundColor,
            )

            PROCESSING -> OndcIssueTimelineBadgeStatusPresenter(
                labelType = LabelType.NEUTRAL,
                labelTextRes = R.string.ondc_issue_status_processing,
                labelIconRes = R.drawable.ic_access_time,
                issueIconBackgroundTint = iconBackgroundColor,
            )

            NEED_MORE_INFO -> OndcIssueTimelineBadgeStatusPresenter(
                labelType = LabelType.WARNING,
                labelTextRes = R.string.ondc_issue_status_response,
                labelIconRes = R.drawable.ic_chat,
                issueIconBackgroundTint = iconBackgroundColor,
            )

            // RESOLVE shares the WARNING type and chat icon with NEED_MORE_INFO, and differs only
            // in its text.
            RESOLVE -> OndcIssueTimelineBadgeStatusPresenter(
                labelType = LabelType.WARNING,
                labelTextRes = R.string.ondc_order_issue_solution_title_fallback,
                labelIconRes = R.drawable.ic_chat,
                issueIconBackgroundTint = iconBackgroundColor,
            )

            ESCALATE -> OndcIssueTimelineBadgeStatusPresenter(
                labelType = LabelType.ERROR,
                labelTextRes = R.string.ondc_issue_status_escalated,
                issueIconBackgroundTint = iconBackgroundColor,
            )

            CASCADED -> OndcIssueTimelineBadgeStatusPresenter(
                labelType = LabelType.NEUTRAL,
                labelTextRes = R.string.ondc_issue_status_forwarded,
                labelIconRes = R.drawable.ic_access_time,
                issueIconBackgroundTint = iconBackgroundColor,
            )

            // The CLOSE badge uses the NEGATIVE label type and a different string from the
            // timeline row's closed title.
            CLOSE -> OndcIssueTimelineBadgeStatusPresenter(
                labelType = LabelType.NEGATIVE,
                labelTextRes = R.string.ondc_issue_status_close,
                issueIconBackgroundTint = iconBackgroundColor,
            )
        }
    }

    /**
     * Returns a color resource id. Example: status OPEN with type CASCADED gives the primary
     * container color, while status CLOSED gives the surface container color for any type.
     */
    @ColorRes
    @VisibleForTesting
    fun getIssueIconBackgroundColorRes(
        status: OndcIssueStatus,
        type: OndcIssueTimelineEventType,
    ) = when (status) {
        // While the issue is open, the tint follows the event type, and a CLOSE event already
        // shows the closed surface color.
        OndcIssueStatus.OPEN -> when (type) {
            OPEN, ESCALATE, RESOLVE -> ColorR.m3_secondary_container
            PROCESSING, CASCADED -> ColorR.m3_primary_container
            NEED_MORE_INFO -> ColorR.m3_warning_container
            CLOSE -> ColorR.m3_surface_container
        }

        // A closed issue ignores the event type entirely.
        OndcIssueStatus.CLOSED -> ColorR.m3_surface_container
    }
}
