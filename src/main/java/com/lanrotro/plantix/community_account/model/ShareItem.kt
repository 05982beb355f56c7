package com.lanrotro.plantix.community_account.model

/**
 * The share banner; it holds no data, so any two are the same with the same content.
 */
class ShareItem : AccountItem {
    override fun isSameItem(other: AccountItem): Boolean = other is ShareItem

    override fun isSameContent(other: AccountItem): Boolean = true

    override fun generatePayloadFor(newItem: AccountItem): Collection<Int>? = null
}
