/*
 * Gathers stateless helpers for images, the soft keyboard, runtime permissions, unit formatting,
 * phone numbers, Custom Tabs, reflective types, pathogen image URLs and camera startup, all
 * reached through the nested TabsColoring object. Only two pieces of state are shared: the cached
 * browser package in packageNameToUse, and the "REQUESTED_" flags that rememberRequest writes to
 * PeatPreferences and hasUserPermanentlyDenied reads later. A permission must therefore be
 * requested through checkPermission before it can ever be judged permanently denied. Weight and
 * volume formatting chains format into the round helpers, which cross between units at the 1 and
 * 1000 borders and end in roundUntilBorder, convertToFloatingPoint and round. Camera startup in
 * start picks a lens, opens the matching Camera id and then builds capabilities, characteristics
 * and orientation with the helpers that follow it.
 */
package com.lanrotro.plantix.ui.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.beldarix.GartenBank.preview.R
import com.lanrotro.plantix.App
import com.lanrotro.plantix.PeatPreferences
import com.lanrotro.plantix.data.common.AdaptiveUrlImpl
import com.lanrotro.plantix.di.InjectorUtils
import com.lanrotro.plantix.domain.AdaptiveUrl
import com.lanrotro.plantix.domain.Pathogen
import com.lanrotro.plantix.domain.PathogenImage
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl
import com.lanrotro.plantix.forum.log.Budgie
import com.lanrotro.plantix.location.LocationProvider
import com.lanrotro.plantix.repositories.UserRepositoryImpl
import com.lanrotro.plantix.unit.TemperatureUnit
import com.lanrotro.plantix.unit.VolumeUnit
import com.lanrotro.plantix.unit.WeightUnit
import com.lanrotro.plantix.util.BulletPointSeparator
import com.lanrotro.plantix.util.PermissionExplanationUtils.Callback
import com.lanrotro.plantix.util.Toaster
import com.squareup.moshi.internal.Util
import io.fotoapparat.capability.Capabilities
import io.fotoapparat.characteristic.Characteristics
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.exception.camera.InvalidConfigurationException
import io.fotoapparat.exception.camera.UnsupportedConfigurationException
import io.fotoapparat.exception.camera.UnsupportedLensException
import io.fotoapparat.hardware.Device
import io.fotoapparat.hardware.executeMainThread
import io.fotoapparat.hardware.orientation.Orientation
import io.fotoapparat.hardware.orientation.OrientationSensor
import io.fotoapparat.log.Logger
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.SupportedParameters
import io.fotoapparat.parameter.camera.convert.toAntiBandingMode
import io.fotoapparat.parameter.camera.convert.toFlashMode
import io.fotoapparat.parameter.camera.convert.toFocusMode
import io.fotoapparat.parameter.camera.convert.toFpsRange
import io.fotoapparat.preview.PreviewStream
import io.fotoapparat.routine.camera.updateCameraConfiguration
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import kotlin.math.pow

/**
 * ABTestUtils has no members of its own; every helper sits in the nested TabsColoring object.
 */
class ABTestUtils {

    object TabsColoring {

        @JvmStatic
        fun rotateBitmap(source: Bitmap, angle: Int): Bitmap {
            val matrix = Matrix()
            // The angle is negated, so a positive angle turns the image counter-clockwise: 90
            // gives a quarter turn to the left.
            matrix.postRotate(-angle.toFloat())
            // Copies the full source rectangle with filtering off; for 90 or 270 degrees the width
            // and height of the result are swapped, and the source bitmap is left as it was.
            return Bitmap.createBitmap(
                source, 0, 0, source.width, source.height,
                matrix, false
            )
        }


        @JvmField
        var packageNameToUse: String? = null

        /**
         * The returned selector yields Back only when that position is in the offered list and
         * null otherwise; in start, a selected position that no camera reports completes
         * selectedCameraDevice exceptionally.
         */
        @JvmStatic
        fun back(): (Iterable<LensPosition>) -> LensPosition? = { positions ->
            if (positions.contains(LensPosition.Back)) LensPosition.Back else null
        }

        @JvmStatic
        fun aspectRatio(ratio: Float, selector: (Iterable<Resolution>) -> Resolution?, tolerance: Double = 0.0): (Iterable<Resolution>) -> Resolution? {
            // Tolerance is a fraction of the requested ratio, so anything outside 0.0..1.0 throws
            // IllegalArgumentException.
            require(tolerance >= 0.0 && tolerance <= 1.0) { "Tolerance must be between 0.0 and 1.0." }
            // The 0.0001 margin lets tolerance 0.0 still accept ratios that differ only by
            // floating-point rounding; for ratio 4/3 and tolerance 0.1 the limit is about 0.1334,
            // so 1280x960 (1.3333) passes and 1920x1080 (1.7778) does not.
            val maxDifference = ratio * tolerance + 0.0001
            // Keeps only resolutions whose aspect ratio is close enough to the requested one
            val predicate = { resolution: Resolution ->
                Math.abs(resolution.width.toDouble() / resolution.height - ratio) <= maxDifference
            }
            // The wrapped selector only ever sees the filtered resolutions and receives an empty
            // list when none match, so returning null in that case is up to it.
            return { resolutions -> selector(resolutions.filter(predicate)) }
        }

        @JvmStatic
        fun notifyOnMainThread(function: () -> Unit) {
            // Runs the callback through the camera library's main-thread executor rather than on
            // the calling thread.
            executeMainThread { function() }
        }

        @JvmStatic
        fun createUri(type: String, size: Int): Uri {
            // Passes the same size for width and height, so the resulting URI always asks for a
            // square image.
            return AdaptiveUrlImpl(type).getUri(size, size)
        }

        @JvmStatic
        fun isBulletLine(line: String): Boolean {
            // Trimming drops every char up to and including the space, which covers control
            // characters as well as whitespace; "  * a" counts as a bullet while "*" alone does
            // not, because at least one char must follow the star.
            return line.trim { it <= ' ' }.let {
                it.startsWith("*") && it.length > 1
            }
        }

        @JvmStatic
        fun formatBulletPoints(list: List<String>): CharSequence {
            // Builds one span-formatted sequence; an empty list gives an empty builder.
            val spannableStringBuilder = SpannableStringBuilder()
            for ((index, bulletPoint) in list.withIndex()) {
                // Each item is trimmed and covered by its own BulletSpan with a gap of 15 pixels;
                // INCLUSIVE_EXCLUSIVE means text inserted at the item's start joins the span but
                // text appended after it does not.
                spannableStringBuilder.append(bulletPoint.trim { it <= ' ' }, BulletSpan(15), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                val i = index + 1
                // Separators go only between items, so ["a", "b"] becomes "a", a line break, the
                // separator line, then "b", with nothing after the last item.
                if (i < list.size) {
                    spannableStringBuilder.append(System.lineSeparator()).append(bulletSeparator())
                }
            }
            return spannableStringBuilder
        }

        @JvmStatic
        fun bulletSeparator(): CharSequence {
            // Wraps one line separator in a BulletPointSeparator span covering the whole text;
            // EXCLUSIVE_EXCLUSIVE keeps text added at either edge outside the span.
            val spannableString = SpannableString(System.lineSeparator())
            spannableString.setSpan(BulletPointSeparator(), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }

        @JvmStatic
        fun assignBasedOnRollOut(percentage: Int): Boolean {
            // nextInt(1, 101) draws from 1..100 inclusive, so a percentage of 25 is true for draws
            // 1..25, about a quarter of calls; 0 or less is never true and 100 or more is always
            // true.
            return percentage >= ThreadLocalRandom.current().nextInt(1, 101)
        }

        @JvmStatic
        fun endItemAnimations(recyclerView: RecyclerView) {
            // Finishes running item animations at once; a RecyclerView without an item animator is
            // left alone.
            val itemAnimator = recyclerView.itemAnimator
            itemAnimator?.endAnimations()
        }

        @JvmStatic
        fun getFormattedTemperature(celsius: Double, temperatureUnit: TemperatureUnit): String {
            // Input is always taken as Celsius and converted to the target unit before formatting
            // with one decimal place, e.g. 21.0 in Celsius prints the integer "21" followed by the
            // unit symbol.
            val temperature = TemperatureUnit.CELSIUS.to(temperatureUnit, celsius)
            return formatFloatingPoint(temperature) + getSymbolOfUnit(temperatureUnit)
        }

        @JvmStatic
        fun getSymbolOfUnit(temperatureUnit: TemperatureUnit): String {
            // Dispatches on the enum ordinal, so reordering TemperatureUnit changes which symbol
            // each unit gets; any ordinal above 2 throws.
            return when (temperatureUnit.ordinal) {
                0 -> ""
                1 -> ""
                2 -> ""
                else -> throw IllegalArgumentException("Can't find symbol for unit: $temperatureUnit")
            }
        }

        @JvmStatic
        fun getNameResOfUnit(temperatureUnit: TemperatureUnit): Int {
            // Ordinal 0 maps to Fahrenheit, 1 to Kelvin and 2 to Celsius, so this mapping depends
            // on the declaration order of TemperatureUnit.
            return when (temperatureUnit.ordinal) {
                0 -> R.string.unit_fahrenheit
                1 -> R.string.unit_kelvin
                2 -> R.string.unit_celsius
                else -> throw IllegalArgumentException("Can't find name for unit: $temperatureUnit")
            }
        }

        @JvmStatic
        fun formatFloatingPoint(number: Double): String {
            // Fixes the precision at one decimal place for all temperature text.
            return convertToFloatingPoint(number, 1)
        }

        @JvmStatic
        fun closeKeyboard(view: View?) {
            if (view != null) {
                // The "input_method" string is the platform name of the input method service; a
                // null view is ignored, and flag 0 hides the keyboard however it was shown.
                val manager = view.context.getSystemService("input_method") as InputMethodManager?
                manager?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        @JvmStatic
        fun forceCloseKeyboard(activity: Activity) {
            // Uses the window's decor view token, so the keyboard closes even when no view has
            // focus.
            val manager = activity.getSystemService("input_method") as InputMethodManager?
            manager?.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        }

        @JvmStatic
        fun openKeyboard(view: View?, showFlags: Int) {
            if (view != null) {
                // This call toggles, so a keyboard that is already showing may be hidden instead;
                // showFlags go to the show side and HIDE_IMPLICIT_ONLY to the hide side.
                val manager = view.context.getSystemService("input_method") as InputMethodManager?
                manager?.toggleSoftInputFromWindow(view.applicationWindowToken, showFlags, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }

        @JvmStatic
        fun getColorByAttribute(context: Context?, attribute: Int): Int {
            // A null context throws NullPointerException at the !! operator; an unresolved
            // attribute yields -1, which as an ARGB color is opaque white.
            val attrs = context!!.obtainStyledAttributes(intArrayOf(attribute))
            val color = attrs.getColor(0, -1)
            // The TypedArray goes back to the pool only after the color has been read, so this
            // order must be kept.
            attrs.recycle()
            return color
        }

        @JvmStatic
        fun hasChange(value: String, newValue: String?): Boolean {
            // A null newValue never counts as a change, so ("a", null) is false, while ("a", "b")
            // is true.
            return if (newValue == null) {
                false
            } else value != newValue
        }

        @JvmStatic
        fun getResourceId(context: Context, attribute: Int): Int {
            val attrs = context.obtainStyledAttributes(intArrayOf(attribute))
            // Returns -1 when the attribute is missing or holds a literal value rather than a
            // resource reference.
            val resourceId = attrs.getResourceId(0, -1)
            attrs.recycle()
            return resourceId
        }

        @JvmStatic
        fun getDimenResByAttribute(context: Context, attribute: Int): Int {
            // Same lookup as getResourceId; the caller must pass an attribute that points to a
            // dimension resource.
            return getResourceId(context, attribute)
        }

        @JvmStatic
        fun isValidIndianPhoneNumber(phoneNumber: String?): Boolean {
            // Null and empty numbers fall straight through to false.
            if (!phoneNumber.isNullOrEmpty()) {
                for (i in phoneNumber.indices) {
                    // Letters are rejected before normalizing, because normalizeNumber would turn
                    // keypad letters into digits and let them pass as a number.
                    if (Character.isLetter(phoneNumber[i])) {
                        return false
                    }
                }
                val normalizedValue = PhoneNumberUtils.normalizeNumber(phoneNumber)
                // Accepts exactly two shapes: 13 chars starting with "+91" whose fourth char is 6
                // to 9, or 10 chars whose first char is a digit from 6 to 9; "+91 98765 43210"
                // normalizes to "+919876543210" and passes, while "0987654321" fails.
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
                // Only the leading plus sign is checked here; length and digits are not looked at.
                phoneNumber.startsWith("+")
            } else false
        }

        @JvmStatic
        fun validTrunkDialingCode(code: String): Boolean {
            // Matches exactly one character, so "69" or an empty code return false.
            return "6" == code || "7" == code || "8" == code || "9" == code
        }

        @JvmStatic
        fun scanMediaDirectory(directory: File) {
            // Hands the path to the media scanner as JPEG using the application context; the
            // callback is null, so completion is not reported back.
            MediaScannerConnection.scanFile(
                App.get(),
                arrayOf(directory.path),
                arrayOf("image/jpeg"),
                null
            )
        }

        @JvmStatic
        fun goToPlayStore(context: Context) {
            // The market URI is tried first; only when no activity handles it does a web URL for
            // the same package open in a browser, and an exception from that second start reaches
            // the caller.
            val goToMarket = getGoToPlayStoreIntent(context)
            try {
                context.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
                    )
                )
            }
        }

        @JvmStatic
        fun getGoToPlayStoreIntent(context: Context): Intent {
            // Uses the running app's own package name, so each build variant points to its own
            // store listing.
            return Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.packageName))
        }

        @JvmStatic
        fun sanitizingPhoneNumber(phoneNumber: String): String {
            // Normalizing strips separators first, and the order of the branches matters:
            // "+919876543210" stays, "919876543210" (12 chars) gains a "+", another "+" number is
            // kept, and everything else gets "+91" in front.
            val normalizedValue = PhoneNumberUtils.normalizeNumber(phoneNumber)
            return when {
                normalizedValue.startsWith("+91") -> {
                    normalizedValue
                }
                // The length check keeps a 10-digit local number such as "9123456789" from being
                // read as already carrying the country code; it instead becomes "+919123456789".
                normalizedValue.startsWith("91") && normalizedValue.length == 12 -> {
                    "+$normalizedValue"
                }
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
            val permissionsToRequest = ArrayList<String>()
            if (permissions.isNotEmpty()) {
                for (permission in permissions) {
                    if (hasPermissionNotGranted(activity, permission)) {
                        permissionsToRequest.add(permission)
                    }
                }
            }
            if (permissionsToRequest.size == 0) {
                return true
            }
            if (requestIfNotGranted) {
                val permissionsArray = permissionsToRequest.toTypedArray()
                if (permissionsArray.isEmpty()) {
                    throw IllegalArgumentException("No permissions to request! [permissions = '$permissionsArray']")
                }
                ActivityCompat.requestPermissions(activity, permissionsArray, requestCode)
                // Recording the request right after asking is what later lets
                // hasUserPermanentlyDenied tell "never asked" apart from "denied for good".
                rememberRequest(*permissionsArray)
            }
            return false
        }

        @JvmStatic
        fun checkPermission(fragment: Fragment, requestIfNotGranted: Boolean, requestCode: Int, vararg permissions: String): Boolean {
            val permissionsToRequest = ArrayList<String>()
            if (permissions.isNotEmpty()) {
                for (permission in permissions) {
                    if (hasPermissionNotGranted(fragment.requireContext(), permission)) {
                        permissionsToRequest.add(permission)
                    }
                }
            }
            if (permissionsToRequest.size == 0) {
                return true
            }
            if (requestIfNotGranted) {
                val permissionsArray = permissionsToRequest.toTypedArray()
                if (permissionsArray.isEmpty()) {
                    throw IllegalArgumentException("No permissions to request! [permissions = '$permissionsArray']")
                }
                fragment.requestPermissions(permissionsArray, requestCode)
                rememberRequest(*permissionsArray)
            }
            return false
        }

        @JvmStatic
        fun checkPermission(context: Context, vararg permissions: String): Boolean {
            if (permissions.isNotEmpty()) {
                for (permission in permissions) {
                    if (hasPermissionNotGranted(context, permission)) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun hasPermissionNotGranted(context: Context, permission: String): Boolean {
            // Anything other than PERMISSION_GRANTED counts as not granted.
            return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun rememberRequest(vararg permissions: String) {
            // Stores a true flag under "REQUESTED_" plus each permission name; apply writes in the
            // background, and asking again for the same permission just rewrites the same key.
            val editor = PeatPreferences.preferences.edit()
            for (i in permissions.indices) {
                editor.putBoolean("REQUESTED_" + permissions[i], true)
            }
            editor.apply()
        }

        @JvmStatic
        fun hasUserPermanentlyDenied(activity: Activity, permission: String): Boolean {
            // All three conditions are needed: the platform reports no rationale both before the
            // first request and after a permanent denial, so the stored flag is what marks the
            // second case; only the key's presence is checked, not its value.
            return (PeatPreferences.preferences.contains("REQUESTED_$permission")
                    && hasPermissionNotGranted(activity, permission)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
        }

        @JvmStatic
        fun assignTestGroup(groupCount: Int): Int {
            // Draws evenly from 1..groupCount, e.g. 1, 2 or 3 for groupCount 3; a groupCount below
            // 1 makes nextInt throw IllegalArgumentException, because the lower bound is no longer
            // below the upper one.
            return ThreadLocalRandom.current().nextInt(1, groupCount + 1)
        }

        @JvmStatic
        fun showNewColoring() = "variant_a" == PeatPreferences.AB_TEST_APP_TABS_COLOR_VARIANT.get("control_group")

        @JvmStatic
        fun <Result, Input> extract(list: List<Input>, extractor: (Input) -> Result?): Set<Result> {
            // Entries the extractor maps to null are dropped and duplicates collapse, while toSet
            // keeps the order in which results first appear.
            return list.mapNotNull(extractor).toSet()
        }

        /**
         * Opens the app details settings.
         * @param activity Activity to open the settings for.
         * @param requestCode Code to identify the intent result.
         */
        @JvmStatic
        fun openSettings(activity: Activity, requestCode: Int) {
            // The package URI is fixed to one application id rather than taken from the activity,
            // and the DEFAULT category matches how settings screens are usually resolved.
            val i = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.beldarix.GartenBank.preview"))
            i.addCategory("android.intent.category.DEFAULT")
            try {
                activity.startActivityForResult(i, requestCode)
            } catch (e: ActivityNotFoundException) {
                // When no settings screen can be found, the error is reported and a toast is shown
                // instead of a crash.
                CaughtExceptionHandlerImpl.printAndReport(e)
                Toaster.showLongText(R.string.error_open_settings_for_permissions_failed)
            }
        }

        /**
         * Opens the app details settings.
         * @param fragment Fragment to open the settings for.
         * @param requestCode Code to identify the intent result.
         */
        @JvmStatic
        fun openSettings(fragment: Fragment, requestCode: Int) {
            // Same intent as the activity overload, but the result is delivered to the fragment's
            // onActivityResult.
            val i = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.beldarix.GartenBank.preview"))
            i.addCategory("android.intent.category.DEFAULT")
            try {
                fragment.startActivityForResult(i, requestCode)
            } catch (e: ActivityNotFoundException) {
                CaughtExceptionHandlerImpl.printAndReport(e)
                Toaster.showLongText(R.string.error_open_settings_for_permissions_failed)
            }
        }


        /**
         * Converts a double to a formatted string.
         * @param decimalPlaces How many decimal places to print.
         */
        @JvmStatic
        fun convertToFloatingPoint(number: Double, decimalPlaces: Int): String {
            // Rounds first to decide the form: 2.04 with one decimal place rounds to 2.0, which
            // has no fractional part, so it prints as the integer "2".
            var value = round(number, decimalPlaces)
            return if (value - Math.floor(value) == 0.0) {
                // The other branch formats the unrounded number under Locale.US, so the output
                // does not depend on the device locale.
                value.toInt().toString()
            } else String.format(Locale.US, "%." + decimalPlaces + "", number)
        }

        /**
         * Rounds the value to the given number of decimal places.
         */
        @JvmStatic
        fun round(value: Double, decimalPlaces: Int): Double {
            // A precision below 1 rounds to a whole number with Math.round, which rounds halves
            // upward.
            if (decimalPlaces < 1) {
                return Math.round(value).toDouble()
            }
            // Zero returns at once without any scaling.
            if (value == 0.0) {
                return 0.0
            }
            val factor = 10.0.pow(decimalPlaces.toDouble())
            // Scales, rounds and scales back: 2.25 with one place gives 22.5, which rounds to 23,
            // so the result is 2.3; for -2.25 Math.round gives -22, so the result is -2.2.
            return Math.round(value * factor) / factor
        }

        @JvmStatic
        fun openCustomTab(context: Context, url: String) {
            // Only parses the string; all intent building happens in the Uri overload.
            openCustomTab(context, Uri.parse(url))
        }

        @JvmStatic
        fun openCustomTab(context: Context, uri: Uri) {
            // Builds a Custom Tabs request by hand through extras instead of a builder class, so
            // the extra keys must match what the browser expects.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true)
            // OR-ing in 0xFF000000 forces an opaque toolbar: 0x00336699 becomes 0xFF336699, and an
            // unresolved attribute (-1) stays white.
            val toolbarColor = getColorByAttribute(context, R.attr.colorPrimary) or 0xFF000000.toInt()
            intent.putExtra(
                "android.support.customtabs.extra.CLOSE_BUTTON_ICON",
                BitmapFactory.decodeResource(context.resources, R.drawable.ic_clear)
            )
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                val sessionBundle = Bundle()
                // Putting a null binder under the session key marks the intent as a Custom Tabs
                // request even though no session is bound.
                sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null)
                intent.putExtras(sessionBundle)
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
            val colorBundle = Bundle()
            colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor)
            intent.putExtras(colorBundle)
            val packageNameToUse = getPackageNameToUse()
            // A null package means no installed browser offers the Custom Tabs service, so a plain
            // VIEW intent is used instead, without any of the Custom Tabs extras.
            if (packageNameToUse == null) {
                val internetIntent = Intent(Intent.ACTION_VIEW, uri)
                Budgie.t("startActivity(context)")
                Budgie.t("canBeResolved()")
                // MATCH_DEFAULT_ONLY limits the query to activities that startActivity itself
                // would resolve, so a non-empty result means the start below will find a target.
                val canHandleInternet = Budgie.r(
                    context.packageManager.queryIntentActivities(internetIntent, PackageManager.MATCH_DEFAULT_ONLY)
                ).size > 0
                // An unresolvable link is reported as an ActivityNotFoundException but not thrown;
                // the user gets a toast instead.
                if (!canHandleInternet) {
                    CaughtExceptionHandlerImpl.printAndReport(ActivityNotFoundException("Can't resolve Intent : $internetIntent"))
                }
                if (canHandleInternet) {
                    Budgie.t("start()")
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK, which is why the flag is added only in that case.
                    if (context !is Activity) {
                        internetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(internetIntent)
                } else {
                    Toaster.showLongText(R.string.error_generic_opening_link)
                }
            } else {
                // Pinning the package makes the chosen Custom Tabs browser open the URI instead of
                // whatever default handler the system would pick.
                intent.setPackage(packageNameToUse)
                intent.data = uri
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                ContextCompat.startActivity(context, intent, null)
            }

        }

        @JvmStatic
        fun getPackageNameToUse(): String? {
            // Returns the cached package when one is set, so the query below runs only until a
            // package has been chosen.
            if (packageNameToUse != null) return packageNameToUse
            val pm = App.get().packageManager
            // A generic http URL is used only to list every app that can view web pages; flag 0
            // includes non-default handlers.
            val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
            val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
            val packagesSupportingCustomTabs = ArrayList<String>()
            for (info in resolvedActivityList) {
                val serviceIntent = Intent()
                serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
                serviceIntent.setPackage(info.activityInfo.packageName)
                // An app is kept only if it also offers the Custom Tabs service.
                if (pm.resolveService(serviceIntent, 0) != null) {
                    packagesSupportingCustomTabs.add(info.activityInfo.packageName)
                }
            }
            // Now packagesSupportingCustomTabs contains all apps that can handle both VIEW intents
            // and service calls.
            if (packagesSupportingCustomTabs.isEmpty()) {
                packageNameToUse = null
            } else if (packagesSupportingCustomTabs.size == 1) {
                packageNameToUse = packagesSupportingCustomTabs[0]
            } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
                packageNameToUse = "com.android.chrome"
            } else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {
                packageNameToUse = "com.chrome.beta"
            } else if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {
                packageNameToUse = "com.chrome.dev"
            }
            return packageNameToUse
        }

        @JvmStatic
        fun getActiveNetworkInfo(context: Context): NetworkInfo? {
            // Returns null when the connectivity service is missing or no network is active.
            val connectivityManager = context.applicationContext.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager?
            return connectivityManager?.activeNetworkInfo
        }

        @JvmStatic
        fun isNetworkConnected(context: Context): Boolean {
            val activeNetwork = getActiveNetworkInfo(context)
            // A network that is still connecting counts as connected.
            return activeNetwork != null && activeNetwork.isConnectedOrConnecting
        }

        @JvmStatic
        fun getConnectionType(context: Context): String {
            // Reports "wifi" for Wi-Fi, runs mobile networks through the subtype table, and gives
            // "unknown" for no network, other transports and unlisted mobile subtypes.
            val activeNetwork = getActiveNetworkInfo(context)
            return if (activeNetwork != null) {
                val type = activeNetwork.type
                val subType = activeNetwork.subtype
                if (type == ConnectivityManager.TYPE_WIFI) {
                    "wifi"
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    when (subType) {
                        TelephonyManager.NETWORK_TYPE_GPRS -> ""
                        TelephonyManager.NETWORK_TYPE_EDGE -> ""
                        TelephonyManager.NETWORK_TYPE_UMTS -> ""
                        TelephonyManager.NETWORK_TYPE_HSDPA -> ""
                        TelephonyManager.NETWORK_TYPE_HSPA -> ""
                        TelephonyManager.NETWORK_TYPE_HSUPA -> ""
                        TelephonyManager.NETWORK_TYPE_CDMA -> ""
                        TelephonyManager.NETWORK_TYPE_EVDO_0 -> ""
                        TelephonyManager.NETWORK_TYPE_EVDO_A -> ""
                        TelephonyManager.NETWORK_TYPE_EVDO_B -> ""
                        TelephonyManager.NETWORK_TYPE_1xRTT -> ""
                        TelephonyManager.NETWORK_TYPE_IDEN -> ""
                        TelephonyManager.NETWORK_TYPE_EHRPD -> ""
                        TelephonyManager.NETWORK_TYPE_HSPAP -> ""
                        TelephonyManager.NETWORK_TYPE_LTE -> ""
                        else -> "unknown"
                    }
                } else "unknown"
            } else {
                "unknown"
            }
        }

        @JvmStatic
        fun prefixUrls(urls: List<String>?): List<String?> {
            if (urls == null) {
                // A null list becomes an empty list instead of null.
                return emptyList()
            }
            // Copies the input first, so the caller's list is never changed.
            val urlResult: MutableList<String?> = ArrayList(urls)
            for (i in urlResult.indices) {
                urlResult[i] = prefixUrl(urlResult[i])
            }
            return urlResult
        }

        @JvmStatic
        fun prefixUrl(url: String?): String? {
            // Adds the content base URL unless the value is null, empty or already contains it, so
            // running it twice never doubles the prefix.
            return if (!url.isNullOrEmpty() && !url.contains("https://content.example/__w-100-200-400-600-800-1000__/")) {
                "https://content.example/__w-100-200-400-600-800-1000__/" + url
            } else url
        }

        @JvmStatic
        fun getLink(): Uri {

            // Builds a prefilled form link; "pp_url" is the value of a query parameter here, and
            // each entry parameter below carries one prefilled field.
            val builder = Uri.Builder().scheme("https").authority("docs.google.com")
                    .appendPath("forms").appendPath("").appendPath("").appendPath("")
                    .appendPath("viewform").appendQueryParameter("", "pp_url")

            // The cast requires the injected user repository to be UserRepositoryImpl and throws
            // ClassCastException otherwise.
            builder.appendQueryParameter("entry.1463901335", (InjectorUtils.getUserRepo() as UserRepositoryImpl).userCountry)
            builder.appendQueryParameter("entry.1824288316", LocationProvider.getLastKnownAdminArea(30, TimeUnit.DAYS, false))
            // Device model and OS release with the SDK level in parentheses, e.g. "13(33)", are
            // taken from Build at call time.
            builder.appendQueryParameter("entry.1421752614", Build.MANUFACTURER + " " + Build.MODEL)
            builder.appendQueryParameter("entry.1169990498", Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")")
            builder.appendQueryParameter("entry.506949814", "3.3.1-preview(270)")

            val userLanguage = UserRepositoryImpl.getInstance().userLanguage
            // Packs install time, version code and language into one multi-line field, so all of
            // them fit in a single form entry.
            val info = java.lang.StringBuilder()
            info.append("UserInfo{").append("\n")
            info.append("firstInstallTime=").append(App.get().firstInstallTime).append("\n")
            info.append("currentVersion=").append(270).append("}")
            info.append("\n").append("LanguageIso: ").append(userLanguage)

            builder.appendQueryParameter("entry.1618498056", info.toString())

            return builder.build()
        }

        @JvmStatic
        fun format(value: String, unit: String): String {
            // Joins the number text and the unit text under Locale.US; the weight and volume
            // formatters below all return through this overload.
            return String.format(Locale.US, "", value, unit)
        }

        @JvmStatic
        fun format(
            value: Double,
            unit: WeightUnit,
            abbreviations: Boolean,
            res: Resources
        ): String {
            val weightNumber: String
            // Dispatches on the enum ordinal, so the order of WeightUnit decides which rounding
            // each unit gets; ordinals above 3 throw.
            weightNumber = when (unit.ordinal) {
                0 -> {
                    roundKilogram(value)
                }
                1 -> {
                    roundUntilBorder(value)
                }
                2 -> {
                    roundGram(value)
                }
                3 -> {
                    // Splits the value into whole pounds and a fractional rest; a whole value such
                    // as 3.0 prints only "3".
                    val pounds = floor(value).toInt()
                    val remainingOunces = (value - floor(value)).toDouble()
                    if (remainingOunces == 0.0) {
                        pounds.toString()
                    } else {
                        val ounces: Int
                        val fraction: Int
                        when {
                            // The fraction is put into one of three buckets: below 0.5 shows 1/4,
                            // 0.5 up to but not including 0.75 shows 1/2, and 0.75 or more shows
                            // 3/4, so 2.6 becomes 2 and 1/2 while even 0.01 shows as 1/4.
                            remainingOunces < 0.5 -> {
                                // 1/4 string
                                ounces = 1
                                fraction = 4
                            }
                            remainingOunces >= 0.5 && remainingOunces < 0.75 -> {
                                // 1/2 string
                                ounces = 1
                                fraction = 2
                            }
                            else -> {
                                // 3/4 string
                                ounces = 3
                                fraction = 4
                            }
                        }
                        // With no whole pounds only the fraction is formatted, e.g. 0.3 passes
                        // just 1 and 4.
                        if (pounds == 0) {
                            String.format(Locale.US, "", ounces, fraction)
                        } else {
                            String.format(Locale.US, "", pounds, ounces, fraction)
                        }
                    }
                }
                else -> throw IllegalArgumentException("Can't handle unit: $unit")
            }

            // get the respective unit symbol

            val unitText = if (WeightUnit.Bag == unit) {
                // Bag has different special cases for singular and plural
                if (value <= 1) {
                    // Bag is singular for values up to and including 1 and plural above that.
                    res.getString(R.string.unit_bag)
                } else {
                    res.getString(R.string.unit_bag_plural)
                }
            } else if (WeightUnit.Kilogram == unit && value < 1) {
                // These unit switches mirror the number conversions in roundKilogram and
                // roundGram, so 0.25 kg prints as "250" with the gram unit instead of the kilogram
                // unit.
                getUnitString(WeightUnit.Gram, abbreviations, res)
            } else if (WeightUnit.Gram == unit && value >= 1000) {
                getUnitString(WeightUnit.Kilogram, abbreviations, res)
            } else {
                res.getString(if (abbreviations) unit.unitAbbreviation else unit.unit)
            }

            return format(weightNumber, unitText)
        }

        @JvmStatic
        fun getUnitString(
            unit: WeightUnit,
            abbreviations: Boolean,
            res: Resources
        ) = res.getString(if (abbreviations) unit.unitAbbreviation else unit.unit)


        @JvmStatic
        fun roundGram(gram: Double): String {
            // From 1000 grams up the value is handed to roundKilogram as kilograms, e.g. 2000 g
            // becomes "2" if the conversion yields 2.0; below that it rounds to whole grams, so
            // 999.6 g prints "1000" while keeping the gram unit.
            return if (gram >= 1000.0) {
                roundKilogram(WeightUnit.Gram.to(WeightUnit.Kilogram, gram))
            } else {
                Math.round(gram).toInt().toString()
            }
        }

        @JvmStatic
        fun roundKilogram(kg: Double): String {
            // Below one kilogram the value is shown as whole grams; the two functions call each
            // other only across the 1 and 1000 borders, so the recursion always stops.
            return if (kg < 1.0) {
                roundGram(WeightUnit.Kilogram.to(WeightUnit.Gram, kg))
            } else {
                roundUntilBorder(kg)
            }
        }

        @JvmStatic
        fun format(value: Double, unit: VolumeUnit, abbreviations: Boolean, res: Resources): String {
            val volumeNumber: String
            // Same dispatch as for weight but with two volume units; ordinals above 1 throw.
            volumeNumber = when (unit.ordinal) {
                0 -> {
                    roundLiter(value)
                }
                1 -> {
                    roundMilliliter(value)
                }
                else -> throw IllegalArgumentException("Can't handle unit: $unit")
            }

            // Liters below 1 get the milliliter unit text and milliliters from 1000 up get the
            // liter unit text, matching the conversions in roundLiter and roundMilliliter.
            val unitText: String = if (VolumeUnit.LITER == unit && value < 1) {
                getUnitString(VolumeUnit.MILLILITER, abbreviations, res)
            } else if (VolumeUnit.MILLILITER == unit && value >= 1000) {
                getUnitString(VolumeUnit.LITER, abbreviations, res)
            } else {
                res.getString(if (abbreviations) unit.unitAbbreviation else unit.unit)
            }

            return format(volumeNumber, unitText)
        }

        @JvmStatic
        fun getUnitString(
            unit: VolumeUnit,
            abbreviations: Boolean,
            res: Resources
        ) = res.getString(if (abbreviations) unit.unitAbbreviation else unit.unit)


        @JvmStatic
        fun roundLiter(liter: Double): String {
            // Below one liter the value is shown as whole milliliters, e.g. 0.5 L becomes "500" if
            // the conversion yields 500.0.
            return if (liter < 1.0) {
                roundMilliliter(VolumeUnit.LITER.to(VolumeUnit.MILLILITER, liter))
            } else {
                roundUntilBorder(liter)
            }
        }

        @JvmStatic
        fun roundMilliliter(milliliter: Double): String {
            // From 1000 milliliters up the value moves to roundLiter; below that it rounds to the
            // nearest whole milliliter.
            return if (milliliter >= 1000.0) {
                roundLiter(VolumeUnit.MILLILITER.to(VolumeUnit.LITER, milliliter))
            } else {
                Math.round(milliliter).toInt().toString()
            }
        }

        @JvmStatic
        fun roundUntilBorder(value: Double): String {
            // Values above 10 lose their decimals, so 12.6 prints "13"; 10 and below keep one
            // decimal place, and a whole value such as 10.0 still prints "10".
            return if (value > 10) {
                Math.round(value).toInt().toString()
            } else {
                convertToFloatingPoint(value, 1)
            }
        }

        @JvmStatic
        fun getSupertype(
            context: Type,
            contextRawType: Class<*>,
            supertype: Class<*>
        ): Type {
            // Throws IllegalArgumentException unless supertype is a superclass or interface of
            // contextRawType.
            require(supertype.isAssignableFrom(contextRawType))

            // Moshi's Util first finds the generic form of the supertype and then resolves its
            // type variables against context, so ArrayList<String> asked for Collection gives
            // Collection<String>.
            return Util.resolve(
                context,
                contextRawType,
                Util.getGenericSupertype(context, contextRawType, supertype)
            )
        }

        @JvmStatic
        fun collectionElementType(
            context: Type,
            contextRawType: Class<*>
        ): Type {
            var collectionType = getSupertype(context, contextRawType, Collection::class.java)
            // A wildcard is replaced by its first upper bound before the type arguments are read.
            if (collectionType is WildcardType) {
                collectionType = collectionType.upperBounds[0]
            }
            // A raw collection has no type argument, so its element type is reported as Object.
            return if (collectionType is ParameterizedType) {
                collectionType.actualTypeArguments[0]
            } else {
                Any::class.java
            }
        }

        @JvmStatic
        fun getRawType(type: Type?): Class<*> {
            return when (type) {
                is Class<*> -> {
                    // A plain class is already raw and is returned unchanged.
                    type
                }
                is ParameterizedType -> {
                    val rawType = type.rawType
                    // The cast assumes rawType is always a Class, which holds for the standard
                    // reflection implementations.
                    rawType as Class<*>
                }
                is GenericArrayType -> {
                    val componentType = type.genericComponentType
                    // Builds a zero-length array of the component's raw type only to get the array
                    // class, so List<String>[] gives the List[] class.
                    java.lang.reflect.Array.newInstance(getRawType(componentType), 0)::class.java
                }
                is TypeVariable<*> -> {
                    // A type variable's bounds are ignored and it is treated as Object.
                    Any::class.java
                }
                is WildcardType -> {
                    // Only the first upper bound counts, so "? extends Number" gives Number and
                    // "?" gives Object.
                    getRawType(type.upperBounds[0])
                }
                else -> {
                    // Null and unknown Type implementations end up here and throw, naming the
                    // offending class.
                    val className = if (type == null) "null" else type.javaClass.name
                    throw IllegalArgumentException(
                        "Expected a Class, ParameterizedType, or "
                                + "GenericArrayType, but <"
                                + type
                                + "> is of type "
                                + className
                    )
                }
            }
        }

        @JvmStatic
        fun equals(first: Type?, second: Type?): Boolean {
            // Compares types by structure, so separate implementations of the same type count as
            // equal; identical references are accepted at once.
            if (first === second) {
                return true
            }
            when (first) {
                is Class<*> -> {
                    // A class equals a generic array type when their component types match, e.g.
                    // String[] against a generic array of String; for a non-array class
                    // componentType is null and the comparison fails.
                    return if (second is GenericArrayType) {
                        equals(first.componentType, second.genericComponentType)
                    } else first == second
                }
                is ParameterizedType -> {
                    if (second !is ParameterizedType) {
                        return false
                    }
                    // Moshi's own implementation keeps its type arguments without copying them
                    val firstTypeArguments =
                        if (first is Util.ParameterizedTypeImpl) first.typeArguments else first.actualTypeArguments
                    val secondTypeArguments =
                        if (second is Util.ParameterizedTypeImpl) second.typeArguments else second.actualTypeArguments
                    // Owner types are compared recursively, while the argument arrays use
                    // Arrays.equals and so rely on each element's own equals.
                    return equals(first.ownerType, second.ownerType)
                            && first.rawType == second.rawType
                            && Arrays.equals(firstTypeArguments, secondTypeArguments)
                }
                is GenericArrayType -> {
                    if (second is Class<*>) {
                        // Mirrors the class branch so the comparison gives the same answer in
                        // either argument order.
                        return equals(second.componentType, first.genericComponentType)
                    }
                    if (second !is GenericArrayType) {
                        return false
                    }
                    return equals(first.genericComponentType, second.genericComponentType)
                }
                is WildcardType -> {
                    if (second !is WildcardType) {
                        return false
                    }
                    // Wildcards must match in both their upper and lower bound arrays.
                    return Arrays.equals(first.upperBounds, second.upperBounds)
                            && Arrays.equals(first.lowerBounds, second.lowerBounds)
                }
                is TypeVariable<*> -> {
                    if (second !is TypeVariable<*>) {
                        return false
                    }
                    // Type variables are equal only if they come from the same declaring element
                    // and share a name.
                    return first.genericDeclaration === second.genericDeclaration && first.name == second.name
                }
            }
            // Mismatched kinds and unknown Type implementations are never equal.
            return false
        }

        @JvmStatic
        fun <T> checkNotNull(value: T?, message: String): T {
            if (value == null) {
                throw NullPointerException(message)
            }
            return value
        }


        @JvmStatic
        fun newParameterizedType(
            ownerType: Type,
            vararg typeArguments: Type
        ): ParameterizedType {
            // At least one type argument is required; an empty list throws
            // IllegalArgumentException naming ownerType.
            if (typeArguments.isEmpty()) {
                throw IllegalArgumentException("Missing type arguments for $ownerType")
            }
            return Util.ParameterizedTypeImpl(null, ownerType, *typeArguments)
        }

        @JvmStatic
        fun getStartIndices(baseString: String, string1: String, string2: String): IntArray {
            if (!baseString.contains("") || !baseString.contains("")) {
                throw IllegalArgumentException("Base string is not correct, it needs to contains a '%1\$s' and '%2\$s' placeholder. baseString = '$baseString'")
            }
            // as long we only have two tokens we first check which token lays in front
            val startIndices: IntArray = if (baseString.indexOf("") < baseString.indexOf("")) {
                intArrayOf(
                    baseString.indexOf(""),
                    baseString.indexOf("") - 4 + string1.length
                )
            } else {
                intArrayOf(
                    baseString.indexOf("") - 4 + string2.length,
                    baseString.indexOf("")
                )
            }
            return startIndices
        }

        @JvmStatic
        fun ellipsisTextOnEnd(text: String, maxCharCount: Int): String {
            // Text longer than maxCharCount keeps its first maxCharCount - 1 chars before the
            // suffix is added; maxCharCount 0 with non-empty text makes substring throw.
            return if (text.length > maxCharCount) {
                text.substring(0, maxCharCount - 1) + ""
            } else text
        }

        @JvmStatic
        fun capitalize(string: String?): String? {
            return try {
                if (string != null && !string.isEmpty()) {
                    // Lowercases everything with the default locale, so only the chars chosen
                    // below become title case.
                    val lowerCase = string.lowercase(Locale.getDefault())
                    val delimiters = HashSet<Int>()
                    delimiters.add(Character.codePointAt(CharArray(0), 0))
                    delimiters.add(Character.codePointAt(CharArray(0), 0))
                    delimiters.add(Character.codePointAt(CharArray(0), 0))
                    delimiters.add(Character.codePointAt(CharArray(0), 0))
                    // The output array is sized by char count, an upper bound on the number of
                    // code points; j counts the code points actually written and limits the final
                    // String.
                    val capitalOut = IntArray(lowerCase.length)
                    var capitalizeNext = true
                    var index = 0
                    var j = 0
                    while (index < lowerCase.length) {
                        val cp = lowerCase.codePointAt(index)
                        // A delimiter is copied as it is and arms capitalizeNext, so the next
                        // non-delimiter code point becomes title case.
                        if (delimiters.contains(cp)) {
                            capitalOut[j] = cp
                            index += Character.charCount(cp)
                            j++
                            capitalizeNext = true
                        } else if (capitalizeNext) {
                            val capitalCp = Character.toTitleCase(cp)
                            capitalOut[j] = capitalCp
                            index += Character.charCount(capitalCp)
                            capitalizeNext = false
                            j++
                        } else {
                            capitalOut[j] = cp
                            index += Character.charCount(cp)
                            j++
                        }
                    }
                    String(capitalOut, 0, j)
                } else {
                    ""
                }
            } catch (e: Exception) {
                // Any failure is reported wrapped in IllegalStateException, and the caller gets
                // the original, unchanged input back.
                CaughtExceptionHandlerImpl.printAndReport(
                    IllegalStateException(
                        "Could not capitalize string: " + string,
                        e
                    )
                )
                string
            }
        }

        @JvmStatic
        fun ensureAreaBound(value: Float): Int {
            // Clamps to -1000..1000 and then cuts toward zero: 1234.5 becomes 1000 and -3.7
            // becomes -3.
            return (Math.max(-1000.0f, Math.min(value, 1000.0f))).toInt()
        }

        @JvmStatic
        fun verifyInBounds(point: Float): Float {
            // Throws instead of clamping; NaN fails the range check and throws as well.
            require(point in -1000.0f..1000.0f) { "Point value should be between -1000.0 and 1000.0. Was $point" }
            return point
        }

        @JvmStatic
        fun createImageFile(): File? {
            // The file name is "IMG_", a timestamp formatted under Locale.US, and ".jpg".
            val imageFileName =
                "IMG_" + SimpleDateFormat("", Locale.US).format(Date()) + ".jpg"
            // The folder sits in the public Pictures directory and is named after the localized
            // app name.
            var mediaStorageDir: File? = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                App.getLocalizedResources().getString(R.string.app_name)
            )
            // Create the storage directory if it does not exist
            if (!mediaStorageDir?.exists()!! && !mediaStorageDir!!.mkdirs()) {
                // A folder that is missing and cannot be created makes the function return null.
                Budgie.d("Failed to create media directory")
                mediaStorageDir = null
            }
            var mediaFile: File? = null
            if (mediaStorageDir != null) {
                val mediaFilePath = mediaStorageDir!!.path + File.separator + imageFileName
                // Only a File object is built; the image file itself is not created on disk here.
                mediaFile = File(mediaFilePath)
            }
            return mediaFile
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyFile(src: File, dst: File) {
            if (!dst.exists()) {
                // Creates the destination when it is missing; an existing file is cut to zero
                // length when the output stream opens.
                dst.createNewFile()
            }
            // use closes both streams even when a read or write throws, and the IOException then
            // reaches the caller.
            FileInputStream(src).use { inExternal ->
                FileOutputStream(dst).use { outExternal ->
                    val buffer = ByteArray(1024)
                    while (true) {
                        val len = inExternal.read(buffer)
                        // Stops when read returns -1 at end of input; data is copied in 1 KB
                        // chunks.
                        if (len <= 0) {
                            break
                        }
                        outExternal.write(buffer, 0, len)
                    }
                }
            }
        }

        @JvmStatic
        fun getPixelSizedDrawable(context: Context, iconRes: Int, sizePixel: Int): Drawable {
            // mutate gives this drawable its own state, so changes made to it later do not reach
            // other users of the same resource; a resource that cannot be loaded throws at !!.
            val icon = AppCompatResources.getDrawable(context, iconRes)!!.mutate()
            // Bounds are square, so a non-square icon is stretched to sizePixel by sizePixel.
            icon.setBounds(0, 0, sizePixel, sizePixel)
            return icon
        }

        @JvmStatic
        fun getDimenSizedDrawable(
            context: Context,
            iconRes: Int,
            sizeDimenRes: Int
        ): Drawable {
            // getDimensionPixelSize rounds the dimension to whole pixels and gives at least one
            // pixel for any non-zero size.
            val sizePixel = context.resources.getDimensionPixelSize(sizeDimenRes)
            return getPixelSizedDrawable(context, iconRes, sizePixel)
        }

        @JvmStatic
        fun getPrimaryColorRes(context: Context): Int {
            // Returns the resource id behind colorPrimary, or -1 when the theme sets it as a
            // literal color.
            return getResourceId(context, R.attr.colorPrimary)
        }

        @JvmStatic
        fun getColor(context: Context, @ColorRes color: Int): ColorStateList {
            // Wraps the resolved color as a state list with the same color for every state.
            return ColorStateList.valueOf(ContextCompat.getColor(context, color))
        }

        @JvmStatic
        fun getBitmapFromDrawable(context: Context, @DrawableRes drawableResId: Int): Bitmap? {
            // Returns null when the resource cannot be loaded as a drawable.
            val drawable = AppCompatResources.getDrawable(context, drawableResId)
            return if (drawable != null) {
                //Create a bitmap with the dimensions of the drawable
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
                )
                // We kinda 'draw' the drawable into the created Canvas so that we can transform the drawable into a bitmap
                val canvas = Canvas(bitmap)
                // The bitmap takes the drawable's intrinsic size, so drawables without one, which
                // report -1, make createBitmap throw.
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bitmap
            } else {
                null
            }
        }

        @JvmStatic
        fun copyTextToClipboard(sequence: CharSequence?, text: CharSequence?) {
            // The first argument becomes the clip label and the second the copied text; nothing
            // happens if the clipboard service is missing.
            val clipboard = App.get().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText(sequence, text))
            }
        }

        @JvmStatic
        fun getCropSpecificImagesOrDefault(pathogen: Pathogen, cropProductId: String): List<AdaptiveUrl> {
            val images = getCropSpecificImages(pathogen, cropProductId)
            if (images.isNotEmpty()) {
                return images
            }
            var defaultImage: AdaptiveUrl? = getCropSpecificDefaultImage(pathogen, cropProductId)
            if (defaultImage == null) {
                defaultImage = AdaptiveUrlImpl(pathogen.defaultImageName)
            }
            return listOf(defaultImage)
        }

        @JvmStatic
        fun getCropSpecificImages(pathogen: Pathogen, cropProductId: String): List<AdaptiveUrl> {
            // Uses the first entry whose crop id matches ignoring case; a match with no image
            // names still gives an empty list.
            val pathogenImage = getPathogenImageForCrop(cropProductId, pathogen.pathogenImages)
            if (pathogenImage != null) {
                val images = ArrayList<AdaptiveUrl>(pathogenImage.imageNames.size)
                for (imageName in pathogenImage.imageNames) {
                    images.add(AdaptiveUrlImpl(imageName))
                }
                return images
            }
            return emptyList()
        }

        @JvmStatic
        fun getCropSpecificDefaultImage(pathogen: Pathogen, cropProductId: String): AdaptiveUrl? {
            // This map lookup uses the exact key, unlike getPathogenImageForCrop, which ignores
            // case.
            val defaultImageName = pathogen.cropSpecificDefaultImages[cropProductId]
            return if (defaultImageName != null) {
                AdaptiveUrlImpl(defaultImageName)
            } else null
        }

        @JvmStatic
        fun getCropSpecificImageOrDefault(pathogen: Pathogen, cropProductId: String): AdaptiveUrl {
            val pathogenImage = getPathogenImageForCrop(cropProductId, pathogen.pathogenImages)
            val imageName = pathogenImage?.imageNames?.firstOrNull()
            var image: AdaptiveUrl? = if (imageName != null) AdaptiveUrlImpl(imageName) else null
            if (image != null) {
                return image
            }
            image = getCropSpecificDefaultImage(pathogen, cropProductId)
            if (image == null) {
                image = AdaptiveUrlImpl(pathogen.defaultImageName)
            }
            return image
        }

        @JvmStatic
        fun getPathogenImageForCrop(cropProductId: String, imagesPool: List<PathogenImage>): PathogenImage? {
            for (image in imagesPool) {
                if (image.cropId.equals(cropProductId, ignoreCase = true)) {
                    return image
                }
            }
            return null
        }

        @JvmStatic
        fun createAdaptiveUrls(pathogens: List<String>): List<AdaptiveUrl> {
            val urls: MutableList<AdaptiveUrl> = ArrayList(pathogens.size)
            for (pathogen in pathogens) {
                urls.add(AdaptiveUrlImpl(pathogen))
            }
            return urls
        }

        @JvmStatic
        fun createAdaptiveUrl(pathogenName: String): AdaptiveUrl {
            // Wraps a single name in the same adaptive URL type.
            return AdaptiveUrlImpl(pathogenName)
        }

        @JvmStatic
        fun delegate(view: View, delegatedTo: View, event: MotionEvent) {
            // Works on a copy, so the caller's event keeps its coordinates; adding the view's left
            // and top shifts the point from the view's own space into its parent's space.
            val offset = MotionEvent.obtain(event)
            offset.offsetLocation(view.left.toFloat(), view.top.toFloat())
            delegatedTo.onTouchEvent(offset)
        }

        @JvmStatic
        fun onCreateDialogPositiveClick(callback: Callback, dialog: DialogInterface, which: Int) {
            // The dialog and the clicked button are not used; the click is only passed on to the
            // callback.
            callback.onPositiveClick()
        }

        @JvmStatic
        fun onCreateDialogNegativeClick(callback: Callback, dialog: DialogInterface, which: Int) {
            // The dialog and the clicked button are not used; the click is only passed on to the
            // callback.
            callback.onNegativeClick()
        }

        @JvmStatic
        fun start(device: Device, orientationSensor: OrientationSensor) {
            // Runs in a fixed order: pick a lens, open the camera, fill in capabilities, configure
            // it, set orientation and preview size, then start the preview.
            device.logger.recordMethod()

            val cameras = device.cameras

            val cameraPositions = cameras.map { it.characteristics.lensPosition }
            // The selector sees each lens position once, even when several cameras share it.
            val targetPosition = device.lensPositionSelector(cameraPositions.toSet())

            // The first camera with the chosen position completes selectedCameraDevice; if none
            // has it, the completion is an UnsupportedLensException.
            cameras.firstOrNull {
                it.characteristics.lensPosition == targetPosition
            }?.let {
                device.selectedCameraDevice.complete(it)
            } ?: device.selectedCameraDevice.completeExceptionally(UnsupportedLensException())

            device.selectedCamera.apply {

                logger.recordMethod()

                val lensPosition = characteristics.lensPosition

                // Scans the platform camera ids in order, so with two back lenses the lowest id
                // wins; getCharacteristics throws for unknown facing values.
                val cameraId = (0 until Camera.getNumberOfCameras()).firstOrNull {
                    lensPosition == getCharacteristics(it).lensPosition
                } ?: throw CameraException("Device has no camera for the desired lens position(s).")

                try {
                    // The capabilities are read from the camera that was just opened, and the
                    // preview stream wraps that same camera; a RuntimeException from open is
                    // rethrown as CameraException with the lens and id.
                    val openedCamera = Camera.open(cameraId)
                    camera = openedCamera
                    capabilities.complete(openedCamera.getCapabilities())
                    previewStream = PreviewStream(openedCamera)
                } catch (rxe: RuntimeException) {
                    throw CameraException("Failed to open camera with lens position: $lensPosition and id: $cameraId", rxe)
                }

                // Configuration runs only after capabilities have been completed and before
                // orientation and preview size are read.
                device.updateCameraConfiguration(this@apply)

                setDisplayOrientation(orientationSensor.lastKnownOrientationState)
                logger.recordMethod()

                // The preview size is read from the parameters after configuration, so it reflects
                // the configured size.
                val cameraPreviewSize = camera.parameters.previewSize.run {
                    Resolution(width, height)
                }
                // The camera reports its preview size in landscape, so it is swapped for horizontal orientations
                val previewSize = when (previewOrientation) {
                    is Orientation.Vertical -> cameraPreviewSize
                    is Orientation.Horizontal -> Resolution(cameraPreviewSize.height, cameraPreviewSize.width)
                }
                // For a horizontal orientation a 1920x1080 camera size is logged and passed on as
                // 1080x1920.
                logger.log("Preview resolution is: $previewSize")


                // The renderer gets the scale type before the preview resolution.
                device.cameraRenderer.apply {
                    setScaleType(device.scaleType)
                    setPreviewResolution(previewSize)
                }

                // When a focus point selector exists, each of its focal requests is forwarded to
                // device.focusOnPoint.
                device.focusPointSelector?.setFocalPointListener { focalRequest ->
                    device.focusOnPoint(focalRequest)
                }

                // A failure to attach the surface or start the preview is logged, not thrown, so
                // start returns normally without a running preview.
                try {
                    setDisplaySurface(device.cameraRenderer.preview)
                    startPreview()
                } catch (ioe: IOException) {
                    device.logger.log("Can't start preview because of the exception: $ioe")
                }
            }
        }

        @JvmStatic
        fun Camera.getCapabilities(): Capabilities {
            // Reads the camera parameters once and builds every capability from that snapshot.
            val supportedParameters = SupportedParameters(parameters)
            // Mode lists go through extract, so platform values that convert to null are dropped
            // and duplicates collapse; sizes go through mapSizes.
            return Capabilities(
                supportedParameters.supportedZoom,
                extract(supportedParameters.flashModes) { it.toFlashMode() },
                extract(supportedParameters.focusModes) { it.toFocusMode() },
                supportedParameters.supportedSmoothZoom,
                supportedParameters.maxNumFocusAreas,
                supportedParameters.maxNumMeteringAreas,
                supportedParameters.jpegQualityRange,
                supportedParameters.exposureCompensationRange,
                extract(supportedParameters.supportedPreviewFpsRanges) { it.toFpsRange() },
                extract(supportedParameters.supportedAutoBandingModes) { it.toAntiBandingMode() },
                supportedParameters.pictureResolutions.mapSizes(),
                supportedParameters.previewResolutions.mapSizes(),
                supportedParameters.sensorSensitivities.toSet()
            )
        }

        @JvmStatic
        fun getCharacteristics(cameraId: Int): Characteristics {
            val info = Camera.CameraInfo()
            // Fills the CameraInfo for this id; the platform facing codes are 0 for back and 1 for
            // front.
            Camera.getCameraInfo(cameraId, info)
            val facing = info.facing
            // Facing 2 maps to External; any other value throws IllegalArgumentException.
            val lensPosition = when (facing) {
                0 -> LensPosition.Back
                1 -> LensPosition.Front
                2 -> LensPosition.External
                else -> throw IllegalArgumentException("Lens position $facing is not supported.")
            }
            // The last flag is true only for the front lens.
            return Characteristics(
                cameraId,
                lensPosition,
                toOrientation(info.orientation),
                lensPosition == LensPosition.Front
            )
        }

        @JvmStatic
        fun toOrientation(degrees: Int): Orientation {
            // Takes the sensor mounting angle in degrees; 360 is treated as 0, and angles that are
            // not multiples of 90, such as 45, throw.
            return when (degrees) {
                0, 360 -> Orientation.Vertical.Portrait
                90 -> Orientation.Horizontal.Landscape
                180 -> Orientation.Vertical.ReversePortrait
                270 -> Orientation.Horizontal.ReverseLandscape
                else -> throw IllegalArgumentException("Cannot convert $degrees to absolute Orientation.")
            }
        }

        @JvmStatic
        fun FocusMode.toCode(): String {
            // The returned strings are the focus mode values used by android.hardware.Camera
            // parameters.
            return when (this) {
                FocusMode.Edof -> "edof"
                FocusMode.Auto -> "auto"
                FocusMode.Macro -> "macro"
                FocusMode.Fixed -> "fixed"
                FocusMode.Infinity -> "infinity"
                FocusMode.ContinuousFocusVideo -> "continuous-video"
                FocusMode.ContinuousFocusPicture -> "continuous-picture"
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun selectFrom(selector: (IntRange) -> Int?, range: IntRange): Int {
            // A null pick throws UnsupportedConfigurationException labelled "Jpeg quality",
            // whatever range is being used.
            val selected = selector(range)
                ?: throw UnsupportedConfigurationException("Jpeg quality", range)
            // A value outside the range also throws, e.g. 120 picked from 0..100.
            if (!range.contains(selected)) {
                throw InvalidConfigurationException(selected, Int::class.javaObjectType, range)
            }
            return selected
        }

        @JvmStatic
        fun Logger.recordMethod() {
            // Index 2 is the caller of the method that wants to be recorded
            val lastStacktrace = Exception().stackTrace[2]
            // Logs the simple class name and the method name, so a frame in "a.b.Foo" for method
            // bar logs "Foo: bar"; moving the call into a helper shifts which frame index 2 points
            // to.
            log(lastStacktrace.className.split('.').last() + ": " + lastStacktrace.methodName)
        }

        @JvmStatic
        fun Collection<Camera.Size>.mapSizes(): Set<Resolution> {
            // Equal sizes collapse into one entry because the result is a set.
            return map {
                Resolution(width = it.width, height = it.height)
            }.toSet()
        }

        @JvmStatic
        fun getPath(pathPointerCount: Int, pathKeys: IntArray, pathNames: Array<String?>, pathSegments: IntArray): String {
            val sb = StringBuilder()
            sb.append('$')
            for (i in 0 until pathPointerCount) {
                when (pathKeys[i]) {
                    // Keys 1 and 2 append the numeric segment in brackets, e.g. "[0]".
                    1, 2 -> {
                        sb.append('[')
                        sb.append(pathSegments[i])
                        sb.append(']')
                    }
                    // Keys 3, 4 and 5 append a dot and, when present, the name, so keys [1, 3]
                    // with segment 0 and name "id" give "$[0].id"; any other key appends nothing.
                    3, 4, 5 -> {
                        sb.append('.')
                        if (pathNames[i] != null) {
                            sb.append(pathNames[i])
                        }
                    }
                }
            }
            return sb.toString()
        }

    }
}
