/*
 * Singleton entry matching only itself; its content always counts as equal and it yields no
 * payload.
 */
package com.lanrotro.plantix.community_account.model

object AnchorItem : AccountItem {

    override fun isSameItem(item: AccountItem): Boolean {
        return item === AnchorItem
    }

    override fun isSameContent(item: AccountItem): Boolean {
        return true
    }

    override fun generatePayloadFor(item: AccountItem): Collection<Int>? = null
}
