package com.lanrotro.plantix.community_account.delegate

import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.lanrotro.plantix.community_account.model.AccountItem

/**
 * Base of the account list delegates: the payloads (the Integer sets that PayloadDiffCallback
 * gives) reach [bindViewHolder] as one set of change flags; an empty set means a full bind.
 */
abstract class AbsDelegate<M : AccountItem, VH : RecyclerView.ViewHolder> :
    AbsListItemAdapterDelegate<M, AccountItem, VH>() {

    override fun onBindViewHolder(item: M, holder: VH, payloads: MutableList<Any>) {
        val changes = payloads.flatMap { it as? Collection<*> ?: listOf(it) }.filterIsInstance<Int>()
        bindViewHolder(item, holder, changes.toMutableSet())
    }

    abstract fun bindViewHolder(item: M, viewHolder: VH, payloads: MutableSet<Int>)
}
