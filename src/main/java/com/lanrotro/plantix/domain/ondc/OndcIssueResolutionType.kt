/*
 * Resolution types of an ONDC issue; fromKey needs the exact key, so "NO-ACTION" gives NO_ACTION.
 */
package com.lanrotro.plantix.domain.ondc

enum class OndcIssueResolutionType(val key: String) {
    REFUND("REFUND"),
    REPLACEMENT("REPLACEMENT"),
    CANCEL("CANCEL"),
    NO_ACTION("NO-ACTION"),
    RECONCILED("RECONCILED"),
    NOT_RECONCILED("NOT-RECONCILED");

    companion object {
        /** Null for an unknown key. */
        fun fromKey(key: String?): OndcIssueResolutionType? = entries.find { it.key == key }
    }
}
