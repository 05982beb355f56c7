/*
 * Shows a community user's profile in a full-width dialog and lets the viewer follow, block,
 * unblock or report that user. UserPopupViewModel supplies states through popupStateLiveData, and
 * each Success runs bindUi. bindUi fills in the name, rank, reputation, languages, avatar and
 * country, and it reveals and wires the action buttons only when the profile is not the viewer's
 * own. The action buttons start hidden and disabled, and a Loading state disables follow and block
 * again until the next Success. Actions that need an account post a fragment result under
 * ARG_SIGN_IN_REQUEST, and the listener that the companion's show registers turns that result into
 * the onSignIn callback.
 */
package com.lanrotro.plantix.community_user_ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import coil.load
import coil.transform.CircleCropTransformation
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.community_user_ui.databinding.DialogUserPopupBinding
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.common.usecase.CapitalizeStringUseCase
import com.lanrotro.plantix.domain.community.CommunityUserRank
import com.lanrotro.plantix.domain.community.UserProfile
import com.lanrotro.plantix.image_ui.FullScreenImage
import com.lanrotro.plantix.image_ui.FullscreenImageFragment
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import com.lanrotro.plantix.post_ui.R as RPost
import com.lanrotro.plantix.res.R as RCommon
import com.lanrotro.plantix.ui.R as RUi

@AndroidEntryPoint(DialogFragment::class)
class UserPopupDialog : Hilt_UserPopupDialog(R.layout.dialog_user_popup) {

    /**
     * Injected by Hilt and applied to the profile name before it is shown and before it becomes
     * the fullscreen image title.
     */
    @Inject
    lateinit var capitalizeString: CapitalizeStringUseCase

    private val binding by viewBinding(DialogUserPopupBinding::bind)
    private val viewModel by viewModels<UserPopupViewModel>()
    /**
     * Converted once per fragment instance and used for both width and height, so every avatar
     * thumbnail request is square.
     */
    private val avatarThumbSize = 78.dpToPx.toInt()

    init {
        // Called in init so the style is set before the fragment's dialog is created, which
        // setStyle requires.
        this.setStyle(STYLE_NORMAL, RUi.style.Base_Theme_M3_DialogFragmentTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because the dialog and its window exist by the time the view is created.
        maximizeWidth()
        dialog?.setCanceledOnTouchOutside(true)


        // Nothing can be tapped before a Success state has decided which actions apply to this
        // profile.
        binding.reportUserButton.isEnabled = false
        binding.reportUserButton.isVisible = false
        binding.blockUserButton.isEnabled = false
        binding.blockUserButton.isVisible = false
        binding.followButton.isVisible = false
        binding.followButton.isEnabled = false

        binding.closeDialogIcon.setOnClickListener {
            dismiss()
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is never touched after that.
        viewModel.popupStateLiveData.observe(viewLifecycleOwner) { userPopupViewState ->
            when (userPopupViewState) {
                is Failure -> showToast(RCommon.string.error_generic_network)
                is Loading -> {
                    // These stay disabled while loading, and only bindUi or updateFollowState turn
                    // them back on.
                    binding.followButton.isEnabled = false
                    binding.blockUserButton.isEnabled = false
                }

                is Success -> bindUi(userPopupViewState.data)
            }
        }
    }

    private fun bindUi(viewState: UserPopupViewModel.UserPopupViewState) {
        val userProfile = viewState.popupProfile
        val userName = capitalizeString(userProfile.name)
        binding.userName.text = userName

        // The raw rank value is mapped to a CommunityUserRank and then to the presentation that
        // holds its name resource.
        val rankPresentation = CommunityUserRankPresentation.get(CommunityUserRank.getRankByValue(userProfile.rank))
        binding.content.userRank.setText(rankPresentation.nameRes)
        binding.userReputation.text = userProfile.reputation.toString()
        setUserLanguages(userProfile.language, userProfile.additionalLanguages)

        val avatarUrl = AdaptiveUrl(userProfile.imageUrl)
        val avatarUri = avatarUrl.getUri(avatarThumbSize, avatarThumbSize)
        // A blocked user only gets the default drawable, with no crossfade or circle crop.
        // Otherwise the sized URI is loaded, with the default drawable as placeholder, as fallback
        // when the URI is null, and on error.
        if (!userProfile.isBlocked) {
            binding.content.userImage.load(avatarUri) {
                crossfade(true)
                placeholder(RPost.drawable.user_profile_avatar_default)
                fallback(RPost.drawable.user_profile_avatar_default)
                error(RPost.drawable.user_profile_avatar_default)
                transformations(CircleCropTransformation())
            }
        } else {
            binding.content.userImage.load(RPost.drawable.user_profile_avatar_default)
        }

        binding.userReputation.isVisible = true

        // The country code becomes a name in the viewer's language; for example, "DE" with
        // language "en" gives "Germany".
        binding.content.userLocation.text = Locale("", userProfile.country).getDisplayCountry(Locale(viewModel.myUserLanguage))
        binding.followButton.isEnabled = true
        binding.content.userImage.setOnClickListener {
            val displayMetrics = resources.displayMetrics
            // The full image is requested at screen size, and if getUri returns null the tap does
            // nothing.
            avatarUrl.getUri(displayMetrics.widthPixels, displayMetrics.heightPixels)?.let { fullAvatarUri ->
                FullscreenImageFragment.show(
                    fragment = this,
                    listOf(
                        FullScreenImage(
                            imageUri = fullAvatarUri,
                            thumbnailUri = avatarUrl.getUri(avatarThumbSize, avatarThumbSize),
                            title = userName,
                        ),
                    ),
                )
            }
        }

        // The if expression sets the row's visibility: on the viewer's own profile the whole row
        // is hidden. On another user's profile the row is shown and the block, follow and report
        // buttons are bound. Follow is hidden when either side blocks the other.
        binding.buttonFlow.isVisible = if (!viewState.isMyProfile) {
            binding.blockUserButton.isVisible = true
            binding.followButton.isVisible = if (userProfile.isBlocked || userProfile.isBlockingMe) {
                false
            } else {
                // This must run after blockUserButton is made visible, because updateFollowState
                // hides the block button again while the user is followed.
                updateFollowState(viewState.isFollowingUser)
                true
            }
            bindUserBlockState(userProfile, userName)
            bindReportButton()

            true
        } else {
            false
        }
    }

    /**
     * Copies the current window attributes and replaces only the width. Returns quietly when there
     * is no dialog or window.
     */
    private fun maximizeWidth() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val windowParams = WindowManager.LayoutParams()
        windowParams.copyFrom(window.attributes)
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = windowParams
    }

    private fun tryToFollow() {
        // Clickability is dropped and restored around a synchronous call, and the label is not
        // changed here; it only changes when bindUi runs again.
        binding.followButton.isClickable = false
        viewModel.startFollowingUser()
        binding.followButton.isClickable = true
    }

    private fun tryToUnFollow() {
        binding.followButton.isClickable = false
        viewModel.stopFollowingUser()
        binding.followButton.isClickable = true
    }

    /**
     * The click listener captures isFollowingUser at bind time, so each bind replaces the listener
     * to keep the tap action in step with the label.
     */
    private fun updateFollowState(isFollowingUser: Boolean) {
        binding.blockUserButton.isVisible = !isFollowingUser
        binding.followButton.isEnabled = true
        binding.followButton.setText(if (isFollowingUser) RCommon.string.profile_action_unfollow else RCommon.string.profile_action_follow)
        binding.followButton.setOnClickListener {
            // Without a profile, a toast and a sign-in request take the place of the follow
            // action.
            if (!viewModel.hasProfile) {
                showToast(RCommon.string.error_sign_in_required)
                publishSignInRequest()
            } else {
                if (isFollowingUser) {
                    tryToUnFollow()
                } else {
                    tryToFollow()
                }
            }
        }
    }

    private fun bindReportButton() {
        binding.reportUserButton.isEnabled = true
        binding.reportUserButton.isVisible = true

        // Uses the same sign-in check as the follow and block buttons.
        binding.reportUserButton.setOnClickListener {
            if (!viewModel.hasProfile) {
                showToast(RCommon.string.error_sign_in_required)
                publishSignInRequest()
            } else {
                showToast(RCommon.string.user_reported_success)
            }
        }
    }

    private fun bindUserBlockState(userProfile: UserProfile, userName: String) {
        binding.blockUserButton.isEnabled = true

        // The label and the text appearance switch together between the unblock and block
        // variants.
        if (userProfile.isBlocked) {
            binding.blockUserButton.setText(RCommon.string.action_unblock_user)
            TextViewCompat.setTextAppearance(binding.blockUserButton, RUi.style.M3_Button_TextButton_Small)
        } else {
            binding.blockUserButton.setText(RCommon.string.action_block_user)
            TextViewCompat.setTextAppearance(binding.blockUserButton, RUi.style.M3_Button_TextButton_Small_Variant)
        }

        binding.blockUserButton.setOnClickListener {
            if (!viewModel.hasProfile) {
                showToast(RCommon.string.error_sign_in_required)
                publishSignInRequest()
            } else if (userProfile.isBlocked) {
                viewModel.unblockUser()
                showToast(RCommon.string.community_user_unblocked)
            } else {
                BlockUserDialog.show(requireContext(), userName) {
                    viewModel.blockUser()
                    showToast(RCommon.string.community_user_blocked)
                }
            }
        }

    }

    /**
     * The primary language comes first and is skipped when empty, followed by the additional
     * languages in their given order, without removing duplicates. An empty result blanks and
     * disables the view.
     */
    private fun setUserLanguages(language: String, additionalLanguages: List<String>) {
        val userLanguages = buildList {
            if (language.isNotEmpty()) {
                add(language)
            }
            addAll(additionalLanguages)
        }

        if (userLanguages.isNotEmpty()) {
            binding.content.userLanguage.isEnabled = true
            binding.content.userLanguage.text = userLanguages.concatenateLanguages(Locale(viewModel.myUserLanguage))
        } else {
            binding.content.userLanguage.text = ""
            binding.content.userLanguage.isEnabled = false
        }
    }

    /**
     * Joins the display names of those languages that are community languages.
     */
    private fun List<String>.concatenateLanguages(displayLanguage: Locale): String {
        // Only codes found in getCommunityLanguages are shown, joined with ", ". For example,
        // ["de","xx","fr"] with de and fr known and English as display locale gives "German,
        // French". A list with no known code yields "" even though the view stays enabled.
        if (this.isEmpty()) return ""
        val textBuilder = StringBuilder(this.size * 3)
        val languageIterator = this.iterator()
        val appUserLanguages = viewModel.getCommunityLanguages()
        while (languageIterator.hasNext()) {
            val languageString = languageIterator.next()
            if (languageString in appUserLanguages) {
                val language = Locale(languageString)
                val languageOutput = language.getDisplayLanguage(displayLanguage)
                if (textBuilder.isNotEmpty()) {
                    textBuilder.append(", ")
                }
                textBuilder.append(languageOutput)
            }
        }
        return textBuilder.toString()
    }

    private fun publishSignInRequest() {
        // The bundle is empty because the listener registered in show only checks the request key.
        parentFragmentManager.setFragmentResult(ARG_SIGN_IN_REQUEST, Bundle())
    }

    companion object {

        private const val ARG_USER_ID = "ARG_USER_ID"
        private const val ARG_SIGN_IN_REQUEST = "REQUEST_SIGN_IN"

        @JvmStatic
        fun show(
            activity: FragmentActivity,
            userId: String?,
            onSignIn: () -> Unit,
        ) {
            // The listener is tied to the activity's lifecycle and clears itself after the first
            // sign-in request, so onSignIn runs at most once per show call. A later show registers
            // a new listener under the same key.
            val fragmentManager = activity.supportFragmentManager
            fragmentManager.setFragmentResultListener(
                ARG_SIGN_IN_REQUEST,
                activity
            ) { requestKey: String, _: Bundle ->
                if (ARG_SIGN_IN_REQUEST == requestKey) {
                    onSignIn.invoke()
                    fragmentManager.clearFragmentResultListener(ARG_SIGN_IN_REQUEST)
                }
            }

            UserPopupDialog().apply {
                arguments = bundleOf(
                    ARG_USER_ID to userId,
                )
                // The fixed tag lets the overridden show below skip a second copy of the dialog.
                show(fragmentManager, tag = "UserPopupDialog")
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // While a fragment with this tag is still in the manager, another show with the same tag
        // is ignored, so repeated taps do not stack dialogs. A null tag always shows.
        if (tag == null || !manager.isFragmentShownWithTag(tag)) {
            super.show(manager, tag)
        }
    }

    private fun FragmentManager.isFragmentShownWithTag(tag: String): Boolean {
        return findFragmentByTag(tag) != null
    }

}
