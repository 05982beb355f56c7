/*
 * Connects the payment confirmation screen to the Activity Result API. The arguments are turned
 * into a start intent by the activity's own factory, and the returned intent is read back as the
 * user's action, or null when there is none.
 */
package com.lanrotro.plantix.ondc

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.lanrotro.plantix.ondc.OndcPaymentConfirmationActivity.UserActionResult

object OndcPaymentConfirmationContract :
    ActivityResultContract<OndcPaymentConfirmationArguments, UserActionResult?>() {

    override fun createIntent(context: Context, input: OndcPaymentConfirmationArguments): Intent {
        return OndcPaymentConfirmationActivity.getStartIntent(context, input)
    }

    /**
     * Returns null unless the result is RESULT_OK and a data intent came back. The as? cast also
     * turns a missing or differently typed extra into null instead of throwing.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): UserActionResult? {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.getSerializableExtra("KEY_RESULT_USER_ACTION") as? UserActionResult
        } else {
            null
        }
    }
}
