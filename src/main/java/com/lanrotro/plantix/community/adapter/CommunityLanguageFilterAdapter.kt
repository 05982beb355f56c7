/*
 * Shows each community language as a check box named in the user's language and reports each
 * toggle with its Locale. A new list is diffed against the current one so only changed rows
 * update, and a toggle also writes the choice back into the item.
 */
package com.lanrotro.plantix.community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.community.databinding.CommunityFilterLanguageItemBinding
import com.lanrotro.plantix.community.model.CommunityFilterLanguageSelectionItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback
import java.util.Locale

/** The community languages as check boxes named in the user's language; a toggle reports the language. */
class CommunityLanguageFilterAdapter(
    private val onLanguageSelected: (locale: Locale, selected: Boolean) -> Unit,
) : RecyclerView.Adapter<CommunityLanguageFilterAdapter.ViewHolder>() {

    private var items: List<CommunityFilterLanguageSelectionItem> = emptyList()

    fun updateItems(newItems: List<CommunityFilterLanguageSelectionItem>) {
        // The diff is computed against the old list before it is replaced and dispatched only
        // after, so the adapter's count already matches the new list.
        val diff = DiffUtil.calculateDiff(SimpleDiffCallback.Default<CommunityFilterLanguageSelectionItem>(items, newItems))
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CommunityFilterLanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding.root) {
            // Cleared first, so setting isChecked on a recycled box does not report the change to
            // the previous item's listener.
            setOnCheckedChangeListener(null)
            text = item.language.getDisplayName(item.userLanguage)
            isChecked = item.isSelected
            setOnCheckedChangeListener { _, checked ->
                item.isSelected = checked
                onLanguageSelected(item.language, checked)
            }
        }
    }

    class ViewHolder(val binding: CommunityFilterLanguageItemBinding) : RecyclerView.ViewHolder(binding.root)
}
