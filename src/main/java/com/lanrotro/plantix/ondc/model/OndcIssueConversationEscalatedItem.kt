/*
 * Represents an escalation event in an issue conversation. Identity rests on the numeric id alone.
 * Content equality compares only the event's description, date and support contact, not the whole
 * event object.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.domain.ondc.OndcIssue

data class OndcIssueConversationEscalatedItem(val id: Int, val event: OndcIssue.TimelineEvent) :
    OndcIssueConversationItem {
    override fun isSameItem(otherItem: OndcIssueConversationItem): Boolean {
        return otherItem is OndcIssueConversationEscalatedItem && otherItem.id == id
    }

    override fun isSameContent(otherItem: OndcIssueConversationItem): Boolean {
        return otherItem is OndcIssueConversationEscalatedItem
                && otherItem.event.description == event.description
                && otherItem.event.date == event.date
                && otherItem.event.supportContact == event.supportContact
    }

}
