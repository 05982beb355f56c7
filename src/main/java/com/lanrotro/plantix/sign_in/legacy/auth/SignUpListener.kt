/*
 * Callback contract that receives either a successful auth result or a failure with a retry flag.
 */
package com.lanrotro.plantix.sign_in.legacy.auth

interface SignUpListener {

    fun onSignInSuccess(result: PlantixAuthResult)

    fun onSignInFailed(signInMethod: AuthenticationMethodType, singUpRetryable: Boolean, message: String)
}
