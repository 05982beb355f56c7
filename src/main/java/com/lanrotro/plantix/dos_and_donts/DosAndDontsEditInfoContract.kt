/*
 * Connects the edit screen to the Activity Result API: callers launch it with arguments and get
 * back an optional result. createIntent leaves building the launch intent to the activity. The
 * screen wraps its outcome with createResultIntent, and parseResult reads it back under the same
 * private key.
 */
package com.lanrotro.plantix.dos_and_donts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat

object DosAndDontsEditInfoContract : ActivityResultContract<DosAndDontsEditInfoArguments, DosAndDontsEditInfoResult?>() {
    override fun createIntent(context: Context, input: DosAndDontsEditInfoArguments): Intent {
        return DosAndDontsEditInfoActivity.getStartIntent(context, input)
    }

    /**
     * resultCode is not checked, so any returned intent carrying the extra counts as a result; a
     * null intent or a missing extra gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): DosAndDontsEditInfoResult? {
        return intent?.let {
            IntentCompat.getParcelableExtra(it, DosAndDontsEditInfoContract.EXTRA_RESULT, DosAndDontsEditInfoResult::class.java)
        }
    }

    fun createResultIntent(result: DosAndDontsEditInfoResult): Intent {
        return Intent().putExtra(DosAndDontsEditInfoContract.EXTRA_RESULT, result)
    }

    /**
     * This key is private, so only createResultIntent can write an extra that parseResult will
     * find.
     */
    private const val EXTRA_RESULT = "DosAndDontsEditInfoContract_Result"
}
