/*
 * Shows the fields section of the home screen as zero or one item, whose view type selects a
 * fields carousel, an entrance card or a loading placeholder. update diffs the old list against
 * the new one with PayloadDiffCallback, so a changed carousel item can be rebound with payloads
 * instead of being fully redrawn. Click handling is wired once per holder in onCreateViewHolder to
 * the two constructor callbacks. The carousel holder reads the first payload to decide between
 * rebinding all fields and applying only the area unit or scroll target, and it then clears the
 * item's one-shot scroll target.
 */
package com.lanrotro.plantix.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.domain.fields.UserField
import com.lanrotro.plantix.home.databinding.HomeItemFieldEntranceBinding
import com.lanrotro.plantix.home.databinding.HomeItemFieldLoadingBinding
import com.lanrotro.plantix.home.databinding.HomeItemFieldsBinding
import com.lanrotro.plantix.home.model.HomeFieldsEntranceItem
import com.lanrotro.plantix.home.model.HomeFieldsFeatureItem
import com.lanrotro.plantix.home.model.HomeFieldsItem
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

class HomeFieldsItemAdapter(
    private val onAddFieldClicked: () -> Unit,
    private val onOpenFieldClicked: (UserField) -> Unit
) :
    RecyclerView.Adapter<HomeFieldsItemAdapter.ViewHolder>() {

    private val items: MutableList<HomeFieldsFeatureItem> = ArrayList()

    /**
     * Passing null clears the section; the diff then removes the one existing row.
     */
    fun update(item: HomeFieldsFeatureItem?) {
        val newItems = if (item != null) listOf(item) else emptyList()
        // As in any DiffUtil update, items is replaced only after the diff against the old list is
        // computed and before updates are dispatched.
        DiffUtil.calculateDiff(PayloadDiffCallback.Default(items, newItems)).apply {
            items.clear()
            items.addAll(newItems)
            dispatchUpdatesTo(this@HomeFieldsItemAdapter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each case must match a value returned by an item's viewType through getItemViewType; any
        // other value throws.
        when (viewType) {
            // Fields carousel
            13 -> {
                val binding = HomeItemFieldsBinding.inflate(inflater, parent, false).apply {
                    // The indicator is attached once when the holder is created, so it keeps
                    // tracking the carousel across later binds and recycling.
                    fieldsCarouselViewIndicator.attachToRecyclerView(fieldsCarouselView)
                }
                return FieldsViewHolder(binding).apply {
                    // Both callbacks are set on the carousel view itself at creation, so binds
                    // never need to set them again.
                    binding.fieldsCarouselView.onFieldClicked = onOpenFieldClicked
                    binding.fieldsCarouselView.onAddFieldClicked = onAddFieldClicked
                }
            }

            // Fields entrance
            14 -> {
                val binding = HomeItemFieldEntranceBinding.inflate(inflater, parent, false)
                return EntranceViewHolder(binding).apply {
                    // The button and the whole card both run the same add-field callback.
                    binding.fieldEntranceButton.setOnClickListener { onAddFieldClicked() }
                    binding.fieldEntranceCard.setOnClickListener { onAddFieldClicked() }
                }
            }

            // Loading
            15 -> {
                val binding = HomeItemFieldLoadingBinding.inflate(inflater, parent, false)
                return LoadingViewHolder(binding)
            }
            else -> throw IllegalStateException("Unknown view type $viewType")
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A plain bind is routed through the payload overload with an empty list, which
        // FieldsViewHolder treats as a full rebind.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = items[position]
        // Holder and item types must agree; a loading holder accepts any item, and any other
        // pairing throws, e.g. an EntranceViewHolder given a HomeFieldsItem.
        when {
            holder is EntranceViewHolder && item is HomeFieldsEntranceItem -> {
                holder.bind(item)
            }

            holder is FieldsViewHolder && item is HomeFieldsItem -> {
                holder.bind(item, payloads)
            }

            holder is LoadingViewHolder -> {
                // Nothing to do.
            }

            else -> throw IllegalStateException("Unknown item and holder type. Item=${item::class.qualifiedName}; Holder=${holder::class.qualifiedName}.")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    inner class FieldsViewHolder(private val binding: HomeItemFieldsBinding) :
        ViewHolder(binding.root) {

        fun bind(item: HomeFieldsItem, payloads: List<Any>) {
            val fieldsCarousel = binding.fieldsCarouselView
            // Only the first payload is read, and only when it is a collection; anything else
            // counts as null and forces a full rebind.
            val payload: Collection<*>? = payloads.getOrNull(0) as? Collection<*>
            // Example: payload {AREA_UNIT_CHANGED} only calls setAreaUnit, while
            // {AREA_UNIT_CHANGED, FIELDS_CHANGED} takes the full bindFields path, which already
            // passes the area unit.
            if (payload == null || payload.isEmpty() || payload.contains(HomeFieldsItem.Payload.FIELDS_CHANGED)) {
                fieldsCarousel.bindFields(item.fields, item.areaUnit, item.scrollToFieldId)
            } else {
                if (payload.contains(HomeFieldsItem.Payload.AREA_UNIT_CHANGED)) {
                    fieldsCarousel.setAreaUnit(item.areaUnit)
                }
                if (payload.contains(HomeFieldsItem.Payload.SCROLL_TO_FIELD_CHANGED)) {
                    item.scrollToFieldId?.let { fieldsCarousel.scrollToFieldId(it) }
                }
            }
            // Clearing the target on the held item after every bind means a later bind of the same
            // item instance does not scroll again.
            item.scrollToFieldId = null
        }
    }

    inner class EntranceViewHolder(private val binding: HomeItemFieldEntranceBinding) :
        ViewHolder(binding.root) {

        fun bind(item: HomeFieldsEntranceItem) {
            with(binding) {
                fieldEntranceNewBadge.isVisible = item.showNewBadge
            }
        }
    }

    inner class LoadingViewHolder(private val binding: HomeItemFieldLoadingBinding) :
        ViewHolder(binding.root)

    /**
     * A shared base type lets one adapter return and bind three unrelated holder classes.
     */
    abstract class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view)
}
