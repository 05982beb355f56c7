/*
 * Account-list entry for the rank block, holding the rank presenter, the points and the follow
 * counts.
 */
package com.lanrotro.plantix.community_account.model

import com.lanrotro.plantix.community_user_ui.CommunityUserRankPresenter

/**
 * The user's community rank, reputation points and follow counts.
 */
data class CommunityRankItem(
    val rankPresenter: CommunityUserRankPresenter,
    val points: Int,
    val followers: Int,
    val following: Int,
) : AccountItem {
    override fun isSameItem(other: AccountItem): Boolean = other is CommunityRankItem

    /**
     * Uses data-class equality over all four fields, so any changed value redraws the row.
     */
    override fun isSameContent(other: AccountItem): Boolean = other == this

    override fun generatePayloadFor(newItem: AccountItem): Collection<Int>? = null
}
