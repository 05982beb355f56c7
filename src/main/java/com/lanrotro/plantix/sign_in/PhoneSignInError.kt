/*
 * State reporting a failed phone sign-in, carrying the error type.
 */
package com.lanrotro.plantix.sign_in

data class PhoneSignInError(val error: PhoneSignInErrorType) : PhoneSignInState()
