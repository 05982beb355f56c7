/*
 * A custom ConstraintLayout form for a sowing date, a harvest date, a maturity group and a "not
 * interested" opt-out, wired to its views through a binding created in onFinishInflate. Taps on
 * the date fields only invoke caller-supplied callbacks. The caller writes the chosen
 * epoch-millisecond values back through the selected* properties, whose setters update the shown
 * text and clear that field's error. validateInput checks only the fields that are visible, and
 * checking the opt-out box disables every input and clears its value. No setter or method that
 * touches binding may run before inflation has finished.
 */
package com.lanrotro.plantix.dos_and_donts.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsMaturityGroup
import com.lanrotro.plantix.dos_and_donts.databinding.DosAndDontsEditInfoLayoutBinding
import com.lanrotro.plantix.res.R
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DosAndDontsEditInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only in onFinishInflate, so reading questionTitle or questionText, or assigning any
     * property below, before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DosAndDontsEditInfoLayoutBinding
    val questionTitle: TextView get() = binding.editViewQuestionTitle
    val questionText: TextView get() = binding.editViewQuestionText

    var onPickSowingDateClicked: () -> Unit = {}
    var onPickHarvestDateClicked: () -> Unit = {}
    var onMaturityGroupInfoIconClicked: (View) -> Unit = {}
    var selectedSowingTime: Long? = null
        set(value) {
            // Re-assigning the current value returns early, so the text is not rewritten and an
            // error that is showing stays visible.
            if (field == value) return

            field = value
            // Null empties the field, and a non-null value is formatted by getDateString.
            binding.sowingDateInput.setText(value?.let(::getDateString))
            binding.sowingDateInputLayout.isErrorEnabled = false
        }
    var selectedHarvestTime: Long? = null
        set(value) {
            field = value
            binding.harvestDateInput.setText(value?.let(::getDateString))
            binding.harvestDateInputLayout.isErrorEnabled = false
        }
    var selectedMaturityGroup: DosAndDontsMaturityGroup? = null
        set(value) {
            field = value
            // The false argument sets the text without filtering the dropdown, so the full list of
            // groups is still offered afterwards.
            binding.maturityGroupInput.setText(value?.let { context.getString(DosAndDontsMaturityGroupPresentation.getNameRes(it)) }, false)
            binding.maturityGroupInputLayout.isErrorEnabled = false
        }
    /**
     * This flag also hides the maturity group field and its help text and icon, which is why
     * validateInput ties the maturity group requirement to it.
     */
    var isSowingDateSelectionVisible: Boolean = true
        set(value) {
            field = value
            binding.sowingDateInputLayout.isVisible = value
            binding.sowingDateClickView.isVisible = value
            binding.maturityGroupInputLayout.isVisible = value
            binding.inputHelpText.isVisible = value
            binding.inputHelpTextInfoIcon.isVisible = value
        }
    var isHarvestDateSelectionVisible: Boolean = true
        set(value) {
            field = value
            binding.harvestDateInputLayout.isVisible = value
            binding.harvestDateClickView.isVisible = value
        }
    var isNotInterestedSelected: Boolean = false
        set(value) {
            field = value
            // When this changes the checkbox, its change listener runs and calls
            // updateNotInterestedState, so setting true from code also clears all selections.
            binding.notInterestedCheckbox.isChecked = value
        }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = DosAndDontsEditInfoLayoutBinding.bind(this)
        // Items follow the order of MATURITY_GROUPS, so a dropdown position maps straight back to
        // an enum entry in the item click listener.
        binding.maturityGroupInput.setSimpleItems(
            MATURITY_GROUPS
                .map { context.getString(DosAndDontsMaturityGroupPresentation.getNameRes(it)) }
                .toTypedArray(),
        )
        binding.sowingDateClickView.setOnClickListener {
            onPickSowingDateClicked()
        }
        binding.harvestDateClickView.setOnClickListener {
            onPickHarvestDateClicked()
        }
        binding.inputHelpText.setOnClickListener {
            // The icon is passed as the anchor view, so tapping the text reports the same view as
            // tapping the icon.
            onMaturityGroupInfoIconClicked(binding.inputHelpTextInfoIcon)
        }
        binding.inputHelpTextInfoIcon.setOnClickListener { view ->
            onMaturityGroupInfoIconClicked(view)
        }
        binding.maturityGroupInput.setOnItemClickListener { _, _, position, _ ->
            selectedMaturityGroup = MATURITY_GROUPS.getOrNull(position)
        }
        binding.notInterestedCheckbox.setOnCheckedChangeListener { _, isChecked ->
            isNotInterestedSelected = isChecked
            // Runs after the field is updated, and also when the box is checked by the setter
            // above.
            updateNotInterestedState(isChecked)
        }
    }

    /**
     * Unchecking only re-enables the inputs, and the values cleared earlier stay null until the
     * caller sets them again.
     */
    private fun updateNotInterestedState(isChecked: Boolean) {
        binding.maturityGroupInputLayout.isEnabled = !isChecked
        binding.sowingDateInputLayout.isEnabled = !isChecked
        binding.sowingDateClickView.isEnabled = !isChecked
        binding.harvestDateInputLayout.isEnabled = !isChecked
        binding.harvestDateClickView.isEnabled = !isChecked
        if (isChecked) {
            binding.sowingDateInputLayout.isErrorEnabled = false
            binding.maturityGroupInputLayout.isErrorEnabled = false
            binding.harvestDateInputLayout.isErrorEnabled = false
            selectedMaturityGroup = null
            selectedSowingTime = null
            selectedHarvestTime = null
        }
    }

    /**
     * All three checks run before returning, so every missing field shows its error at once.
     * Example: sowing visible, harvest hidden, sowing time set, no group gives true, false, true,
     * shows only the maturity group error, and returns false.
     */
    fun validateInput(): Boolean {
        val isSowingTimeSet = !isSowingDateSelectionVisible || selectedSowingTime != null
        val isMaturityGroupSet = !isSowingDateSelectionVisible || selectedMaturityGroup != null
        val isHarvestTimeSet = !isHarvestDateSelectionVisible || selectedHarvestTime != null
        if (!isSowingTimeSet) {
            showSowingDateInputError(context.getString(R.string.input_error_select_sowing_date))
        }
        if (!isMaturityGroupSet) {
            showMaturityGroupInputError(context.getString(R.string.input_error_select_maturity_group))
        }
        if (!isHarvestTimeSet) {
            showHarvestDateInputError(context.getString(R.string.input_error_select_harvest_date))
        }

        return isSowingTimeSet && isMaturityGroupSet && isHarvestTimeSet
    }

    /**
     * A null message turns the error off, and a non-null one sets it as the error text.
     */
    fun showSowingDateInputError(inputErrorMsg: CharSequence?) {
        if (inputErrorMsg != null) {
            binding.sowingDateInputLayout.error = inputErrorMsg
        } else {
            binding.sowingDateInputLayout.isErrorEnabled = false
        }
    }

    fun showMaturityGroupInputError(inputErrorMsg: CharSequence?) {
        if (inputErrorMsg != null) {
            binding.maturityGroupInputLayout.error = inputErrorMsg
        } else {
            binding.maturityGroupInputLayout.isErrorEnabled = false
        }
    }

    fun showHarvestDateInputError(inputErrorMsg: CharSequence?) {
        if (inputErrorMsg != null) {
            binding.harvestDateInputLayout.error = inputErrorMsg
        } else {
            binding.harvestDateInputLayout.isErrorEnabled = false
        }
    }

    /**
     * Applies the single on-primary-container colour to the titles, question text, help text, both
     * icons and the checkbox text and button, while the three input fields keep their own colours.
     */
    fun colorInOnPrimaryStyle() {
        val primaryColor = ContextCompat.getColor(context, com.lanrotro.plantix.ui.R.color.m3_on_primary_container)
        binding.editViewQuestionText.setTextColor(primaryColor)
        binding.editViewQuestionTitle.setTextColor(primaryColor)
        binding.editViewTitle.setTextColor(primaryColor)
        binding.editViewTitleIcon.imageTintList = ColorStateList.valueOf(primaryColor)
        binding.inputHelpText.setTextColor(primaryColor)
        binding.inputHelpTextInfoIcon.imageTintList = ColorStateList.valueOf(primaryColor)
        binding.notInterestedCheckbox.setTextColor(primaryColor)
        binding.notInterestedCheckbox.buttonTintList = ColorStateList.valueOf(primaryColor)
    }

    /**
     * Example: 0 shows as 1 January 1970 in the locale's short style on any device, whatever its
     * time zone.
     */
    private fun getDateString(sowingTime: Long): String {
        // The value is treated as epoch milliseconds in UTC and shown in the default locale's short
        // date format.
        return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(sowingTime))
    }

    companion object {
        // UNKNOWN is listed last.
        private val MATURITY_GROUPS = DosAndDontsMaturityGroup.entries.sortedBy {
            // false sorts before true, and sortedBy is stable, so every other entry keeps its
            // declaration order.
            it == DosAndDontsMaturityGroup.UNKNOWN
        }
    }
}
