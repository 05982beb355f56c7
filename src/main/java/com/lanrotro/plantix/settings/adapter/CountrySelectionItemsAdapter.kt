/*
 * Shows country items as rows, each with a name and a radio button. Each call to updateItems
 * replaces the whole list and redraws every row. A click on the row or on its radio button hands
 * the item to onItemClicked. The adapter never changes isSelected itself, so the check moves only
 * when a new list arrives.
 */
package com.lanrotro.plantix.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.settings.databinding.CountrySelectionItemBinding
import com.lanrotro.plantix.settings.model.CountrySelectionItem

class CountrySelectionItemsAdapter(
    private val onItemClicked: (CountrySelectionItem) -> Unit,
) : RecyclerView.Adapter<CountrySelectionItemsAdapter.ViewHolder>() {

    private var items: List<CountrySelectionItem> = emptyList()

    fun updateItems(items: List<CountrySelectionItem>) {
        this.items = items
        // Every row is rebound without any diffing, which matches replacing the whole list at
        // once.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        CountrySelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.countryName.text = item.countryName
        // The check state is reset from the item on every bind, so a recycled row does not keep
        // the previous row's state.
        holder.binding.radioButton.isChecked = item.isSelected
        holder.binding.root.setOnClickListener { onItemClicked(item) }
        // The radio button gets its own listener so that a tap on it reports the item just like a
        // tap on the row.
        holder.binding.radioButton.setOnClickListener { onItemClicked(item) }
    }

    class ViewHolder(val binding: CountrySelectionItemBinding) : RecyclerView.ViewHolder(binding.root)
}
