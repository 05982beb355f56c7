package com.lanrotro.plantix.ui.recycler_view

import android.view.ViewGroup
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * A paging adapter whose rows are drawn by the adapter delegates added to [delegatesManager]. The
 * delegates see the paged items as a list; reading an item there is what lets the pager load on.
 */
abstract class AbsPagingDataDelegateAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T>
) : PagingDataAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    protected val delegatesManager = AdapterDelegatesManager<List<T>>()

    private val pagedItems = object : AbstractList<T>() {
        override val size: Int get() = itemCount
        override fun get(index: Int): T = checkNotNull(getItem(index)) { "No item at $index." }
    }

    override fun getItemViewType(position: Int): Int = delegatesManager.getItemViewType(pagedItems, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(pagedItems, position, holder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        delegatesManager.onBindViewHolder(pagedItems, position, holder, payloads)
    }

    /**
     * This adapter between a header and a footer that show the prepend and append load states, in
     * one adapter with the given config.
     */
    fun withLoadStateHeaderAndFooter(
        config: ConcatAdapter.Config,
        header: LoadStateAdapter<*>,
        footer: LoadStateAdapter<*>,
    ): ConcatAdapter {
        addLoadStateListener { loadStates ->
            header.loadState = loadStates.prepend
            footer.loadState = loadStates.append
        }
        return ConcatAdapter(config, header, this, footer)
    }
}
