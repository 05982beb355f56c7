/*
 * Shows the Carnot entrance card in a RecyclerView as a list of zero or one item. update diffs the
 * old and new lists with SimpleDiffCallback.Default, replaces the contents, then dispatches the
 * changes. Binding only attaches click handlers, and both the whole card and its button call the
 * same onOpenCarnotClicked callback.
 */
package com.lanrotro.plantix.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.home.databinding.HomeItemCarnotEntranceBinding
import com.lanrotro.plantix.home.model.HomeCarnotEntranceCardItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

class HomeCarnotItemAdapter(
    val onOpenCarnotClicked: () -> Unit
) : RecyclerView.Adapter<HomeCarnotItemAdapter.ViewHolder>() {

    private val items: MutableList<HomeCarnotEntranceCardItem> = ArrayList()

    /**
     * A null card empties the list, which removes the row. A non-null card gives a one-element
     * list.
     */
    fun update(homeCarnotCardItem: HomeCarnotEntranceCardItem?) {
        val newItems = buildList {
            homeCarnotCardItem?.let { add(it) }
        }
        // The diff must be computed before items is replaced because it compares against the old
        // list. Dispatch comes after the swap so getItemCount already returns the new size when
        // the RecyclerView is notified.
        val diffResult =
            DiffUtil.calculateDiff(SimpleDiffCallback.Default(items, newItems))
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewBinding = HomeItemCarnotEntranceBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        return ViewHolder(viewBinding.root, viewBinding.entranceButton)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Delegates to the payload overload with no payloads, so both bind paths set the same
        // listeners.
        onBindViewHolder(holder, position, payloads = emptyList())
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        holder.itemView.setOnClickListener { onOpenCarnotClicked() }
        holder.buttonView.setOnClickListener { onOpenCarnotClicked() }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The view type comes from the item, although onCreateViewHolder inflates the same layout
        // for any type.
        return items[position].viewType
    }

    class ViewHolder(
        view: View,
        val buttonView: View
    ) : RecyclerView.ViewHolder(view)
}
