/*
 * Singleton row for the providers list that matches only itself, in both identity and content.
 */
package com.lanrotro.plantix.carnot.model

object CarnotProviderNoProviderItem : CarnotProvidersItem {

    override fun isSameItem(otherItem: CarnotProvidersItem): Boolean {
        return otherItem is CarnotProviderNoProviderItem
    }

    override fun isSameContent(otherItem: CarnotProvidersItem): Boolean {
        return otherItem is CarnotProviderNoProviderItem
    }
}
