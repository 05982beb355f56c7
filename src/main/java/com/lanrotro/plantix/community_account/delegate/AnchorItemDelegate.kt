package com.lanrotro.plantix.community_account.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.community_account.model.AccountItem
import com.lanrotro.plantix.community_account.model.AnchorItem

/**
 * The list's first row, an empty line that keeps the list at its top when items are put above
 * the others.
 */
internal class AnchorItemDelegate : AbsDelegate<AnchorItem, AnchorItemDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = View(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        return ViewHolder(view)
    }

    override fun bindViewHolder(item: AnchorItem, viewHolder: ViewHolder, payloads: MutableSet<Int>) = Unit

    override fun isForViewType(item: AccountItem, items: List<AccountItem>, position: Int): Boolean {
        return item is AnchorItem
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
