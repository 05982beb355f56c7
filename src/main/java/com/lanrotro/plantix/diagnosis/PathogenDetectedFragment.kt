/*
 * Shows the pathogen picked for the user's photo and lets the user confirm it. The view model's
 * LiveData fill the header, the compared images, the vector card and the symptom rows; the
 * advertisement view model adds an ad row. Both feeds meet in one item list. The action buttons
 * depend on two view model flags: one hides them all, the other swaps "see treatment" for "update
 * diagnosis". Confirming waits for the view model's LiveData before it opens the overview with the
 * image id and whether the diagnosis was confirmed or updated.
 */
package com.lanrotro.plantix.diagnosis

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.diagnosis.adapter.DiagnosisItemsAdapter
import com.lanrotro.plantix.diagnosis.databinding.FragmentPathogenDetectedBinding
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.image_ui.FullScreenImage
import com.lanrotro.plantix.navigation.DiagnosisNavigation
import com.lanrotro.plantix.pathogen_ui.PathogenClassPresentation
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * One pathogen picked for the photo: its images beside the user's, its symptoms and more info (or
 * a healthy crop's characteristics) and an ad, a virus's vector (its card opens the vector's
 * details); "see treatment" (or "update diagnosis" when the pathogen is changed) confirms it and
 * opens the overview, "similar results" goes back to the list of likely pathogens.
 */
@AndroidEntryPoint(Fragment::class)
class PathogenDetectedFragment : Hilt_PathogenDetectedFragment(R.layout.fragment_pathogen_detected) {

    private val binding by viewBinding(FragmentPathogenDetectedBinding::bind)
    private val viewModel: PathogenDetectedViewModel by viewModels()
    /**
     * Loads the ad row separately from the pathogen, so symptoms can show before any ad arrives.
     */
    private val advertisementViewModel: DiagnosisAdvertisementViewModel by viewModels()
    private val adapter = DiagnosisItemsAdapter(onPlayTts = { viewModel.playTts(it) })

    /**
     * Injected by Hilt before onViewCreated runs. It is used only when "similar results" finds no
     * crop-detected screen to return to.
     */
    @Inject
    lateinit var navigation: DiagnosisNavigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appCompatActivity = requireActivity() as AppCompatActivity
        appCompatActivity.setSupportActionBar(binding.toolbar)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.content.layoutManager = LinearLayoutManager(requireContext())
        binding.content.adapter = adapter
        // The buttons are configured from flags the view model already holds, so this needs no
        // loaded data.
        setUpButtons()
        viewModel.pathogenLiveData.observe(viewLifecycleOwner) { result ->
            binding.progress.isVisible = result is Loading
            when (result) {
                is Failure -> showError(result.failureType)
                is Loading -> Unit
                is Success -> {
                    binding.pathogenName.text = result.data.name
                    binding.pathogenClass.setText(PathogenClassPresentation.get(result.data.pathogenClass).nameRes)
                }
            }
        }
        viewModel.imagesLiveData.observe(viewLifecycleOwner) { images ->
            binding.userImage.load(images.userImageUri)
            binding.previewImages.bindImages(images.pathogenImages)
            // Each emission replaces the click handler, so a tap always compares against the
            // current ImagesHolder.
            binding.previewImages.onImageClicked = { showCompareImages(it, images) }
        }
        // Either feed changing redraws the whole list from the latest values of both.
        viewModel.symptomsItemsLiveData.observe(viewLifecycleOwner) { updateItems() }
        advertisementViewModel.advertisementItem.observe(viewLifecycleOwner) { updateItems() }
        viewModel.virusVectorLiveData.observe(viewLifecycleOwner) { vector ->
            binding.virusVectorContent.root.isVisible = true
            binding.virusVectorContent.vectorInfoBox.setText(getString(R.string.diagnosis_overview_vector_hint, vector.vectorName))
            binding.virusVectorContent.vectorCard.vectorName.text = vector.vectorName
            binding.virusVectorContent.vectorCard.vectorClass.setText(PathogenClassPresentation.get(vector.vectorClass.key).nameRes)
            binding.virusVectorContent.vectorCard.vectorText.text = vector.vectorText
            // A collapsed vector text is capped at 3 lines. An expanded one has no cap, so the
            // card shows the full text.
            binding.virusVectorContent.vectorCard.vectorText.maxLines = if (vector.isExpanded) Int.MAX_VALUE else 3
            binding.virusVectorContent.vectorCard.vectorImage.load(vector.vectorImage?.getUri(AdaptiveSize.THUMB))
            // Set again on each emission, so the card opens the details of the vector last shown,
            // paired with the crop of this diagnosis image.
            binding.virusVectorContent.vectorCard.vectorClickView.setOnClickListener {
                findNavController().navigate(
                    PathogenDetectedFragmentDirections.actionToDiagnosisPathogenDetails(
                        DiagnosisPathogenDetailsArguments(vector.vectorPathogenId, viewModel.diagnosisImage.crop)
                    )
                )
            }
        }
        // Only asks the view model to flip the state. The text changes when the vector observer
        // above sees a new value.
        binding.virusVectorContent.vectorCard.vectorShowMoreButton.setOnClickListener { viewModel.toggleVectorText() }
    }

    /**
     * Symptoms come first and the ad last, and a feed that has not emitted counts as empty. For
     * example, 4 symptom rows and no ad yet give 4 rows; once the ad arrives there are 5, with the
     * ad at the end.
     */
    private fun updateItems() {
        adapter.update(
            viewModel.symptomsItemsLiveData.value.orEmpty() + advertisementViewModel.advertisementItem.value.orEmpty()
        )
    }

    private fun setUpButtons() {
        val buttons = binding.actionButtons
        buttons.seeTreatmentButton.setText(R.string.action_see_treatment)
        buttons.similarResultsButton.setText(R.string.diagnosis_similar_results)
        buttons.updateDiagnosisButton.setText(R.string.diagnosis_update_diagnosis)
        // When the pathogen is only being viewed, the whole bar is hidden. Otherwise, in an
        // update, "update diagnosis" takes the place of "see treatment", and both call the same
        // confirm path.
        buttons.root.isGone = viewModel.isOnlyViewPathogen
        buttons.seeTreatmentButton.isGone = viewModel.isPathogenUpdate
        buttons.updateDiagnosisButton.isVisible = viewModel.isPathogenUpdate
        buttons.seeTreatmentButton.setOnClickListener { confirmPathogen() }
        buttons.updateDiagnosisButton.setOnClickListener { confirmPathogen() }
        buttons.similarResultsButton.setOnClickListener {
            // Passing false keeps the crop-detected screen on the stack and returns to it. It is
            // opened anew, with the image id and the update flag, only when it is not on the back
            // stack.
            if (!findNavController().popBackStack(R.id.cropDetectedFragment, false)) {
                navigation.navigateToCropDetected(findNavController(), viewModel.imageId, viewModel.isPathogenUpdate)
            }
        }
    }

    private fun confirmPathogen() {
        // Navigation happens on the LiveData's emission, not on the tap. This means the overview
        // opens only after the view model answers.
        viewModel.confirmPathogen().observe(viewLifecycleOwner) {
            val stateChange = if (viewModel.isPathogenUpdate) {
                DiagnosisOverviewArguments.DiagnosisStateChange.DIAGNOSIS_UPDATED
            } else {
                DiagnosisOverviewArguments.DiagnosisStateChange.DIAGNOSIS_CONFIRMED
            }
            findNavController().navigate(
                DiagnosisNavigationDirections.actionToDiagnosisOverview(DiagnosisOverviewArguments(viewModel.imageId, stateChange))
            )
        }
    }

    /**
     * The clicked image's position in the pathogen list is passed as userImageIndex; clicking the
     * third image gives 2. Each image is shown at HD with an SD uri beside it, and the HD uri must
     * not be null.
     */
    private fun showCompareImages(clickedImage: AdaptiveUrl, images: ImagesHolder) {
        CompareImagesFragment.show(
            fragmentManager = childFragmentManager,
            images = images.pathogenImages.map { FullScreenImage(it.getUri(AdaptiveSize.HD)!!, it.getUri(AdaptiveSize.SD)) },
            userMadeImage = images.userImageUri,
            userImageIndex = images.pathogenImages.indexOf(clickedImage),
        )
    }

    /**
     * A RETRY failure's button retries. Every other outcome finishes the whole activity, unlike
     * the details screen, which first tries to pop back.
     */
    private fun showError(type: FailureType) {
        ErrorDialog.show(this, type) { action ->
            if (action == ErrorDialog.Action.BUTTON_CLICK && type == FailureType.RETRY) {
                viewModel.retry()
            } else {
                requireActivity().finish()
            }
        }
    }
}

/**
 * The user's photo and the pathogen's images to compare it with.
 */
data class ImagesHolder(val userImageUri: Uri, val pathogenImages: List<AdaptiveUrl>)
