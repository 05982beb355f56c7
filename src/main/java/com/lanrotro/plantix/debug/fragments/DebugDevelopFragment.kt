/*
 * Builds a scrolling debug screen of titled sections, such as bug reporting, database export,
 * Firebase token copying, crop selection dialog demos and links to debug activities.
 * `createContentList` rebuilds the whole item list from the current `showDevOptions` flag and the
 * current settings, and `DebugItemsAdapter` shows it in a RecyclerView created in code. Every
 * section is added through `addDebugContent`, which runs that section's builder lambda into its
 * own nested `DebugItemListBuilder`. Buttons that change state call `updateList` to rebuild and
 * push a fresh list, since the items are snapshots taken at build time.
 */
package com.lanrotro.plantix.debug.fragments

import androidx.fragment.app.Fragment
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.lanrotro.plantix.base.activities.MainStack
import com.lanrotro.plantix.chrome_tabs.CustomTabsHelper
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.core.util.CopyTextHelper
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.crop_ui.CropSectionItem
import com.lanrotro.plantix.crop_ui.CropSelectionArguments
import com.lanrotro.plantix.crop_ui.CropSelectionArgumentsFactory
import com.lanrotro.plantix.crop_ui.CropSelectionDialog
import com.lanrotro.plantix.crop_ui.CropSelectionSection
import com.lanrotro.plantix.crop_ui.HintBox
import com.lanrotro.plantix.debug.activities.DebugAnimatedVectorsActivity
import com.lanrotro.plantix.debug.activities.DebugExtractDatabaseFileActivity
import com.lanrotro.plantix.debug.activities.DebugIndicatorsActivity
import com.lanrotro.plantix.debug.activities.DebugLoadBitmapWithCoilActivity
import com.lanrotro.plantix.debug.activities.DebugMaterial3ThemeActivity
import com.lanrotro.plantix.debug.activities.DebugOpenPostActivity
import com.lanrotro.plantix.debug.activities.DebugPesticideCalculatorActivity
import com.lanrotro.plantix.debug.activities.DebugPostRequestActivity
import com.lanrotro.plantix.debug.activities.DebugRecyclerViewTooltipBoxActivity
import com.lanrotro.plantix.debug.activities.DebugStaticTooltipBoxActivity
import com.lanrotro.plantix.debug.activities.DebugTokenizationActivity
import com.lanrotro.plantix.debug.activities.DebugYoutubeViewActivity
import com.lanrotro.plantix.debug.adapter.DebugContentFactory
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder
import com.lanrotro.plantix.debug.adapter.DebugItemsAdapter
import com.lanrotro.plantix.domain.account.Authenticated
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.remote_config.RemoteConfigValueActivity
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.share.ShareIntentHelper
import com.lanrotro.plantix.ui.R.color
import com.lanrotro.plantix.ui.utils.applyPadding
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.util.BugReportLinkBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class DebugDevelopFragment : Hilt_DebugDevelopFragment() {

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var locationStorage: LocationStorage

    @Inject
    lateinit var buildInformation: BuildInformation

    /**
     * This is a Provider, so each restart asks for a new `MainStack.IntentBuilder` instead of
     * reusing one configured earlier.
     */
    @Inject
    lateinit var mainStackBuilder: Provider<MainStack.IntentBuilder>

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * The adapter is created once per fragment instance and lives across view recreation; each
     * rebuild replaces its content through `updateList`.
     */
    private val itemsAdapter = DebugItemsAdapter()

    /**
     * This decides whether the developer sections are part of the built list. It is toggled by the
     * show and hide buttons.
     */
    private var showDevOptions = false
    /**
     * The view is held only between `onCreateView` and `onDestroyView`.
     */
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The flag is reset from the build type every time the view is created, so a manual show
        // or hide does not survive view recreation.
        showDevOptions = buildInformation.isDebug
        // The list is built before the RecyclerView exists; the adapter keeps it and hands it to
        // the view once attached.
        itemsAdapter.updateList(createContentList())

        val recyclerView = RecyclerView(requireContext()).apply {
            adapter = itemsAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // Turning off clipping to padding lets items scroll under the bottom padding instead
            // of being cut off at its edge.
            clipToPadding = false
            applyPadding(
                start = 16.dpToPx.toInt(),
                end = 16.dpToPx.toInt(),
                bottom = 32.dpToPx.toInt()
            )
        }
        // The local view is stored in the field so it can be cleared in `onDestroyView`.
        this.recyclerView = recyclerView
        return recyclerView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the reference so the fragment, which outlives its view, does not keep the
        // destroyed view hierarchy alive.
        recyclerView = null
    }

    /**
     * The order of the calls below is the order on screen. The report and export sections always
     * appear; the developer sections appear only while `showDevOptions` is true.
     */
    private fun createContentList() = DebugItemListBuilder().apply {
        addHead1("Non dev options")
        addReportOptions()
        addExportDatabase()
        addDivider()
        if (showDevOptions) {
            addHead3("Developer options")
            // The click flips the flag and rebuilds the list, so this branch is replaced by the
            // else branch with its "Show dev options" button.
            addButton("Hide dev options") {
                showDevOptions = false
                updateList()
            }
            addHead1("Dev options")
            addCropSelection()
            addRemoteConfig()
            addInAppUpdate()
            addPosts()
            addAutoComplete()
            addUUid()
            addFCM()
            addFirebaseIdToken()
            addTooltips()
            addMisc()
        } else {
            addHead3("Developer options")
            addButton("Show dev options") {
                showDevOptions = true
                updateList()
            }
        }
        // The activation toggle always closes the list, whatever the state of `showDevOptions`.
        addSpace()
        addDisableDebugActivity()
    }.build()

    /**
     * Each button opens the same dialog type with a different argument setup: search on, search
     * off, per-item labels, or a top hint.
     */
    fun DebugItemListBuilder.addCropSelection() = addDebugContent("CropSelection") {
        addButton("Open CropSelection with Search") {
            showCropSelectionDialog(true)
        }
        addButton("Open CropSelection without Search") {
            showCropSelectionDialog(false)
        }
        addButton("Open CropSelection with labels") {
            showCropSelectionDialogWithLabels()
        }
        addButton("Open CropSelection with hint") {
            showCropSelectionDialogWithHint()
        }
    }

    /**
     * Builds a status text plus one toggle button, both reading the QA activity setting as it
     * stands when the list is built.
     */
    fun DebugItemListBuilder.addDisableDebugActivity() = addDebugContent("Disable debug activity") {
        addText(createNonDeveloperText())
        // This value is captured once at build time. The click below inverts this snapshot, which
        // is why the list must be rebuilt or the stack restarted after each toggle.
        val isQaActivityActive = appSettings.isQaActivityActive(buildInformation.flavor == BuildInformation.Flavor.ALPHA)
        addButton(text = if (isQaActivityActive) "Deactivate Options" else "Activate Options") {
            // When the stored value was true it becomes false, and the reverse.
            appSettings.setQaActivityActive(!isQaActivityActive)

            // The toast uses the old value inverted, so it names the new state: if it was
            // inactive, the text is "Activated".
            showToast(if (!isQaActivityActive) "Activated" else "Deactivated")

            // Going from active to inactive restarts the main stack with recreate. Going from
            // inactive to active only rebuilds this list.
            if (isQaActivityActive) {
                mainStackBuilder
                    .get()
                    .setRecreate()
                    .start()
            } else {
                updateList()
            }
        }
    }

    /**
     * Produces a two-part styled text: a coloured "[Active]" or "[Inactive]" tag, then an
     * explanation in the on-surface colour.
     */
    fun createNonDeveloperText(): CharSequence {
        // This uses the same setting lookup and flavor argument as `addDisableDebugActivity`, so
        // the tag matches the button label shown next to it.
        val isActive = appSettings.isQaActivityActive(buildInformation.flavor == BuildInformation.Flavor.ALPHA)
        val activeColor = ContextCompat.getColor(requireContext(), if (isActive) color.m3_success else color.m3_error)
        val statusText = if (isActive) "[Active]" else "[Inactive]"

        return SpannableStringBuilder().apply {
            append("This option is: ")
            // The span covers only the status word. Success colour means active and error colour
            // means inactive.
            append(statusText, ForegroundColorSpan(activeColor), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            append(System.lineSeparator())
            append(System.lineSeparator())
            append(
                "Activates options for non developers, this options can be found as own sub menu option in home settings overflow menu (The three dots top right).",
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        color.m3_on_surface
                    )
                ),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    /**
     * Starts `DebugExtractDatabaseFileActivity` through `startAnActivity`; it has no state of its
     * own.
     */
    fun DebugItemListBuilder.addExportDatabase() = addDebugContent("Export of application database") {
        addButton("Export Plantix database") {
            startAnActivity(DebugExtractDatabaseFileActivity::class.java)
        }
    }

    /**
     * Both buttons open a URL in a custom tab. The bug report link is computed on each click, so
     * changes to language, country or admin area are picked up.
     */
    fun DebugItemListBuilder.addReportOptions() = addDebugContent("Bug report and feature request") {
        addButton("File Bug Report") {
            // The link builder gets the current language, the user's country code and the stored
            // admin area at click time.
            val bugReportUrl = BugReportLinkBuilder.getLink(
                requireContext(),
                appSettings.language,
                appSettings.userCountryCode,
                locationStorage.adminArea
            )
            CustomTabsHelper.openCustomTab(requireContext(), bugReportUrl)
        }
        addButton("File Feature Request") {
            val featureRequestUrl = Uri.parse("https://forms.example/feature-request")
            CustomTabsHelper.openCustomTab(requireContext(), featureRequestUrl)
        }
    }

    /**
     * Clears the stored time at which an in-app update was denied, by writing 0.
     */
    fun DebugItemListBuilder.addInAppUpdate() = addDebugContent("App Update Check") {
        addButton("Reset Timeout") {
            appSettings.inAppUpdateDeniedAt = 0L
            showToast("Reset.")
        }
    }

    fun DebugItemListBuilder.addRemoteConfig() = addDebugContent("Remote Config") {
        addButton("Remote Config Values") {
            RemoteConfigValueActivity.start(requireActivity())
        }
    }

    /**
     * Offers two actions on the Firebase Cloud Messaging token: copy it asynchronously, or delete
     * it.
     */
    fun DebugItemListBuilder.addFCM() = addDebugContent("FCM notifications") {
        addButton("Copy FCM registration token to Clipboard") {
            // The copy runs in the task's completion listener. A failed task or a null result
            // falls through to the generic unexpected-error toast.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful && task.result != null) {
                    val registrationToken: String? = task.result
                    // A blank token is treated like a missing one and nothing is copied.
                    if (registrationToken != null && registrationToken.isNotBlank()) {
                        CopyTextHelper.copyTextToClipboard(requireContext(), registrationToken)
                        showToast("Copied to clipboard.")
                    } else {
                        showToast("No token yet.")
                    }
                } else {
                    showToast(R.string.error_unexpected)
                }
            }
        }
        addText("Option to delete the current user FCM token, to force an update in the beginning of the next app session.")
        addButton("Delete current FCM token") {
            // `deleteToken` returns a task that is not observed, so the toast below appears as
            // soon as the call is issued, not when deletion finishes.
            FirebaseMessaging.getInstance().deleteToken()
            showToast("Fcm token deleted.")
        }
    }

    /**
     * Both buttons share `copyFirebaseIdTokenToClipboard` and differ only in the force-refresh
     * flag passed to it.
     */
    fun DebugItemListBuilder.addFirebaseIdToken() = addDebugContent("Firebase Token") {
        addText("Firebase ID tokens are short lived and last for an hour.")
        addButton("Copy token to Clipboard") {
            copyFirebaseIdTokenToClipboard(false)
        }

        addText("Force refreshes the token. Should only be set to true if the token is invalidated out of band.")
        addButton("Copy token to Clipboard (force refresh)") {
            copyFirebaseIdTokenToClipboard(true)
        }
    }

    /**
     * Fetches the signed-in user's ID token asynchronously and copies it. Nothing is copied when
     * there is no current user or the result has no token.
     */
    fun copyFirebaseIdTokenToClipboard(forceRefresh: Boolean) {
        val currentUser = (FirebaseAuth.getInstance()).currentUser
        // Without a signed-in Firebase user there is no token to request, so the method stops
        // after the toast.
        if (currentUser == null) {
            showToast("No user found. Try login first.")
            return
        }

        showToast("Please wait...")
        // `forceRefresh` is handed straight to `getIdToken`. With false a cached token may be
        // returned; with true a new one is requested.
        currentUser.getIdToken(forceRefresh).addOnSuccessListener { result ->
            val idToken = result.token
            if (idToken != null) {
                CopyTextHelper.copyTextToClipboard(requireContext(), idToken)
                showToast("Copied to clipboard.")
            } else {
                showToast("Token is null for unknown reason.")
            }
        }.addOnFailureListener { e ->
            showToast("Failure during token refresh: ${e.message}")
        }
    }

    /**
     * Both buttons only start their debug activities through `startAnActivity`.
     */
    fun DebugItemListBuilder.addPosts() = addDebugContent("Posts") {
        addButton("Open Post by Key") {
            startAnActivity(DebugOpenPostActivity::class.java)
        }
        addButton("Show Post Key Request") {
            startAnActivity(DebugPostRequestActivity::class.java)
        }
    }

    /**
     * Sign-out appears for every build type except RELEASE. The UID copy button appears only if
     * the user is authenticated when the list is built.
     */
    fun DebugItemListBuilder.addUUid() = addDebugContent("Plantix UUID / FB UID") {
        if (buildInformation.buildType != BuildInformation.BuildType.RELEASE) {
            addButton("Sign out and reset IDs") {
                userRepository.signOut()
            }
        }
        addButton("Copy UUID to clipboard") {
            // `appSettings.userId` is read inside the coroutine, so the value copied is the one
            // stored at click time.
            lifecycleScope.launch {
                val uid = appSettings.userId
                withContext(Dispatchers.Main) {
                    CopyTextHelper.copyTextToClipboard(requireContext(), uid)
                    showToast("Copied")
                }
            }
        }
        (userRepository.authenticationState as? Authenticated)?.let { authState ->
            addButton("Copy UID to clipboard") {
                // The copied UID comes from the authenticated state captured when the list was
                // built, not from a fresh lookup at click time.
                lifecycleScope.launch {
                    val uid = authState.firebaseUser.uid
                    withContext(Dispatchers.Main) {
                        CopyTextHelper.copyTextToClipboard(requireContext(), uid)
                        showToast("Copied")
                    }
                }
            }
        }
    }

    /**
     * Opens the tokenization debug activity.
     */
    fun DebugItemListBuilder.addAutoComplete() = addDebugContent("Auto complete") {
        addButton("Tokenize activity") {
            startAnActivity(DebugTokenizationActivity::class.java)
        }
    }

    /**
     * Opens the static and the RecyclerView tooltip debug activities.
     */
    fun DebugItemListBuilder.addTooltips() = addDebugContent("Tooltips") {
        addButton("Open Debug Static Tooltips") {
            startAnActivity(DebugStaticTooltipBoxActivity::class.java)
        }
        addButton("Open Debug recycler view Tooltips") {
            startAnActivity(DebugRecyclerViewTooltipBoxActivity::class.java)
        }
    }

    /**
     * A mix of activity links, two crash tests and a WhatsApp intent check.
     */
    fun DebugItemListBuilder.addMisc() = addDebugContent("Misc") {
        addButton("Open Material 3 theme") {
            startAnActivity(DebugMaterial3ThemeActivity::class.java)
        }
        addButton("Open Youtube debug") {
            startAnActivity(DebugYoutubeViewActivity::class.java)
        }
        addButton("Open Load Web-Bitmaps") {
            startAnActivity(DebugLoadBitmapWithCoilActivity::class.java)
        }
        addButton("Crash the app hard") {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("This is triggered by a debug options.")
            // This throws from the click handler with nothing to catch it, so the app process
            // ends. The Crashlytics log line above is recorded before the crash.
            throw IllegalStateException("Expected UNCAUGHT exception for debug purposes.")
        }
        addButton("Track fake crash") {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("This is triggered by a debug options.")
            // The exception is created and passed to Timber rather than thrown, so the app keeps
            // running and the toast is shown.
            Timber.e(IllegalStateException("Expected CAUGHT exception for debug purposes."))
            showToast("Crash tracked.")
        }
        addButton("Open Pesticides Calc") {
            startAnActivity(DebugPesticideCalculatorActivity::class.java)
        }
        addButton("Open Indicators") {
            startAnActivity(DebugIndicatorsActivity::class.java)
        }
        addButton("Open Debug Animated vectors") {
            startAnActivity(DebugAnimatedVectorsActivity::class.java)
        }
        addButton("Test WhatsApp Retailer Conversation") {
            val text = getString(R.string.dukaan_retailer_contact_default_text)
            // `opened` is the Boolean returned by the helper, and the toast shows it.
            val opened = ShareIntentHelper.openWhatsAppConversation(requireContext(), "+910000000000", text)
            showToast("WhatsApp opened: $opened")
        }
    }

    /**
     * Splits the crop enum into a "supported" front half and an "unsupported" back half, then
     * shows the focus-crop dialog.
     */
    fun showCropSelectionDialog(isSearchEnable: Boolean) {
        val crops = Crop.values()
        // `size / 2` uses integer division. With 7 crops, the first 3 are supported and the last 3
        // unsupported, so the middle crop is in neither list; with 10 crops the halves are 5 and 5
        // and do not overlap.
        val supportedCrops = listOf(*crops).take(Crop.values().size / 2)
        val crops1 = Crop.values()
        val unsupportedCrops = listOf(*crops1).takeLast(Crop.values().size / 2)
        val selectionArguments = CropSelectionArgumentsFactory.createFocusCropSelectionArguments(
            requireContext(),
            supportedCrops,
            unsupportedCrops,
            isSearchEnabled = isSearchEnable
        )
        CropSelectionDialog.show(this, selectionArguments, onCropSelected = { showToast("Selected: ${it.key}") })
    }

    /**
     * Shows one untitled section with the first 10 crops. Each item's description is "L: "
     * followed by the enum name, so labels are easy to tell apart from the localized titles.
     */
    fun showCropSelectionDialogWithLabels() {
        val sections = listOf(
            CropSelectionSection(
                title = "",
                items = Crop.values().take(10).map { crop ->
                    CropSectionItem(
                        crop = crop,
                        title = getString(CropPresentation.get(crop).nameRes),
                        description = "L: " + crop.name
                    )
                }
            )
        )
        // On selection, a toast shows the chosen crop's key.
        CropSelectionDialog.show(this, CropSelectionArguments(sections), onCropSelected = { showToast("Selected: ${it.key}") })
    }

    /**
     * Uses the same 10-crop section as the labels demo, with an info hint box added at the top of
     * the dialog.
     */
    fun showCropSelectionDialogWithHint() {
        val sections = listOf(
            CropSelectionSection(
                title = "",
                items = Crop.values().take(10).map { crop ->
                    CropSectionItem(
                        crop = crop,
                        title = getString(CropPresentation.get(crop).nameRes),
                        description = "L: " + crop.name,
                    )
                }
            )
        )
        CropSelectionDialog.show(
            this,
            CropSelectionArguments(
                sections = sections,
                topHint = HintBox(
                    iconRes = R.drawable.ic_info_outline,
                    text = getString(R.string.crop_advisory_only_featured_crops_supported)
                )
            ),
            onCropSelected = { showToast("Selected: ${it.key}") }
        )
    }

    /**
     * Starts the given Activity class with a plain explicit intent from this fragment. This needs
     * an attached context.
     */
    fun startAnActivity(c: Class<out Activity>) {
        val intent = Intent(requireContext(), c)
        startActivity(intent)
    }

    /**
     * Rebuilds everything from current state. Every state-changing button calls this, because each
     * item only reflects the values read when it was built.
     */
    private fun updateList() {
        itemsAdapter.updateList(createContentList())
    }

    // Adds a titled sub list whose items are built by [addItems].
    fun DebugItemListBuilder.addDebugContent(headLine: String, addItems: DebugItemListBuilder.() -> Unit): DebugItemListBuilder {
        // The anonymous factory is handed to `addListContent`, and `headLine` becomes its list
        // head.
        return addListContent(object : DebugContentFactory(requireContext()) {

            // This property must be declared before the init block. Kotlin runs initializers in
            // declaration order, so `addItems` would otherwise run against a builder that is not
            // yet assigned.
            private val contentBuilder: DebugItemListBuilder = DebugItemListBuilder()

            // The section's items are built immediately when the factory is created, which is
            // while the parent list is being built.
            init {
                addItems.invoke(contentBuilder)
            }

            override fun getListHead() = headLine
            override fun getItemsBuilder() = contentBuilder
        })
    }

}
