/*
 * Renders the account screen: a profile card, an optional tab strip and a pager whose pages come
 * from AccountViewModel's accountUiState. Survey state from AccountPageSurveyMainViewModel is
 * handed to AccountViewModel through bindSurvey, and the page contents it then emits are drawn by
 * onBindPage. The fragment implements ActionListener for share, feedback, survey, news and blog
 * actions raised by page items. An inner listener drives the in-list survey: it stores answers
 * through the view model, reacts to the stored result and smooth-scrolls the survey card.
 */
package com.lanrotro.plantix.community_account

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.lanrotro.plantix.chrome_tabs.CustomTabsHelper
import com.lanrotro.plantix.community_account.adapter.AccountPagerAdapter
import com.lanrotro.plantix.community_account.databinding.FragmentAccountBinding
import com.lanrotro.plantix.community_account.delegate.ActionListener
import com.lanrotro.plantix.community_account.delegate.SurveyFlowItemDelegate.ViewHolder
import com.lanrotro.plantix.community_account.delegate.SurveyItemFlowActionListener
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.core.share.AppShareTask
import com.lanrotro.plantix.domain.survey.SurveyAnswer
import com.lanrotro.plantix.domain.survey.SurveyQuestion
import com.lanrotro.plantix.domain.survey.SurveyQuestionFlow
import com.lanrotro.plantix.feedback_ui.AppFeedbackDialog
import com.lanrotro.plantix.mainscreen_ui.MainTabFragment
import com.lanrotro.plantix.navigation.CommunityNavigation
import com.lanrotro.plantix.navigation.MainNavigation
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.share.ShareListener
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.recycler_view.RecyclerViewScroller
import com.lanrotro.plantix.ui.utils.asSuccessBar
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.viewBinding
import com.lanrotro.plantix.uxcam.UXCamTracking
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject

@AndroidEntryPoint(MainTabFragment::class)
class AccountFragment : Hilt_AccountFragment(com.lanrotro.plantix.community_account.R.layout.fragment_account), ActionListener {

    val binding by viewBinding(FragmentAccountBinding::bind)

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var uxCamTracking: UXCamTracking

    @Inject
    lateinit var mainNavigation: MainNavigation

    @Inject
    lateinit var communityNavigation: CommunityNavigation

    @Inject
    lateinit var buildInformation: BuildInformation

    /**
     * activityViewModels scopes both view models to the host activity, so their state outlives
     * this fragment's view.
     */
    val viewModel by activityViewModels<AccountViewModel>()
    val surveyViewModel by activityViewModels<AccountPageSurveyMainViewModel>()

    /**
     * Built once per fragment instance rather than per view, so the same adapter is reassigned to
     * the pager on each onViewCreated.
     */
    private val pagerAdapter: AccountPagerAdapter = AccountPagerAdapter(
        fragment = this,
        surveyItemFlowActionListener = SurveyItemFlowActionListenerImpl()
    )
    /**
     * Set by onShareInProgress and cleared by every terminal share callback; while it is true,
     * onShareClicked returns early so repeated taps do not start a second share.
     */
    private var isSharing = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionbar(binding.toolbar)

        // A null survey state is skipped, so it never clears a survey that was already bound.
        surveyViewModel.surveyState.observe(viewLifecycleOwner) { surveyFlow ->
            if (surveyFlow != null) {
                viewModel.bindSurvey(surveyFlow)
            }
        }

        // The adapter is assigned before attachToTabs so the tabs are linked to a pager that
        // already has its adapter.
        binding.pager.adapter = pagerAdapter
        // Attach adapter items to view tabs
        pagerAdapter.attachToTabs(binding.tabs, binding.pager)

        viewModel.accountUiState.observe(viewLifecycleOwner) { pageContents ->
            onBindPage(pageContents)
        }
        // Runs on every view creation, not only on the first visit.
        viewModel.setAccountVisited()
    }

    fun onBindPage(state: AccountViewModel.AccountUiState?) {
        // A null state leaves the current UI unchanged.
        if (state == null) return

        // The click handler is replaced on every bind so it matches the latest state: with a
        // profile it opens profile editing, without one it opens sign-in.
        if (state.profile != null) {
            binding.profileCard.bind(state.profile)
            // Each profile bind registers the card with UXCam occlusion.
            onProfileCardLoaded(binding.profileCard)
            binding.profileCard.onButtonClicked = {
                communityNavigation.navigateToEditProfile(requireActivity())
            }
        } else {
            binding.profileCard.bindAsNoProfile()
            binding.profileCard.onButtonClicked = {
                communityNavigation.navigateToSignIn(requireActivity())
            }
        }
        // Tabs show only for two or more pages; one page gives size 1, which falls to false and
        // hides the strip.
        binding.tabs.isVisible = when {
            state.tabContents.size > 1 -> true
            else -> false
        }
        pagerAdapter.updateItems(state.tabContents)
    }

    /**
     * Jumps back to the first page and expands the app bar with animation; the isAdded check keeps
     * binding from being touched while the fragment is not attached.
     */
    override fun onFragmentReselected() {
        if (isAdded) {
            binding.pager.setCurrentItem(0)
            binding.appBar.setExpanded(true, true)
        }
    }

    override fun onShareClicked() {
        if (isSharing) {
            return
        }
        analyticsService.onProfileShareApp()

        val appShareTask = AppShareTask.createForAccountPage(
            context = requireContext(),
            shareLanguage = viewModel.getUserLanguage(),
            buildInformation = buildInformation
        )
        appShareTask.share(
            activity = requireActivity() as AppCompatActivity,
            isSouthAsianUser = viewModel.isSouthAsianUser(),
            app = null,
            shareListener = object : ShareListener {

                override fun onShareInProgress() {
                    isSharing = true
                }

                // Each terminal callback resets isSharing so a later tap can share again.
                override fun onShareApplicationStarted(
                    itemId: String,
                    contentType: String,
                    method: String,
                    campaign: String,
                ) {
                    isSharing = false
                    analyticsService.onShare(itemId, contentType, method)
                    analyticsService.onDynamicLinkShare(campaign, method)
                }

                override fun onLinkCreationFailed() {
                    isSharing = false
                    Toast.makeText(requireContext(), R.string.error_generic_network, Toast.LENGTH_SHORT).show()
                }

                override fun onNoApplicationFound() {
                    isSharing = false
                    Toast.makeText(requireContext(), R.string.error_generic_no_application, Toast.LENGTH_SHORT).show()
                }
            })
    }

    override fun onGiveFeedbackClicked() {
        analyticsService.onProfileOpenRate()
        // Every rating is logged with fixed placeholder values and a fresh random submitId; only
        // the extended case then opens the full feedback screen with that rating.
        AppFeedbackDialog.show(this) { rating, isExtended ->
            analyticsService.onFeedbackUser(
                from = "general_feedback_account",
                starCount = rating.key,
                feedback = "nothing",
                problem = "UNKNOWN",
                commentTextLength = 0,
                submitId = UUID.randomUUID().toString()
            )
            if (isExtended) mainNavigation.navigateToFeedback(requireActivity(), rating)
        }
    }

    /**
     * Dismissing and opening both mark the survey URL as visited; only opening loads it.
     */
    override fun onDismissSurveyClicked(surveyUrl: String) {
        viewModel.setSurveyVisited(surveyUrl)
    }

    override fun onOpenSurveyClicked(surveyUrl: String) {
        viewModel.setSurveyVisited(surveyUrl)
        openWebUrl(surveyUrl)
    }

    /**
     * News and blog links log the same onHomeWebCard event before opening.
     */
    override fun onOpenNewsUrl(url: String) {
        analyticsService.onHomeWebCard(url)
        openWebUrl(url)
    }

    override fun onOpenBlogUrl(url: String) {
        analyticsService.onHomeWebCard(url)
        openWebUrl(url)
    }

    override fun reloadBlogPreview() {
        viewModel.reloadBlogPreview()

    }

    override fun reloadNewsPreview() {
        viewModel.reloadNewsPreview()
    }

    fun onProfileCardLoaded(view: View) {
        uxCamTracking.occludeSensitiveView(view)
    }

    private fun showSurveySubmitSnackbar() {
        Snackbar.make(
            getSnackbarRoot(),
            getString(R.string.survey_submitted_message),
            Snackbar.LENGTH_SHORT
        )
            .asSuccessBar()
            .show()
    }

    /**
     * Opens the URL in a Chrome custom tab through CustomTabsHelper.
     */
    fun openWebUrl(url: String) {
        CustomTabsHelper.openCustomTab(requireContext(), Uri.parse(url))
    }

    /**
     * Inner so it can reach the fragment's viewModel, binding and viewLifecycleOwner; it is
     * created with the fragment, but its callbacks rely on the view existing.
     */
    internal inner class SurveyItemFlowActionListenerImpl : SurveyItemFlowActionListener {

        override fun onSubmitAnswers(
            question: SurveyQuestion,
            answers: List<SurveyAnswer>,
            surveyFlow: SurveyQuestionFlow,
            viewHolder: ViewHolder
        ) {
            val didStore = viewModel.storeSurveyAnswers(
                question = question,
                answers = answers,
                surveyFlow = surveyFlow
            )
            // The observer removes itself on the first value, so each submit handles one result; a
            // success finishes the survey and shows a snackbar, and every result scrolls up, with
            // the offset applied only on failure because softScroll is !success.
            didStore.observe(viewLifecycleOwner) { success ->
                didStore.removeObservers(viewLifecycleOwner)
                if (success) {
                    surveyViewModel.onSurveyFinished()
                    showSurveySubmitSnackbar()
                }
                scrollInSurvey(
                    dir = -1,
                    holder = viewHolder,
                    softScroll = !success
                )
            }
        }

        /**
         * Selecting an answer only scrolls down; nothing is stored until submit.
         */
        override fun onSelectAnswerInUi(
            question: SurveyQuestion,
            selectedAnswers: List<SurveyAnswer>,
            surveyFlow: SurveyQuestionFlow,
            viewHolder: ViewHolder
        ) {
            scrollInSurvey(
                dir = 1,
                holder = viewHolder
            )
        }

        override fun onSkipQuestion(
            question: SurveyQuestion,
            surveyFlow: SurveyQuestionFlow,
            viewHolder: ViewHolder
        ) {
            // A skip stores an empty answer list, and its result is not observed, unlike
            // onSubmitAnswers.
            viewModel.storeSurveyAnswers(
                question = question,
                answers = emptyList(),
                surveyFlow = surveyFlow
            )
            scrollInSurvey(
                dir = -1,
                holder = viewHolder
            )
        }

        override fun onBackQuestion(
            question: SurveyQuestion,
            surveyFlow: SurveyQuestionFlow,
            viewHolder: ViewHolder
        ) {
            viewModel.showPreviousSurveyQuestion(
                question = question,
                surveyFlow = surveyFlow,
            )
            scrollInSurvey(
                dir = -1,
                holder = viewHolder
            )
        }

        override fun onSurveyClose(
            surveyFlow: SurveyQuestionFlow,
            viewHolder: ViewHolder
        ) {
            // Closing the survey also expands the app bar.
            viewModel.onCloseSurvey()
            binding.appBar.setExpanded(true, true)
        }

        /**
         * @param dir -1 for up, 1 for down
         */
        fun scrollInSurvey(dir: Int, holder: ViewHolder, softScroll: Boolean = true) {
            // The cast assumes the holder's item view sits directly inside a RecyclerView and
            // throws otherwise.
            val recyclerView = holder.itemView.parent as RecyclerView
            // post defers the measurement until after the current layout pass, and isAdded guards
            // against the fragment detaching before the post runs.
            recyclerView.post {
                if (isAdded) {
                    holder.binding.apply {
                        // Up scrolls only when root.top is negative, meaning the card starts above
                        // the list's top, and uses an offset of -(questionFlow.top - 16dp); for
                        // example, questionFlow.top 100px with 16dp = 48px gives -52. Down counts
                        // the item as cut off when root.bottom + pager.top - 24dp exceeds
                        // pager.bottom; for example, 1500 + 200 - 72 = 1628 > 1600.
                        val (shouldScroll, offset) = if (dir == -1) {
                            // UP
                            (root.top < 0) to -(questionFlow.top - 16.dpToPx.toInt())
                        } else {
                            // Down
                            val isItemCutOff =
                                root.bottom + binding.pager.top - 24.dpToPx.toInt() > binding.pager.bottom
                            val offset = 58.dpToPx.toInt()
                            isItemCutOff to offset
                        }
                        // The app bar collapses first to give the list more room, then a smooth
                        // scroll snaps in the direction of dir, with offset 0 when softScroll is
                        // false.
                        if (shouldScroll) {
                            binding.appBar.setExpanded(false, true)
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                            val smoothScroller: RecyclerViewScroller = RecyclerViewScroller(
                                context = requireContext(),
                                snapPreference = dir,
                                scrollOffset = if (softScroll) offset else 0
                            )
                            // absoluteAdapterPosition targets the holder's current position in the
                            // list.
                            smoothScroller.targetPosition = holder.absoluteAdapterPosition
                            layoutManager.startSmoothScroll(smoothScroller)
                        }
                    }
                }
            }
        }
    }
}
