/*
 * Event types on an ONDC issue's timeline, parsed from their keys.
 */
package com.lanrotro.plantix.domain.ondc

enum class OndcIssueTimelineEventType(val key: String) {
    OPEN("OPEN"),
    ESCALATE("ESCALATE"),
    CLOSE("CLOSE"),
    PROCESSING("PROCESSING"),
    CASCADED("CASCADED"),
    /**
     * The key is "RESOLVED", and fromKey matches only the key, not the entry name.
     */
    RESOLVE("RESOLVED"),
    NEED_MORE_INFO("NEED-MORE-INFO");

    companion object {
        /** Null for an unknown key. */
        fun fromKey(key: String?): OndcIssueTimelineEventType? = entries.find { it.key == key }
    }
}
