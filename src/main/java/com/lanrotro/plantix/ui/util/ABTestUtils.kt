/*
 * Static helpers for Java callers: ending a list's item animations, checking and normalising
 * Indian phone numbers, requesting runtime permissions while remembering which were asked for,
 * opening the app's settings page, and building adaptive URLs and custom tabs. The permission
 * helpers work together through hasUserPermanentlyDenied. A permission counts as permanently
 * denied only if rememberRequest has flagged it as requested, it is still not granted, and the
 * system no longer offers a rationale.
 */
package com.lanrotro.plantix.ui.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.PhoneNumberUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.beldarix.GartenBank.preview.R
import com.lanrotro.plantix.PeatPreferences
import com.lanrotro.plantix.chrome_tabs.CustomTabsHelper
import com.lanrotro.plantix.data.common.AdaptiveUrlImpl
import com.lanrotro.plantix.domain.AdaptiveUrl
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl
import com.lanrotro.plantix.util.Toaster

/**
 * The members of the older util object ABTestUtils.TabsColoring (ui/util/TabsColoring.kt, not
 * built) that the SADE screens call; a custom tab opens through the built CustomTabsHelper.
 */
class ABTestUtils {

    object TabsColoring {

        @JvmStatic
        fun endItemAnimations(recyclerView: RecyclerView) {
            val itemAnimator = recyclerView.itemAnimator
            itemAnimator?.endAnimations()
        }

        @JvmStatic
        fun isValidIndianPhoneNumber(phoneNumber: String?): Boolean {
            if (!phoneNumber.isNullOrEmpty()) {
                // Any letter rejects the number before normalising, because normalizeNumber would
                // otherwise turn keypad letters into digits.
                for (i in phoneNumber.indices) {
                    if (Character.isLetter(phoneNumber[i])) {
                        return false
                    }
                }
                val normalizedValue = PhoneNumberUtils.normalizeNumber(phoneNumber)
                // Two forms are accepted: 13 characters made of "+91" and ten digits, or ten
                // digits alone. In both, the first digit after the country code must be 6 to 9.
                // Any other length fails.
                if ((normalizedValue.length == 13 || normalizedValue.length == 10)
                    && ((normalizedValue.length == 13
                            && normalizedValue.startsWith("+91")
                            && validTrunkDialingCode(normalizedValue[3].toString()))
                            || (normalizedValue.length == 10
                            && Character.isDigit(normalizedValue[0])
                            && validTrunkDialingCode(normalizedValue[0].toString())))
                ) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isValidPhoneNumber(phoneNumber: String?): Boolean {
            return if (!phoneNumber.isNullOrEmpty()) {
                phoneNumber.startsWith("+")
            } else false
        }

        @JvmStatic
        fun validTrunkDialingCode(code: String): Boolean {
            // Only the single-character strings "6" to "9" pass.
            return "6" == code || "7" == code || "8" == code || "9" == code
        }

        @JvmStatic
        fun sanitizingPhoneNumber(phoneNumber: String): String {
            val normalizedValue = PhoneNumberUtils.normalizeNumber(phoneNumber)
            return when {
                // A number that already carries the +91 code is returned as normalised.
                normalizedValue.startsWith("+91") -> {
                    normalizedValue
                }
                // Twelve digits starting with 91 are taken as the country code without its plus. A
                // shorter number starting with 91 falls through and gets the "+91" prefix.
                normalizedValue.startsWith("91") && normalizedValue.length == 12 -> {
                    "+$normalizedValue"
                }
                // Numbers with another country code are kept as they are.
                normalizedValue.startsWith("+") -> {
                    normalizedValue
                }
                else -> {
                    "+91$normalizedValue"
                }
            }
        }

        @JvmStatic
        fun shouldShowOpenSettingsDialog(activity: Activity, vararg permissions: String): Boolean {
            // With no permissions given, the result is false.
            if (permissions.isNotEmpty()) {
                for (permission in permissions) {
                    if (hasUserPermanentlyDenied(activity, permission)) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun checkPermission(activity: Activity, requestIfNotGranted: Boolean, requestCode: Int, vararg permissions: String): Boolean {
            // Only the permissions not yet granted are collected, so only those are requested.
            val permissionsToRequest = ArrayList<String>()
            if (permissions.isNotEmpty()) {
                for (permission in permissions) {
                    if (hasPermissionNotGranted(activity, permission)) {
                        permissionsToRequest.add(permission)
                    }
                }
            }
            // The result is true when every permission is granted, and also when none were given.
            if (permissionsToRequest.size == 0) {
                return true
            }
            if (requestIfNotGranted) {
                val permissionsArray = permissionsToRequest.toTypedArray()
                if (permissionsArray.isEmpty()) {
                    throw IllegalArgumentException("No permissions to request! [permissions = '$permissionsArray']")
                }
                ActivityCompat.requestPermissions(activity, permissionsArray, requestCode)
                // Requested permissions are flagged so that hasUserPermanentlyDenied can later
                // tell one that was never asked for from one that was refused. The method returns
                // false even after requesting; the user's answer arrives through the activity's
                // permission result with requestCode.
                rememberRequest(*permissionsArray)
            }
            return false
        }

        @JvmStatic
        fun checkPermission(context: Context, vararg permissions: String): Boolean {
            if (permissions.isNotEmpty()) {
                for (permission in permissions) {
                    if (hasPermissionNotGranted(context, permission)) {
                        // A single permission that is not granted is enough for false; an empty
                        // list gives true.
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun hasPermissionNotGranted(context: Context, permission: String): Boolean {
            return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun rememberRequest(vararg permissions: String) {
            // Each permission is stored under "REQUESTED_" plus its name. Only the key's presence
            // is checked later, and apply writes it in the background.
            val editor = PeatPreferences.preferences.edit()
            for (i in permissions.indices) {
                editor.putBoolean("REQUESTED_" + permissions[i], true)
            }
            editor.apply()
        }

        @JvmStatic
        fun hasUserPermanentlyDenied(activity: Activity, permission: String): Boolean {
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after the user blocks further requests; the remembered flag tells these two cases
            // apart.
            return (PeatPreferences.preferences.contains("REQUESTED_$permission")
                    && hasPermissionNotGranted(activity, permission)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
        }

        @JvmStatic
        fun openSettings(activity: Activity, requestCode: Int) {
            // This intent opens the system settings page for this app's own package.
            val i = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.packageName))
            i.addCategory("android.intent.category.DEFAULT")
            try {
                activity.startActivityForResult(i, requestCode)
            } catch (e: ActivityNotFoundException) {
                CaughtExceptionHandlerImpl.printAndReport(e)
                Toaster.showLongText(R.string.error_open_settings_for_permissions_failed)
            }
        }

        @JvmStatic
        fun createAdaptiveUrl(pathogenName: String): AdaptiveUrl {
            return AdaptiveUrlImpl(pathogenName)
        }

        @JvmStatic
        fun openCustomTab(context: Context, url: String) {
            // The URL string is parsed without any check.
            CustomTabsHelper.openCustomTab(context, Uri.parse(url))
        }
    }
}
