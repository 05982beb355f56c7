package com.lanrotro.plantix.diagnosis

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.plantix.diagnosis.adapter.DiagnosisOverviewItemsAdapter
import com.lanrotro.plantix.diagnosis.databinding.FragmentDiagnosisOverviewBinding
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewHealthyRecommendationsItem
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.navigation.DiagnosisNavigation
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The result of a diagnosis: the detected pathogen (or healthy crop) with the user's photo.
 */
@AndroidEntryPoint(Fragment::class)
internal class DiagnosisOverviewFragment :
    Hilt_DiagnosisOverviewFragment(R.layout.fragment_diagnosis_overview) {

    @Inject
    lateinit var navigation: DiagnosisNavigation

    private val binding by viewBinding(FragmentDiagnosisOverviewBinding::bind)
    private val viewModel: DiagnosisOverviewViewModel by viewModels()
    private val adapter = DiagnosisOverviewItemsAdapter(
        onChangePathogen = {
            navigation.navigateToCropDetected(findNavController(), viewModel.imageId, true)
        },
        onHealthyRecommendationsExpandClicked = ::onHealthyRecommendationsExpandClicked,
    )

    private fun onHealthyRecommendationsExpandClicked(item: DiagnosisOverviewHealthyRecommendationsItem) {
        viewModel.isHealthyRecommendationsExpanded = !item.isExpanded
        val expandedItem = item.copy(isExpanded = viewModel.isHealthyRecommendationsExpanded)
        adapter.update(adapter.items!!.map { if (it == item) expandedItem else it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setHomeButtonEnabled(true)
        binding.content.layoutManager = LinearLayoutManager(requireContext())
        binding.content.adapter = adapter
        viewModel.diagnosisResult.observe(viewLifecycleOwner) { result ->
            binding.progress.isVisible = result is Loading
            binding.content.isVisible = result is Success
            when (result) {
                is Failure -> showError(result.failureType)
                is Loading -> Unit
                is Success -> adapter.update(result.data)
            }
        }
    }

    private fun showError(type: FailureType) {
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
}
