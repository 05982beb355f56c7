/*
 * Builds three AdapterDelegates that together render one mixed List<PPPPathogenItem> in a
 * RecyclerView: section headings, selectable pathogen rows and info boxes. Each delegate claims a
 * position only when the item there is its own subtype, so all three must be registered in the
 * same adapter for every kind to show. Rows keep no selection state of their own; they show
 * isSelected and isEnabled from the items and report taps through a callback, so a new list is
 * needed before a tap shows on screen.
 */
package com.lanrotro.plantix.plant_protection_product_ui.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppPathogenSectionHeaderItemBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppPathogenSelectionItemBinding
import com.lanrotro.plantix.plant_protection_product_ui.model.PPPPathogenItem
import com.lanrotro.plantix.plant_protection_product_ui.model.PPPPathogenSectionHeadItem
import com.lanrotro.plantix.plant_protection_product_ui.model.PPPPathogenSectionInfoBoxItem
import com.lanrotro.plantix.plant_protection_product_ui.model.PPPPathogenSelectionItem
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.databinding.HighPriorityBoxBinding
import com.lanrotro.plantix.ui.utils.dpToPx

object PPPPathogenSelectionItemDelegateFactory {

    fun createPathogenSectionHeadItemDelegate(): AdapterDelegate<List<PPPPathogenItem>> {
        return adapterDelegateViewBinding<PPPPathogenSectionHeadItem, PPPPathogenItem, PppPathogenSectionHeaderItemBinding>(
            { layoutInflater, root -> PppPathogenSectionHeaderItemBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is PPPPathogenSectionHeadItem }
        ) {
            bind {
                binding.root.text = item.sectionHeadTitle
            }
        }
    }

    fun createPathogenSelectionItemDelegate(
        onSelectPathogen: ((selectedPathogenId: Int) -> Unit)
    ): AdapterDelegate<List<PPPPathogenItem>> {
        return adapterDelegateViewBinding<PPPPathogenSelectionItem, PPPPathogenItem, PppPathogenSelectionItemBinding>(
            { layoutInflater, root -> PppPathogenSelectionItemBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is PPPPathogenSelectionItem }
        ) {
            // Set once per created holder, not in bind, yet `item` is read at tap time, so the
            // callback gets the pathogen currently bound to this row.
            binding.root.setOnClickListener {
                onSelectPathogen.invoke(item.pathogenId)
            }

            bind {
                binding.pathogenName.text = item.pathogenName
                binding.radioButton.isChecked = item.isSelected
                binding.radioButton.isSelected = item.isSelected
                binding.root.isSelected = item.isSelected
                // Runs after the listener makes the root clickable, so an already selected row
                // stops reporting taps again.
                binding.root.isClickable = !item.isSelected
                binding.root.isEnabled = item.isEnabled
                binding.root.alpha = if (item.isEnabled) 1f else 0.3f
            }
        }
    }

    fun createSectionInfoBoxItemDelegate(): AdapterDelegate<List<PPPPathogenItem>> {
        return adapterDelegateViewBinding<PPPPathogenSectionInfoBoxItem, PPPPathogenItem, HighPriorityBoxBinding>(
            { layoutInflater, root -> HighPriorityBoxBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is PPPPathogenSectionInfoBoxItem }
        ) {
            // Inflating with the RecyclerView as parent gives the root RecyclerView.LayoutParams,
            // which this cast needs. Margins are set once per holder: 16dp sides, 8dp bottom, and
            // the top margin from the layout.
            val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
            layoutParams.setMargins(16.dpToPx.toInt(), layoutParams.topMargin, 16.dpToPx.toInt(), 8.dpToPx.toInt())
            binding.root.layoutParams = layoutParams
            bind {
                binding.root.setIconRes(R.drawable.ic_info_outline)
                binding.root.text = item.sectionInfoBoxText
            }
        }
    }
}
