/*
 * Shows the crop advisory categories as a vertical list and opens a category's weekly view when a
 * row is tapped. The category list and the current crop selection come from a view model shared
 * with the host activity. List updates flow into one adapter, and each tap logs an analytics event
 * before it launches CategoryWeeksActivity.
 */
package com.lanrotro.plantix.crop_advisory

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.plantix.crop_advisory.adapter.CropAdvisoryAdapter
import com.lanrotro.plantix.crop_advisory.databinding.FragmentCropAdvisoryTasksListBinding
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.recycler_view.DividerItemDecoration
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.lanrotro.plantix.ui.R as UiR

@AndroidEntryPoint(Fragment::class)
class CropAdvisoryTasksListFragment :
    Hilt_CropAdvisoryTasksListFragment(R.layout.fragment_crop_advisory_tasks_list) {

    /**
     * The binding's root is used directly as the RecyclerView, so the layout must have the list as
     * its root view.
     */
    val binding: FragmentCropAdvisoryTasksListBinding by viewBinding(
        FragmentCropAdvisoryTasksListBinding::bind
    )
    /**
     * Scoped to the host activity, so this fragment sees the same category list and crop selection
     * as the activity's other screens.
     */
    private val viewModel: CropAdvisoryViewModel by activityViewModels()

    /**
     * Created once per fragment instance and reused after the view is recreated. The click lambda
     * reads viewModel and analyticsService only when a row is tapped, which is after injection and
     * attachment.
     */
    private val adapter = CropAdvisoryAdapter(
        onCategoryClick = {
            viewModel.cropSelection.value?.let { cropSelection ->
                analyticsService.onGuideOpenCategory(
                    crop = cropSelection.currentCrop.key,
                    category = it.key
                )
                // The event is logged first, so it is recorded even if starting the activity
                // fails.
                CategoryWeeksActivity.start(
                    context = requireContext(),
                    category = it,
                    currentCrop = cropSelection.currentCrop
                )
            }
        }
    )

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.layoutManager = LinearLayoutManager(requireContext())
        binding.root.adapter = adapter
        // Draws a 1 dp divider in the outline-variant color with 16 dp padding, both converted to
        // pixels for the current density.
        binding.root.addItemDecoration(
            DividerItemDecoration(
                ContextCompat.getColor(
                    requireContext(),
                    UiR.color.m3_outline_variant
                ),
                height = 1.dpToPx,
                padding = 16.dpToPx
            )
        )
        // Tying the observer to the view lifecycle stops updates once the view is destroyed and
        // avoids stacking observers when the view is recreated.
        viewModel.categoryList.observe(viewLifecycleOwner) { categoryList ->
            adapter.updateItems(categoryList)
        }
    }
}
