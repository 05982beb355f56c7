package com.lanrotro.plantix.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.beldarix.GartenBank.preview.R
import com.lanrotro.plantix.App
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl
import com.lanrotro.plantix.ui.util.ABTestUtils
import java.io.Serializable

/**
 * The members of the old sign-in helper (auth/PlantixAuth.java, not built: it needs the Firebase
 * Auth internals of its time) that the SADE screens and the phone sign-up call, with their bodies.
 */
object PlantixAuth {

    /** The signed-in account as a sign-in strategy reports it. */
    class Result(
        @JvmField val id: String,
        @JvmField val isNewUser: Boolean,
        val provider: Strategy.Type?,
        @JvmField var name: String?,
    ) : Serializable

    interface Strategy {
        enum class Type(@JvmField val methodId: String, @JvmField val providerId: String) {
            UNKNOWN("unknown", "unknown"),
            MAIL("password", "password"),
            MAIL_LINK("emailLink", "password"),
            GOOGLE("google.com", "google.com"),
            FACEBOOK("facebook.com", "facebook.com"),
            PHONE("phone", "phone");

            companion object {
                /** An unknown method id is reported and mapped to UNKNOWN. */
                @JvmStatic
                fun fromMethodId(methodId: String): Type = values().firstOrNull { it.methodId == methodId }
                    ?: UNKNOWN.also { CaughtExceptionHandlerImpl.printAndReport(IllegalArgumentException("Unknown Auth method: $methodId")) }
            }
        }
    }

    private val LOCATION_PERMISSIONS = arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")

    @JvmStatic
    fun startMainActivity(context: Context) {
        context.startActivity(createIntent(context, "base.activities.MainActivity"))
    }

    @JvmStatic
    fun shouldShowOpenSettingsDialog(activity: Activity): Boolean =
        ABTestUtils.TabsColoring.shouldShowOpenSettingsDialog(activity, *LOCATION_PERMISSIONS)

    @JvmStatic
    fun showOpenSettingsDialog(activity: Activity, requestCode: Int) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.permission_dialog_title)
            .setMessage(R.string.permission_dialog_message_location)
            .setPositiveButton(R.string.action_open_settings) { _, _ -> ABTestUtils.TabsColoring.openSettings(activity, requestCode) }
            .setNegativeButton(R.string.action_close, null)
            .show()
    }

    /** className is relative to the app's root package; outside an activity the intent starts a new task. */
    @JvmStatic
    fun createIntent(context: Context, className: String): Intent {
        val intent = Intent().setClassName(context.packageName, getFullClassName(className))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }

    @JvmStatic
    fun getFullClassName(className: String): String = "com.lanrotro.plantix.$className"

    @JvmStatic
    fun checkPermission(activity: Activity, request: Boolean, requestCode: Int): Boolean =
        ABTestUtils.TabsColoring.checkPermission(activity, request, requestCode, *LOCATION_PERMISSIONS)

    /** Both coarse and fine location must be granted. */
    @JvmStatic
    fun checkPermission(): Boolean = LOCATION_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(App.get(), it) == android.content.pm.PackageManager.PERMISSION_GRANTED
    }
}
