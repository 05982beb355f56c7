/*
 * Builds the AdapterDelegates4 view-binding delegates that render each kind of
 * FinancialOverviewItem in one list of List<FinancialOverviewItem>. Each factory inflates its
 * binding and registers click listeners once per view holder; each listener reads `item` when it
 * is clicked, so it acts on whatever item is bound at that moment. The `bind` blocks run on every
 * bind and set view state from the item. Caller-supplied callbacks receive user actions, while the
 * crops-total delegate writes bar selection back onto its item so it is restored on later binds.
 */
package com.lanrotro.plantix.profit_calculator.delegate

import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.feedback_ui.databinding.FeedbackSmileySelectionBinding
import com.lanrotro.plantix.profit_calculator.R
import com.lanrotro.plantix.profit_calculator.databinding.FinancialOverviewCropItemBinding
import com.lanrotro.plantix.profit_calculator.databinding.FinancialOverviewCropsHeadItemBinding
import com.lanrotro.plantix.profit_calculator.databinding.FinancialOverviewCropsTotalProfitItemBinding
import com.lanrotro.plantix.profit_calculator.databinding.FinancialOverviewEstimatedTotalProfitItemBinding
import com.lanrotro.plantix.profit_calculator.databinding.FinancialOverviewLoadingItemBinding
import com.lanrotro.plantix.profit_calculator.model.FinancialOverviewCropItem
import com.lanrotro.plantix.profit_calculator.model.FinancialOverviewCropsHeadItem
import com.lanrotro.plantix.profit_calculator.model.FinancialOverviewCropsTotalProfitItem
import com.lanrotro.plantix.profit_calculator.model.FinancialOverviewEstimatedTotalProfitItem
import com.lanrotro.plantix.profit_calculator.model.FinancialOverviewFeedbackItem
import com.lanrotro.plantix.profit_calculator.model.FinancialOverviewItem
import com.lanrotro.plantix.profit_calculator.model.FinancialOverviewLoadingItem
import com.lanrotro.plantix.profit_calculator.model.ItemRelativePosition
import com.lanrotro.plantix.profit_calculator.ui.FinancialOverviewCropItemMenu
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatPresentation
import com.lanrotro.plantix.res.R as ResR
import com.lanrotro.plantix.ui.R as UiR

/**
 * Stateless holder of delegate factories; each call returns a new delegate, and the caller
 * registers the delegates with its adapter.
 */
object FinancialOverviewDelegateFactory {
    internal fun createEstimatedTotalProfitItemDelegate(
        onEstimatedTotalProfitInfoIconClicked: (View) -> Unit
    ): AdapterDelegate<List<FinancialOverviewItem>> {
        return adapterDelegateViewBinding<FinancialOverviewEstimatedTotalProfitItem, FinancialOverviewItem, FinancialOverviewEstimatedTotalProfitItemBinding>(
            { layoutInflater, root ->
                FinancialOverviewEstimatedTotalProfitItemBinding.inflate(layoutInflater, root, false)
            }
        ) {
            // Registered once per view holder rather than in bind, so rebinding never stacks
            // listeners; the profit text view is passed to the callback instead of the icon that
            // was clicked.
            binding.estimatedTotalProfitInfoIcon.setOnClickListener {
                onEstimatedTotalProfitInfoIconClicked(binding.estimatedTotalProfit)
            }
            bind {
                // Only values strictly below zero count as negative. For example, -1500 selects
                // both Negative styles, while 0 and 2000 select the Neutral ones.
                val totalProfitIsNegative = item.estimatedTotalProfitTextFormat.value < 0
                // The prefix span is passed as one ready instance, while the unit span is passed
                // as a lambda that builds it; both use the same sign check so they match.
                binding.estimatedTotalProfit.text = IndiaCurrencyFormatPresentation.getPresentation(
                    item.estimatedTotalProfitTextFormat,
                    context.resources,
                    false,
                    formattedValuePrefixTextAppearanceSpan = TextAppearanceSpan(
                        context,
                        if (totalProfitIsNegative) {
                            R.style.TotalProfitHeadlineStyle_Negative
                        } else {
                            R.style.TotalProfitHeadlineStyle_Neutral
                        }
                    ),
                    getUnitTextAppearanceSpan = {
                        TextAppearanceSpan(
                            context,
                            if (totalProfitIsNegative) {
                                R.style.TotalProfitPrefixTextStyle_Negative
                            } else {
                                R.style.TotalProfitPrefixTextStyle_Neutral
                            }
                        )
                    }
                )
            }
        }
    }

    internal fun createTotalCropsProfitItemDelegate(): AdapterDelegate<List<FinancialOverviewItem>> {
        return adapterDelegateViewBinding<FinancialOverviewCropsTotalProfitItem, FinancialOverviewItem, FinancialOverviewCropsTotalProfitItemBinding>(
            { layoutInflater, root ->
                FinancialOverviewCropsTotalProfitItemBinding.inflate(layoutInflater, root, false)
            }
        ) {
            // Bar selection is stored on the item itself, and the next bind passes it back to the
            // graph. getOrNull turns an index outside `crops` into null, which is the same as no
            // selection.
            binding.graphBars.root.onBarSelected = { index ->
                item.selectedCrop = item.crops.getOrNull(index)
            }
            binding.graphBars.root.onBarUnselected = {
                item.selectedCrop = null
            }
            bind {

                binding.totalProfitValue.text = IndiaCurrencyFormatPresentation.getPresentation(
                    item.totalProfitTextFormat,
                    context.resources,
                    false,
                    getUnitTextAppearanceSpan = {
                        TextAppearanceSpan(context, UiR.style.M3_TextAppearance_TitleSmall_Semibold)
                    },
                    formattedValuePrefixTextAppearanceSpan = TextAppearanceSpan(context, UiR.style.M3_TextAppearance_TitleLarge)
                )

                // Copied into a local so the nullable property can be smart-cast in the branch
                // below.
                val graphViewData = item.graphViewData
                if (graphViewData != null) {
                    binding.graphBars.root.bind(graphViewData, item.selectedCrop)
                    // Cleared after each bind that shows the graph, so a true value set elsewhere
                    // lasts for a single such bind.
                    item.scrollToCrop = false
                    // In both branches exactly one of the graph and the empty text is visible.
                    binding.graphBars.root.isVisible = true
                    binding.emptyText.isVisible = false
                } else {
                    binding.graphBars.root.isVisible = false
                    binding.emptyText.isVisible = true
                }
            }
        }
    }

    internal fun createCropHeadItemDelegate(
        onAddCropClicked: (List<Crop>, List<Crop>) -> Unit,
        onEnableCropDeleteModeClicked: (enable: Boolean) -> Unit
    ): AdapterDelegate<List<FinancialOverviewItem>> {
        return adapterDelegateViewBinding<FinancialOverviewCropsHeadItem, FinancialOverviewItem, FinancialOverviewCropsHeadItemBinding>(
            { layoutInflater, root ->
                FinancialOverviewCropsHeadItemBinding.inflate(layoutInflater, root, false)
            }
        ) {
            // The crop lists are read from the bound item at click time, so they reflect the
            // latest bind.
            binding.cropsHeadAddButton.setOnClickListener {
                onAddCropClicked(
                    item.userFocusCrops,
                    item.otherCrops
                )
            }
            binding.cropsHeadDeleteDoneButton.setOnClickListener {
                onEnableCropDeleteModeClicked(false)
            }
            // Only action_delete is handled. Any other menu id, or a null item, does nothing.
            binding.cropsHeadMenuIcon.setOnClickListener { menuAnchor ->
                FinancialOverviewCropItemMenu(menuAnchor).show { menuItem ->
                    when (menuItem?.itemId) {
                        R.id.action_delete -> {
                            onEnableCropDeleteModeClicked(true)
                        }
                    }
                }
            }
            bind {
                // isInvisible keeps the button's layout space, so the header does not shift when
                // delete mode toggles.
                binding.cropsHeadAddButton.isInvisible = item.isDeleteMode
                binding.cropsHeadAddButton.isEnabled = !item.isDeleteMode
                // Enabled only when there are selected crops and delete mode is off. The alpha
                // depends only on hasSelectedCrops, so with no selected crops the icon shows at
                // 0.5 and is disabled. In delete mode it is hidden whatever its alpha.
                binding.cropsHeadMenuIcon.isEnabled = item.hasSelectedCrops && !item.isDeleteMode
                binding.cropsHeadMenuIcon.alpha = if (item.hasSelectedCrops) 1f else .5f
                binding.cropsHeadMenuIcon.isInvisible = item.isDeleteMode
                binding.cropsHeadDeleteDoneButton.isEnabled = item.isDeleteMode
                binding.cropsHeadDeleteDoneButton.isInvisible = !item.isDeleteMode
                // With selected crops the header uses the top-item background so it joins the crop
                // rows below it. Otherwise it uses the background of a stand-alone item.
                binding.root.setBackgroundResource(
                    if (item.hasSelectedCrops) R.drawable.profit_calc_top_item_background
                    else R.drawable.profit_calc_single_item_background
                )
            }
        }
    }

    internal fun createCropItemDelegate(
        onCalcCropProfitClicked: (Crop) -> Unit,
        onDeleteCropClicked: (Crop) -> Unit
    ): AdapterDelegate<List<FinancialOverviewItem>> {
        return adapterDelegateViewBinding<FinancialOverviewCropItem, FinancialOverviewItem, FinancialOverviewCropItemBinding>(
            { layoutInflater, root ->
                FinancialOverviewCropItemBinding.inflate(layoutInflater, root, false)
            }
        ) {
            // A single listener serves both modes and checks isDeleteMode at click time. The same
            // row deletes its crop in delete mode and opens the profit calculation otherwise.
            binding.root.setOnClickListener {
                if (item.isDeleteMode) {
                    onDeleteCropClicked(item.crop)
                } else {
                    onCalcCropProfitClicked(item.crop)
                }
            }
            bind {
                // Icon and name resources both come from CropPresentation for the bound crop.
                val cropPresentation = CropPresentation.get(item.crop)
                binding.cropIcon.setImageResource(cropPresentation.drawableRes)
                binding.cropName.setText(cropPresentation.nameRes)
                binding.cropProfit.text = IndiaCurrencyFormatPresentation.getPresentation(
                    item.cropProfitTextFormat,
                    context.resources,
                )
                // Only strictly negative profit uses number_negative_color. Positive values and
                // exactly 0.0 both end up neutral.
                val textColorRes = when {
                    item.cropProfitTextFormat.value > 0.0 -> R.color.number_neutral_color
                    item.cropProfitTextFormat.value < 0.0 -> R.color.number_negative_color
                    else -> R.color.number_neutral_color
                }
                binding.cropProfit.setTextColor(ContextCompat.getColor(context, textColorRes))
                // In delete mode the chevron is hidden but keeps its space, and the delete icon is
                // shown in its place.
                binding.chevron.isInvisible = item.isDeleteMode
                binding.deleteIcon.isVisible = item.isDeleteMode
                // The BOTTOM row has no divider, so none is drawn below the last crop. The row
                // background comes from its relative position, so each row's shape matches its
                // place in the group.
                binding.cropDivider.isGone = item.relativePosition == ItemRelativePosition.BOTTOM
                binding.root.setBackgroundResource(item.relativePosition.backgroundRes)
            }
        }
    }

    internal fun createFeedbackItemDelegate(
        onFeedbackClicked: (rating: FeedbackUserRating) -> Unit
    ): AdapterDelegate<List<FinancialOverviewItem>> {
        return adapterDelegateViewBinding<FinancialOverviewFeedbackItem, FinancialOverviewItem, FeedbackSmileySelectionBinding>(
            { layoutInflater, root ->
                FeedbackSmileySelectionBinding.inflate(layoutInflater, root, false)
            }
        ) {
            // This setup is fixed and does not depend on the item, so it runs once per view holder
            // instead of on every bind.
            binding.root.topShadow.isGone = true
            binding.root.setBackgroundColor(ContextCompat.getColor(context, UiR.color.white))
            binding.root.setTitle(
                getString(ResR.string.profit_calculator_feedback_question))
            // Passes the selected rating through to the caller unchanged.
            binding.root.setOnFeedbackClicked {
                onFeedbackClicked(it)
            }
            bind {
                // The thank-you state is applied only when feedback is selected. This block makes
                // no change when it is not.
                if (item.isFeedbackSelected) {
                    binding.root.showThankYou(false)
                }
            }
        }
    }

    /**
     * The loading row has no listeners or bind step. Its inflated layout is shown as is.
     */
    internal fun createLoadingItemDelegate(): AdapterDelegate<List<FinancialOverviewItem>> {
        return adapterDelegateViewBinding<FinancialOverviewLoadingItem, FinancialOverviewItem, FinancialOverviewLoadingItemBinding>(
            { layoutInflater, root ->
                FinancialOverviewLoadingItemBinding.inflate(layoutInflater, root, false)
            }
        ) {
        }
    }
}
