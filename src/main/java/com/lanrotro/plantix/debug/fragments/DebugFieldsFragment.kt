/*
 * Builds a debug screen for the fields feature as a RecyclerView whose rows are rebuilt in full by
 * createContentList and handed to one DebugItemsAdapter. onCreateView renders a first list, and
 * onViewCreated then starts collecting the user-field flow; each emission stores the list in
 * userFields and rebuilds the rows. Buttons open field activities, reset FieldSettings flags or
 * delete fields. Deletion cancels the collection job, deletes each cached field, rebuilds with the
 * loading text and restarts collection, all inside the fragment's lifecycleScope.
 */
package com.lanrotro.plantix.debug.fragments

import androidx.fragment.app.Fragment
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.base.activities.MainStack
import com.lanrotro.plantix.base.navigation.MainScreen
import com.lanrotro.plantix.debug.activities.DebugFieldsMapActivity
import com.lanrotro.plantix.debug.activities.DebugFieldsPlotterMapActivity
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder
import com.lanrotro.plantix.debug.adapter.DebugItemsAdapter
import com.lanrotro.plantix.domain.fields.FieldSettings
import com.lanrotro.plantix.domain.fields.UserField
import com.lanrotro.plantix.domain.fields.usecase.DeleteUserFieldUseCase
import com.lanrotro.plantix.domain.fields.usecase.GetAllUserFieldsUseCase
import com.lanrotro.plantix.domain.fields.usecase.IsFieldsFeatureEnabledUseCase
import com.lanrotro.plantix.fields.FieldDetailsActivity
import com.lanrotro.plantix.fields.FieldDetailsArguments
import com.lanrotro.plantix.fields.MarkFieldActivity
import com.lanrotro.plantix.fields.MarkFieldArguments
import com.lanrotro.plantix.ui.utils.applyPadding
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
internal class DebugFieldsFragment : Hilt_DebugFieldsFragment() {

    @Inject
    lateinit var isFieldsFeatureEnabled: IsFieldsFeatureEnabledUseCase

    @Inject
    lateinit var getAllMarkedFields: GetAllUserFieldsUseCase

    @Inject
    lateinit var mainStackBuilder: Provider<MainStack.IntentBuilder>

    @Inject
    lateinit var deleteUserField: DeleteUserFieldUseCase

    @Inject
    lateinit var fieldSettings: FieldSettings

    /**
     * Created once per fragment instance, so it can outlive a destroyed view; each updateList call
     * replaces the whole row list.
     */
    private val itemsAdapter = DebugItemsAdapter()
    private var recyclerView: RecyclerView? = null
    /**
     * Holds the one running flow collection, so observeUserFields and deleteAllFields can cancel
     * it and keep at most one collector alive.
     */
    private var fieldsObserveJob: Job? = null
    /**
     * Null means not loaded yet or cleared during deletion, which addFieldsContent shows as
     * "Loading" rather than as an empty list.
     */
    private var userFields: List<UserField>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Built before the RecyclerView exists; on first creation userFields is still null, so the
        // fields section starts with the loading text.
        itemsAdapter.updateList(createContentList())
        return RecyclerView(requireContext()).apply {
            adapter = itemsAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // Lets rows scroll into the padded area instead of being clipped at the padding edge.
            clipToPadding = false
            applyPadding(16.dpToPx.toInt(), end = 16.dpToPx.toInt(), bottom = 32.dpToPx.toInt())
            recyclerView = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the feature, no collection starts and the list keeps only the disabled message.
        if (isFieldsFeatureEnabled()) {
            observeUserFields()
        }
    }

    private fun observeUserFields() {
        // Cancelling first matters when deleteAllFields calls this again, so two collectors never
        // both write userFields.
        fieldsObserveJob?.cancel()
        fieldsObserveJob = lifecycleScope.launch {
            // collectLatest drops unfinished work for an older list when a newer one arrives.
            getAllMarkedFields().collectLatest {
                userFields = it
                itemsAdapter.updateList(createContentList())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
    }

    /**
     * The feature check runs again on every rebuild, so each emission re-reads it.
     */
    private fun createContentList() = DebugItemListBuilder().apply {
        addHead2("Fields")
        if (isFieldsFeatureEnabled()) {
            addButton("Start Mark Field") {
                requireContext().startActivity(
                    MarkFieldActivity.getStartIntent(requireContext(), MarkFieldArguments.MarkNewField)
                )
            }
            addButton("Reset First Field Congratulation") {
                fieldSettings.setFirstFieldAdded(false)
                showToast("Reset.")
            }
            addDivider()
            addEntranceSettings()
            addDivider()
            addMvpSettings()
            addDivider()
            addFieldsContent()
            addDivider()
            addDebugOptions()
        } else {
            addText(SpannableStringBuilder().apply {
                // The red span covers the appended text from its start, with no span flags.
                append("This feature is not enabled for this app version.", ForegroundColorSpan(Color.RED), 0)
            })
        }
    }.build()

    private fun DebugItemListBuilder.addEntranceSettings() {
        addHead3("Home Entrance Settings")
        addButton("Reset New Badge") {
            fieldSettings.setUserVisitedFields(false)
            showToast("Reset.")
            // Starts the main stack on HOME with a cleared task, so the home screen opens anew
            // after the flag change.
            mainStackBuilder.get()
                .setClearTask(true)
                .setMainScreen(MainScreen.HOME)
                .start()
        }
    }

    private fun DebugItemListBuilder.addFieldsContent() {
        addHead3("All your marked fields:")
        // Copying the mutable property into a local lets the when branches smart-cast it to a
        // non-null list.
        userFields.let { userFields ->
            when {
                userFields == null -> {
                    addText(HtmlCompat.fromHtml("<i>Loading fields...</i>", HtmlCompat.FROM_HTML_MODE_LEGACY))
                }
                userFields.isEmpty() -> {
                    addText(HtmlCompat.fromHtml("<i>No fields marked yet.</i>", HtmlCompat.FROM_HTML_MODE_LEGACY))
                }
                else -> {
                    // The label uses the list position, so the third field reads "[2] - " followed
                    // by its name.
                    userFields.forEachIndexed { index, field ->
                        addButton("[$index] - ${field.name}") {
                            requireContext().startActivity(
                                FieldDetailsActivity.getStartIntent(requireContext(), FieldDetailsArguments(field.id))
                            )
                        }
                    }
                    addSpace()
                    addButton("Delete all your fields.") {
                        // Deletion only runs from the dialog's positive button; Cancel just closes
                        // it.
                        MaterialAlertDialogBuilder(requireContext())
                            .setMessage("Your are sure to delete all your fields?")
                            .setPositiveButton("Yes.") { _, _ -> deleteAllFields() }
                            .setNegativeButton("Cancel", null)
                            .show()
                    }
                }
            }
        }
    }

    private fun deleteAllFields() {
        // Stops collection first, so emissions caused by each single deletion neither rebuild the
        // list nor replace userFields mid-loop.
        fieldsObserveJob?.cancel()
        lifecycleScope.launch {
            // Deletes the cached fields one after another; if nothing has loaded yet, userFields
            // is null and nothing is deleted.
            userFields?.forEach { field ->
                deleteUserField(field.id)
            }
            // Shows the loading text until the restarted collection emits again.
            userFields = null
            itemsAdapter.updateList(createContentList())
            showToast("Deleted.")
            // Restarts collection, whose first emission replaces the loading text with the current
            // fields.
            observeUserFields()
        }
    }

    private fun DebugItemListBuilder.addDebugOptions() {
        addHead3("Debug")
        addButton("Open Preset Fields Map") {
            requireContext().startActivity(Intent(requireContext(), DebugFieldsMapActivity::class.java))
        }
        addButton("Open Fields Plotter Map") {
            requireContext().startActivity(Intent(requireContext(), DebugFieldsPlotterMapActivity::class.java))
        }
    }

    private fun DebugItemListBuilder.addMvpSettings() {
        addHead3("MVP Settings")
        addText("Next button will reset the full feature to 'never used' state.")
        addButton("Reset feature") {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("Your are sure to reset the feature?")
                .setMessage("Deletes all fields\nResets first field congratulation")
                .setPositiveButton("Yes.") { _, _ ->
                    fieldSettings.setFirstFieldAdded(false)
                    // Clearing the visited flag is what makes the home entrance badge reappear, as
                    // with Reset New Badge.
                    fieldSettings.setUserVisitedFields(false)
                    // deleteAllFields only launches a coroutine, so the following toast appears
                    // before the deletions finish.
                    deleteAllFields()
                    showToast("Reset.")
                }
                .setNegativeButton("Cancel", null)
                .show()
        }
        // Read once per rebuild, so the switch starts from the stored value each time the list is
        // built.
        val showUi = fieldSettings.isDebugFieldSelectionEnabled()
        addSwitch(
            "Show Location Search Ui",
            fieldSettings.isDebugFieldLocationSearchEnabled()
        ) { isEnabled ->
            fieldSettings.setDebugFieldLocationSearchEnabled(isEnabled)
            // The setting is written at once; the list is not rebuilt, so only the switch itself
            // changes.
            showToast("Search Ui ${if (isEnabled) "Enabled" else "Disabled"}")
        }
        addSwitch("Show Field Selection Ui", showUi) { isEnabled ->
            fieldSettings.setDebugFieldSelectionEnabled(isEnabled)
            // Uses the same pattern as the search switch above: store the new value, then confirm
            // it with a toast.
            showToast("Selection Ui ${if (isEnabled) "Enabled" else "Disabled"}")
        }
    }
}
