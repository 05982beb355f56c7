/*
 * Shows the not-interested screen of the partner promotion with its own toolbar and a share
 * button. The toolbar is installed as the activity's action bar, and its home item closes the
 * activity. Sharing logs an event tagged "no_interest" and keeps the screen open.
 */
package com.lanrotro.plantix.partner

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.lanrotro.plantix.partner.databinding.FragmentNotInterestedBinding
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class NotInterestedFragment : Hilt_NotInterestedFragment(R.layout.fragment_not_interested) {

    private val binding: FragmentNotInterestedBinding by viewBinding(
        FragmentNotInterestedBinding::bind
    )

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onOptionsItemSelected below would never receive the toolbar's home item.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            // Makes the home item clickable, which the android.R.id.home branch below depends on.
            supportActionBar?.setHomeButtonEnabled(true)
        }
        binding.shareButton.setOnClickListener {
            // Unlike the no-match screen, this does not finish the activity, so the user returns
            // here after sharing.
            analyticsService.onPartnerPromotionShare("no_interest")
            PartnerPromotionHelper.startPartnerAppShare(requireContext()) {
                showToast(com.lanrotro.plantix.res.R.string.error_generic_no_application)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Finishes the whole activity instead of popping the navigation back stack.
                requireActivity().finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
