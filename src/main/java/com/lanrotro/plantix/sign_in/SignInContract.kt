/*
 * Launches SignInActivity with the given arguments and hands back its result code and data intent
 * unchanged, wrapped as one ActivityResult for the caller.
 */
package com.lanrotro.plantix.sign_in

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class SignInContract : ActivityResultContract<SignInArguments, ActivityResult>() {
    override fun createIntent(context: Context, input: SignInArguments): Intent {
        return SignInActivity.getIntent(context = context, arguments = input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
