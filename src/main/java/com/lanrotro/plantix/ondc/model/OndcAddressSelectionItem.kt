/*
 * A closed family of address-selection rows that can be compared pairwise and asked for change
 * payloads.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface OndcAddressSelectionItem : SimpleDiffCallback.DiffComparable<OndcAddressSelectionItem>, PayloadDiffCallback.PayloadGenerator<OndcAddressSelectionItem, Any> {
    override fun generatePayloadFor(differentItem: OndcAddressSelectionItem): Collection<Any>? {
        // By default, a changed row gives no payload: null, not an empty set.
        return null
    }
}
