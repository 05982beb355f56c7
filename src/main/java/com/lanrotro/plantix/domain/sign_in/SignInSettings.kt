/*
 * Declares get, set and remove calls for the sign-in email and the phone number, user name and
 * verification id, with nullable getters, plus removeSignInCredentials as a single call.
 */
package com.lanrotro.plantix.domain.sign_in

interface SignInSettings {

    fun setSignInUserEmail(email: String)
    fun getSignInUserEmail(): String?
    fun removeSignInUserEmail()

    fun setPhoneSignInNumber(number: String)
    fun getPhoneSignInNumber(): String?
    fun removePhoneSignInNumber()

    fun getPhoneSignInUserName(): String?
    fun setPhoneSignInUserName(userName: String)
    fun removePhoneSignInUserName()

    fun getPhoneSignInVerificationId(): String?
    fun setPhoneSignInVerificationId(verificationId: String?)
    fun removePhoneSignInVerificationId()

    fun removeSignInCredentials()
}
