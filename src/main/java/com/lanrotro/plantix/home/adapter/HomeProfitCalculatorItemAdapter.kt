/*
 * Shows a single profit calculator entry whose whole content area opens the calculator through the
 * constructor callback. update holds at most one item. It diffs the old list against the new one
 * and applies the result after the backing list is swapped, so passing null removes the entry. The
 * click listener is set once when the holder is created because it needs no item data. Binding
 * formats the estimated profit through IndiaCurrencyFormatPresentation with two text appearance
 * styles.
 */
package com.lanrotro.plantix.home.adapter

import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.lanrotro.plantix.home.R
import com.lanrotro.plantix.home.databinding.HomeItemProfitCalculatorBinding
import com.lanrotro.plantix.home.model.HomeProfitCalculatorItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatPresentation

internal class HomeProfitCalculatorItemAdapter(
    private val onProfitCalculatorClicked: () -> Unit,
) : RecyclerView.Adapter<HomeProfitCalculatorItemAdapter.ViewHolder>() {

    private val items: MutableList<HomeProfitCalculatorItem> = ArrayList()

    fun update(item: HomeProfitCalculatorItem?) {
        val newItems = listOfNotNull(item)
        val diffResult = DiffUtil.calculateDiff(
            SimpleDiffCallback.Default(
                items,
                newItems
            )
        )
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeProfitCalculatorItemAdapter.ViewHolder {
        val binding = HomeItemProfitCalculatorBinding.inflate(
            /* inflater = */ LayoutInflater.from(parent.context),
            /* parent = */ parent,
            /* attachToParent = */ false
        )
        // Set at creation rather than at bind because the callback takes no argument and is the
        // same for every holder.
        binding.homeItemProfitCalcContent.setOnClickListener {
            onProfitCalculatorClicked()
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HomeProfitCalculatorItemAdapter.ViewHolder, position: Int) {
        val item = items[position]
        // The first style is passed as a ready span and the second as a lambda, so the
        // presentation can create a new span each time it calls it.
        holder.binding.profitCalcEstimatedProfitValue.text =
            IndiaCurrencyFormatPresentation.getPresentation(
                formatResult = item.profitTextFormat,
                resources = holder.itemView.resources,
                formattedValuePrefixTextAppearanceSpan = TextAppearanceSpan(holder.itemView.context, R.style.ProfitCalcValueTextStyle),
                getUnitTextAppearanceSpan = {
                    TextAppearanceSpan(holder.itemView.context, R.style.ProfitCalcPrefixTextStyle)
                }
            )
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder ignores this value and always inflates the same layout, so any
        // viewType the item reports gets the calculator view.
        return items[position].viewType
    }

    inner class ViewHolder(val binding: HomeItemProfitCalculatorBinding) :
        RecyclerView.ViewHolder(binding.root)
}
