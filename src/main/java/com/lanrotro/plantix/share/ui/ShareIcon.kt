/*
 * Draws a share button as a FrameLayout that stacks an image and an indeterminate spinner, both
 * filling the whole view. Callers switch the image between the plain and WhatsApp share drawables.
 * They also toggle a busy state that shows the spinner, dims the image and blocks clicks until it
 * is turned off again.
 */
package com.lanrotro.plantix.share.ui

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.lanrotro.plantix.res.R as RCommon
import com.lanrotro.plantix.share.R

class ShareIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val shareIcon: AppCompatImageView
    private val progress: ProgressBar

    init {
        val icon = AppCompatImageView(context).apply {
            setImageResource(RCommon.drawable.ic_share)
            // Inside apply, this is the image view, but addView resolves to the enclosing
            // FrameLayout, so the image becomes its first child.
            addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        shareIcon = icon

        progress = ProgressBar(context).apply {
            isVisible = false
            isIndeterminate = true
            indeterminateTintList =
                ContextCompat.getColorStateList(context, R.color.share_progress_color)
            // Added after the image, so the spinner draws on top of it when visible.
            addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    fun showWhatsAppIcon(isWhatsApp: Boolean) {
        shareIcon.setImageResource(
            if (isWhatsApp) {
                RCommon.drawable.ic_share_whatsapp
            } else {
                RCommon.drawable.ic_share
            }
        )
    }

    fun setShareInProgress(inProgress: Boolean) {
        // Animates the spinner's visibility change on the next layout pass, while the view
        // animator fades the icon's alpha separately.
        TransitionManager.beginDelayedTransition(this)
        if (!inProgress) {
            isClickable = true
            progress.isVisible = false
            ViewCompat.animate(shareIcon)
                .alpha(1f)
                .start()
        } else {
            isClickable = false
            progress.isVisible = true
            ViewCompat.animate(shareIcon)
                .alpha(0.3f)
                .start()
        }
    }
}
