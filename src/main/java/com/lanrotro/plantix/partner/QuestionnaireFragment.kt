/*
 * Hosts the questionnaire's own nav host under a toolbar and tracks progress through the questions
 * with a four-step bar. A destination listener set up in onViewCreated drives the bar and is
 * removed in onDestroyView. The toolbar's home button walks back through the inner graph before
 * leaving the questionnaire.
 */
package com.lanrotro.plantix.partner

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lanrotro.plantix.navigation.PartnerPromotionNavigation
import com.lanrotro.plantix.navigation.findMainNavController
import com.lanrotro.plantix.partner.databinding.FragmentQuestionnaireBinding
import com.lanrotro.plantix.ui.utils.onApplyWindowTopInsets
import com.lanrotro.plantix.ui.utils.viewBinding
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
internal class QuestionnaireFragment : Hilt_QuestionnaireFragment(R.layout.fragment_questionnaire) {

    val binding by viewBinding(FragmentQuestionnaireBinding::bind)
    lateinit var navController: NavController

    @Inject
    lateinit var navigation: PartnerPromotionNavigation

    private lateinit var destinationListener: NavController.OnDestinationChangedListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        // Replaced with a single space so no label text shows in the toolbar.
        activity.supportActionBar?.title = " "
        activity.supportActionBar?.setHomeButtonEnabled(true)

        binding.root.onApplyWindowTopInsets { top ->
            binding.root.setPadding(0, top, 0, 0)
        }

        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // One step per question plus one for the result, e.g. reaching the licence question fills
        // three of four; destinations not listed reset the bar to zero.
        binding.questionProgress.max = 4
        destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
            val progress = when (destination.id) {
                R.id.questionOccupationFragment -> 1
                R.id.questionMainUseFragment -> 2
                R.id.questionLicenseFragment -> 3
                R.id.matchFragment, R.id.noMatchFragment -> 4
                else -> 0
            }
            binding.questionProgress.setProgressCompat(progress, true)
        }
        navController.addOnDestinationChangedListener(destinationListener)
    }

    override fun onDestroyView() {
        // Removed before the view goes away because the listener writes to binding.
        navController.removeOnDestinationChangedListener(destinationListener)
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // popBackStack returns false at the inner start destination, so the main nav
            // controller pops instead and leaves the questionnaire.
            if (navController.popBackStack().not()) {
                findMainNavController().popBackStack()
            }
            // Home is always consumed; other items go to the default handling.
            true
        } else super.onOptionsItemSelected(item)
    }
}
