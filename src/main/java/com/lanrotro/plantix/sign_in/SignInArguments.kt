/*
 * Closed, parcelable set of argument types that choose a sign-in flow.
 */
package com.lanrotro.plantix.sign_in

import android.os.Parcelable

sealed class SignInArguments : Parcelable
