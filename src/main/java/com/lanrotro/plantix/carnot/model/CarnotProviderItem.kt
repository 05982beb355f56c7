/*
 * Provider entry with its distance text for the providers list.
 */
package com.lanrotro.plantix.carnot.model

import com.lanrotro.plantix.domain.carnot.CarnotProvider

data class CarnotProviderItem(
    val carnotProvider: CarnotProvider,
    val distanceText: String,
) : CarnotProvidersItem {

    /**
     * Identity needs equal provider id and locationId, so one provider at two locations makes two
     * distinct items.
     */
    override fun isSameItem(otherItem: CarnotProvidersItem): Boolean {
        return otherItem is CarnotProviderItem
                && otherItem.carnotProvider.id == carnotProvider.id
                && otherItem.carnotProvider.locationId == carnotProvider.locationId

    }

    /**
     * Compares only the name and distance text, not other provider fields.
     */
    override fun isSameContent(otherItem: CarnotProvidersItem): Boolean {
        return otherItem is CarnotProviderItem
                && otherItem.carnotProvider.name == carnotProvider.name
                && otherItem.distanceText == distanceText
    }
}
