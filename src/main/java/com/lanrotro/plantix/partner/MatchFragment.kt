/*
 * Shows the match screen of the partner promotion, where both buttons close the hosting activity.
 * Download first records an analytics event, then finishes the activity. It then calls
 * PartnerPromotionHelper.openPartnerInPlayStore, passing a callback that shows the generic
 * no-application error toast.
 */
package com.lanrotro.plantix.partner

import android.os.Bundle
import android.view.View
import com.lanrotro.plantix.navigation.PartnerPromotionNavigation
import com.lanrotro.plantix.partner.databinding.FragmentPromotionMatchBinding
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class MatchFragment : Hilt_MatchFragment(R.layout.fragment_promotion_match) {

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var navigation: PartnerPromotionNavigation

    private val binding by viewBinding(FragmentPromotionMatchBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.maybeLaterButton.setOnClickListener {
            requireActivity().finish()
        }
        binding.downloadButton.setOnClickListener {
            analyticsService.onPartnerPromotionDownload()
            // finish() does not destroy the activity at once, so requireContext() on the next line
            // still works within this click.
            requireActivity().finish()
            PartnerPromotionHelper.openPartnerInPlayStore(requireContext()) {
                showToast(com.lanrotro.plantix.res.R.string.error_generic_no_application)
            }
        }
    }
}
