/*
 * Models the rows of an issue timeline as a sealed set of two variants, a timeline event and an
 * information request, which share a date, optional action button text and icon, and a mutable
 * expanded flag.
 */
package com.lanrotro.plantix.ondc.ui

import com.lanrotro.plantix.domain.ondc.OndcContact
import com.lanrotro.plantix.domain.ondc.OndcIssue
import java.util.Date

sealed interface OndcIssueTimelineUiItem {

    val date: Date
    val buttonActionText: CharSequence?
    val buttonActionIconRes: Int?
    var isExpanded: Boolean

    /**
     * isExpanded is a constructor property of a data class, so it takes part in equals and
     * hashCode, and toggling it changes equality.
     */
    data class Event(
        val id: Int,
        val event: OndcIssue.TimelineEvent,
        val contact: OndcContact? = null,
        override val date: Date,
        override val buttonActionText: CharSequence? = null,
        override val buttonActionIconRes: Int? = null,
        override var isExpanded: Boolean = false
    ) : OndcIssueTimelineUiItem

    data class InfoRequest(
        val id: String,
        val infoRequest: OndcIssue.InfoRequest,
        override val date: Date,
        override val buttonActionText: CharSequence? = null,
        override val buttonActionIconRes: Int? = null,
        override var isExpanded: Boolean = false
    ) : OndcIssueTimelineUiItem
}
