/*
 * Displays the crop and pathogen items that CropDetectedViewModel publishes. The fragment switches
 * between a progress indicator, the list and an error dialog as the view model's LiveData emits
 * Loading, Success or Failure. Each adapter callback first logs an analytics event, then opens an
 * image comparison dialog, navigates onward through DiagnosisNavigation, or starts post creation.
 * When the view is created, the fragment also flags the previous back-stack entry and installs its
 * toolbar.
 */
package com.lanrotro.plantix.diagnosis

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.diagnosis.adapter.CropDetectedItemsAdapter
import com.lanrotro.plantix.diagnosis.databinding.FragmentCropDetectedBinding
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.image_ui.FullScreenImage
import com.lanrotro.plantix.navigation.DiagnosisNavigation
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class CropDetectedFragment : Hilt_CropDetectedFragment(R.layout.fragment_crop_detected) {

    val binding by viewBinding(FragmentCropDetectedBinding::bind)
    val viewModel: CropDetectedViewModel by viewModels()

    /**
     * The adapter is built when the fragment is constructed, before Hilt injects the lateinit
     * fields. Its lambdas read analyticsService and navigation only when an item is clicked, and
     * by then injection has happened.
     */
    private val adapter = CropDetectedItemsAdapter(
        compareAdapterDelegate = { clickedImage, pathogenId, userMadeImage, images ->
            analyticsService.onDiagnosisComparePathogen(pathogenId)
            val fullScreenImages = images.map {
                // The HD URI is required for every image, while the SD URI may be null and is
                // passed on unchanged.
                val hdUri = it.getUri(AdaptiveSize.HD)!!
                val sdUri = it.getUri(AdaptiveSize.SD)
                FullScreenImage(hdUri, sdUri)
            }
            CompareImagesFragment.show(
                fragmentManager = childFragmentManager,
                images = fullScreenImages,
                userMadeImage = userMadeImage,
                userImageIndex = images.indexOf(clickedImage)
            )
        },
        onCropClicked = { pathogenId, cropId ->
            analyticsService.onDiagnosisMatchPathogen(cropId, pathogenId)
            navigation.navigateToPathogenDetected(
                navController = findNavController(),
                userCdbImageId = viewModel.imageId,
                userPathogenId = pathogenId,
                isPathogenUpdate = viewModel.isPathogenUpdate,
            )
        },
        onPostClick = { item ->
            analyticsService.onCommunityOpenCreatePost("crop_detected")
            navigation.navigateToPostCreationWithPrefillText(
                launchActivity = requireActivity(),
                postCrop = item.crop,
                postImageUri = item.imageUri,
                postPathogenIds = item.pathogenIds,
                cameraExitType = "crop_detected",
            )
        }
    )

    /**
     * Hilt fills this field when the fragment attaches, so it must not be read during
     * construction.
     */
    @Inject
    lateinit var navigation: DiagnosisNavigation

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appCompatActivity = requireActivity() as AppCompatActivity
        binding.content.layoutManager = LinearLayoutManager(requireContext())
        binding.content.adapter = adapter
        setUpNavigation(appCompatActivity)
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // never touches a binding that has been released.
        viewModel.pathogensItemsLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Failure -> showError(result.failureType)
                is Loading -> showLoading()
                is Success -> {
                    // The adapter receives the new data before the list is made visible, so the
                    // list never appears with stale items.
                    adapter.update(result.data)
                    showContent()
                }
            }
        }
    }

    /**
     * This method and showContent are mirror images: each leaves exactly one of the list and the
     * progress indicator visible.
     */
    private fun showLoading() {
        binding.content.isGone = true
        binding.progress.isVisible = true
    }

    private fun showContent() {
        binding.content.isVisible = true
        binding.progress.isGone = true
    }

    private fun showError(type: FailureType) {
        // Pressing back always finishes the activity. A button click finishes it only for FATAL
        // failures, and for RETRY it asks the view model to retry.
        ErrorDialog.show(this, type) { action ->
            when (action) {
                ErrorDialog.Action.BUTTON_CLICK -> when (type) {
                    FailureType.FATAL -> requireActivity().finish()
                    FailureType.RETRY -> viewModel.retry()
                }

                ErrorDialog.Action.BACK_PRESS -> requireActivity().finish()
            }
        }
    }

    fun setUpNavigation(appCompatActivity: AppCompatActivity) {
        val previousNavBackStackEntry = findNavController().previousBackStackEntry
        // If there is no previous entry, the safe call yields null, the comparison fails, and
        // nothing is written.
        if (previousNavBackStackEntry?.destination?.id == R.id.cropGroupDetectedFragment) {
            // This stores a flag in the previous screen's savedStateHandle, where that screen can
            // read it when the user navigates back.
            previousNavBackStackEntry.savedStateHandle["REVOKE_CROP_DETECTED"] = true
        }
        appCompatActivity.setSupportActionBar(binding.toolbar)
        appCompatActivity.supportActionBar?.setHomeButtonEnabled(true)
    }
}
