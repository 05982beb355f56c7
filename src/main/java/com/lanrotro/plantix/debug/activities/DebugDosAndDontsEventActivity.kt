/*
 * Provides a debug screen where a developer composes a dos-and-donts event from text fields,
 * dropdowns, date pickers and checkboxes. The event can then be opened in DosAndDontsActivity, or
 * mapped to FCM data and passed to the noddy notification handler. Every input reads from and
 * writes to the companion-object vars, so choices outlive this activity instance and prefill the
 * widgets on the next onCreate. mockEvent turns those vars into one event for both actions. Each
 * summary text view is rebuilt whenever its input group is hidden, so it reflects the latest
 * edits.
 */
package com.lanrotro.plantix.debug.activities

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.databinding.ActivityDebugDosAndDontsInputBinding
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsEvent
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsEventType
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsGrowthStage
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsMaturityGroup
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsQuestionType
import com.lanrotro.plantix.dos_and_donts.DosAndDontsActivity
import com.lanrotro.plantix.dos_and_donts.DosAndDontsArguments
import com.lanrotro.plantix.dos_and_donts.ui.DosAndDontsEventTypePresentation
import com.lanrotro.plantix.profit_calculator.databinding.ExpensesDropDownItemBinding
import com.lanrotro.plantix.remote_notification.NoddyNotificationHandler
import com.lanrotro.plantix.remote_notification.impl.mapper.DosAndDontsEventDataMapper
import com.lanrotro.plantix.ui.utils.getDpToPx
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt injects noddyNotificationHandler as part of super.onCreate, so the handler may only be used
 * after that call.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class DebugDosAndDontsEventActivity : Hilt_DebugDosAndDontsEventActivity() {

    /**
     * Set in onCreate before any init helper or update method runs, because all of them use it.
     */
    private lateinit var binding: ActivityDebugDosAndDontsInputBinding
    /**
     * Built lazily on first use in onCreate, when the activity can serve as the Context; each item
     * shows the enum name and the icon from the event type's presentation.
     */
    val eventTypeAdapter: DropDownAdapter<DosAndDontsEventType> by lazy {
        DropDownAdapter(this,
            DosAndDontsEventType.entries.map { eventType ->
                DropDownItem(eventType.name, eventType, DosAndDontsEventTypePresentation.get(eventType).iconRes)
            }
        )
    }
    /**
     * Crops are labelled by their key rather than the enum name, and each shows its presentation
     * drawable.
     */
    val cropsAdapter: DropDownAdapter<Crop> by lazy {
        DropDownAdapter(this,
            Crop.entries.map { crop ->
                DropDownItem(crop.key, crop, CropPresentation.get(crop).drawableRes)
            }
        )
    }
    /**
     * No icon is passed, so DropDownAdapter.getView hides the icon view for every growth stage
     * row.
     */
    val growthStageAdapter: DropDownAdapter<DosAndDontsGrowthStage> by lazy {
        DropDownAdapter(this,
            DosAndDontsGrowthStage.entries.map { growthStage ->
                DropDownItem(growthStage.key, growthStage)
            }
        )
    }
    /**
     * One instance backs both the default and the user maturity-group inputs.
     */
    val maturityGroupAdapter: DropDownAdapter<DosAndDontsMaturityGroup> by lazy {
        DropDownAdapter(this,
            DosAndDontsMaturityGroup.entries.map { maturityGroup ->
                DropDownItem(maturityGroup.name, maturityGroup)
            }
        )
    }
    /**
     * Used only by fakeReceiveNoddyFcm.
     */
    @Inject
    lateinit var noddyNotificationHandler: NoddyNotificationHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugDosAndDontsInputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Prefill runs before the text listeners are attached, so these setText calls do not
        // overwrite the stored values.
        binding.eventTitleInput.setText(eventTitle)
        binding.eventTextInput.setText(eventDescription)
        // Keeps the content scrollable above the button container.
        binding.buttonContainer.addOnLayoutChangeListener { v, l, t, r, b, oL, oT, oR, oB ->
            binding.content.setPadding(
                binding.content.paddingLeft,
                binding.content.paddingTop,
                binding.content.paddingRight,
                b - t + 32.getDpToPx().toInt()
            )
        }
        // A blank edit stores a placeholder instead of an empty string: typing "   " sets
        // eventTitle to "[Not set / empty string.]", so the mocked event never carries a blank
        // title.
        binding.eventTitleInput.addTextChangedListener(
            afterTextChanged = { text: Editable? ->
                eventTitle = if (text.isNullOrBlank()) {
                    "[Not set / empty string.]"
                } else {
                    text.toString()
                }
            },
            beforeTextChanged = { _, _, _, _ -> },
            onTextChanged = { _, _, _, _ -> },
        )
        // Same placeholder rule as the title, applied to the description.
        binding.eventTextInput.addTextChangedListener(
            afterTextChanged = { text: Editable? ->
                eventDescription = if (text.isNullOrBlank()) {
                    "[Not set / empty string.]"
                } else {
                    text.toString()
                }
            },
            beforeTextChanged = { _, _, _, _ -> },
            onTextChanged = { _, _, _, _ -> },
        )
        // The screen opens with both input groups collapsed and their summary texts shown in their
        // place.
        binding.defaultInputsGroup.isVisible = false
        binding.defaultsValues.isVisible = true
        binding.userInputsGroup.isVisible = false
        binding.userValues.isVisible = true
        binding.showEventButton.setOnClickListener {
            // mockEvent runs on each click, so the event reflects the values at that moment.
            startActivity(DosAndDontsActivity.getStartIntent(
                this,
                DosAndDontsArguments(
                    event = mockEvent(),
                    source = "debug"
                )
            ))
        }
        binding.startNoteButton.setOnClickListener { fakeReceiveNoddyFcm() }
        // The button toggles the inputs. When it collapses them, the summary is rebuilt before it
        // is shown, and the summary's visibility is always the opposite of the group's.
        binding.showDefaultsButton.setOnClickListener {
            binding.defaultInputsGroup.isVisible = !binding.defaultInputsGroup.isVisible
            if (!binding.defaultInputsGroup.isVisible) {
                updateDefaultValues()
            }
            binding.defaultsValues.isVisible = !binding.defaultInputsGroup.isVisible
        }
        binding.showUserSelectionButton.setOnClickListener {
            binding.userInputsGroup.isVisible = !binding.userInputsGroup.isVisible
            if (!binding.userInputsGroup.isVisible) {
                updateUserValues()
            }
            binding.userValues.isVisible = !binding.userInputsGroup.isVisible
        }

        // Each dropdown is wired to one companion var: the getter picks the preselected item and
        // the consumer stores each new choice.
        binding.eventTypeInput.initDropDown(
            dropDownAdapter = eventTypeAdapter,
            getter = { eventType },
            consumer = { eventType = it },
        )
        binding.cropInput.initDropDown(
            dropDownAdapter = cropsAdapter,
            getter = { crop },
            consumer = { crop = it },
        )
        binding.growthStageInput.initDropDown(
            dropDownAdapter = growthStageAdapter,
            getter = { growthStage },
            consumer = { growthStage = it },
        )
        binding.defaultMaturityGroupInput.initDropDown(
            dropDownAdapter = maturityGroupAdapter,
            getter = { defaultMaturityGroup },
            consumer = { defaultMaturityGroup = it },
        )
        // Reuses maturityGroupAdapter; only the getter and consumer differ from the default input.
        binding.userMaturityGroupInput.initDropDown(
            dropDownAdapter = maturityGroupAdapter,
            getter = { userMaturityGroup },
            consumer = { userMaturityGroup = it },
        )
        // Long click clears the user selection.
        binding.userMaturityGroupInput.setOnLongClickListener {
            userMaturityGroup = null
            // Passing false clears the text without starting dropdown filtering.
            binding.userMaturityGroupInput.setText(null, false)
            true
        }
        initAskForGroup()

        // The default sowing date is non-null, so unlike the user dates it has no long-click
        // clear.
        binding.defaultSowingInput.initDatePicker(
            clickView = binding.defaultSowingDateClickView,
            getter = { defaultSowingDate },
            consumer = { defaultSowingDate = it },
        )
        binding.userSowingInput.initDatePicker(
            clickView = binding.userSowingDateClickView,
            getter = { userSowingDate },
            consumer = { userSowingDate = it },
        )
        // A long press on the click view resets the optional user sowing date to null and empties
        // its field.
        binding.userSowingDateClickView.setOnLongClickListener {
            userSowingDate = null
            binding.userSowingInput.setText(null)
            true
        }
        binding.userHarvestDateInput.initDatePicker(
            clickView = binding.userHarvestDateClickView,
            getter = { userHarvestDate },
            consumer = { userHarvestDate = it },
        )
        binding.userHarvestDateClickView.setOnLongClickListener {
            userHarvestDate = null
            binding.userHarvestDateInput.setText(null)
            true
        }
        // The range always holds a value; it can only be replaced by a new picker selection.
        binding.dateRangeInput.initDateRangePicker(
            clickView = binding.dateRangeClickView,
            getter = { eventDateRange },
            consumer = { eventDateRange = it },
        )
        // Fills both summaries once, since neither toggle button has been pressed yet.
        updateUserValues()
        updateDefaultValues()
    }

    /**
     * Null user values show as "Not set yet.", so the summary lists all three fields.
     */
    fun updateUserValues() {
        binding.userValues.text = SpannableStringBuilder()
            .append("SowingDate = ")
            .append(userSowingDate?.let { date ->
                getDateString(date)
            } ?: "Not set yet.")
            .append(System.lineSeparator())
            .append("MaturityGroup = ")
            .append(userMaturityGroup?.name ?: "Not set yet.")
            .append(System.lineSeparator())
            .append("HarvestDate = ")
            .append(userHarvestDate?.let { date ->
                getDateString(date)
            } ?: "Not set yet.")
    }

    /**
     * Both default values are non-null, so no fallback text is needed.
     */
    fun updateDefaultValues() {
        binding.defaultsValues.text = SpannableStringBuilder()
            .append("SowingDate = ")
            .append(getDateString(defaultSowingDate))
            .append(System.lineSeparator())
            .append("MaturityGroup = ")
            .append(defaultMaturityGroup.name)
    }

    /**
     * Clicks go to clickView, not to the edit text. The getter is called again on each click, so
     * the picker opens on the current stored date, or today when it is null.
     */
    fun TextInputEditText.initDatePicker(
        clickView: View,
        getter: () -> Long?,
        consumer: (Long) -> Unit,
    ) {
        val initialDate: Long? = getter()
        // A null initial date sets null text, which leaves the field empty.
        setText(initialDate?.let { date -> getDateString(date) })
        clickView.setOnClickListener {
            showDatePicker(getter()) { date ->
                setText(getDateString(date))
                consumer(date)
            }
        }
    }

    /**
     * Works like initDatePicker, but the text shows both ends as "from - to".
     */
    fun TextInputEditText.initDateRangePicker(
        clickView: View,
        getter: () -> Pair<Long, Long>?,
        consumer: (Pair<Long, Long>) -> Unit,
    ) {
        val initialDate: Pair<Long, Long>? = getter()
        setText(initialDate?.let { (from, to) ->
            getDateString(from) + " - " + getDateString(to)
        })
        clickView.setOnClickListener {
            showDateRangePicker(getter()) { newDate ->
                setText(getDateString(newDate.first) + " - " + getDateString(newDate.second))
                consumer(newDate)
            }
        }
    }

    /**
     * Preselects the item whose value equals the getter's result; when nothing matches, for
     * example a null user maturity group, the text is cleared.
     */
    fun <T> MaterialAutoCompleteTextView.initDropDown(
        dropDownAdapter: DropDownAdapter<T>,
        getter: () -> T?,
        consumer: (T) -> Unit
    ) {
        setAdapter(dropDownAdapter)
        val initialItem = dropDownAdapter.items.firstOrNull { item ->
            item.value == getter()
        }
        // false keeps setText from filtering the list or opening the popup.
        setText(initialItem?.name, false)
        setOnItemClickListener { _, _, position, _ ->
            val newItem = dropDownAdapter.getItem(position)
            consumer(newItem.value)
        }
    }

    /**
     * Adds one monospace checkbox per question type, checked if askForQuestions already holds it;
     * each toggle adds the type to or removes it from that set.
     */
    fun initAskForGroup() {
        DosAndDontsQuestionType.entries.forEach { type ->
            binding.askForCheckboxGroup.addView(
                MaterialCheckBox(this).apply {
                    text = type.name
                    typeface = Typeface.MONOSPACE
                    isChecked = type in askForQuestions
                    addOnCheckedStateChangedListener { _, state ->
                        if (state == MaterialCheckBox.STATE_UNCHECKED) {
                            askForQuestions.remove(type)
                        } else {
                            askForQuestions.add(type)
                        }
                    }
                },
                LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            )
        }
    }

    private fun getDateString(date: Long): String {
        // Formats in UTC, matching the picker's UTC-midnight selections, in the default locale in SHORT style.
        val localDate = Date(date)
        // A new formatter is built on each call, so a change to the default locale shows up on the
        // next render.
        return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(localDate)
    }

    fun showDateRangePicker(range: Pair<Long, Long>?, consumer: (Pair<Long, Long>) -> Unit) {
        // With no stored range, the picker opens on today's UTC midnight minus and plus seven
        // days, so a midnight T yields (T - 604800000, T + 604800000).
        val initialRange = range ?: with(MaterialDatePicker.todayInUtcMilliseconds()) {
            val weekInMillis = TimeUnit.DAYS.toMillis(7)
            Pair(this.minus(weekInMillis), this.plus(weekInMillis))
        }
        MaterialDatePicker.Builder.dateRangePicker()
            .setSelection(initialRange)
            .build()
            .apply {
                // Only the confirm button delivers a range; dismissing the picker leaves the
                // stored value unchanged.
                addOnPositiveButtonClickListener { newRange ->
                    consumer(newRange)
                }
            }.showNow(supportFragmentManager, "DebugDosAndDontsEventActivity.DatePicker")
    }

    private fun showDatePicker(date: Long?, consumer: (Long) -> Unit) {
        // A null date opens the picker on today in UTC milliseconds.
        MaterialDatePicker.Builder.datePicker()
            .setSelection(date ?: MaterialDatePicker.todayInUtcMilliseconds())
            .build()
            .apply {
                addOnPositiveButtonClickListener { newDate ->
                    consumer(newDate)
                }
            }.showNow(supportFragmentManager, "DebugDosAndDontsEventActivity.DatePicker")
    }

    fun fakeReceiveNoddyFcm() {
        try {
            // Converts the current mocked event into the string map that the handler expects.
            val fmcData: MutableMap<String, String> = DosAndDontsEventDataMapper.mapToFcmData(mockEvent())
            // onReceive runs only for data the handler recognizes; otherwise the result is shown
            // in a toast and logged.
            if (noddyNotificationHandler.isNoddyMessage(fmcData)) {
                noddyNotificationHandler.onReceive(fmcData)
                showToast("Fake fmc sent.")
            } else {
                showToast("ERROR: Handler did not recognize FCM data.", Toast.LENGTH_LONG)
                Timber.w("ERROR: Handler did not recognize FCM data.")
            }
        } catch (e: IllegalArgumentException) {
            showToast("ERROR: ${e.message}", Toast.LENGTH_LONG)
            Timber.w(e)
        }
    }

    /**
     * Builds the event from the companion vars as they are at call time, always with the fixed id
     * "an_event_id"; the range's first and second values become the stage start and end.
     */
    fun mockEvent(): DosAndDontsEvent {
        return DosAndDontsEvent(
            eventId = "an_event_id",
            eventType = eventType,
            crop = crop,
            title = eventTitle,
            description = eventDescription,
            growthStage = growthStage,
            stageStartTime = eventDateRange.first,
            stageEndTime = eventDateRange.second,
            defaultSowingTime = defaultSowingDate,
            defaultMaturityGroup = defaultMaturityGroup,
            userMaturityGroup = userMaturityGroup,
            userSowingTime = userSowingDate,
            userHarvestTime = userHarvestDate,
            questions = askForQuestions
        )
    }

    /**
     * Pairs a label and optional icon with the value that a selection stores.
     */
    data class DropDownItem<T>(
        val name: String,
        val value: T,
        @DrawableRes val iconRes: Int? = null
    ) {
        /**
         * Returning the name makes the text view fill in, and filter by, the label rather than the
         * data class's default string.
         */
        override fun toString(): String {
            return name
        }
    }

    /**
     * The resource id is 0 because getView inflates its own layout and never uses ArrayAdapter's
     * default inflation.
     */
    class DropDownAdapter<T>(
        context: Context,
        val items: List<DropDownItem<T>>
    ) : ArrayAdapter<DropDownItem<T>>(context, 0, items) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item: DropDownItem<T> = getItem(position)
            // A recycled row is re-bound instead of inflated again.
            val binding = if (convertView != null) {
                ExpensesDropDownItemBinding.bind(convertView)
            } else {
                ExpensesDropDownItemBinding.inflate(LayoutInflater.from(context))
            }
            // The image is set only when an icon exists; the next line hides the view otherwise,
            // so a recycled row never shows a stale icon.
            if (item.iconRes != null) {
                binding.expensesIcon.setImageResource(item.iconRes)
            }
            binding.expensesIcon.isVisible = item.iconRes != null
            binding.expensesCategoryName.text = item.name
            return binding.root
        }

        /**
         * Returns the non-null item type from the currently shown, possibly filtered, list.
         */
        override fun getItem(position: Int): DropDownItem<T> {
            // The !! throws if the base adapter returns null at this position.
            return super.getItem(position)!!
        }
    }

    /**
     * State shared by every instance of this activity for the life of the process; the fields act
     * as this screen's model.
     */
    companion object {
        var eventType: DosAndDontsEventType = DosAndDontsEventType.DO
        var eventTitle: String = "This is a dos and donts debug event."
        var eventDescription: String = "This is the text of a dos and donts debug event. " +
            "It contains much words so that we can test the ui with it, i like it since it " +
            "has many lines and we can test with these lines the layout and so on. " +
            "Yes, cool, nice ."
        var crop: Crop = Crop.COTTON
        var growthStage: DosAndDontsGrowthStage = DosAndDontsGrowthStage.PRE_SOWING
        /**
         * Computed once when the class loads: now minus and plus seven days. These bounds are not
         * aligned to UTC midnight, unlike the picker's own default.
         */
        var eventDateRange: Pair<Long, Long> = Pair(
            Date().time - TimeUnit.DAYS.toMillis(7),
            Date().time + TimeUnit.DAYS.toMillis(7)
        )
        var defaultMaturityGroup: DosAndDontsMaturityGroup = DosAndDontsMaturityGroup.MEDIUM
        /**
         * Sixty days before the time the class loads.
         */
        var defaultSowingDate: Long = Date().time - TimeUnit.DAYS.toMillis(60)
        /**
         * The user fields start as null, meaning not chosen, and long clicks can set them back to
         * null.
         */
        var userMaturityGroup: DosAndDontsMaturityGroup? = null
        var userSowingDate: Long? = null
        var userHarvestDate: Long? = null
        /**
         * Starts with sowing-date and maturity-group questions selected; initAskForGroup's
         * checkboxes add to and remove from this set.
         */
        val askForQuestions = mutableSetOf<DosAndDontsQuestionType>(
            DosAndDontsQuestionType.SOWING_DATE,
            DosAndDontsQuestionType.MATURITY_GROUP,
        )

    }
}
