/*
 * Singleton head row for the providers list that compares equal only to itself.
 */
package com.lanrotro.plantix.carnot.model

object CarnotProvidersHeadItem : CarnotProvidersItem {

    override fun isSameItem(otherItem: CarnotProvidersItem): Boolean {
        return otherItem is CarnotProvidersHeadItem
    }

    override fun isSameContent(otherItem: CarnotProvidersItem): Boolean {
        return otherItem is CarnotProvidersHeadItem
    }
}
