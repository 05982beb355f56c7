/*
 * Delivery states of an ONDC fulfillment; fromKey matches the key exactly and case sensitively, so
 * "Out-for-delivery" gives OUT_FOR_DELIVERY but "out-for-delivery" gives null.
 */
package com.lanrotro.plantix.domain.ondc

enum class OndcFulfillmentStatus(val key: String) {
    PENDING("Pending"),
    PACKED("Packed"),
    AGENT_ASSIGNED("Agent-assigned"),
    OUT_FOR_PICKUP("Out-for-pickup"),
    PICKUP_FAILED("Pickup-failed"),
    ORDER_PICKED_UP("Order-picked-up"),
    IN_TRANSIT("In-transit"),
    AT_DESTINATION_HUB("At-destination-hub"),
    OUT_FOR_DELIVERY("Out-for-delivery"),
    DELIVERY_FAILED("Delivery-failed"),
    ORDER_DELIVERED("Order-delivered"),
    CANCELLED("Cancelled"),
    /**
     * The three RTO keys are the return to origin states.
     */
    RETURN_TO_ORIGIN_INITIATED("RTO-Initiated"),
    RETURN_TO_ORIGIN_DELIVERED("RTO-Delivered"),
    RETURN_TO_ORIGIN_DISPOSED("RTO-Disposed");

    companion object {
        /** Null for an unknown key. */
        fun fromKey(key: String?): OndcFulfillmentStatus? = entries.find { it.key == key }
    }
}
