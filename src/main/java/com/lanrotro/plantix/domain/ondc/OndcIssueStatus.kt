/*
 * Whether an ONDC issue is open or closed, parsed from its uppercase key.
 */
package com.lanrotro.plantix.domain.ondc

enum class OndcIssueStatus(val key: String) {
    OPEN("OPEN"),
    CLOSED("CLOSED");

    companion object {
        /** Null for an unknown key. */
        fun fromKey(key: String?): OndcIssueStatus? = entries.find { it.key == key }
    }
}
