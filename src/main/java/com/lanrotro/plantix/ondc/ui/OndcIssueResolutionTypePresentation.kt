/*
 * Maps each resolution type to the string resource that names it. The resolution item view uses
 * this mapping to label a proposed resolution, before adding a refund amount where one applies.
 */
package com.lanrotro.plantix.ondc.ui

import androidx.annotation.StringRes
import com.lanrotro.plantix.domain.ondc.OndcIssueResolutionType
import com.lanrotro.plantix.res.R.string

object OndcIssueResolutionTypePresentation {
    @StringRes
    fun getName(type: OndcIssueResolutionType): Int {
        return when (type) {
            OndcIssueResolutionType.REFUND -> {
                string.ondc_issue_resolution_refund
            }

            OndcIssueResolutionType.REPLACEMENT -> {
                string.ondc_issue_resolution_replacement
            }

            OndcIssueResolutionType.CANCEL -> {
                string.ondc_issue_resolution_cancel
            }

            OndcIssueResolutionType.NO_ACTION -> {
                string.ondc_issue_resolution_no_action
            }

            OndcIssueResolutionType.RECONCILED -> {
                string.ondc_issue_resolution_reconciled
            }

            OndcIssueResolutionType.NOT_RECONCILED -> {
                string.ondc_issue_resolution_not_reconciled
            }
        }
    }
}
