/*
 * Debug screen that lists test actions for the Do's and Don'ts feature in a RecyclerView built
 * from DebugItemListBuilder items. The fake-notification button maps a mutable testEvent, built by
 * mockTestEvent, to FCM data and hands it to the injected NoddyNotificationHandler. The "Select"
 * buttons replace testEvent and then refresh one text row through updateTestEventText. That
 * refresh relies on the row captured by testEventDebugItemFactory and on itemsAdapter being set in
 * onCreateView. The fixed testCases each open DosAndDontsActivity directly with their own event.
 */
package com.lanrotro.plantix.debug.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.debug.activities.DebugDosAndDontsEventActivity
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder
import com.lanrotro.plantix.debug.adapter.DebugItemsAdapter
import com.lanrotro.plantix.debug.model.DebugItem
import com.lanrotro.plantix.debug.model.DebugTextItem
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsEvent
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsEventType
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsGrowthStage
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsMaturityGroup
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsQuestionType
import com.lanrotro.plantix.dos_and_donts.DosAndDontsActivity
import com.lanrotro.plantix.dos_and_donts.DosAndDontsArguments
import com.lanrotro.plantix.navigation.DosAndDontsNavigation
import com.lanrotro.plantix.remote_notification.NoddyNotificationHandler
import com.lanrotro.plantix.remote_notification.impl.mapper.DosAndDontsEventDataMapper
import com.lanrotro.plantix.ui.utils.applyPadding
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class DebugDosAndDontsFragment : Hilt_DebugDosAndDontsFragment() {

    /**
     * Injected by Hilt when the fragment attaches, so it is set before any button in the list can
     * be tapped.
     */
    @Inject
    lateinit var noddyNotificationHandler: NoddyNotificationHandler

    @Inject
    lateinit var navigation: DosAndDontsNavigation

    /**
     * Assigned in onCreateView; updateTestEventText reads it, so that method may only run once the
     * view exists, which holds because only list buttons call it.
     */
    private lateinit var itemsAdapter: DebugItemsAdapter
    private var recyclerView: RecyclerView? = null

    /**
     * Holds the row made by testEventDebugItemFactory; it stays null until that factory runs, and
     * while null updateTestEventText does nothing.
     */
    private var testEventDebugItem: DebugTextItem? = null

    private var testEvent: DosAndDontsEvent = mockTestEvent()
    /**
     * Rebuilt from testEvent on every read, so reading it after reassigning testEvent gives the
     * new text; questions prints as a set, e.g. "[SOWING_DATE]".
     */
    val testEventItemText: String
        get() = "Current test event:\n" +
                "type: ${testEvent.eventType}\n" +
                "questions: ${testEvent.questions}\n" +
                "crop: ${testEvent.crop.key}\n"

    /**
     * Besides building the row, stores it in testEventDebugItem so later edits change the same
     * instance the adapter shows.
     */
    private val testEventDebugItemFactory: (String) -> DebugTextItem =
        { id -> DebugTextItem(id, testEventItemText, false).also { testEventDebugItem = it } }

    /**
     * Must stay above testCases: property initializers run top to bottom, so below it this Long
     * would still be 0 when testCases reads it.
     */
    private val now = System.currentTimeMillis()

    /**
     * Four fixed scenarios that vary which questions are asked and which answers already exist;
     * sowing times are 30 days (2,592,000,000 ms) before now and harvest times 60 days after.
     */
    private val testCases = listOf(
        mockTestEvent(
            questions = setOf(
                DosAndDontsQuestionType.SOWING_DATE,
                DosAndDontsQuestionType.MATURITY_GROUP
            ),
            userHarvestTime = null
        ), mockTestEvent(
            questions = setOf(
                DosAndDontsQuestionType.HARVEST_DATE
            ), userSowingTime = now - TimeUnit.DAYS.toMillis(30), userMaturityGroup = DosAndDontsMaturityGroup.LATE,
            userHarvestTime = null
        ), mockTestEvent(
            questions = emptySet(), userSowingTime = now - TimeUnit.DAYS.toMillis(30),
            userHarvestTime = now + TimeUnit.DAYS.toMillis(60), userMaturityGroup = DosAndDontsMaturityGroup.LATE
        ), mockTestEvent(
            questions = setOf(
                DosAndDontsQuestionType.SOWING_DATE,
                DosAndDontsQuestionType.MATURITY_GROUP
            ),
            userSowingTime = now - TimeUnit.DAYS.toMillis(30), userHarvestTime = now + TimeUnit.DAYS.toMillis(60), userMaturityGroup = DosAndDontsMaturityGroup.LATE
        )
    )

    /**
     * Builds an event with a fixed id, PRE_SOWING stage and a fixed MEDIUM maturity group
     * argument. All times derive from now, so with the defaults the window runs from now plus one
     * day to now plus two days, and harvest is now plus 50 days. A caller must pass
     * userHarvestTime = null explicitly to leave harvest unanswered.
     */
    fun mockTestEvent(
        type: DosAndDontsEventType = DosAndDontsEventType.DO,
        crop: Crop = Crop.TOMATO,
        questions: Set<DosAndDontsQuestionType> = setOf(DosAndDontsQuestionType.SOWING_DATE),
        now: Long = System.currentTimeMillis(),
        startTime: Long = now + TimeUnit.DAYS.toMillis(1),
        endTime: Long = now + TimeUnit.DAYS.toMillis(2),
        userMaturityGroup: DosAndDontsMaturityGroup? = null,
        userSowingTime: Long? = null,
        userHarvestTime: Long? = now + TimeUnit.DAYS.toMillis(50)
    ) = DosAndDontsEvent(
        "an_event_id",
        type,
        crop,
        "Title for: $type, $questions",
        "Description for: $type, $questions, ${crop.key}",
        DosAndDontsGrowthStage.PRE_SOWING,
        startTime,
        endTime,
        now,
        DosAndDontsMaturityGroup.MEDIUM,
        userMaturityGroup,
        userSowingTime,
        userHarvestTime,
        questions
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new adapter is made on each view creation, so a re-created view gets a fresh list
        // while testEvent keeps its last selection.
        itemsAdapter = DebugItemsAdapter()
        itemsAdapter.updateList(createContentList())

        return RecyclerView(requireContext()).apply {
            adapter = itemsAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // With clipping off, items scroll into the 32 dp bottom padding instead of being cut
            // at its edge.
            clipToPadding = false
            applyPadding(
                start = 16.dpToPx.toInt(),
                end = 16.dpToPx.toInt(),
                bottom = 32.dpToPx.toInt(),
            )
            // Kept only while the view lives; onDestroyView clears it.
            recyclerView = this
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the reference avoids holding a destroyed
        // view.
        recyclerView = null
    }

    private fun createContentList(): List<DebugItem> {
        return DebugItemListBuilder().apply {
            addHead1("Do's and Don'ts")
            addDivider()
            addSpace()
            addButton("Fake receive notification") {
                fakeReceiveNoddyFcm()
            }
            addButton("Open input playground") {
                startActivity(Intent(requireContext(), DebugDosAndDontsEventActivity::class.java))
            }
            addSpace()

            addText("Test cases:")
            testCases.forEach { event ->
                var label = ""
                if (event.userSowingTime != null) label += "SDate "
                if (event.userMaturityGroup != null) label += "MGroup "
                if (event.userHarvestTime != null) label += "HDate "
                if (label.isBlank()) label = "Nothing"
                // ifEmpty substitutes a one-element list, so an empty question set prints
                // "[NOTHING]" rather than "[]".
                addButton("${event.eventType.name}. Ask ${event.questions.ifEmpty { listOf("NOTHING") }}. Answered: $label") {
                    startActivity(
                        DosAndDontsActivity.getStartIntent(
                            requireContext(),
                            DosAndDontsArguments(event, "debug")
                        )
                    )
                }
            }

            addDivider()
            addHead2("Select your test event")
            addHideableText("Here you can select the event you want to test.")
            addSpace()
            // The factory receives an id and records the row it creates, which lets the Select
            // buttons below update that row.
            addDynamicDebugItem(testEventDebugItemFactory)
            addSpace()

            addText("Type: DO\nQuestion: Sowing date")
            addButton("Select") {
                testEvent = mockTestEvent(
                    type = DosAndDontsEventType.DO,
                    questions = setOf(DosAndDontsQuestionType.SOWING_DATE)
                )
                updateTestEventText()
            }
            addText("Type: DO\nQuestion: Harvest date")
            addButton("Select") {
                testEvent = mockTestEvent(
                    type = DosAndDontsEventType.DO,
                    questions = setOf(DosAndDontsQuestionType.HARVEST_DATE)
                )
                updateTestEventText()
            }
            addText("Type: DO\nQuestion: -\nCrop: BANANA")
            addButton("Select") {
                testEvent = mockTestEvent(
                    type = DosAndDontsEventType.DO,
                    crop = Crop.BANANA,
                    questions = emptySet()
                )
                updateTestEventText()
            }
            addText("Type DO\nStage range: +10 -> +20 from today")
            addButton("Select") {
                // Captured once so now, startTime and endTime share one base: start is now plus
                // 864,000,000 ms and end is now plus 1,728,000,000 ms.
                val now = System.currentTimeMillis()
                testEvent = mockTestEvent(
                    type = DosAndDontsEventType.DO,
                    now = now,
                    startTime = now + TimeUnit.DAYS.toMillis(10),
                    endTime = now + TimeUnit.DAYS.toMillis(20)
                )
                updateTestEventText()
            }
        }.build()

    }

    /**
     * Sets the stored row's text in place and tells the adapter that this item changed; it does
     * nothing if the row was never created.
     */
    fun updateTestEventText() {
        testEventDebugItem?.let {
            it.text = testEventItemText
            itemsAdapter.notifyItemChanged(it)
        }
    }

    /**
     * Maps testEvent to FCM data and passes it to the handler only if the handler accepts that
     * data as its kind of message; otherwise it warns by toast and log. An
     * IllegalArgumentException from the mapping or handling is shown as a long toast and logged,
     * so the debug screen does not crash.
     */
    private fun fakeReceiveNoddyFcm() {
        try {
            val data = DosAndDontsEventDataMapper.mapToFcmData(testEvent)
            if (noddyNotificationHandler.isNoddyMessage(data)) {
                noddyNotificationHandler.onReceive(data)
                showToast("Fake fmc sent.")
            } else {
                val msg = "ERROR: Handler did not recognize FCM data."
                showToast(msg, Toast.LENGTH_LONG)
                Timber.w(msg)
            }
        } catch (e: IllegalArgumentException) {
            val msg = "ERROR: ${e.message}"
            showToast(msg, Toast.LENGTH_LONG)
            Timber.w(e)
        }
    }
}
