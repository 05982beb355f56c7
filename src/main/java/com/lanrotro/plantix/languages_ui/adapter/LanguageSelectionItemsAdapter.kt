/*
 * Shows language rows with a name, preview text and radio button, bound from a list that setItems
 * replaces. Tapping a row or its radio button rebuilds that list so that only rows with the tapped
 * language code are selected, redraws every row, and then calls onItemClicked.
 */
package com.lanrotro.plantix.languages_ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.languages_ui.databinding.LanguageSelectionItemBinding
import com.lanrotro.plantix.languages_ui.model.LanguageSelectionItem

/**
 * A tapped row is selected at once and handed to onItemClicked; the other rows are unselected.
 */
class LanguageSelectionItemsAdapter(
    private val onItemClicked: (LanguageSelectionItem) -> Unit
) : RecyclerView.Adapter<LanguageSelectionItemsAdapter.ViewHolder>() {
    private var items: List<LanguageSelectionItem> = emptyList()

    fun setItems(items: List<LanguageSelectionItem>) {
        // Every row is redrawn, since nothing else about the change is known.
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LanguageSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.run {
            languageName.text = item.displayName
            previewText.text = item.previewText
            radioButton.isChecked = item.isSelected
            root.setOnClickListener {
                // Selection is matched by languageCode, so if the list held two rows with one
                // code, both would be selected.
                items = items.map { it.copy(isSelected = it.languageCode == item.languageCode) }
                notifyDataSetChanged()
                onItemClicked(item)
            }
            // A click on the radio button goes through the row's click, so both paths rebuild the
            // selection the same way.
            radioButton.setOnClickListener { root.performClick() }
        }
    }

    class ViewHolder(val binding: LanguageSelectionItemBinding) : RecyclerView.ViewHolder(binding.root)
}
