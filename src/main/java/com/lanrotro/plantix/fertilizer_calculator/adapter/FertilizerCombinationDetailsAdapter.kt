/*
 * Shows the combination details rows through adapter delegates. Four delegates, registered under
 * view types 0 to 3, each build one row kind from its view binding and receive the constructor
 * callbacks they need. updateItems swaps in new rows and lets DiffUtil dispatch only the changes.
 * All callbacks default to doing nothing, so a screen passes only the ones it uses.
 */
package com.lanrotro.plantix.fertilizer_calculator.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.fertilizer.FertilizerPromotion
import com.lanrotro.plantix.fertilizer_calculator.databinding.FertilizerApplicationInstructionHeadBinding
import com.lanrotro.plantix.fertilizer_calculator.databinding.FertilizerCombinationProductsRowBinding
import com.lanrotro.plantix.fertilizer_calculator.databinding.FertilizerInstructionStepHeadBinding
import com.lanrotro.plantix.fertilizer_calculator.databinding.FertilizerWeekInputCombinationViewBinding
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCombinationApplicationInstructionItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCombinationDetailsItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCombinationDetailsWeekItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCombinationProductsRowItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCombinationStepHeadItem
import com.lanrotro.plantix.fertilizer_calculator.ui.FertilizerPromotionPresentation
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

/**
 * The combination screen's rows. The week rows have view type 0, which the screen's divider rule
 * reads. In the products row a fertilizer chip calls onChangeQuantityClick with its id, the "all"
 * chip onAddOwnItemClick.
 */
class FertilizerCombinationDetailsAdapter(
    onDukaanProductClick: (DukaanProduct) -> Unit = {},
    onChangeQuantityClick: (fertilizerId: String) -> Unit = {},
    onFertilizerInfoClick: (FertilizerPromotion) -> Unit = {},
    onAddOwnItemClick: () -> Unit = {},
) : AbsDelegationAdapter<List<FertilizerCombinationDetailsItem>>() {

    // The adapter owns this list and changes it only in updateItems.
    private val itemList: MutableList<FertilizerCombinationDetailsItem> = ArrayList()

    init {
        // Assigns the same list object, so the clear and addAll in updateItems change what the
        // delegates manager reads.
        items = itemList
        // Each row class is matched to one delegate; a row class that matches none of the four has
        // no delegate to draw it.
        delegatesManager.addDelegate(0, createWeekItemDelegate(onFertilizerInfoClick))
        delegatesManager.addDelegate(1, createApplicationInstructionDelegate())
        delegatesManager.addDelegate(2, createStepHeadDelegate())
        delegatesManager.addDelegate(
            3,
            createProductsRowDelegate(onDukaanProductClick, onChangeQuantityClick, onFertilizerInfoClick, onAddOwnItemClick)
        )
    }

    fun updateItems(items: List<FertilizerCombinationDetailsItem>) {
        // The diff is computed before itemList is cleared, while the list still holds the old
        // rows; calculateDiff runs right away on this thread.
        val diffResult = DiffUtil.calculateDiff(PayloadDiffCallback.Default(itemList, items))
        itemList.clear()
        itemList.addAll(items)
        // Dispatching after the swap means the adapter already reports the new rows when
        // RecyclerView applies the changes.
        diffResult.dispatchUpdatesTo(this)
    }

    // Counts the same list that the diff was applied to.
    override fun getItemCount(): Int = itemList.size

    private fun createWeekItemDelegate(
        onFertilizerInfoClick: (FertilizerPromotion) -> Unit
    ): AdapterDelegate<List<FertilizerCombinationDetailsItem>> {
        return adapterDelegateViewBinding<FertilizerCombinationDetailsWeekItem, FertilizerCombinationDetailsItem, FertilizerWeekInputCombinationViewBinding>(
            { layoutInflater, parent -> FertilizerWeekInputCombinationViewBinding.inflate(layoutInflater, parent, false) }
        ) {
            bind {
                // The week view draws the whole combination itself and receives the info callback
                // along with it.
                binding.root.bind(item.combination, onFertilizerInfoClick)
            }
        }
    }

    private fun createApplicationInstructionDelegate(): AdapterDelegate<List<FertilizerCombinationDetailsItem>> {
        return adapterDelegateViewBinding<FertilizerCombinationApplicationInstructionItem, FertilizerCombinationDetailsItem, FertilizerApplicationInstructionHeadBinding>(
            { layoutInflater, parent -> FertilizerApplicationInstructionHeadBinding.inflate(layoutInflater, parent, false) }
        ) {
            // The title is fixed, so it is set once when the view holder is created, and the
            // item's data is never read.
            binding.title.setText(R.string.pesticide_application_instruction_header)
        }
    }

    private fun createStepHeadDelegate(): AdapterDelegate<List<FertilizerCombinationDetailsItem>> {
        return adapterDelegateViewBinding<FertilizerCombinationStepHeadItem, FertilizerCombinationDetailsItem, FertilizerInstructionStepHeadBinding>(
            { layoutInflater, parent -> FertilizerInstructionStepHeadBinding.inflate(layoutInflater, parent, false) }
        ) {
            bind {
                // Example: step 2 shows as "2"; the header is a string resource id.
                binding.step.text = item.stepNumber.toString()
                binding.title.setText(item.headerRes)
            }
        }
    }

    private fun createProductsRowDelegate(
        onDukaanProductClick: (DukaanProduct) -> Unit,
        onChangeQuantityClick: (fertilizerId: String) -> Unit,
        onFertilizerInfoClick: (FertilizerPromotion) -> Unit,
        onAddOwnItemClick: () -> Unit,
    ): AdapterDelegate<List<FertilizerCombinationDetailsItem>> {
        return adapterDelegateViewBinding<FertilizerCombinationProductsRowItem, FertilizerCombinationDetailsItem, FertilizerCombinationProductsRowBinding>(
            { layoutInflater, parent -> FertilizerCombinationProductsRowBinding.inflate(layoutInflater, parent, false) }
        ) {
            // Set once per view holder, outside bind, because it only forwards the clicked row
            // item's product and needs no item data.
            binding.productsRow.onRowItemClick = { onDukaanProductClick(it.product) }
            bind {
                binding.stepHead.step.text = item.stepNumber.toString()
                binding.stepHead.title.setText(R.string.fertilizer_calculator_find_products)
                val promotion = item.fertilizerPromotion
                // The info text and icon appear only for a row with a promotion; without one, the
                // group is hidden and nothing in it is bound.
                binding.fertilizerInfoGroup.isVisible = promotion != null
                if (promotion != null) {
                    binding.fertilizerInfoText.setText(FertilizerPromotionPresentation.getFilterInfoTextRes(promotion))
                    binding.fertilizerInfoIcon.setOnClickListener { onFertilizerInfoClick(promotion) }
                }
                // The filter chips are rebound from the row's filter items on every bind.
                binding.filterChips.bindFilters(item.fertilizerFilterItems, onChangeQuantityClick, onAddOwnItemClick)
                // The product cards come from productRowItems, and their clicks go through the
                // onRowItemClick set above.
                binding.productsRow.bindProducts(item.productRowItems)
            }
        }
    }
}
