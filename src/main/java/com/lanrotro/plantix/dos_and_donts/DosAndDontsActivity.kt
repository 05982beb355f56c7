/*
 * An Android screen that shows one crop event card (a "do" or "don't" with a date range) and
 * collects the user's sowing date, maturity group and harvest date for it. onCreate registers back
 * handling, analytics, the edit-info result launcher and LiveData observers. Each observer maps
 * one nullable view-model state onto the views, and a null state hides that section. The edit
 * form, thank-you panel and your-info panel are inflated from ViewStubs on first use and cached.
 * Answers from the inline form or the edit-info activity go to submitInfos or submitNotInterested,
 * and the view model's new states then rebind the screen.
 */
package com.lanrotro.plantix.dos_and_donts

import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.TextAppearanceSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.material.snackbar.Snackbar
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsEventType
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsQuestionType
import com.lanrotro.plantix.dos_and_donts.databinding.ActionbarCropIndicatorBinding
import com.lanrotro.plantix.dos_and_donts.databinding.ActivityDosAndDontsBinding
import com.lanrotro.plantix.dos_and_donts.databinding.DosAndDontsEditInfoLayoutBinding
import com.lanrotro.plantix.dos_and_donts.databinding.DosAndDontsThankYouLayoutBinding
import com.lanrotro.plantix.dos_and_donts.databinding.DosAndDontsYourInfoViewBinding
import com.lanrotro.plantix.dos_and_donts.ui.DosAndDontsDatePicker
import com.lanrotro.plantix.dos_and_donts.ui.DosAndDontsEditInfoView
import com.lanrotro.plantix.dos_and_donts.ui.DosAndDontsEventTypePresentation
import com.lanrotro.plantix.dos_and_donts.ui.DosAndDontsGrowthStagePresentation
import com.lanrotro.plantix.tooltip_ui.TooltipBox
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.utils.asSuccessBar
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject

/**
 * The explicit base-class form of the Hilt annotation means the class extends the generated
 * Hilt_DosAndDontsActivity, and that base performs field injection. Because of this,
 * analyticsService can only be used once super.onCreate has run.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class DosAndDontsActivity : Hilt_DosAndDontsActivity() {

    /**
     * This is assigned in onCreate before any observer is registered. Every bind method
     * dereferences it, so reading it earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDosAndDontsBinding
    /**
     * These three nullable fields back the lazy getters further down. Null means the stub has not
     * been inflated yet. Code that only needs to hide a section reads them with ?. so that hiding
     * never inflates anything.
     */
    private var editInfoViewOrNull: DosAndDontsEditInfoView? = null
    private var thankYouBindingOrNull: DosAndDontsThankYouLayoutBinding? = null
    private var yourInfoBindingOrNull: DosAndDontsYourInfoViewBinding? = null

    /**
     * Under AndroidX rules this launcher must be registered before the activity reaches STARTED.
     * That is why it is created in onCreate and never later.
     */
    private lateinit var editInfoContract: ActivityResultLauncher<DosAndDontsEditInfoArguments>

    @Inject
    lateinit var analyticsService: AnalyticsService

    private val viewModel: DosAndDontsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen slides in from the bottom. navigateBack plays the reverse slide, so both ways
        // of leaving look the same.
        doEnterActivityTransition(com.lanrotro.plantix.ui.R.anim.slide_bottom_enter, com.lanrotro.plantix.ui.R.anim.empty_animation)
        // System back is routed through navigateBack, so it finishes with the same exit animation
        // as the toolbar Up button.
        onBackPressedDispatcher.addCallback {
            navigateBack()
        }
        val cropIdent = viewModel.event.crop
        analyticsService.onGuideOpenEvent(viewModel.callerSource, cropIdent.key, "dosAndDonts", viewModel.event.eventId)

        // A null result from the contract is ignored and nothing is submitted. Any non-null result
        // is forwarded to onInfoEdited.
        editInfoContract = registerForActivityResult(DosAndDontsEditInfoContract) { result ->
            if (result != null) {
                onInfoEdited(result)
            }
        }
        // The content view must be set before the observers below are added, because every one of
        // them writes into binding.
        binding = ActivityDosAndDontsBinding.inflate(layoutInflater).also { it ->
            setContentView(it.root)
        }

        // Registering the toolbar lets supportActionBar in bindNotification and the menu callbacks
        // act on this toolbar.
        setSupportActionBar(binding.toolbar)

        binding.eventCard.eventTimeRangeInfoIcon.setOnClickListener {
            showDateRangeTooltip(it)
        }
        // Tapping the range text anchors the tooltip on the info icon, so it appears in the same
        // place whichever of the two is tapped.
        binding.eventCard.eventTimeRange.setOnClickListener {
            showDateRangeTooltip(binding.eventCard.eventTimeRangeInfoIcon)
        }

        // LiveData redelivers its latest value to a new observer, so after a configuration change
        // every section is rebound from the view model's current state.
        viewModel.eventNotification.observe(this) {
            bindNotification(it)
        }
        viewModel.eventQuestion.observe(this) {
            bindQuestion(it)
        }
        viewModel.thankYouUiState.observe(this) {
            bindThankYouView(it)
        }
        viewModel.yourInfosUiState.observe(this) {
            bindYourInfoView(it)
        }
        viewModel.missingInfosBadge.observe(this) {
            bindMissingInfosBadge(it)
        }
        viewModel.submitSnackbar.observe(this) {
            bindSubmitSnackbar(it)
        }
    }

    /**
     * The action bar title is a format string filled with the growth stage name. The card's icon,
     * colours and labels come from the presentation lookup for the event type.
     */
    private fun bindNotification(notification: DosAndDontsViewModel.EventNotification) {
        val growthStageNameRes = DosAndDontsGrowthStagePresentation.getNameRes(notification.growthStage)
        val eventPresentation = DosAndDontsEventTypePresentation[notification.eventType]
        val actionBarTitle = getString(com.lanrotro.plantix.res.R.string.dos_and_donts_title, getString(growthStageNameRes))
        supportActionBar?.title = actionBarTitle
        binding.eventCard.typeTitle.setText(eventPresentation.nameRes)
        binding.eventCard.typeIcon.setImageResource(eventPresentation.iconRes)
        binding.eventCard.typeIcon.imageTintList = ContextCompat.getColorStateList(this, eventPresentation.iconTintRes)
        binding.eventCard.typeIcon.backgroundTintList = ContextCompat.getColorStateList(
            this,
            eventPresentation.iconBackgroundTintRes
        )
        // Both ends of dateRange are passed on as they are, and getTimeRangeString chooses the
        // wording from the event type.
        val timeRangeText = getTimeRangeString(notification.eventType, notification.dateRange.first, notification.dateRange.second)
        binding.eventCard.eventTimeRange.text = timeRangeText
        binding.eventCard.eventTitle.setText(notification.title)
        binding.eventCard.eventDescription.setText(notification.description)
    }

    /**
     * The thank-you panel is hidden first in both branches. A null question hides the submit
     * button and, only if the form was already inflated, the form itself.
     */
    private fun bindQuestion(question: DosAndDontsViewModel.EventQuestion?) {
        thankYouBindingOrNull?.root?.visibility = View.GONE
        if (question != null) {
            bindEditInfoView(question)
        } else {
            binding.eventCard.submitButton.visibility = View.GONE
            editInfoViewOrNull?.visibility = View.GONE
        }
    }

    /**
     * Reading editInfoView inflates the form stub the first time a question arrives. Each bind
     * preselects the values already stored on the event and replaces the earlier click handlers,
     * so the closures always capture the current question's event.
     */
    private fun bindEditInfoView(question: DosAndDontsViewModel.EventQuestion) {
        val event = question.event
        val editInfoView = editInfoView
        editInfoView.visibility = View.VISIBLE
        binding.eventCard.submitButton.visibility = View.VISIBLE
        editInfoView.selectedSowingTime = event.userSowingTime
        editInfoView.selectedMaturityGroup = event.userMaturityGroup
        editInfoView.selectedHarvestTime = event.userHarvestTime
        editInfoView.isSowingDateSelectionVisible = question.showSowingDateInput
        editInfoView.isHarvestDateSelectionVisible = question.showHarvestDateInput
        editInfoView.questionTitle.setText(question.questionTitleRes)
        editInfoView.questionText.setText(question.questionTextRes)
        // Each picker opens on the form's current selection and falls back to the stored event
        // value. For example, a sowing date the user picked but has not submitted yet takes
        // precedence over the saved one.
        editInfoView.onPickSowingDateClicked = {
            showDatePicker(
                initialTimeMillis = editInfoView.selectedSowingTime ?: event.userSowingTime
            ) {
                editInfoView.selectedSowingTime = it
            }
        }
        editInfoView.onPickHarvestDateClicked = {
            showDatePicker(
                initialTimeMillis = editInfoView.selectedHarvestTime ?: event.userHarvestTime
            ) {
                editInfoView.selectedHarvestTime = it
            }
        }
        editInfoView.onMaturityGroupInfoIconClicked = {
            showMaturityGroupTooltip(it)
        }
        // The "not interested" choice wins over the date fields and skips validation. Otherwise
        // nothing is submitted unless validateInput returns true. Inline submissions always pass
        // isStartedByNewQuestion = true.
        binding.eventCard.submitButton.setOnClickListener {
            if (editInfoView.isNotInterestedSelected) {
                viewModel.submitNotInterested()
            } else if (editInfoView.validateInput()) {
                viewModel.submitInfos(
                    isStartedByNewQuestion = true,
                    editInfoView.selectedSowingTime,
                    editInfoView.selectedMaturityGroup,
                    editInfoView.selectedHarvestTime,
                )
            }
        }
    }

    /**
     * A null state only hides a panel that was already inflated. A non-null state swaps the
     * your-info panel and the form for the thank-you panel.
     */
    private fun bindThankYouView(thankYouUiState: DosAndDontsViewModel.ThankYouUiState?) {
        if (thankYouUiState == null) {
            thankYouBindingOrNull?.root?.visibility = View.GONE
            return
        }
        // content is nullable, so the animated swap happens only in layouts that contain it.
        // beginDelayedTransition has to run before the visibility changes below so that it records
        // the starting layout.
        binding.content?.let {
            val transition = AutoTransition()
            transition.setOrdering(TransitionSet.ORDERING_TOGETHER)
            TransitionManager.beginDelayedTransition(it, transition)
        }
        yourInfoBindingOrNull?.root?.visibility = View.GONE
        editInfoViewOrNull?.visibility = View.GONE
        val thankYouView = thankYouBinding.root
        thankYouView.visibility = View.VISIBLE

        // Editing from the thank-you panel offers the "not interested" option and preselects it
        // from the state's isNotInterested flag.
        thankYouBinding.editButton.setOnClickListener {
            navigateToEditInfo(
                showNotInterestedInput = true,
                isNotInterestedSelected = thankYouUiState.isNotInterested,
                questionsOnEdit = thankYouUiState.questionsOnEdit
            )
        }
        thankYouBinding.enteredDataText.text = createDataPointsText(thankYouUiState.dataPoints)
        thankYouBinding.thankYouText.text = thankYouUiState.thankYouText
    }

    /**
     * Null hides both the add-info box and the warning badge. Any non-null state shows both, with
     * the badge text taken from the state.
     */
    private fun bindMissingInfosBadge(missingInfosBadgeState: DosAndDontsViewModel.MissingInfosBadgeState?) {
        if (missingInfosBadgeState == null) {
            binding.addInfoBox.visibility = View.GONE
            binding.eventCard.warnBadge.visibility = View.GONE
        } else {
            binding.addInfoBox.visibility = View.VISIBLE
            binding.eventCard.warnBadge.visibility = View.VISIBLE
            binding.eventCard.warnBadge.text = missingInfosBadgeState.badgeText
        }
    }

    /**
     * Null is the idle value and shows nothing. After each shown message the view model is
     * notified, and since LiveData redelivers its last value, that notification decides whether
     * the message shows again after recreation.
     */
    private fun bindSubmitSnackbar(snackbarText: String?) {
        if (snackbarText == null) return
        Snackbar.make(binding.root, snackbarText, Snackbar.LENGTH_LONG)
            .asSuccessBar()
            .show()
        viewModel.setSubmitSnackbarShown()
    }

    /**
     * A "not interested" result takes precedence and drops the three selections. Otherwise the
     * result's own isStartedByNewQuestion flag is passed through, unlike the inline form, which
     * always passes true.
     */
    private fun onInfoEdited(result: DosAndDontsEditInfoResult) {
        if (!result.isNotInterestedInCrop) {
            viewModel.submitInfos(
                isStartedByNewQuestion = result.isStartedByNewQuestion,
                result.userSelectedSowingDate,
                result.userSelectedMaturityGroup,
                result.userSelectedHarvestDate
            )
        } else {
            viewModel.submitNotInterested()
        }
    }

    /**
     * Editing from this panel never offers or preselects the "not interested" option.
     */
    private fun bindYourInfoView(yourInfosState: DosAndDontsViewModel.YourInfosUiState?) {
        if (yourInfosState == null) {
            yourInfoBindingOrNull?.root?.visibility = View.GONE
            return
        }
        val yourInfosView = yourInfoBinding
        yourInfosView.root.visibility = View.VISIBLE
        yourInfosView.editInfoButton.setOnClickListener {
            navigateToEditInfo(
                showNotInterestedInput = false,
                isNotInterestedSelected = false,
                questionsOnEdit = yourInfosState.questionsOnEdit
            )
        }
        yourInfosView.enteredDataText.text = createDataPointsText(yourInfosState.dataPoints)
    }

    /**
     * ViewStub.inflate may be called only once, since the stub removes itself from its parent.
     * Caching the result in editInfoViewOrNull is what lets later reads avoid a second inflate,
     * which would throw. Styling is applied only at that first inflation.
     */
    private val editInfoView: DosAndDontsEditInfoView
        get() {
            if (editInfoViewOrNull == null) {
                val editInfoLayout = DosAndDontsEditInfoLayoutBinding.bind(binding.eventCard.editInfoView.inflate())
                editInfoLayout.root.colorInOnPrimaryStyle()
                editInfoViewOrNull = editInfoLayout.root
            }
            return editInfoViewOrNull!!
        }
    private val thankYouBinding: DosAndDontsThankYouLayoutBinding
        get() {
            if (null == thankYouBindingOrNull) {
                thankYouBindingOrNull = DosAndDontsThankYouLayoutBinding.bind(binding.eventCard.thankYouViewStub.inflate())
            }
            return thankYouBindingOrNull!!
        }
    private val yourInfoBinding: DosAndDontsYourInfoViewBinding
        get() {
            if (null == yourInfoBindingOrNull) {
                yourInfoBindingOrNull = DosAndDontsYourInfoViewBinding.bind(binding.yourInfoView.inflate())
            }
            return yourInfoBindingOrNull!!
        }

    /**
     * This forwards to the shared picker. onDateSelected receives the chosen time in milliseconds.
     */
    private fun showDatePicker(initialTimeMillis: Long?, onDateSelected: (Long) -> Unit) {
        DosAndDontsDatePicker.show(this, initialTimeMillis, onDateSelected)
    }

    /**
     * The edit screen is prefilled from the values stored on the event, not from unsaved
     * selections in the inline form. The constructor arguments are positional, with the maturity
     * group first, so their order must match the declaration of DosAndDontsEditInfoArguments.
     */
    private fun navigateToEditInfo(
        showNotInterestedInput: Boolean,
        isNotInterestedSelected: Boolean,
        questionsOnEdit: Set<DosAndDontsQuestionType>
    ) {
        val userSowingDate = viewModel.event.userSowingTime
        val userMaturityGroup = viewModel.event.userMaturityGroup
        val userHarvestDate = viewModel.event.userHarvestTime
        editInfoContract.launch(
            DosAndDontsEditInfoArguments(
                userMaturityGroup,
                userSowingDate,
                userHarvestDate,
                isNotInterestedSelected,
                questionsOnEdit,
                showNotInterestedInput
            )
        )
    }

    /**
     * The items are joined with the platform line separator and no trailing separator is added.
     * For ["A", "B", "C"], indexes 0 and 1 pass 1 < 3 and 2 < 3, while index 2 fails 3 < 3, which
     * gives "A\nB\nC". An empty list gives an empty builder. Appending keeps any spans the items
     * carry.
     */
    private fun createDataPointsText(dataPoints: List<CharSequence>): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        dataPoints.forEachIndexed { index, text ->
            spannableStringBuilder.append(text)
            if (index + 1 < dataPoints.size) {
                spannableStringBuilder.append(System.lineSeparator())
            }
        }
        return spannableStringBuilder
    }

    private fun getTimeRangeString(
        eventType: DosAndDontsEventType,
        startDate: Date?,
        endDate: Date?
    ): CharSequence {
        // This when is exhaustive over DO and DONT, so adding another event type will not compile
        // until it gets a format string here.
        val formatRes = when (eventType) {
            DosAndDontsEventType.DO -> com.lanrotro.plantix.res.R.string.dos_and_donts_do_between
            DosAndDontsEventType.DONT -> com.lanrotro.plantix.res.R.string.dos_and_donts_dont_do_between
        }
        return getString(
            formatRes,
            DateHelper.getFormattedAbsoluteDate(startDate, shortDate = true),
            DateHelper.getFormattedAbsoluteDate(endDate, shortDate = true)
        )
    }

    /**
     * The menu's info item carries a custom action view that onPrepareOptionsMenu fills in.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_dos_and_donts, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // If the item or its action view is missing, nothing happens. Each time the menu is
        // prepared, the crop icon and name are rebound and the click listener is replaced.
        menu.findItem(R.id.action_toolbar_info)?.actionView?.let { actionBarRoot ->
            val actionBarBinding = ActionbarCropIndicatorBinding.bind(actionBarRoot)
            val crop = CropPresentation[viewModel.event.crop]
            actionBarBinding.toolbarCropIcon.setImageResource(crop.drawableRes)
            actionBarBinding.toolbarCropName.setText(crop.nameRes)
            actionBarBinding.toolbarInfoIcon.setOnClickListener {
                showGeneralDosAndDontsTooltip(it)
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * This tooltip is the only one with a positive action button, and that button dismisses it as
     * a user dismissal. Touching the background also dismisses it. Margins are given in dp and
     * converted with dpToPx, and the arrow width is truncated to Int.
     */
    private fun showGeneralDosAndDontsTooltip(anchor: View) {
        TooltipBox.Builder(this, this)
            .asDarkTooltip()
            .setMessage(com.lanrotro.plantix.res.R.string.dos_and_donts_boarding_tooltip_text)
            .setHighlightAnchor(
                TooltipBox.HighlightAnchorParams(
                    allowCutOutAnchorTouch = false,
                    windowBackgroundTouchMode = TooltipBox.WindowBackgroundTouchMode.DismissOnTouch(true)
                )
            )
            .setTooltipBoxParams(
                TooltipBox.TooltipBoxParams(
                    verticalGravity = TooltipBox.TooltipGravity.BOTTOM,
                    marginBottom = (-12).dpToPx,
                    marginStart = 48.dpToPx,
                    arrowGravityHorizontal = TooltipBox.ArrowGravity.END,
                    arrowWidth = 8.dpToPx.toInt()
                )
            )
            .setAction(
                actionPositiveRes = com.lanrotro.plantix.res.R.string.action_got_it,
                onActionClicked = { tooltip ->
                    tooltip.dismiss(dismissByUser = true, returnToNormalState = true)
                }
            )
            .setStaticAnchor(binding.root, anchor)
            .show()
    }

    /**
     * This tooltip has no action button, so touching the background is the only dismissal
     * configured here.
     */
    private fun showDateRangeTooltip(anchor: View) {
        TooltipBox.Builder(this, this)
            .asDarkTooltip()
            .setMessage(com.lanrotro.plantix.res.R.string.dos_and_donts_date_range_tooltip_text)
            .setHighlightAnchor(
                TooltipBox.HighlightAnchorParams(
                    allowCutOutAnchorTouch = false,
                    windowBackgroundTouchMode = TooltipBox.WindowBackgroundTouchMode.DismissOnTouch(true)
                )
            )
            .setTooltipBoxParams(
                TooltipBox.TooltipBoxParams(
                    verticalGravity = TooltipBox.TooltipGravity.BOTTOM,
                    marginBottom = (-6).dpToPx,
                    marginEnd = 78.dpToPx,
                )
            )
            .setStaticAnchor(binding.root, anchor)
            .show()
    }

    /**
     * The message is built as: body text, a blank line, the subtitle in the tooltip subtitle
     * style, a line break, a separator shrunk to 2dp by AbsoluteSizeSpan (dip = true) to form a
     * small gap, and then the sub text. Each span is applied with flags 0. The box is placed with
     * TOP gravity.
     */
    private fun showMaturityGroupTooltip(anchor: View) {
        val subTitleTextStyle = TextAppearanceSpan(this, R.style.GrowthDurationTooltipSubTitleStyle)
        val message = SpannableStringBuilder(getString(com.lanrotro.plantix.res.R.string.dos_and_donts_growth_duration_tooltip_text))
            .append(System.lineSeparator())
            .append(System.lineSeparator())
            .append(getString(com.lanrotro.plantix.res.R.string.dos_and_donts_growth_duration_tooltip_sub_title), subTitleTextStyle, 0)
            .append(System.lineSeparator())
            .append(System.lineSeparator(), AbsoluteSizeSpan(2, true), 0)
            .append(getString(com.lanrotro.plantix.res.R.string.dos_and_donts_growth_duration_tooltip_sub_text))
        TooltipBox.Builder(this, this)
            .asDarkTooltip()
            .setTitle(com.lanrotro.plantix.res.R.string.dos_and_donts_growth_duration_tooltip_title)
            .setMessage(message)
            .setHighlightAnchor(
                TooltipBox.HighlightAnchorParams(
                    allowCutOutAnchorTouch = false,
                    windowBackgroundTouchMode = TooltipBox.WindowBackgroundTouchMode.DismissOnTouch(true)
                )
            )
            .setTooltipBoxParams(
                TooltipBox.TooltipBoxParams(
                    verticalGravity = TooltipBox.TooltipGravity.TOP,
                    marginBottom = (-6).dpToPx,
                    marginEnd = 16.dpToPx,
                    marginStart = 16.dpToPx,
                )
            )
            .setStaticAnchor(binding.root, anchor)
            .show()
    }

    /**
     * The home id is the toolbar Up button, which leaves the screen the same way as system back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * finish runs first and the exit animation is applied right after it, which mirrors the enter
     * animation from onCreate.
     */
    private fun navigateBack() {
        finish()
        doExitActivityTransition(com.lanrotro.plantix.ui.R.anim.empty_animation, com.lanrotro.plantix.ui.R.anim.slide_bottom_pop_exit)
    }

    companion object {
        private const val EXTRA_ARGUMENTS = "DosAndDontsArguments"
        /**
         * The arguments are stored under a private key, so this method is the only one in the
         * class that writes that extra. putExtra accepts the value only because
         * DosAndDontsArguments fits one of its Parcelable or Serializable overloads.
         */
        fun getStartIntent(context: Context, arguments: DosAndDontsArguments): Intent {
            return Intent(context, DosAndDontsActivity::class.java)
                .putExtra(EXTRA_ARGUMENTS, arguments)
        }
    }
}
