package com.lanrotro.plantix.domain.ondc

/**
 * Issue (complaint) categories of ONDC's issue and grievance management; the key is its code.
 */
enum class OndcIssueType(val key: String) {
    ITEM_MISSING("ITM01"),
    ITEM_QUANTITY("ITM02"),
    ITEM_MISMATCH("ITM03"),
    ITEM_QUALITY("ITM04"),
    ITEM_EXPIRED("ITM05"),
    FULFILLMENT_DELAY("FLM02"),
    FULFILLMENT_DELAYED("FLM03"),
    FULFILLMENT_PACKAGING("FLM04"),
    FULFILLMENT_MARKED_DELIVERED("FLM08");

    companion object {
        /** Null for an unknown key. */
        fun fromKey(key: String?): OndcIssueType? = entries.find { it.key == key }
    }
}
