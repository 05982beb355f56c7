/*
 * Plain rule checks, run under Robolectric with a bare Application, for user-name validation, name
 * capitalisation and Indian phone-number validation, each case showing which result one input
 * gets.
 */
package com.lanrotro.plantix.sign_in

import android.app.Application
import com.lanrotro.plantix.core.community.UserNameHelper
import com.lanrotro.plantix.core.community.UserNameValidator
import com.lanrotro.plantix.core.community.UserNameValidator.Result
import com.lanrotro.plantix.core.util.PhoneNumberUtils.India
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInInputRulesTest {

    @Test
    fun userNamesAreCheckedInTheOrderTheSignInErrorsAreShown() {
        // Surrounding spaces and a single digit still pass.
        assertEquals(Result.VALID, UserNameValidator.validate(" Ravi Kumar 2 "))
        assertEquals(Result.INVALID_EMPTY, UserNameValidator.validate("   "))
        assertEquals(Result.INVALID_NO_LETTERS, UserNameValidator.validate("1234"))
        // Five digits in "ab12345" are too many even though letters are present.
        assertEquals(Result.INVALID_TOO_MANY_DIGITS, UserNameValidator.validate("ab12345"))
        // Spaced-out letters are still caught as an illegal word.
        assertEquals(Result.INVALID_ILLEGAL_WORD, UserNameValidator.validate("P l a n t i x fan"))
        assertEquals(Result.INVALID_ILLEGAL_WORD, UserNameValidator.validate("Ad min"))
        // Trims the name and capitalises each word.
        assertEquals("Ravi Kumar", UserNameHelper.capitalizeName(" ravi kumar "))
    }

    @Test
    fun indianNumbersNeedTheCountryCodeTenDigitsAndAMobileTrunkCode() {
        assertTrue(India.isValidPhoneNumber("+919876543210"))
        // Rejected in turn: first digit 5, only nine digits, country code +49, and a letter in
        // place of a digit.
        assertFalse(India.isValidPhoneNumber("+915876543210"))
        assertFalse(India.isValidPhoneNumber("+91987654321"))
        assertFalse(India.isValidPhoneNumber("+499876543210"))
        assertFalse(India.isValidPhoneNumber("+91987654321a"))
    }
}
