/*
 * A profile header view showing a user's avatar, name line and date line, bound either as a post
 * author or as a comment author. The view binding is created after inflation, so every bind method
 * needs onFinishInflate to have run first. bindPostUser and bindCommentUser each fill the name and
 * date text, then hand the avatar to bindUserImage. That method picks the default or remote avatar
 * and dims all three children when the user is blocked.
 */
package com.lanrotro.plantix.community.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.community.databinding.PostUserContentBinding
import com.lanrotro.plantix.community.util.PostSpannableUtil
import com.lanrotro.plantix.community.util.UserNameSpannableCreator
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.community.CommunityUserRank
import com.lanrotro.plantix.domain.community.UserProfile
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.post_ui.R
import com.lanrotro.plantix.res.R as ResR
import com.lanrotro.plantix.ui.utils.dpToPx
import java.util.Locale

class UserContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Set only in onFinishInflate, so calling any bind method earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PostUserContentBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PostUserContentBinding.bind(this)
    }

    /**
     * Loads only the bundled default avatar, with no circle crop or placeholder, whatever the
     * user's own image is.
     */
    fun bindBlockedUserImage() {
        val imageView = binding.userImage
        val request = ImageRequest.Builder(imageView.context)
            .data(R.drawable.user_profile_avatar_default)
            .target(imageView)
            .build()
        Coil.imageLoader(imageView.context).enqueue(request)
    }

    /**
     * Bind user image to view
     *
     * @param imageUrl of the user
     */
    fun bindUserImage(imageUrl: String?) {
        val url = AdaptiveUrl(imageUrl)
        // The nullable URL is reduced to its thumbnail variant. Coil shows the default avatar as
        // fallback when this data is null, as placeholder while loading and on error.
        val imageUri = url.getUri(AdaptiveSize.THUMB)
        val imageView = binding.userImage
        val request = ImageRequest.Builder(imageView.context)
            .data(imageUri)
            .target(imageView)
            .fallback(R.drawable.user_profile_avatar_default)
            .placeholder(R.drawable.user_profile_avatar_default)
            .error(R.drawable.user_profile_avatar_default)
            .transformations(CircleCropTransformation())
            .build()
        Coil.imageLoader(imageView.context).enqueue(request)
    }

    fun bindPostUser(userProfile: UserProfile, tagData: PostTagData?, isBlocked: Boolean) {
        bindPostUserName(userProfile, tagData)
        bindUserImage(userProfile, isBlocked)
    }

    fun bindCommentUser(userProfile: UserProfile, date: Long, isBlocked: Boolean) {
        bindCommentUserName(userProfile, date)
        bindUserImage(userProfile, isBlocked)
    }

    fun bindUserImage(userProfile: UserProfile, isBlocked: Boolean) {
        val itemAlpha: Float
        if (isBlocked) {
            bindBlockedUserImage()
            // Blocked users are shown at half opacity; the else branch restores full opacity so a
            // reused view does not stay dimmed.
            itemAlpha = 0.5f
        } else {
            bindUserImage(userProfile.imageUrl)
            itemAlpha = 1f
        }
        // The same alpha goes on avatar, name and date so the whole header fades as one.
        binding.userImage.alpha = itemAlpha
        binding.userName.alpha = itemAlpha
        binding.dateText.alpha = itemAlpha
    }

    fun bindPostUserName(profile: UserProfile, tagData: PostTagData?) {
        // Builds a locale from the country code alone and names the country in the device
        // language, e.g. "IN" gives "India" on an English device.
        val countryName = Locale("", profile.country).getDisplayCountry(Locale.getDefault())

        binding.userName.text = UserNameSpannableCreator.createPostUserName(
            context,
            profile.name,
            countryName
        )

        // With no tag data the date line is left untouched and keeps whatever text it held before.
        if (tagData != null) {
            binding.dateText.text =
                PostSpannableUtil.createDateTagSpannable(tagData.date, tagData.crop, context)
        }
    }

    fun bindCommentUserName(profile: UserProfile, date: Long) {
        val isExpert = CommunityUserRank.isExpertRank(profile.rank)
        if (isExpert) {
            // Expert ranks get a badge at the start of the name. If the drawable cannot be loaded,
            // apply is skipped and any earlier badge stays in place.
            AppCompatResources.getDrawable(context, ResR.drawable.ic_expert)?.apply {
                // Compound drawables set this way use the drawable's own bounds, so a 16dp square
                // is set first.
                setBounds(0, 0, 16.dpToPx.toInt(), 16.dpToPx.toInt())
                binding.userName.setCompoundDrawablesRelative(this, null, null, null)
            }
        } else {
            // Clears any badge left over from an earlier bind.
            binding.userName.setCompoundDrawablesRelative(null, null, null, null)
        }
        binding.userName.text = UserNameSpannableCreator.createCommentUserName(context, profile)
        // The date is shown relative to the current clock time, so it is fixed at bind time and
        // does not update later.
        binding.dateText.text =
            DateHelper.getFormattedRelative(context, System.currentTimeMillis(), date)
    }

    /**
     * Date and optional crop used to build a post's date and tag line.
     */
    data class PostTagData(
        val crop: Crop?,
        val date: Long
    )
}
