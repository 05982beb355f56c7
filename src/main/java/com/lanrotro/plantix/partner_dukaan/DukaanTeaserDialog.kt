/*
 * Shows a frameless teaser dialog almost as wide as the screen, with a close button and a
 * background whose circle is centred on the illustration. The companion show functions add it
 * under one fixed tag, but only when no fragment with that tag is already present. The instance
 * show likewise skips adding it when a fragment with the given tag exists.
 */
package com.lanrotro.plantix.partner_dukaan

import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanrotro.plantix.partner_dukaan.databinding.DialogDukaanTeaserBinding
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.viewBinding

class DukaanTeaserDialog : DialogFragment(R.layout.dialog_dukaan_teaser) {
    val binding by viewBinding(DialogDukaanTeaserBinding::bind)

    init {
        setStyle(STYLE_NO_FRAME, R.style.DukaanTeaserDialogFragmentTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        maximizeWidth()
        binding.closeButton.setOnClickListener { dismiss() }
        // Posting waits for layout, so getHitRect returns the illustration's placed bounds in its
        // parent's coordinates.
        binding.illustration.post {
            val illustrationBounds = Rect()
            binding.illustration.getHitRect(illustrationBounds)
            binding.background.circleCenter = PointF(illustrationBounds.exactCenterX(), illustrationBounds.exactCenterY())
        }
    }

    private fun maximizeWidth() {
        dialog?.window?.apply {
            val params = WindowManager.LayoutParams().also {
                it.copyFrom(attributes)
                // This leaves 64 dp in total across both sides. For example, a 1080 px wide screen
                // at 3x density gives 1080 - 192 = 888 px.
                it.width = resources.displayMetrics.widthPixels - 64.dpToPx.toInt()
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            attributes = params
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (tag != null && isFragmentShownWithTag(manager, tag)) {
            return
        }
        super.show(manager, tag)
    }

    companion object {
        fun show(fragment: Fragment) {
            show(fragment.childFragmentManager)
        }

        fun show(fragmentManager: FragmentManager) {
            if (fragmentManager.findFragmentByTag("DukaanTeaserDialog") == null) {
                DukaanTeaserDialog().show(fragmentManager, "DukaanTeaserDialog")
            }
        }

        fun isFragmentShownWithTag(fragmentManager: FragmentManager, tag: String?): Boolean {
            return fragmentManager.findFragmentByTag(tag) != null
        }
    }
}
