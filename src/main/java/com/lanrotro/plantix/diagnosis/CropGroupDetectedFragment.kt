/*
 * Shows the crop choices for a diagnosis image in a three-column grid and lets the user pick one,
 * either from the grid or from a dialog. Both routes go through onCropSelected, which stores the
 * pick and moves on to the crop-detected screen. The view model supplies the list, the missing
 * crops, the image id and the store call. A Boolean flag in the current back-stack entry's saved
 * state can ask the view model to revoke the earlier detection.
 */
package com.lanrotro.plantix.diagnosis

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.lanrotro.plantix.crop_ui.CropSelectionArgumentsFactory
import com.lanrotro.plantix.crop_ui.CropSelectionDialog
import com.lanrotro.plantix.diagnosis.adapter.CropGroupDetectedItemsAdapter
import com.lanrotro.plantix.diagnosis.databinding.FragmentCropGroupDetectedBinding
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.navigation.DiagnosisNavigation
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
internal class CropGroupDetectedFragment :
    Hilt_CropGroupDetectedFragment(R.layout.fragment_crop_group_detected) {

    @Inject
    lateinit var navigation: DiagnosisNavigation

    @Inject
    lateinit var analyticsService: AnalyticsService
    private val binding by viewBinding(FragmentCropGroupDetectedBinding::bind)
    private val viewModel: CropGroupDetectedViewModel by viewModels()
    /**
     * The adapter's second callback opens a single-crop dialog listing only the crops the view
     * model reports as missing. The pick from that dialog goes to the same onCropSelected as a
     * grid tap.
     */
    private val adapter = CropGroupDetectedItemsAdapter(
        ::onCropSelected,
        {
            CropSelectionDialog.show(
                this,
                CropSelectionArgumentsFactory.createSingleCropSectionArguments(
                    requireContext(),
                    viewModel.getMissingCrops()
                ),
                ::onCropSelected,
            )
        },
    )

    /**
     * Logs the crop key first, then navigates on each emission of the LiveData that storeCrop
     * returns, so navigation waits for that result.
     */
    private fun onCropSelected(crop: Crop) {
        analyticsService.onDiagnosisSelectCropGroup(crop.key)
        viewModel.storeCrop(crop).observe(viewLifecycleOwner) {
            navigation.navigateToCropDetected(findNavController(), viewModel.imageId, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This uses viewLifecycleOwner, so it can only run once the view exists, as it does here
        // in onViewCreated.
        observeRevokeOfCropDetected()
        with(binding) {
            (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
            (requireActivity() as AppCompatActivity).supportActionBar?.setHomeButtonEnabled(true)
            content.layoutManager =
                GridLayoutManager(requireContext(), 3).apply {
                    // Positions without an item fill the whole row.
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // Each item's own spanSize is out of 3 columns, so a spanSize of 1
                            // puts three items in a row.
                            return adapter.items?.getOrNull(position)?.spanSize ?: 3
                        }
                    }
                }
            content.adapter = adapter

            // Each emission replaces the grid's contents through update.
            viewModel.cropList.observe(viewLifecycleOwner) {
                adapter.update(it)
            }
        }
    }

    private fun observeRevokeOfCropDetected() {
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("REVOKE_CROP_DETECTED")
            ?.observe(viewLifecycleOwner) {
                // Only a true value revokes; false emissions are ignored.
                if (it) {
                    viewModel.revokeCropDetected()
                }
            }
    }

    companion object
}
