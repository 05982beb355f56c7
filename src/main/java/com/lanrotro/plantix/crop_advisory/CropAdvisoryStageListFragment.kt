/*
 * Shows the crop advisory stages as a six-span grid with sticky headers, and turns clicks into
 * navigation or scrolling. The activity-scoped view model publishes list state; each emission
 * replaces the adapter's items and may carry a one-shot scroll action, which is applied and then
 * marked consumed. Taps on stage heads, whether in the list or on the pinned header, scroll that
 * head to the top. Event taps open the event details screen for the currently selected crop, and
 * picked sowing dates go back to the view model.
 */
package com.lanrotro.plantix.crop_advisory

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.lanrotro.plantix.crop_advisory.adapter.CropAdvisoryAdapter
import com.lanrotro.plantix.crop_advisory.databinding.FragmentCropAdvisoryStageListBinding
import com.lanrotro.plantix.crop_advisory.dialog.SowingDatePicker
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryItem
import com.lanrotro.plantix.crop_advisory.model.StageHeadItem
import com.lanrotro.plantix.crop_advisory.ui.ItemDotDividers
import com.lanrotro.plantix.crop_advisory.ui.ItemPaddingDividers
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventMinimal
import com.lanrotro.plantix.ui.recycler_view.stickyheaders.StickyLayoutManager
import com.lanrotro.plantix.ui.recycler_view.stickyheaders.exposed.StickyHeaderListener
import com.lanrotro.plantix.ui.utils.viewBinding
import com.lanrotro.plantix.ui.utils.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

@AndroidEntryPoint(Fragment::class)
class CropAdvisoryStageListFragment : Hilt_CropAdvisoryStageListFragment(R.layout.fragment_crop_advisory_stage_list) {

    private val binding: FragmentCropAdvisoryStageListBinding by viewBinding(FragmentCropAdvisoryStageListBinding::bind)
    private val viewModel: CropAdvisoryViewModel by activityViewModels()

    /**
     * The adapter is built with the fragment, but its lambdas call requireContext and read the
     * view model only when a click happens. If there is no crop selection yet, event clicks do
     * nothing.
     */
    private val adapter: CropAdvisoryAdapter = CropAdvisoryAdapter(
        sowingDateItemClick = { SowingDatePicker.show(this, null, onSowingDateSelected = ::setAdvisorySowingDate) },
        stageHeadClick = ::scrollToStageHead,
        eventClick = { position: Int, pathogenImage: String ->
            viewModel.cropSelection.value?.let { selection ->
                CropAdvisoryEventDetailsActivity
                    .IntentBuilder
                    .getInstance(
                        requireContext(),
                        position,
                        selection.currentCrop,
                    ).setPathogenImage(pathogenImage)
                    .start(requireContext())
            }
        },
        eptClick = { eventMinimal: CropAdvisoryEventMinimal ->
            viewModel.cropSelection.value?.let { selection ->
                CropAdvisoryEventDetailsActivity
                    .IntentBuilder
                    .getInstance(
                        requireContext(),
                        eventMinimal.id,
                        selection.currentCrop,
                    ).start(requireContext())
            }
        },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stageList.adapter = adapter
        // Each item sets its own width from its spanCount out of six spans: a spanCount of 6 fills
        // a row, and a spanCount of 3 takes half of it.
        binding.stageList.layoutManager = StickyLayoutManager(requireContext(), 6, adapter).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return adapter.itemList[position].spanCount
                }
            }
            stickyHeaderListener = object : StickyHeaderListener {
                override fun headerAttached(headerView: View?, adapterPosition: Int) {
                    // A click listener is attached only when the pinned item is a stage head, so
                    // tapping the pinned header scrolls back to that head.
                    if (headerView != null && adapter.itemList[adapterPosition] is StageHeadItem) {
                        headerView.setOnClickListener {
                            scrollToStageHead(adapterPosition)
                        }
                    }
                }

                override fun headerDetached(headerView: View?, adapterPosition: Int) {}
            }
        }
        binding.stageList.addItemDecoration(ItemDotDividers(requireContext(), adapter))
        binding.stageList.addItemDecoration(ItemPaddingDividers(requireContext(), adapter))
        viewModel.stageList.observe(viewLifecycleOwner) { state ->
            adapter.updateItems(state.items)
            state.scrollAction?.let { scrollAction ->
                scrollIfNeeded(scrollAction)
                // This marks the action as used. When the same state is delivered again, for
                // example to a new view, scrollIfNeeded sees isConsumed and does not scroll a
                // second time.
                scrollAction.consume()
            }
        }
    }

    private fun scrollIfNeeded(scrollAction: CropAdvisoryViewModel.ScrollAction) {
        // A negative target position means there is nothing to scroll to.
        if (!scrollAction.isConsumed && scrollAction.targetPosition >= 0) {
            val scrollPixelOffset = getScrollOffset(adapter.itemList, scrollAction.targetPosition)
            if (scrollAction.animated) {
                scrollTo(scrollAction.targetPosition, scrollPixelOffset)
            } else {
                // The jump happens first, and the offset is applied on the next frame, after
                // layout. The isAdded check skips touching the binding if the fragment was removed
                // in between.
                binding.stageList.scrollToPosition(scrollAction.targetPosition)
                binding.stageList.post {
                    if (isAdded) {
                        // The sign is flipped relative to calculateDyToMakeVisible, so both paths
                        // end in the same place. For a plain item, the offset is 132dp, so
                        // scrollBy(0, -132dp) leaves it 132dp below the top.
                        binding.stageList.scrollBy(0, -scrollPixelOffset)
                    }
                }
            }
        }
    }

    private fun setAdvisorySowingDate(date: Date) {
        viewModel.updateSowingDate(date)
    }

    private fun scrollToStageHead(adapterPosition: Int) {
        val scrollPixelOffset = getScrollOffset(adapter.itemList, adapterPosition)
        scrollTo(adapterPosition, scrollPixelOffset)
    }

    private fun scrollTo(targetPosition: Int, scrollPixelOffset: Int) {
        binding.stageList.layoutManager?.let { layoutManager ->
            val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // This makes the scroll take 45 ms per inch of travel, whatever the screen
                    // density.
                    return 45f / displayMetrics.densityDpi
                }

                override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
                    // Adding the offset moves the resting point. A positive value leaves the
                    // target that many pixels below the top edge.
                    return super.calculateDyToMakeVisible(view, snapPreference) + scrollPixelOffset
                }

                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
            smoothScroller.targetPosition = targetPosition
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * The offset depends on the item. The head at position 0 gets 0. Any later head gets -16dp, so
     * it stops 16dp higher and its top padding is hidden. Every other item gets 132dp, so it lands
     * below the top.
     */
    private fun getScrollOffset(list: List<CropAdvisoryItem>, adapterPosition: Int): Int {
        return if (list[adapterPosition] is StageHeadItem) {
            if (adapterPosition == 0) {
                0
            } else {
                -stageHeadTopPadding
            }
        } else {
            stageHeadScrollPixelOffset
        }
    }

    companion object {
        /**
         * Both pixel values are computed once, when the companion object is first initialized.
         */
        private val stageHeadScrollPixelOffset = 132.dpToPx.toInt()
        private val stageHeadTopPadding = 16.dpToPx.toInt()
    }
}
