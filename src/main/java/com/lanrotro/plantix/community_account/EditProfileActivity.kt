/*
 * Shows and edits the signed-in user's community profile: name, description, avatar image, app
 * language, country and extra community languages, plus logout, data export and account deletion.
 * EditProfileViewModel publishes the profile and language data as LiveData. The observers here
 * bind those values into the views and turn editing on or off. User edits flow back through the
 * view model's setters, and save, logout and delete each observe a LiveData they get back before
 * finishing or restoring the screen. The isEditEnabled flag gates the text watchers, the menu
 * actions and the gallery, so text bound while editing is off is not sent back as a change.
 * Scrolling the collapsing app bar drives the title color, the status bar icons and the avatar
 * scaling.
 */
package com.lanrotro.plantix.community_account

import android.Manifest
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import coil.load
import coil.transform.CircleCropTransformation

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.community_account.databinding.ActivityProfileEditBinding
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.core.community.UserNameValidator
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.community.UserProfile
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.image_ui.ImagePickerContract
import com.lanrotro.plantix.languages_ui.SelectCountryDialog
import com.lanrotro.plantix.lib_search_select_ui.MultiSelectableSearchDialog
import com.lanrotro.plantix.lib_search_select_ui.OnSelectionDoneListener
import com.lanrotro.plantix.lib_search_select_ui.Searchable
import com.lanrotro.plantix.navigation.CommunityNavigation
import com.lanrotro.plantix.permissions.AppSettingsLauncher
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.permissions.PermanentDenied
import com.lanrotro.plantix.permissions.PermissionAppSettingsRequest
import com.lanrotro.plantix.permissions.PermissionStateHelper
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.community_account.R as AccountR
import com.lanrotro.plantix.post_ui.R as post_ui
import com.lanrotro.plantix.ui.R as ui_res
import com.lanrotro.plantix.ui.util.ABTestUtils.TabsColoring
import com.lanrotro.plantix.ui.utils.ToolbarIconsTintHelper
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.updateStatusBarIcons
import com.lanrotro.plantix.ui.view.SettingsInputView
import com.lanrotro.plantix.uxcam.UXCamTracking

import dagger.hilt.android.AndroidEntryPoint

import java.io.IOException
import java.util.Locale

import javax.inject.Inject

import kotlin.math.abs

import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
internal class EditProfileActivity : Hilt_EditProfileActivity() {

    companion object {
        /**
         * Read once when the companion loads. Q is API 29, and from that level on
         * checkWriteStoragePermission skips the storage permission entirely.
         */
        private val IS_SDK_29_OR_HIGHER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        /**
         * The intent carries no extras; all profile data comes from the view model.
         */
        fun getStartIntent(context: Context): Intent {
            return Intent(context, EditProfileActivity::class.java)
        }
    }

    /**
     * Scoped to this activity through viewModels(), so unsaved edits survive configuration changes
     * such as rotation.
     */
    private val profileViewModel: EditProfileViewModel by viewModels()

    private lateinit var binding: ActivityProfileEditBinding

    @Inject
    lateinit var navigation: CommunityNavigation

    @Inject
    lateinit var uxCam: UXCamTracking
    /**
     * Launches the image picker; its callback receives the picked image Uri, or null when the user
     * cancels.
     */
    private lateinit var galleryPickerContract: ActivityResultLauncher<Unit>

    /**
     * Together with the next field, these are the two ways to ask for WRITE_EXTERNAL_STORAGE: the
     * normal system prompt, and the system app settings once the permission is permanently denied.
     */
    private lateinit var requestWriteStoragePermissionContract: ActivityResultLauncher<String>
    private lateinit var writeStoragePermissionsAppSettingsLauncher: AppSettingsLauncher

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var buildInformation: BuildInformation

    /**
     * Recolors the toolbar icons as the app bar collapses; the icons are handed to it in
     * onPrepareOptionsMenu.
     */
    private val toolbarIconsTintHelper = ToolbarIconsTintHelper()

    /**
     * Lazy because resolving a color needs the activity's resources, which are not usable while
     * fields are initialized.
     */
    private val colorTransparent by lazy {
        ContextCompat.getColor(
            this, ui_res.color.transparent_white
        )
    }
    private val colorOnSurface by lazy {
        ContextCompat.getColor(
            this, ui_res.color.m3_on_surface
        )
    }
    /**
     * Kept so a new title fade can cancel the one still running. currentTitleColor holds the color
     * on screen, so an interrupted fade-in hands its half-faded color to the fade-out as its
     * start.
     */
    private var titleAnimator: ValueAnimator? = null
    private var currentTitleColor = 0

    /**
     * Stays false until the language data loads successfully, since only observerLanguages turns
     * editing on.
     */
    private var isEditEnabled: Boolean = false
    /**
     * Only the first avatar load shows the default avatar as a placeholder; later loads set no
     * placeholder.
     */
    private var isUserImageLoaded: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()

        // System back and the toolbar home button both go through navigateBack, so unsaved changes
        // always get a prompt.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })

        // The re-check passes showSettingsDialog = false, so a denial here starts no new request
        // and the gallery simply stays closed.
        requestWriteStoragePermissionContract =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                if (checkWriteStoragePermission(showSettingsDialog = false)) {
                    openGallery()
                }
            }
        // Runs when the user comes back from the app settings screen opened after a permanent
        // denial.
        writeStoragePermissionsAppSettingsLauncher =
            PermissionAppSettingsRequest.registerToPermissionResult(
                activity = this,
                permissions = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                if (checkWriteStoragePermission(showSettingsDialog = false)) {
                    // Open the gallery with a short delay after returning from the app settings.
                    Looper.myLooper()?.let { looper ->
                        Handler(looper).postDelayed({ openGallery() }, 500)
                    }
                }
            }

        // The new image is shown at once from the local Uri and handed to the view model, which
        // uploads it on save.
        galleryPickerContract = registerForActivityResult(ImagePickerContract()) {
            if (it != null) {
                setProfileImage(AdaptiveUrl(it.toString()))
                profileViewModel.setUserImage(it)
            }
        }
        binding = ActivityProfileEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbarIconsTintHelper.setupWith(
            appBarLayout = binding.activityProfileEditAppbar,
            startColor = ContextCompat.getColor(this, ui_res.color.white),
            endColor = ContextCompat.getColor(this, ui_res.color.m3_on_surface)
        )

        setSupportActionBar(binding.activityProfileEditToolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        // The title starts transparent so it stays hidden while the app bar is expanded; the
        // offset listener fades it in on collapse.
        currentTitleColor = colorTransparent
        binding.activityProfileEditToolbar.setTitleTextColor(currentTitleColor)

        // Draws edge to edge. The listener sets the root's bottom margin itself and returns the
        // insets unconsumed, so child views still receive them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            updateRootViewInsets(windowInsets)
            windowInsets
        }

        // Click and text listeners are installed before the observers start, so they exist by the
        // time profile and language data arrive.
        initViews()
        observerProfile()
        observerLanguages()
        uxCam.setScreenTag(
            isRtl = resources.getBoolean(ui_res.bool.is_rtl),
            screenName = EditProfileActivity::class.java.simpleName
        )
    }

    override fun onStart() {
        super.onStart()
        // Recreates the screen to apply a language changed while it was in the background; the
        // isFinishing check skips an activity that is already closing.
        if (profileViewModel.shouldRecreateOnBackgroundLanguageChange() && !isFinishing) {
            recreate()
        }
    }

    private fun observerProfile() {
        // A profile Success only fills the fields and does not turn editing on. A Failure turns
        // editing off, and Loading leaves the current state alone.
        profileViewModel.userProfileLiveData.observe(this) { profileRes ->
            when (profileRes) {
                is Success -> bindProfile(profileRes.data)
                is Failure -> {
                    setEditEnabled(enabled = false)
                    showToast(R.string.error_generic_profile_update_failed, Toast.LENGTH_LONG)
                }

                is Loading -> Unit
            }
        }
    }

    private fun observerLanguages() {
        // A language Success is the only place that turns editing on. A FATAL failure and a RETRY
        // failure show different messages, and both leave editing off.
        profileViewModel.languageLiveData.observe(this) {
            when (it) {
                is Success -> {
                    bindLanguages(it.data)
                    setEditEnabled(enabled = true)
                }
                is Failure -> {
                    setEditEnabled(enabled = false)
                    when (it.failureType) {
                        FailureType.FATAL -> showToast(R.string.error_unexpected_message, Toast.LENGTH_LONG)
                        FailureType.RETRY -> showToast(R.string.error_unexpected_try_again, Toast.LENGTH_LONG
                        )
                    }
                }
                is Loading -> Unit
            }
        }
    }

    /**
     * Disables the editable views and clears the flag that the text watchers, the menu and
     * openGallery check.
     */
    private fun setEditEnabled(enabled: Boolean) {
        binding.editContent.run {
            profileEditContentNameEd.setEnabled(enabled)
            profileEditContentAboutEd.setEnabled(enabled)
            profileEditLangContainer.setEnabled(enabled)
            profileEditCountryContainer.setEnabled(enabled)
            profileEditAddlangContainer.setEnabled(enabled)
            profileEditLogout.setEnabled(enabled)
        }
        isEditEnabled = enabled
    }

    /**
     * If editing is already on, the text watchers forward these values to the view model as if the
     * user had typed them.
     */
    private fun bindProfile(profile: UserProfile) = binding.editContent.run {
        profileEditContentNameEd.setSettingsText(profile.name)
        profileEditContentAboutEd.setSettingsText(profile.description)
        setProfileImage(AdaptiveUrl(profile.imageUrl))
    }

    /**
     * The click listeners capture this data snapshot and are set again on every emission, so each
     * dialog opens with the latest values.
     */
    private fun bindLanguages(data: EditProfileViewModel.LanguageUiData) = binding.editContent.run {
        profileEditLangContainer.setOnClickListener { showAppLanguageSelection(data) }
        profileEditAddlangContainer.setOnClickListener { showCommunityLanguageSelection(data) }
        profileEditCountryContainer.setOnClickListener { showCountrySelection(data) }

        // getDisplayLanguage() names the language in the device's default locale; for example
        // Locale("de") shows "German" on an English device.
        profileEditLangContainer.setSettingsText(data.userLangLocale.displayLanguage)
        profileEditCountryContainer.setSettingsText(data.userCountryLocale.displayCountry)
        profileEditAddlangContainer.setSettingsText(data.additionalLangString)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(AccountR.menu.menu_profile_edit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        toolbarIconsTintHelper.collectAndAddHomeUpIcon(binding.activityProfileEditToolbar)
        toolbarIconsTintHelper.collectAndAddOverflowIcon(
            binding.activityProfileEditToolbar,
            getString(R.string.action_more_options)
        )
        toolbarIconsTintHelper.collectAndAddMenuItems(menu)
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Home and logout work even while editing is off. Every other item is handled only when
     * isEditEnabled is true and otherwise goes to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                return true
            }

            AccountR.id.action_logout -> {
                showLogoutDialog()
                return true
            }
        }
        // All other actions are only available while editing is enabled.
        if (isEditEnabled) {
            when (item.itemId) {
                AccountR.id.action_save -> saveProfile()

                AccountR.id.action_change_userimage -> {
                    if (checkWriteStoragePermission(showSettingsDialog = true)) {
                        openGallery()
                    }
                }

                AccountR.id.action_export_account -> ExportUserDataDialog.show(activity = this)
                AccountR.id.action_delete_account -> AccountDialog.showDeleteDialog(this) { deleteAccount() }
                else -> return super.onOptionsItemSelected(item)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Checks the flag again because permission callbacks, including the delayed one after app
     * settings, can arrive after editing was switched off, for example during a save.
     */
    private fun openGallery() {
        if (isEditEnabled) {
            try {
                galleryPickerContract.launch(Unit)
            } catch (e: ActivityNotFoundException) {
                // ActivityNotFoundException means no installed app can handle the picker intent.
                Toast.makeText(this, R.string.error_generic_no_application, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * With the keyboard open, the bottom margin is the keyboard inset; otherwise it is the system
     * bar inset. For example, a 48 px navigation bar and an 800 px keyboard give 800 while typing
     * and 48 otherwise. Top and side margins are left unchanged.
     */
    private fun updateRootViewInsets(windowInsets: WindowInsetsCompat) {
        val imeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
        val nonImeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = if (!imeVisible) nonImeInsets.bottom
                else windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        }
    }

    /**
     * A true argument means the permission is permanently denied. The system will not prompt
     * again, so a dialog explains why and offers the app settings; otherwise the system prompt is
     * launched.
     */
    private fun requestWriteStoragePermission(showSettingsDialog: Boolean) {
        if (showSettingsDialog) {
            val message = getString(R.string.permission_dialog_message_image_picker)
            PermissionAppSettingsRequest.showDialog(
                this,
                message,
                { writeStoragePermissionsAppSettingsLauncher.launch() }
            )
        } else {
            TabsColoring.rememberRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            requestWriteStoragePermissionContract.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * Returns true only when the gallery may open. With showSettingsDialog = false it never starts
     * a request. With true it starts one, and the settings dialog appears only if the permission
     * is permanently denied.
     */
    private fun checkWriteStoragePermission(showSettingsDialog: Boolean): Boolean {
        if (IS_SDK_29_OR_HIGHER) {
            // No storage permission is requested on Android Q and above.
            return true
        }
        val storagePermissionState = PermissionStateHelper.checkPermissionState(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return if (storagePermissionState is Granted) {
            true
        } else {
            if (showSettingsDialog) {
                requestWriteStoragePermission(storagePermissionState is PermanentDenied)
            }
            false
        }
    }

    /**
     * Removing the profile observer keeps profile emissions during deletion from rebinding the
     * fields or showing toasts. A null result means success and closes the screen. A failure shows
     * a toast and leaves editing off, and IOException failures are not logged.
     */
    private fun deleteAccount() {
        setEditEnabled(enabled = false)
        profileViewModel.userProfileLiveData.removeObservers(this)
        profileViewModel.deleteAccount(this).observe(this) {
            if (it != null) {
                showToast(R.string.error_generic_profile_update_failed, Toast.LENGTH_LONG)
                if (it !is IOException) {
                    Timber.e(it)
                }
            } else {
                finish()
            }
        }
    }

    /**
     * hasLanguageUpdate is read before the save starts. On success below Android 13 (TIRAMISU), a
     * language change restarts the app into the account screen, so API 31 with a new language
     * restarts while API 33 just finishes. A failure turns editing back on so the user can retry.
     */
    private fun saveProfile() {
        setEditEnabled(enabled = false)
        showToast(R.string.error_generic_waiting_prompt)
        val hasLanguageUpdate = profileViewModel.hasLanguageUpdate
        profileViewModel.saveProfile().observe(this) {
            if (!it.isFailure) {
                if (hasLanguageUpdate && buildInformation.osSdkVersion < Build.VERSION_CODES.TIRAMISU) {
                    navigation.restartAppNavigateToAccount()
                } else {
                    finish()
                }
            } else {
                showToast(R.string.error_generic_profile_update_failed, Toast.LENGTH_LONG)
                setEditEnabled(enabled = true)
            }
        }
    }

    private fun initViews() {
        binding.editContent.run {
            profileEditLogout.setOnClickListener {
                showLogoutDialog()
            }
        }
        // Tapping the avatar takes the same permission-then-gallery path as the change-image menu
        // item.
        binding.activityProfileEditAvatar.setOnClickListener {
            if (checkWriteStoragePermission(showSettingsDialog = true)) {
                openGallery()
            }
        }
        binding.editContent.profileEditContentNameEd.run {
            // Each edit is trimmed and validated in onNameChanged, and only valid names reach the
            // view model.
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            setImeOptions(EditorInfo.IME_ACTION_DONE)
            addTextChangedListener(object : SettingsInputView.SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    if (isEditEnabled) {
                        onNameChanged(s)
                    }
                }
            })
        }

        binding.editContent.profileEditContentAboutEd.run {
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
            setImeOptions(EditorInfo.IME_ACTION_DONE)
            addTextChangedListener(object : SettingsInputView.SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    if (isEditEnabled) {
                        // The trim drops characters up to the space character (spaces and control
                        // characters) at both ends, so "  hi\n" is stored as "hi".
                        profileViewModel.setDescription(s.toString().trim { it <= ' ' })
                    }
                }
            })
        }

        binding.activityProfileEditAppbar.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            // These state fields belong to this listener instance, so repeated offset callbacks
            // can tell when a threshold was actually crossed.
            private var isTitleShown = false
            private var isAvatarShown = true
            // -1 marks the scroll range as not yet read; it is cached on the first callback, once
            // layout has happened.
            private var scrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // verticalOffset runs from 0 when expanded to -totalScrollRange when fully
                // collapsed, so the sum is zero only when fully collapsed. With a range of 400, an
                // offset of -400 fades the title in, and any later offset fades it out once.
                if (scrollRange + verticalOffset == 0) {
                    animateTitleColor(colorOnSurface)
                    isTitleShown = true
                } else if (isTitleShown) {
                    animateTitleColor(colorTransparent)
                    isTitleShown = false
                }
                // The collapsed fraction runs from 0 to 1. At offset -100 of 400 (0.25), the
                // status bar call gets false and the avatar stays. At -140 (0.35), the avatar
                // shrinks away.
                val percentage = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
                this@EditProfileActivity.updateStatusBarIcons(percentage < 0.18f)
                // Hide the avatar once the app bar is collapsed by more than 30%.
                if (percentage > 0.3f) {
                    // isAvatarShown ensures each shrink or grow animation starts only once per
                    // crossing, not on every offset callback, and clearAnimation drops any
                    // animation still attached to the view.
                    if (isAvatarShown) {
                        isAvatarShown = false
                        binding.activityProfileEditAvatar.clearAnimation()
                        ViewCompat.animate(binding.activityProfileEditAvatar).withLayer()
                            .scaleX(0f).scaleY(0f)
                            .setInterpolator(FastOutSlowInInterpolator())
                            .withEndAction {
                                // The avatar is set to GONE only after the shrink finishes. The
                                // grow path sets VISIBLE in its start action, so the overshoot
                                // animation is visible.
                                binding.activityProfileEditAvatar.visibility = View.GONE
                            }
                            .start()
                    }
                } else {
                    if (!isAvatarShown) {
                        isAvatarShown = true
                        binding.activityProfileEditAvatar.clearAnimation()
                        ViewCompat.animate(binding.activityProfileEditAvatar).withLayer()
                            .scaleX(1f).scaleY(1f)
                            .setInterpolator(OvershootInterpolator())
                            .withStartAction { binding.activityProfileEditAvatar.visibility = View.VISIBLE }
                            .start()
                    }
                }
            }
        })
    }

    /**
     * Cancels a running fade so two animators never write the title color at once. ArgbEvaluator
     * blends each color channel separately, because plain ofInt would interpolate the packed
     * integer and pass through unrelated colors.
     */
    private fun animateTitleColor(targetColor: Int) {
        val previousAnimator = titleAnimator
        if (previousAnimator != null && previousAnimator.isRunning) {
            previousAnimator.cancel()
        }
        val animator = ValueAnimator.ofInt(currentTitleColor, targetColor)
        animator.setEvaluator(ArgbEvaluator())
        animator.addUpdateListener { animation ->
            currentTitleColor = animation.animatedValue as Int
            binding.activityProfileEditToolbar.setTitleTextColor(currentTitleColor)
        }
        animator.start()
        titleAnimator = animator
    }

    /**
     * An invalid name shows its error and is not stored, so the view model keeps the last valid
     * name.
     */
    private fun onNameChanged(s: CharSequence) {
        val text = s.toString().trim()
        val result = UserNameValidator.validate(text)
        if (result != UserNameValidator.Result.VALID) {
            binding.editContent.profileEditContentNameEd
                .setError(getUserNameErrorMessage(result))
        } else {
            binding.editContent.profileEditContentNameEd.setError(null)
            profileViewModel.setName(text)
        }
    }

    /**
     * Only called with non-VALID results. Any other result without a message mapped here throws
     * IllegalStateException.
     */
    private fun getUserNameErrorMessage(result: UserNameValidator.Result): String {
        return when (result) {
            UserNameValidator.Result.INVALID_EMPTY -> getString(R.string.sign_in_error_enter_name)
            UserNameValidator.Result.INVALID_NO_LETTERS -> getString(R.string.sign_in_error_name_no_letters)
            UserNameValidator.Result.INVALID_ILLEGAL_WORD -> getString(R.string.sign_in_error_name_illegal_word)
            UserNameValidator.Result.INVALID_TOO_MANY_DIGITS -> getString(R.string.sign_in_error_name_too_many_digits)
            else -> throw IllegalStateException("Can't map '$result' to error string.")
        }
    }

    /**
     * Requests a square image 120 dp wide in pixels from AdaptiveUrl, for example 360 × 360 at a
     * density of 3. The result is cropped to a circle, and the default avatar is shown if loading
     * fails.
     */
    private fun setProfileImage(url: AdaptiveUrl) {
        val imageSizePX = 120.dpToPx.toInt()
        val uri = url.getUri(imageSizePX, imageSizePX)
        binding.activityProfileEditAvatar.let { imageView ->
            imageView.load(uri) {
                crossfade(enable = true)
                transformations(CircleCropTransformation())
                error(post_ui.drawable.user_profile_avatar_default)
                if (!isUserImageLoaded) {
                    placeholder(post_ui.drawable.user_profile_avatar_default)
                }
            }
        }
        isUserImageLoaded = true
    }

    /**
     * Lists every community language except the user's own, which is matched by language code or
     * by its display name in that language. For a user locale "en", the entry "en" is skipped,
     * while "de" appears as "German" and is preselected if it is already an additional language.
     * The chosen Locales go back to the view model as language codes.
     */
    private fun showCommunityLanguageSelection(data: EditProfileViewModel.LanguageUiData) {
        val selected = data.userLangLocale
        val additionalLanguageStrings: List<String> = data.additionalLanguages
        val searchableLanguageItems: MutableList<Searchable<Locale>> =
            mutableListOf()
        for (languageString: String in profileViewModel.communityLanguages) {
            val languageLocale = Locale(languageString)
            // Skip languages that are the user's own language.
            val item =
                if (languageLocale.getDisplayLanguage(selected) != languageString &&
                    selected.language != languageString
                ) {
                    SearchableLanguageItem(languageLocale, selected)
                        .apply {
                            setSelected(languageString in additionalLanguageStrings)
                        }
                } else {
                    null
                }
            if (item != null) {
                searchableLanguageItems.add(item)
            }
        }
        val dialog = MultiSelectableSearchDialog<Locale>(
            this,
            getString(R.string.boarding_welcome_select_language),
            searchableLanguageItems,
            object : OnSelectionDoneListener<List<Locale>> {
                override fun onSelectionDone(selection: List<Locale>) {
                    profileViewModel.setAdditionalLanguages(selection.map { it.language })
                }
            }
        )
        dialog.show()
    }

    /**
     * The alpha-flavor flag is passed through to the dialog. A null result, meaning nothing was
     * chosen, changes nothing.
     */
    private fun showAppLanguageSelection(data: EditProfileViewModel.LanguageUiData) {
        SelectLanguagesDialog.show(
            this,
            data.selectedLanguage,
            data.languages,
            buildInformation.flavor === BuildInformation.Flavor.ALPHA
        ) { language ->
            if (language != null) {
                profileViewModel.setLanguage(language)
            }
        }
    }

    private fun showCountrySelection(data: EditProfileViewModel.LanguageUiData) {
        SelectCountryDialog.show(this, data.userLangLocale, data.userCountryLocale,
            object : SelectCountryDialog.Listener {
                override fun onNewCountrySelected(selectedCountryLocale: Locale) {
                    // Only the chosen country locale goes to the view model; the screen updates
                    // when the language LiveData emits again.
                    profileViewModel.setCountry(selectedCountryLocale)
                }
            })
    }

    private fun showLogoutDialog() {
        MaterialAlertDialogBuilder(this, ui_res.style.M3_MaterialAlertDialog)
            .setTitle(R.string.profile_edit_alert_logout_title)
            .setPositiveButton(R.string.action_sign_out) { _: DialogInterface?, _: Int ->
                logoutUser()
            }.setNegativeButton(R.string.action_cancel, null)
            .show()
    }

    /**
     * The profile observer is removed first so profile changes during logout do not rebind the
     * fields. The logout observer removes itself on the first value it receives. A failure turns
     * editing back on and restarts the profile observer.
     */
    private fun logoutUser() {
        profileViewModel.userProfileLiveData.removeObservers(this)
        val logout = profileViewModel.logoutUser()
        setEditEnabled(enabled = false)
        logout.observe(this) {
            logout.removeObservers(this)
            when (it) {
                is Success -> finish()
                is Failure -> {
                    setEditEnabled(true)
                    observerProfile()
                    showToast(R.string.error_generic_profile_update_failed, Toast.LENGTH_LONG)
                }

                is Loading -> setEditEnabled(enabled = false)
            }
        }
    }

    /**
     * With unsaved changes, the user can save, discard (close with the transition), or keep
     * editing, which only dismisses the dialog. Without changes, the screen closes with the exit
     * transition.
     */
    private fun navigateBack() {
        if (profileViewModel.hasUpdates()) {
            MaterialAlertDialogBuilder(this, ui_res.style.M3_MaterialAlertDialog)
                .setTitle(R.string.profile_edit_alert_open_changes_title)
                .setPositiveButton(R.string.action_save) { _: DialogInterface?, _: Int ->
                    saveProfile()
                }.setNegativeButton(R.string.action_discard) { _: DialogInterface?, _: Int ->
                    finishAfterTransition()
                }.setNeutralButton(R.string.action_edit, null)
                .show()
        } else {
            finish()
            doExitActivityTransition()
        }
    }

    /**
     * One selectable entry in the community language dialog. The selection flag lives outside the
     * constructor, so equality between items ignores it, and hashCode combines only the two
     * locales.
     */
    data class SearchableLanguageItem(
        override val value: Locale,
        val userLanguageLocale: Locale
    ) : Searchable<Locale> {

        private var selected = false
        override val isSelected: Boolean
            get() = selected

        fun setSelected(selected: Boolean) {
            this.selected = selected
        }

        /**
         * Names the language in the user's own language; for example Locale("de") with a French
         * user locale gives "allemand".
         */
        override fun getText(resources: Resources): String {
            return value.getDisplayLanguage(userLanguageLocale)
        }

        override fun hashCode(): Int {
            var result = value.hashCode()
            result = 31 * result + userLanguageLocale.hashCode()
            return result
        }
    }
}
