/*
 * Maps issue categories to string resource IDs for display, one function for the two UI main types
 * and one for each domain issue type. Both functions are when expressions with no else branch, so
 * adding a constant to either type stops compilation until it gets a string here.
 */
package com.lanrotro.plantix.ondc.ui

import com.lanrotro.plantix.domain.ondc.OndcIssueType
import com.lanrotro.plantix.res.R

object OndcIssueTypePresentation {

    /**
     * Returns a string resource ID rather than text, so turning it into text needs a Context or
     * Resources.
     */
    fun getMainTypeName(issueMainType: OndcUiIssueMainType): Int {
        return when (issueMainType) {
            OndcUiIssueMainType.ITEMS -> R.string.ondc_issue_type_issue_with_items
            OndcUiIssueMainType.FULFILMENT -> R.string.ondc_issue_type_issue_with_delivery
        }
    }

    fun getName(issueType: OndcIssueType): Int {
        return when (issueType) {
            OndcIssueType.ITEM_MISSING -> R.string.ondc_issue_type_missing_items
            OndcIssueType.ITEM_QUANTITY -> R.string.ondc_issue_type_quantity_issue
            OndcIssueType.ITEM_MISMATCH -> R.string.ondc_issue_type_item_mismatch
            OndcIssueType.ITEM_QUALITY -> R.string.ondc_issue_type_quality_issue
            OndcIssueType.ITEM_EXPIRED -> R.string.ondc_issue_type_expired_item
            OndcIssueType.FULFILLMENT_DELAY -> R.string.ondc_issue_type_delay_in_delivery
            OndcIssueType.FULFILLMENT_DELAYED -> R.string.ondc_issue_type_delayed_delivery
            OndcIssueType.FULFILLMENT_PACKAGING -> R.string.ondc_issue_type_packaging_is_bad
            OndcIssueType.FULFILLMENT_MARKED_DELIVERED -> R.string.ondc_issue_type_incorrectly_marked_as_delivered
        }
    }

}
