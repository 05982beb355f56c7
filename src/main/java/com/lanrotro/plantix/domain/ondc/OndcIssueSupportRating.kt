/*
 * The user's rating of ONDC issue support, parsed from its exact key, e.g. "THUMBS-UP".
 */
package com.lanrotro.plantix.domain.ondc

enum class OndcIssueSupportRating(val key: String) {
    THUMBS_UP("THUMBS-UP"),
    THUMBS_DOWN("THUMBS-DOWN");

    companion object {
        /** Null for an unknown key. */
        fun fromKey(key: String?): OndcIssueSupportRating? = entries.find { it.key == key }
    }
}
