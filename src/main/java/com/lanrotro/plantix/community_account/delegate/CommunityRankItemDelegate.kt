/*
 * Draws the rank row of the account list. It inflates AccountRankItemBinding once per holder and
 * sets every view on each bind, ignoring the payloads.
 */
package com.lanrotro.plantix.community_account.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.community_account.databinding.AccountRankItemBinding
import com.lanrotro.plantix.community_account.model.AccountItem
import com.lanrotro.plantix.community_account.model.CommunityRankItem
import com.lanrotro.plantix.res.R

/**
 * The user's community rank with its reputation points; the follow counts show unless both are 0.
 */
internal class CommunityRankItemDelegate : AbsDelegate<CommunityRankItem, CommunityRankItemDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = AccountRankItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun bindViewHolder(item: CommunityRankItem, viewHolder: ViewHolder, payloads: MutableSet<Int>) {
        val resources = viewHolder.itemView.resources
        viewHolder.binding.apply {
            // Points go into the reputation string as text, e.g. 250 fills it with "250".
            accountRankItemReputation.text = resources.getString(R.string.profile_reputation_points, item.points.toString())
            // Icon and title both come from the item's rankPresenter.
            accountRankItemRankImage.setImageResource(item.rankPresenter.iconRes)
            accountRankItemRankTitle.setText(item.rankPresenter.nameRes)
            // Hidden only when both counts are 0; 0 followers with 2 following still shows the
            // line.
            accountRankItemMetaData.isVisible = item.followers != 0 || item.following != 0
            // The text is set even while hidden, so it is current when a later bind shows the
            // line.
            accountRankItemMetaData.text = resources.getString(
                R.string.profile_followers_title,
                item.followers.toString(),
                item.following.toString()
            )
        }
    }

    /**
     * Picks this delegate for CommunityRankItem rows only.
     */
    override fun isForViewType(item: AccountItem, items: List<AccountItem>, position: Int): Boolean {
        return item is CommunityRankItem
    }

    class ViewHolder(val binding: AccountRankItemBinding) : RecyclerView.ViewHolder(binding.root)
}
