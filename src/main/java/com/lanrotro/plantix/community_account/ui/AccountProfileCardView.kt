/*
 * Card view that shows either a user's name, description and rounded avatar with an edit button,
 * or a sign-in prompt when there is no profile. At construction it pads itself and sets a card
 * background. Taps on both the card and its button go to one optional callback. bind uses the
 * injected capitalizer for the name.
 */
package com.lanrotro.plantix.community_account.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import coil.load
import coil.transform.RoundedCornersTransformation
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.community_account.databinding.AccountProfileCardBinding
import com.lanrotro.plantix.domain.common.usecase.CapitalizeStringUseCase
import com.lanrotro.plantix.domain.community.UserProfile
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.applyPadding
import com.lanrotro.plantix.ui.utils.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.lanrotro.plantix.community_account.R as AccountR
import com.lanrotro.plantix.ui.R as UiR

@AndroidEntryPoint(ConstraintLayout::class)
class AccountProfileCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_AccountProfileCardView(context, attrs, defStyleAttr) {

    /**
     * Passing this as parent attaches the inflated views to the card itself.
     */
    private val binding = AccountProfileCardBinding.inflate(LayoutInflater.from(context), this)

    @Inject
    lateinit var capitalizeString: CapitalizeStringUseCase

    /**
     * A non-null callback makes the card and its button both forward clicks. The listeners read
     * the field when clicked, so a later replacement takes effect without registering again. Null
     * clears the button listener and makes both unclickable.
     */
    var onButtonClicked: (() -> Unit)? = null
        set(value) {
            field = value
            if (value != null) {
                setOnClickListener {
                    onButtonClicked?.invoke()
                }
                binding.accountCardButton.setOnClickListener {
                    onButtonClicked?.invoke()
                }
            } else {
                binding.accountCardButton.setOnClickListener(null)
                binding.accountCardButton.isClickable = false
                // setOnClickListener makes the view clickable again, so isClickable is reset to
                // false after it.
                setOnClickListener {}
                isClickable = false
            }
        }

    init {
        // 16 dp is converted to pixels and then truncated to a whole number by toInt.
        applyPadding(16.dpToPx.toInt())
        setBackgroundResource(AccountR.drawable.account_card_backround)
    }

    fun bind(userProfile: UserProfile) {
        binding.accountCardUserName.setText(capitalizeString(userProfile.name))
        binding.accountCardUserDescription.setText(userProfile.description)
        val avatarUri = AdaptiveUrl(userProfile.imageUrl).getUri(AdaptiveSize.THUMB)
        binding.accountCardUserAvatar.load(avatarUri) {
            error(R.drawable.ic_user_profile_default_dark)
            // Reusing the drawable already shown keeps the old avatar visible while a rebind
            // loads, instead of showing the default icon.
            if (binding.accountCardUserAvatar.drawable != null) {
                placeholder(binding.accountCardUserAvatar.drawable)
            } else {
                placeholder(R.drawable.ic_user_profile_default_dark)
            }
            transformations(RoundedCornersTransformation(radius = 12.dpToPx))
        }
        binding.accountCardButton.setText(R.string.action_edit)
    }

    fun bindAsNoProfile() {
        binding.accountCardUserName.setText(R.string.profile_title_name_placeholder)
        binding.accountCardUserDescription.setText(R.string.sign_up_activity_title)
        binding.accountCardUserAvatar.backgroundTintList = ContextCompat.getColorStateList(
            context,
            UiR.color.m3_primary_container
        )
        binding.accountCardUserAvatar.load(AccountR.drawable.vec_account_card_create_profile)

        binding.accountCardButton.setText(R.string.action_sign_in)
    }
}
