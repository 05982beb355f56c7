/*
 * Launches the address map screen through the activity result API and turns its reply into the
 * picked location. The argument goes into the start intent, and a location is read back only when
 * the screen finished with RESULT_OK and returned an intent.
 */
package com.lanrotro.plantix.ondc

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat

object OndcAddressMapContract : ActivityResultContract<OndcAddressMapArguments, OndcAddressLocationSelection?>() {

    override fun createIntent(
        context: Context,
        input: OndcAddressMapArguments
    ): Intent {
        return OndcAddressMapActivity.getStartIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): OndcAddressLocationSelection? {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            IntentCompat.getParcelableExtra(
                intent,
                "KEY_RESULT_SELECTED_ADDRESS",
                OndcAddressLocationSelection::class.java
            )
        } else {
            // Cancelled or empty results map to null.
            null
        }
    }
}
