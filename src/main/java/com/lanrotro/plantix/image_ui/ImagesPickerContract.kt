package com.lanrotro.plantix.image_ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Lets the user pick several images from the gallery, at most maxImageCount of them (the first
 * ones picked); an empty list when nothing was picked.
 */
class ImagesPickerContract(private val maxImageCount: Int = Int.MAX_VALUE) : ActivityResultContract<Unit, List<Uri>>() {

    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        val clipData = intent?.clipData
        val uris = if (clipData != null) {
            List(clipData.itemCount) { clipData.getItemAt(it).uri }
        } else {
            listOfNotNull(intent?.data)
        }
        return uris.take(maxImageCount)
    }
}
