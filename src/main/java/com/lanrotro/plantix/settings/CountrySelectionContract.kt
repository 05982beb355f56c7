/*
 * Lets callers launch CountrySelectionActivity through the Activity Result API. The input carries
 * nothing, and the result depends only on the result code.
 */
package com.lanrotro.plantix.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the country selection; true when a country was saved.
 */
object CountrySelectionContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        CountrySelectionActivity.getStartIntent(context)

    /**
     * The returned intent is ignored; RESULT_CANCELED or any other code gives false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
