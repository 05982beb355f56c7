/*
 * Account list delegate for AccountItem.Feedback rows; the banner shows fixed content, so binding
 * has nothing to set.
 */
package com.lanrotro.plantix.community_account.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.community_account.databinding.AccountFeedbackBannerBinding
import com.lanrotro.plantix.community_account.model.AccountItem

/**
 * The banner that asks the user to rate the app.
 */
internal class FeedbackItemDelegate(
    val actionListener: ActionListener,
) : AbsDelegate<AccountItem.Feedback, FeedbackItemDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = AccountFeedbackBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Set once per holder; the click needs no item data, so a recycled holder keeps working.
        binding.accountRateBannerBtnRight.setOnClickListener { actionListener.onGiveFeedbackClicked() }
        return ViewHolder(binding)
    }

    override fun bindViewHolder(item: AccountItem.Feedback, viewHolder: ViewHolder, payloads: MutableSet<Int>) = Unit

    /**
     * Claims only AccountItem.Feedback rows.
     */
    override fun isForViewType(item: AccountItem, items: List<AccountItem>, position: Int): Boolean {
        return item is AccountItem.Feedback
    }

    class ViewHolder(val binding: AccountFeedbackBannerBinding) : RecyclerView.ViewHolder(binding.root)
}
