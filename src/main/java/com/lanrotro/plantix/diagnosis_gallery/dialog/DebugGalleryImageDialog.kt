package com.lanrotro.plantix.diagnosis_gallery.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.snackbar.Snackbar
import com.lanrotro.plantix.core.util.CopyTextHelper
import com.lanrotro.plantix.diagnosis_gallery.databinding.DialogDebugDiagnosisGalleryBinding
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageGallery

/**
 * Debug view of a gallery image (ALPHA only): its ids and the database query that finds it, each
 * with a copy button.
 */
class DebugGalleryImageDialog(context: Context, private val image: DiagnosisImageGallery) : AppCompatDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogDebugDiagnosisGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val mongoQuery = "{\"pic_id\": '${image.imageId}'}"
        binding.dialogDebugGalleryImageId.text = image.imageId
        binding.dialogDebugGalleryImageSessionId.text = image.imageSessionId
        binding.dialogDebugGalleryImageMongoQuery.text = mongoQuery
        binding.dialogDebugGalleryImageIdCopy.setOnClickListener { copy(image.imageId, it) }
        binding.dialogDebugGalleryImageSessionIdCopy.setOnClickListener { copy(image.imageSessionId, it) }
        binding.dialogDebugGalleryImageMongoQueryCopy.setOnClickListener { copy(mongoQuery, it) }
        binding.dialogDebugGalleryImageCloseBtn.setOnClickListener { dismiss() }
    }

    private fun copy(text: CharSequence, view: View) {
        CopyTextHelper.copyTextToClipboard(context, text)
        Snackbar.make(view, "Copied", Snackbar.LENGTH_SHORT).show()
    }

    override fun show() {
        super.show()
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
}
