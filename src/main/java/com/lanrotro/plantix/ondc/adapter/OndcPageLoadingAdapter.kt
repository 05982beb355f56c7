/*
 * Shows a single loading row next to a paged list, only while a page is loading; error and idle
 * states show no row. The row binds no data.
 */
package com.lanrotro.plantix.ondc.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.ondc.databinding.OndcPageLoadingItemBinding

/**
 * The loading row shown before or after a page while it loads, under the given view type.
 */
class OndcPageLoadingAdapter(private val viewType: Int) : LoadStateAdapter<OndcPageLoadingAdapter.ViewHolder>() {

    /**
     * Every load state maps to the one view type given at construction.
     */
    override fun getStateViewType(loadState: LoadState): Int = viewType

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean = loadState is LoadState.Loading

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ViewHolder =
        ViewHolder(OndcPageLoadingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) = Unit

    class ViewHolder(binding: OndcPageLoadingItemBinding) : RecyclerView.ViewHolder(binding.root)
}
