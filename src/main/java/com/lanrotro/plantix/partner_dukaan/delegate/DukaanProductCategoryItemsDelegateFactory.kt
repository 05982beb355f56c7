/*
 * Builds two view-binding adapter delegates for a list of DukaanProductCategoryItem: one renders a
 * category description card, the other renders a product card that reports clicks. Each delegate
 * claims list entries by runtime type in its on check, so an adapter holding both delegates can
 * render a mixed list of description and product items.
 */
package com.lanrotro.plantix.partner_dukaan.delegate

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.dukaan_ui.DukaanProductCategoryPresentation
import com.lanrotro.plantix.dukaan_ui.databinding.DukaanProductCardItemBinding
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanCategoryDescriptionItemBinding
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductCategoryDescriptionItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductCategoryItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductCategoryProductItem

object DukaanProductCategoryItemsDelegateFactory {

    internal fun createCategoryDescriptionsItemDelegate(): AdapterDelegate<List<DukaanProductCategoryItem>> =
        adapterDelegateViewBinding<DukaanProductCategoryDescriptionItem, DukaanProductCategoryItem, DukaanCategoryDescriptionItemBinding>(
            viewBinding = { layoutInflater, root ->
                DukaanCategoryDescriptionItemBinding.inflate(layoutInflater, root, false)
            },
            on = { item, items, position ->
                item is DukaanProductCategoryDescriptionItem
            }
        ) {
            // The name, icon, background and text all come from the presentation looked up for
            // item.category, so the card shows only that category's resources.
            bind {
                val presenter = DukaanProductCategoryPresentation.get(item.category)
                binding.name.setText(presenter.nameRes)
                binding.icon.setImageResource(presenter.iconRes)
                binding.root.setBackgroundResource(presenter.backgroundRes)
                binding.text.setText(presenter.descriptionRes)
            }
        }

    internal fun createProductItemDelegate(
        onProductClicked: (item: DukaanProductCategoryProductItem) -> Unit
    ): AdapterDelegate<List<DukaanProductCategoryItem>> =
        adapterDelegateViewBinding<DukaanProductCategoryProductItem, DukaanProductCategoryItem, DukaanProductCardItemBinding>(
            viewBinding = { layoutInflater, root ->
                DukaanProductCardItemBinding.inflate(layoutInflater, root, false)
            },
            on = { item, items, position ->
                item is DukaanProductCategoryProductItem
            }
        ) {
            // This block runs once per created view holder, before any bind, so the height
            // override and the click listener are set once and kept across recycled items.
            val root = binding.root
            val layoutParams = root.layoutParams
            // Setting WRAP_CONTENT replaces the height the inflated card layout declares, so the
            // card sizes to its content in this list.
            layoutParams.height = WRAP_CONTENT
            root.layoutParams = layoutParams
            // The lambda reads item only when a click happens, so it reports whichever product is
            // bound to the holder at that moment.
            root.setOnClickListener { onProductClicked(item) }
            bind {
                // Only the item's productRowItem is handed to the card's bindItem.
                root.bindItem(item.productRowItem)
            }
        }
}
