/*
 * Turns the app's own package info, the device's build fields and the caller's country, region and
 * language into query parameters of one https link; each call reads these values afresh and keeps
 * no state.
 */
package com.lanrotro.plantix.util

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat

/**
 * Builds the link of the bug report form, prefilled with the user's country, region, device, Android
 * and app version, and the language.
 */
object BugReportLinkBuilder {

    fun getLink(context: Context, language: String, countryCode: String, adminArea: String?): Uri {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val versionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
        // This value spans several lines; the Uri builder percent-encodes it, newlines included,
        // so it travels as a single parameter.
        val info = StringBuilder()
            .append("UserInfo{").append("\n")
            .append("firstInstallTime=").append(packageInfo.firstInstallTime).append("\n")
            .append("currentVersion=").append(versionCode).append("}")
            .append("\n").append("LanguageIso: ").append(language)
        // A null adminArea still sends its parameter, with an empty value, so the form always
        // receives all six fields.
        return Uri.Builder().scheme("https").authority("forms.example").appendPath("bug-report")
            .appendQueryParameter("entry.1463901335", countryCode)
            .appendQueryParameter("entry.1824288316", adminArea.orEmpty())
            .appendQueryParameter("entry.1421752614", Build.MANUFACTURER + " " + Build.MODEL)
            .appendQueryParameter("entry.1169990498", Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")")
            .appendQueryParameter("entry.506949814", "${packageInfo.versionName}($versionCode)")
            .appendQueryParameter("entry.1618498056", info.toString())
            .build()
    }
}
