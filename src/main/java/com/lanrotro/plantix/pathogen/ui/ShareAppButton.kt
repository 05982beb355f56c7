/*
 * Provides a ConstraintLayout that shows an icon and a name for one share target. It inflates its
 * own layout into itself. The setters of iconRes and nameRes push each change straight into the
 * bound views, and null clears them. The init block sets the background, then applies the
 * share_icon and share_text XML attributes when present. A button built in code with no attributes
 * gets the default share icon and text instead.
 */
package com.lanrotro.plantix.pathogen.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrotro.plantix.pathogen.R
import com.lanrotro.plantix.pathogen.databinding.ShareAppButtonBinding

class ShareAppButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Passing this as parent attaches the inflated views to this layout. The property is declared
     * before init, so binding exists when init calls the setters.
     */
    private val binding = ShareAppButtonBinding.inflate(LayoutInflater.from(context), this)

    var showProgress: Boolean = false

    @get:DrawableRes
    @setparam:DrawableRes
    var iconRes: Int? = null
        set(value) {
            // The backing field is stored first, so the getter returns the last value set.
            field = value
            binding.appIcon.apply {
                if (value == null) {
                    setImageDrawable(null)
                } else {
                    setImageResource(value)
                }
            }
        }

    @get:StringRes
    @setparam:StringRes
    var nameRes: Int? = null
        set(value) {
            field = value
            binding.appName.apply {
                if (value == null) {
                    text = null
                } else {
                    setText(value)
                }
            }
        }

    init {
        setBackgroundResource(R.drawable.share_app_button_background)
        // When attributes are given but lack share_icon or share_text, that property stays null
        // and its setter never runs, so the view keeps whatever the inflated layout shows.
        if (attrs != null) {
            val styledAttributes =
                context.obtainStyledAttributes(attrs, R.styleable.ShareAppButton)
            if (styledAttributes.hasValue(R.styleable.ShareAppButton_share_icon)) {
                // The fallback id applies only when the attribute is present but does not hold a
                // resource reference.
                iconRes = styledAttributes.getResourceId(
                    R.styleable.ShareAppButton_share_icon,
                    com.lanrotro.plantix.res.R.drawable.ic_share_other
                )
            }
            if (styledAttributes.hasValue(R.styleable.ShareAppButton_share_text)) {
                nameRes = styledAttributes.getResourceId(
                    R.styleable.ShareAppButton_share_text,
                    com.lanrotro.plantix.res.R.string.action_share
                )
            }
            // The TypedArray has to be recycled after reading, so that the pooled array is
            // released.
            styledAttributes.recycle()
        } else {
            // A button built in code without attributes gets the default share icon and action
            // text.
            iconRes = com.lanrotro.plantix.res.R.drawable.ic_share_other
            nameRes = com.lanrotro.plantix.res.R.string.action_share
        }
    }
}
