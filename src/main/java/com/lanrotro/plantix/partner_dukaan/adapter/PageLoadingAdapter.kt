package com.lanrotro.plantix.partner_dukaan.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.partner_dukaan.databinding.LoadingPageIndicatorBinding

/**
 * Shows the page indicator while a page before or after the loaded ones loads.
 */
class PageLoadingAdapter : LoadStateAdapter<RecyclerView.ViewHolder>() {

    // A view type of its own: the lists it is concatenated with share theirs.
    override fun getStateViewType(loadState: LoadState): Int = VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LoadingPageIndicatorBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) = Unit

    private companion object {
        const val VIEW_TYPE = 2
    }
}
