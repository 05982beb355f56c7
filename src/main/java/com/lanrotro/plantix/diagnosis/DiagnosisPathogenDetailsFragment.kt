/*
 * Shows one pathogen read-only in the screen it shares with the pathogen result. The view model's
 * three LiveData streams each fill their own part of the screen: the pathogen's load state sets
 * the progress bar, name and class; the images go to the preview row; the symptom items go to the
 * list adapter. A failed load opens the error dialog, whose outcome either retries through the
 * view model or leaves the screen.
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
import com.lanrotro.plantix.diagnosis.adapter.DiagnosisItemsAdapter
import com.lanrotro.plantix.diagnosis.databinding.FragmentPathogenDetectedBinding
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.pathogen_ui.PathogenClassPresentation
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * A pathogen's details within the diagnosis (a virus's vector, from its card): name, class, its
 * images for the crop, symptoms and more info read aloud. It shows them in the pathogen result's
 * layout, without the user's photo, the vector card and the result's buttons.
 */
@AndroidEntryPoint(Fragment::class)
class DiagnosisPathogenDetailsFragment : Hilt_DiagnosisPathogenDetailsFragment(R.layout.fragment_pathogen_detected) {

    private val binding by viewBinding(FragmentPathogenDetectedBinding::bind)
    private val viewModel: DiagnosisPathogenDetailsViewModel by viewModels()
    /**
     * The adapter is built with the fragment, but the lambda reads the lazily created view model
     * only when a text is played, after the fragment is attached.
     */
    private val adapter = DiagnosisItemsAdapter(onPlayTts = { viewModel.playTts(it) })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appCompatActivity = requireActivity() as AppCompatActivity
        appCompatActivity.setSupportActionBar(binding.toolbar)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The shared layout also has the user's photo and the result's buttons, which this screen
        // must hide itself.
        binding.userImage.isGone = true
        binding.actionButtons.root.isGone = true
        binding.content.layoutManager = LinearLayoutManager(requireContext())
        binding.content.adapter = adapter
        // Observing with the view's lifecycle drops these observers when the view is destroyed, so
        // a later emission never touches a stale binding.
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
        viewModel.imagesLiveData.observe(viewLifecycleOwner) { binding.previewImages.bindImages(it) }
        viewModel.symptomsItemsLiveData.observe(viewLifecycleOwner) { adapter.update(it) }
    }

    /**
     * A button click on a RETRY failure reloads through the view model. Any other action pops this
     * screen, and finishes the activity only when there is nothing left to pop, for example when
     * it was the first destination.
     */
    private fun showError(type: FailureType) {
        ErrorDialog.show(this, type) { action ->
            if (action == ErrorDialog.Action.BUTTON_CLICK && type == FailureType.RETRY) {
                viewModel.retry()
            } else if (!findNavController().popBackStack()) {
                requireActivity().finish()
            }
        }
    }
}
