/*
 * Status of an ONDC sub order, parsed from its exact key, e.g. "In-progress" gives IN_PROGRESS; a
 * null key also gives null, as no entry's key is null.
 */
package com.lanrotro.plantix.domain.ondc

enum class OndcSubOrderStatus(val key: String) {
    CREATED("Created"),
    ACCEPTED("Accepted"),
    IN_PROGRESS("In-progress"),
    COMPLETED("Completed"),
    CANCELLED("Cancelled");

    companion object {
        /** Null for an unknown key. */
        fun fromKey(key: String?): OndcSubOrderStatus? = entries.find { it.key == key }
    }
}
