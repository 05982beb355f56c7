/*
 * Holds the state of a sign-in in progress as strings in the private "GartenBank" preference file:
 * the e-mail address, phone number, user name and verification id. Each value has a setter, a
 * getter that returns null when unset, and a remover. Setters and single removers go through two
 * private helpers that apply one-key edits, while removeSignInCredentials clears all four keys
 * together. The class is a singleton.
 */
package com.lanrotro.plantix.data.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanrotro.plantix.domain.sign_in.SignInSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * What a sign-in in progress keeps (e-mail, phone number, user name, verification id) in the
 * app's preference file.
 */
@Singleton
class SignInSettingsImpl @Inject constructor(
    @ApplicationContext context: Context
) : SignInSettings {

    private val preferences: SharedPreferences = context.getSharedPreferences("GartenBank", Context.MODE_PRIVATE)

    /**
     * In SharedPreferences, putString with a null value removes the key, so setting a null
     * verification id has the same effect as removing it.
     */
    private fun set(key: String, value: String?) = preferences.edit { putString(key, value) }
    /**
     * Inside the edit block, remove refers to the editor's remove, not to this helper, so the call
     * does not recurse.
     */
    private fun remove(key: String) = preferences.edit { remove(key) }

    override fun setSignInUserEmail(email: String) = set(EMAIL, email)
    override fun getSignInUserEmail(): String? = preferences.getString(EMAIL, null)
    override fun removeSignInUserEmail() = remove(EMAIL)

    override fun setPhoneSignInNumber(number: String) = set(PHONE_NUMBER, number)
    override fun getPhoneSignInNumber(): String? = preferences.getString(PHONE_NUMBER, null)
    override fun removePhoneSignInNumber() = remove(PHONE_NUMBER)

    override fun getPhoneSignInUserName(): String? = preferences.getString(PHONE_USER_NAME, null)
    override fun setPhoneSignInUserName(userName: String) = set(PHONE_USER_NAME, userName)
    override fun removePhoneSignInUserName() = remove(PHONE_USER_NAME)

    override fun getPhoneSignInVerificationId(): String? = preferences.getString(PHONE_VERIFICATION_ID, null)
    override fun setPhoneSignInVerificationId(verificationId: String?) = set(PHONE_VERIFICATION_ID, verificationId)
    override fun removePhoneSignInVerificationId() = remove(PHONE_VERIFICATION_ID)

    /**
     * All four removals go into one editor and are applied together rather than as four separate
     * writes.
     */
    override fun removeSignInCredentials() = preferences.edit {
        remove(EMAIL)
        remove(PHONE_NUMBER)
        remove(PHONE_USER_NAME)
        remove(PHONE_VERIFICATION_ID)
    }

    private companion object {
        /**
         * Persisted key names; changing one makes a sign-in in progress lose that value.
         */
        const val EMAIL = "sign_in_user_email"
        const val PHONE_NUMBER = "phone_sign_in_number"
        const val PHONE_USER_NAME = "phone_sign_in_user_name"
        const val PHONE_VERIFICATION_ID = "phone_sign_in_verification_id"
    }
}
