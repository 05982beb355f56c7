/*
 * Account list delegate for ShareItem rows; the banner shows fixed content, so binding has nothing
 * to set.
 */
package com.lanrotro.plantix.community_account.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.community_account.databinding.AccountShareBannerBinding
import com.lanrotro.plantix.community_account.model.AccountItem
import com.lanrotro.plantix.community_account.model.ShareItem

/**
 * The banner that asks the user to share the app.
 */
internal class ShareItemDelegate(
    val actionListener: ActionListener,
) : AbsDelegate<ShareItem, ShareItemDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = AccountShareBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Set once per holder; the click needs no item data, so a recycled holder keeps working.
        binding.accountShareBannerShareBtn.setOnClickListener { actionListener.onShareClicked() }
        return ViewHolder(binding)
    }

    override fun bindViewHolder(item: ShareItem, viewHolder: ViewHolder, payloads: MutableSet<Int>) = Unit

    /**
     * Claims only ShareItem rows.
     */
    override fun isForViewType(item: AccountItem, items: List<AccountItem>, position: Int): Boolean {
        return item is ShareItem
    }

    class ViewHolder(val binding: AccountShareBannerBinding) : RecyclerView.ViewHolder(binding.root)
}
