/*
 * Shows the onboarding language picker: a language list fed by the view model, a greeting, and an
 * accept button that stays disabled until a language is selected. Each selection re-renders the
 * texts and layout direction from resources for that locale, animated after the first render. When
 * the view model reports accepted terms, the fragment clears that signal and navigates to the
 * boarding slides. Back press offers to exit the app instead of leaving the screen.
 */
package com.lanrotro.plantix.boarding

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.lanrotro.plantix.boarding.databinding.FragmentBoardingLanguageBinding
import com.lanrotro.plantix.boarding.debug.DebugSkipBoardingDialog
import com.lanrotro.plantix.chrome_tabs.ChromeTabTransformationMethod
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.languages_ui.ResourceHelper
import com.lanrotro.plantix.languages_ui.adapter.LanguageSelectionItemsAdapter
import com.lanrotro.plantix.navigation.BoardingNavigation
import com.lanrotro.plantix.navigation.findMainNavController
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.ExitAppDialog
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
internal class BoardingLanguageFragment : Hilt_BoardingLanguageFragment(com.lanrotro.plantix.boarding.R.layout.fragment_boarding_language) {
    private val binding by viewBinding(FragmentBoardingLanguageBinding::bind)
    private val viewModel: BoardingLanguageViewModel by viewModels()
    /**
     * Reset in onViewCreated so a recreated view renders its first locale without a transition.
     */
    private var isFirstUiLocaleUpdate: Boolean = true

    @Inject
    lateinit var navigation: BoardingNavigation

    @Inject
    lateinit var buildInformation: BuildInformation

    /**
     * Built with the fragment rather than the view; clicks forward the chosen item to the view
     * model, which drives selectedLanguage.
     */
    private val languageItemsAdapter = LanguageSelectionItemsAdapter(
        onItemClicked = { viewModel.onSelectLanguage(it) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirstUiLocaleUpdate = true
        // Bound to the view lifecycle so the callback goes away with the view; confirming the
        // dialog finishes the whole task.
        requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ExitAppDialog.show(requireContext()) {
                    requireActivity().finishAndRemoveTask()
                }
            }
        })
        binding.run {
            // With no item animator, setItems updates redraw rows without change animations.
            itemList.itemAnimator = null
            acceptButton.setOnClickListener {
                viewModel.onAcceptTermsClicked()
            }
            termsOfUse.transformationMethod = ChromeTabTransformationMethod()
            // LinkMovementMethod makes the links in the legal notice text respond to taps.
            termsOfUse.movementMethod = LinkMovementMethod.getInstance()
            itemList.layoutManager = LinearLayoutManager(requireContext())
            itemList.adapter = languageItemsAdapter
        }
        viewModel.onAcceptTerms.observe(viewLifecycleOwner) {
            if (it) {
                // Reported as handled before navigating, so the view model can clear the true
                // value and a later re-observation need not navigate twice.
                viewModel.onAcceptTermsHandled()
                navigation.navigateToBoardingSlides(findMainNavController())
            }
        }
        viewModel.languageItems.observe(viewLifecycleOwner) {
            languageItemsAdapter.setItems(it)
        }
        viewModel.selectedLanguage.observe(viewLifecycleOwner) {
            // A null selection keeps the accept button disabled.
            binding.acceptButton.isEnabled = it != null
            // The first locale update is applied without a transition.
            updateUi(it, animate = !isFirstUiLocaleUpdate)
            isFirstUiLocaleUpdate = false
        }
        if (buildInformation.isDebug) {
            binding.helloTitle.setOnLongClickListener {
                DebugSkipBoardingDialog.show(requireActivity())
                true
            }
        }
    }

    private fun updateUi(language: String?, animate: Boolean) {
        if (animate) {
            binding.root?.let {
                TransitionManager.beginDelayedTransition(it, AutoTransition())
            }
        }
        // A null language falls back to the device default locale; for example, "de" yields
        // Locale("de").
        val locale = if (language != null) {
            Locale(language)
        } else {
            Locale.getDefault()
        }
        val localizedResources = ResourceHelper.getLocalizedResources(requireContext(), locale)

        binding.run {
            // The title's resource id comes from the view model but, like the other texts, is
            // resolved against the localized resources.
            helloTitle.text = localizedResources.getString(viewModel.getGreetingsTitle())
            subHead.text = localizedResources.getString(R.string.boarding_welcome_select_language)
            acceptButton.text = localizedResources.getString(R.string.action_accept)
            termsOfUse.text = localizedResources.getText(R.string.boarding_legal_notice)
            // The is_rtl flag from the localized resources sets the direction, so choosing a
            // right-to-left language mirrors the whole screen.
            root.layoutDirection = if (localizedResources.getBoolean(com.lanrotro.plantix.ui.R.bool.is_rtl)) {
                View.LAYOUT_DIRECTION_RTL
            } else {
                View.LAYOUT_DIRECTION_LTR
            }
        }
    }
}
