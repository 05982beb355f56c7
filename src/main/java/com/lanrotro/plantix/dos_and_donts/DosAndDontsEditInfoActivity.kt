/*
 * Lets the user edit sowing date, maturity group and harvest date, or mark the crop as not
 * interesting, then hands the outcome back as an activity result. onCreate inflates the layout and
 * calls bindEvent, which reads the view model's questions and stored answers to choose which
 * sections to show and to prefill them. Date picker callbacks write only into the edit view, so
 * the view holds the pending edits until save. onSaveClicked compares those edits with the view
 * model's values and either finishes without a result or sets RESULT_OK with a result intent.
 * Every exit goes through navigateBack, which finishes and plays the exit transition.
 */
package com.lanrotro.plantix.dos_and_donts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.TextAppearanceSpan
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updatePadding
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsMaturityGroup
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsQuestionType
import com.lanrotro.plantix.dos_and_donts.databinding.ActivityDosAndDontsEditInfoBinding
import com.lanrotro.plantix.dos_and_donts.ui.DosAndDontsDatePicker
import com.lanrotro.plantix.dos_and_donts.ui.DosAndDontsEditInfoView
import com.lanrotro.plantix.dos_and_donts.ui.DosAndDontsQuestionPresentation
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tooltip_ui.TooltipBox
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.dpToPx
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class DosAndDontsEditInfoActivity : Hilt_DosAndDontsEditInfoActivity() {

    /**
     * Supplies the questions to ask and the stored answers; the edit view is seeded from it and
     * save compares against it.
     */
    val viewModel: DosAndDontsEditInfoViewModel by viewModels()
    /**
     * Assigned in onCreate before bindEvent runs, because bindEvent and every click handler read
     * it.
     */
    private lateinit var binding: ActivityDosAndDontsEditInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()

        // System back takes the same route as the toolbar Up button and sets no result.
        onBackPressedDispatcher.addCallback { navigateBack() }
        binding = ActivityDosAndDontsEditInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Keeps the content scrollable above the button container.
        binding.buttonContainer.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            binding.content.updatePadding(bottom = (bottom - top) + 32.dpToPx.toInt())
        }
        bindEvent()
    }

    fun bindEvent() {
        val editInfoView = binding.editLayout.root
        val questions = viewModel.questions
        // Either SOWING_DATE or MATURITY_GROUP turns on the sowing section; for example, questions
        // [MATURITY_GROUP] give showSowingDate true and showHarvestDate false.
        val showSowingDate = questions.any {
            it == DosAndDontsQuestionType.SOWING_DATE || it == DosAndDontsQuestionType.MATURITY_GROUP
        }
        val showHarvestDate = questions.contains(DosAndDontsQuestionType.HARVEST_DATE)
        // The title and text are picked from the same two flags that control which sections are
        // visible.
        val (title, text) = DosAndDontsQuestionPresentation.get(
            isSowing = showSowingDate,
            isHarvest = showHarvestDate
        )
        editInfoView.questionTitle.setText(title)
        editInfoView.questionText.setText(text)
        editInfoView.isSowingDateSelectionVisible = showSowingDate
        editInfoView.isHarvestDateSelectionVisible = showHarvestDate

        // Prefills the view with the stored answers; later edits change only the view until save.
        editInfoView.selectedSowingTime = viewModel.userSelectedSowingDate
        editInfoView.selectedMaturityGroup = viewModel.userSelectedMaturityGroup
        editInfoView.selectedHarvestTime = viewModel.userSelectedHarvestDate
        editInfoView.isNotInterestedSelected = viewModel.isNotInterestedInCrop
        editInfoView.onMaturityGroupInfoIconClicked = { showMaturityGroupTooltip(it) }
        // The picker opens at the date already in the view, or at the stored answer if the view
        // has none; the picked date goes only into the view.
        editInfoView.onPickSowingDateClicked = {
            val initialDate = editInfoView.selectedSowingTime
                ?: viewModel.userSelectedSowingDate
            showDatePicker(initialDate) { editInfoView.selectedSowingTime = it }
        }
        editInfoView.onPickHarvestDateClicked = {
            val initialDate = editInfoView.selectedHarvestTime
                ?: viewModel.userSelectedHarvestDate
            showDatePicker(initialDate) { editInfoView.selectedHarvestTime = it }
        }
        binding.saveButton.setOnClickListener { onSaveClicked(editInfoView) }
    }

    /**
     * Not interested is checked first, so it skips validation and ignores any dates entered; if
     * validation fails, nothing happens and the screen stays open.
     */
    fun onSaveClicked(editInfoView: DosAndDontsEditInfoView) {
        if (editInfoView.isNotInterestedSelected) {
            navigateBackWithNotInterested()
            return
        }
        if (editInfoView.validateInput()) {
            val selectedSowingTime = editInfoView.selectedSowingTime
            val selectedMaturityGroup = editInfoView.selectedMaturityGroup
            val selectedHarvestDate = editInfoView.selectedHarvestTime
            // Counts as unchanged only if all three values match and the crop was not marked not
            // interested before; reopening a not-interested crop and saving the same dates still
            // takes the result path.
            if (viewModel.userSelectedHarvestDate == selectedHarvestDate
                && viewModel.userSelectedSowingDate == selectedSowingTime
                && viewModel.userSelectedMaturityGroup == selectedMaturityGroup
                && !viewModel.isNotInterestedInCrop
            ) {
                navigateBack()
            } else {
                navigateBackWithChanges(
                    selectedSowingDate = selectedSowingTime,
                    selectedMaturityGroup = selectedMaturityGroup,
                    selectedHarvestDate = selectedHarvestDate
                )
            }
        }
    }

    private fun showDatePicker(date: Long?, onDateSelected: (date: Long) -> Unit) {
        DosAndDontsDatePicker.show(this, date, onDateSelected)
    }

    /**
     * Builds the message as main text, a blank line, a styled subtitle, a line break, a 2dp-high
     * line break that acts as a small gap, then the sub-text.
     */
    private fun showMaturityGroupTooltip(anchor: View) {
        val tooltipText = SpannableStringBuilder(
            getString(R.string.dos_and_donts_growth_duration_tooltip_text)
        ).append(System.lineSeparator())
            .append(System.lineSeparator())
            .append(
                getString(R.string.dos_and_donts_growth_duration_tooltip_sub_title),
                TextAppearanceSpan(this, com.lanrotro.plantix.dos_and_donts.R.style.GrowthDurationTooltipSubTitleStyle),
                0
            )
            .append(System.lineSeparator())
            .append(
                System.lineSeparator(),
                AbsoluteSizeSpan(2, true),
                0
            )
            .append(getString(R.string.dos_and_donts_growth_duration_tooltip_sub_text))
        // Dark tooltip anchored to the tapped icon inside the root view; touching the background
        // dismisses it, and the anchor itself does not take clicks.
        TooltipBox.Builder(this, this).asDarkTooltip()
            .setTitle(R.string.dos_and_donts_growth_duration_tooltip_title)
            .setMessage(tooltipText)
            .setHighlightAnchor(
                TooltipBox.HighlightAnchorParams(
                    isAnchorClickable = false,
                    windowBackgroundTouchMode = TooltipBox.WindowBackgroundTouchMode.DismissOnTouch(true)
                )
            )
            .setTooltipBoxParams(
                TooltipBox.TooltipBoxParams(
                    verticalGravity = TooltipBox.TooltipGravity.TOP,
                    marginBottom = (-6).dpToPx,
                    marginEnd = 16.dpToPx,
                    marginStart = 16.dpToPx
                )
            )
            .setStaticAnchor(binding.root, anchor)
            .show()
    }

    /**
     * Nullable selections are passed as they are, and isStartedByNewQuestion is copied from the
     * view model so the caller can tell how the edit was started.
     */
    fun navigateBackWithChanges(
        selectedSowingDate: Long?,
        selectedMaturityGroup: DosAndDontsMaturityGroup?,
        selectedHarvestDate: Long?
    ) {
        val result = DosAndDontsEditInfoResult(
            userSelectedSowingDate = selectedSowingDate,
            userSelectedMaturityGroup = selectedMaturityGroup,
            userSelectedHarvestDate = selectedHarvestDate,
            isStartedByNewQuestion = viewModel.isStartedByNewQuestion
        )
        // The result must be set before navigateBack calls finish, or the caller will not receive
        // it.
        setResult(
            RESULT_OK, DosAndDontsEditInfoContract.createResultIntent(result)
        )
        navigateBack()
    }

    fun navigateBackWithNotInterested() {
        // Only the not-interested flag and isStartedByNewQuestion are set; every date and group
        // field keeps the result type's defaults.
        val result = DosAndDontsEditInfoResult(
            isNotInterestedInCrop = true,
            isStartedByNewQuestion = viewModel.isStartedByNewQuestion
        )
        setResult(
            RESULT_OK, DosAndDontsEditInfoContract.createResultIntent(result)
        )
        navigateBack()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up arrow closes the screen the same way as back, without a result.
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every exit path ends here, so the exit transition always plays after finish.
     */
    private fun navigateBack() {
        finish()
        doExitActivityTransition()
    }

    companion object {

        /**
         * The arguments travel as a Parcelable extra under this key, and the reading side must use
         * the same key.
         */
        fun getStartIntent(context: Context, arguments: DosAndDontsEditInfoArguments): Intent {
            return Intent(context, DosAndDontsEditInfoActivity::class.java)
                .putExtra("DosAndDontsEditArguments", arguments)
        }
    }
}
