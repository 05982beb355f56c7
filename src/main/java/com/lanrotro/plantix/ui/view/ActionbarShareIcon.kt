/*
 * Share control that shows either a plain icon or a labelled button and can dim it under a
 * progress indicator while blocking clicks. Callers pair showProgress with hideProgress;
 * showButton picks which of the two is visible, while setIcon and setButton fill in their content.
 */
package com.lanrotro.plantix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.lanrotro.plantix.ui.databinding.ActionbarShareIconBinding

class ActionbarShareIcon @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) :
    FrameLayout(context, attrs, defStyle, defStyleRes) {

    private val binding: ActionbarShareIconBinding = ActionbarShareIconBinding.inflate(LayoutInflater.from(context), this)

    /**
     * beginDelayedTransition is started before the changes so the dimming and the indicator
     * appearing are animated; clicks stay blocked until hideProgress.
     */
    fun showProgress() {
        val autoTransition = AutoTransition()
        TransitionManager.beginDelayedTransition(this, autoTransition)
        isClickable = false
        binding.shareIcon.alpha = 0.4f
        binding.shareButton.alpha = 0.4f
        binding.shareProgress.visibility = View.VISIBLE
    }

    fun hideProgress() {
        val autoTransition = AutoTransition()
        TransitionManager.beginDelayedTransition(this, autoTransition)
        isClickable = true
        binding.shareIcon.alpha = 1f
        binding.shareButton.alpha = 1f
        binding.shareProgress.visibility = View.GONE
    }

    fun setIcon(iconResId: Int) {
        binding.shareIcon.setImageResource(iconResId)
    }

    /**
     * Icon and button are mutually exclusive: true shows only the button, false only the icon.
     */
    fun showButton(showButton: Boolean) {
        binding.shareIcon.visibility = if (showButton) View.GONE else View.VISIBLE
        binding.shareButton.visibility = if (showButton) View.VISIBLE else View.GONE
    }

    fun setButton(iconResId: Int, buttonTextResId: Int) {
        binding.shareButton.setIconResource(iconResId)
        binding.shareButton.setText(buttonTextResId)
    }
}
