/*
 * Closed set of states a phone sign-in can report.
 */
package com.lanrotro.plantix.sign_in

sealed class PhoneSignInState
