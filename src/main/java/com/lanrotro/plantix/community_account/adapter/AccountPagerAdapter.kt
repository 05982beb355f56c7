/*
 * A ViewPager2 adapter whose pages are vertical lists. Each page holder owns its own RecyclerView
 * and AccountItemsAdapter, and binding hands it the items of the tab content at that position.
 * updateItems replaces all contents and rebinds every page. attachToTabs links a TabLayout so each
 * tab takes the title of the content at the same index.
 */
package com.lanrotro.plantix.community_account.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanrotro.plantix.community_account.delegate.ActionListener
import com.lanrotro.plantix.community_account.delegate.SurveyItemFlowActionListener

/**
 * The account pager: one list page per tab content, each shown by its own AccountItemsAdapter.
 * Item clicks go to [fragment], survey actions to [surveyItemFlowActionListener].
 */
internal class AccountPagerAdapter(
    private val fragment: ActionListener,
    private val surveyItemFlowActionListener: SurveyItemFlowActionListener,
) : RecyclerView.Adapter<AccountPagerAdapter.PageViewHolder>() {

    private val tabContents = mutableListOf<AccountTabContent>()

    /**
     * Each tab is titled by the content of its page.
     */
    fun attachToTabs(tabs: TabLayout, pager: ViewPager2) {
        // The mediator reads titles from tabContents when it builds the tabs, which it redoes when
        // the adapter reports a data change.
        TabLayoutMediator(tabs, pager) { tab, position ->
            tab.setText(tabContents[position].titleRes)
        }.attach()
    }

    fun updateItems(contents: List<AccountTabContent>) {
        tabContents.clear()
        tabContents.addAll(contents)
        // A full refresh: every page is rebound and the tabs are rebuilt.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tabContents.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        // Pages are built in code, filling the page and laid out vertically.
        val list = RecyclerView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = LinearLayoutManager(parent.context)
        }
        // Each page gets its own adapter, and all of them share the two listeners.
        return PageViewHolder(list, AccountItemsAdapter(fragment, surveyItemFlowActionListener))
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // A recycled holder keeps its adapter and only receives the items of its new position.
        holder.adapter.updateItems(tabContents[position].items)
    }

    class PageViewHolder(list: RecyclerView, val adapter: AccountItemsAdapter) : RecyclerView.ViewHolder(list) {
        init {
            list.adapter = adapter
        }
    }
}
