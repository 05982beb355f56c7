/*
 * A feature button whose content is inflated from one of two layouts by style, then filled with
 * the text and icon chosen from the HomeFeature in its tag. The tag must hold a HomeFeature before
 * applyButtonStyle, or the cast in bindContent fails. The badge count is stored apart from the
 * view, so a count set before the first style, or before a style switch, is applied once the new
 * badge exists.
 */
package com.lanrotro.plantix.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.lanrotro.plantix.home.databinding.HomeFeatureButtonSingleLineViewBinding
import com.lanrotro.plantix.home.databinding.HomeFeatureButtonTwoLineViewBinding
import com.lanrotro.plantix.res.R

/**
 * A home feature button: icon, text and badge of the HomeFeature set as its tag, laid out on one
 * line (alone in its row) or on two lines (two buttons in a row).
 */
class HomeFeatureButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Null until the first style, so the first call always inflates.
     */
    private var buttonStyle: FeatureButtonStyle? = null
    private var badge: TextView? = null
    private var badgeCount = 0

    fun applyButtonStyle(style: FeatureButtonStyle) {
        // Applying the same style again keeps the current views; a switch removes them and
        // rebuilds.
        if (style == buttonStyle) return
        buttonStyle = style
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        when (style) {
            FeatureButtonStyle.SINGLE_LINE -> HomeFeatureButtonSingleLineViewBinding.inflate(inflater, this, true)
                .let { bindContent(it.icon, it.buttonText, it.badge) }
            FeatureButtonStyle.TWO_LINE -> HomeFeatureButtonTwoLineViewBinding.inflate(inflater, this, true)
                .let { bindContent(it.icon, it.buttonText, it.badge) }
        }
    }

    /**
     * Before any style is applied, badge is null and the count is only stored.
     */
    fun setBadgeCount(count: Int) {
        badgeCount = count
        badge?.apply {
            text = count.toString()
            // Example: 3 shows "3"; 0 or a negative count hides the badge.
            isVisible = count > 0
        }
    }

    private fun bindContent(icon: AppCompatImageView, buttonText: TextView, badge: TextView) {
        // Throws when the tag holds no HomeFeature.
        val (textRes, iconRes) = when (tag as HomeFeature) {
            HomeFeature.FERTILIZER_CALCULATOR -> R.string.home_feature_fertilizer_calculator to R.drawable.ic_crop_action_fertilizer
            HomeFeature.PATHOGENS -> R.string.home_feature_pathogens to R.drawable.ic_crop_action_library
            HomeFeature.ADVISORY -> R.string.home_feature_advisory to R.drawable.ic_crop_action_advisory
            HomeFeature.PATHOGEN_TRENDS -> R.string.home_feature_pathogen_trends to R.drawable.ic_trend_up
        }
        buttonText.setText(textRes)
        icon.setImageResource(iconRes)
        // Points badge at the freshly inflated view, since removeAllViews detached the old one,
        // and then reapplies the stored count to it.
        this.badge = badge
        setBadgeCount(badgeCount)
    }

    enum class FeatureButtonStyle {
        SINGLE_LINE,
        TWO_LINE
    }
}
