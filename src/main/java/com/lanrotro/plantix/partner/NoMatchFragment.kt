/*
 * Shows the partner promotion's no-match screen, where both buttons close the hosting activity.
 * The share button also logs a share event tagged "no_match" and starts the partner app share.
 */
package com.lanrotro.plantix.partner

import android.os.Bundle
import android.view.View

import com.lanrotro.plantix.navigation.PartnerPromotionNavigation
import com.lanrotro.plantix.partner.databinding.FragmentPromotionNoMatchBinding
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class NoMatchFragment : Hilt_NoMatchFragment(R.layout.fragment_promotion_no_match) {

    private val binding: FragmentPromotionNoMatchBinding by viewBinding(
        FragmentPromotionNoMatchBinding::bind
    )

    @Inject
    lateinit var navigation: PartnerPromotionNavigation

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.maybeLaterButton.setOnClickListener {
            requireActivity().finish()
        }
        binding.shareButton.setOnClickListener {
            analyticsService.onPartnerPromotionShare("no_match")
            // finish() only schedules the activity's destruction, so requireContext() on the next
            // line still returns the attached activity.
            requireActivity().finish()
            PartnerPromotionHelper.startPartnerAppShare(requireContext()) {
                // The trailing lambda shows the generic no-application error toast; when it runs
                // is decided by PartnerPromotionHelper.
                showToast(com.lanrotro.plantix.res.R.string.error_generic_no_application)
            }
        }
    }
}
