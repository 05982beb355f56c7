/*
 * Shows a frameless, full-width dialog of numbered photo tips that the user closes with a single
 * button, and reports each dismissal to analytics. The companion show creates a new instance and
 * adds it through a transaction committed with state loss allowed. onCreate sets the style,
 * onViewCreated widens the window, fills in the tip numbers and wires the button, and onDismiss
 * sends the analytics event.
 */
package com.lanrotro.plantix.diagnosis_camera

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanrotro.plantix.diagnosis_camera.databinding.DialogPhotoGuidelineBinding
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.R.style
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class PhotoGuidelineDialog : Hilt_PhotoGuidelineDialog(R.layout.dialog_photo_guideline) {

    val binding by viewBinding(DialogPhotoGuidelineBinding::bind)

    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * The style is set here because DialogFragment reads it when it builds the dialog, which
     * happens after onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            style.Base_Theme_M3_DialogFragmentTheme
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        maximizeWidth()
        // The numbers are formatted with the default locale, so the digits follow that locale; in
        // an English locale, 1 becomes "1.".
        val locale = Locale.getDefault()
        binding.dialogPhotoGuidelineNumberTip1.text = String.format(locale, "%d.", 1)
        binding.dialogPhotoGuidelineNumberTip2.text = String.format(locale, "%d.", 2)
        binding.dialogPhotoGuidelineNumberTip3.text = String.format(locale, "%d.", 3)
        binding.dialogPhotoGuidelineBtn.setOnClickListener { dismiss() }
    }

    /**
     * Copies the current window attributes so that only the width and height change. Does nothing
     * if there is no dialog or window yet.
     */
    private fun maximizeWidth() {
        dialog?.window?.apply {
            val params = WindowManager.LayoutParams()
            params.copyFrom(attributes)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
        }
    }

    /**
     * Commits while allowing state loss, so showing the dialog after the host's state was saved
     * does not throw. The transaction may then be lost on restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * Runs on every dismissal, whether from the button or by other means.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        analyticsService.onDiagnosisCloseDiagnosisDialog()
    }

    companion object {
        @JvmStatic
        fun show(activity: AppCompatActivity) {
            // Each call builds a fresh dialog under this tag.
            PhotoGuidelineDialog().show(activity.supportFragmentManager, "PHOTO_GUIDE_LINE")
        }
    }

}
