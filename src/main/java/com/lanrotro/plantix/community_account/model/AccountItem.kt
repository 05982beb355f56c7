package com.lanrotro.plantix.community_account.model

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * An entry of an account tab's list; each entry type decides when it is the same item, when its
 * content is unchanged and which change payload it gives.
 */
interface AccountItem : SimpleDiffCallback.DiffComparable<AccountItem>,
    PayloadDiffCallback.PayloadGenerator<AccountItem, Int> {

    /**
     * The feedback banner; it holds no data, so any two are the same with the same content.
     */
    class Feedback : AccountItem {
        override fun isSameItem(other: AccountItem): Boolean = other is Feedback

        override fun isSameContent(other: AccountItem): Boolean = true

        override fun generatePayloadFor(newItem: AccountItem): Collection<Int>? = null
    }
}
