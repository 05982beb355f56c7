/*
 * A diffable address-search row that carries the failure type of a search that failed.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.domain.FailureType

data class OndcAddressSearchErrorItem(val failureType: FailureType) : OndcAddressSearchItem {

    override fun isSameItem(otherItem: OndcAddressSearchItem): Boolean {
        // Any two error rows count as the same item, whatever their failure types.
        return otherItem is OndcAddressSearchErrorItem
    }

    override fun isSameContent(otherItem: OndcAddressSearchItem): Boolean {
        return otherItem is OndcAddressSearchErrorItem && otherItem.failureType == failureType
    }
}
