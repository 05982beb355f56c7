package com.lanrotro.plantix.ondc

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the address input; an OK result means the address was saved, anything else that the input
 * was left.
 */
object OndcAddressInputContract :
    ActivityResultContract<OndcAddressInputArguments, OndcAddressInputContract.AddressInputResult>() {

    enum class AddressInputResult { SUCCESS_ADDRESS_SAVED, CANCELED_INPUT }

    override fun createIntent(context: Context, input: OndcAddressInputArguments): Intent {
        return OndcAddressInputActivity.getStartIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): AddressInputResult {
        return if (resultCode == Activity.RESULT_OK) {
            AddressInputResult.SUCCESS_ADDRESS_SAVED
        } else {
            AddressInputResult.CANCELED_INPUT
        }
    }
}
