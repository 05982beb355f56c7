/*
 * Adapter delegate for the survey banner row of the account list. isForViewType claims every
 * SurveyBannerItem, onCreateViewHolder wraps the inflated binding in a ViewHolder, and
 * bindViewHolder sends both buttons' clicks to the ActionListener with the item's survey URL.
 * Payloads are not read.
 */
package com.lanrotro.plantix.community_account.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.community_account.databinding.AccountSurveyBannerBinding
import com.lanrotro.plantix.community_account.model.AccountItem
import com.lanrotro.plantix.community_account.model.SurveyBannerItem

/**
 * The banner that offers a survey: its button opens the survey, its close icon dismisses it.
 */
internal class SurveyBannerItemDelegate(
    val actionListener: ActionListener,
) : AbsDelegate<SurveyBannerItem, SurveyBannerItemDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Inflated without attaching, because the RecyclerView adds the item view to the parent
        // itself.
        val binding = AccountSurveyBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun bindViewHolder(item: SurveyBannerItem, viewHolder: ViewHolder, payloads: MutableSet<Int>) {
        // The listeners are replaced on every bind, so a recycled holder reports the URL of the
        // item it now shows.
        viewHolder.binding.accountSurveyBannerBtn.setOnClickListener { actionListener.onOpenSurveyClicked(item.surveyUrl) }
        viewHolder.binding.accountSurveyBannerClose.setOnClickListener { actionListener.onDismissSurveyClicked(item.surveyUrl) }
    }

    override fun isForViewType(item: AccountItem, items: List<AccountItem>, position: Int): Boolean {
        return item is SurveyBannerItem
    }

    class ViewHolder(val binding: AccountSurveyBannerBinding) : RecyclerView.ViewHolder(binding.root)
}
