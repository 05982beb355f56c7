package com.lanrotro.plantix

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanrotro.plantix.domain.settings.AppSettings
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the program in Robolectric as Android does from the home screen, follows the activities
 * it starts until a screen stays, and writes that screen's view tree (target/start/screen.txt)
 * and a screenshot (target/start/screen.png).
 *
 * mvn test -Dtest=StartProgram [-Dstart.deeplink=URI] [-Dstart.boardingDone=true]
 */
@RunWith(AppStartRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    @Test
    fun start() {
        if (System.getProperty("start.boardingDone") == "true") {
            appSettings().isBoardingDone = true
        }
        val deeplink = System.getProperty("start.deeplink")?.takeIf { it.isNotBlank() }
        var screen = follow(if (deeplink != null) deeplinkIntent(deeplink) else launcherIntent())
        // The main screen resolves a deep link after it shows, then opens the link's target.
        if (deeplink != null) awaitStart(screen)?.let { screen = follow(it) }
        val out = File("target/start").apply { mkdirs() }
        File(out, "screen.txt").writeText(dump(screen))
        File(out, "screen.png").outputStream().use { screenshot(screen).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${screen.javaClass.name} -> ${out.absolutePath}/screen.txt, screen.png")
    }

    companion object {

        /** The application the manifest names (App), as Android creates it. */
        fun app(): Application = RuntimeEnvironment.getApplication()

        /** The settings App was given by Hilt. */
        fun appSettings(): AppSettings = (app() as App).appSettings

        /** The launcher activity, found in the manifest as the home screen finds it. */
        fun launcherIntent(): Intent =
            resolve(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))

        /** The activity that handles the link, found by its intent filter. */
        fun deeplinkIntent(uri: String): Intent =
            resolve(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE))

        private fun resolve(intent: Intent): Intent {
            intent.setPackage(app().packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val info = checkNotNull(app().packageManager.resolveActivity(intent, 0)) { "No activity for $intent" }
            return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name)
        }

        /** Starts the activity of the intent and each one it starts, until one starts no other. */
        fun follow(start: Intent, maxSteps: Int = 10): Activity {
            var intent = start
            repeat(maxSteps) {
                if (intent.component == null) intent = resolve(intent)
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<out Activity>
                // As on Android, an activity that finishes in onCreate is never shown.
                val controller = Robolectric.buildActivity(type, intent).create()
                val activity = controller.get()
                // Robolectric's device has no Google Play services: the user closes the dialog that offers them.
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.cancel()
                shadowOf(Looper.getMainLooper()).idle()
                if (!activity.isFinishing) controller.start().postCreate(null).resume().visible()
                shadowOf(Looper.getMainLooper()).idle()
                val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app()).nextStartedActivity
                // The system's permission request shows over the screen, which stays.
                if (next == null || next.action == PackageManager.ACTION_REQUEST_PERMISSIONS) return activity
                intent = next
            }
            error("More than $maxSteps activities started one another")
        }

        /** Lets time pass (at most 3 s) until the activity starts another, as the main screen does for a deep link. */
        fun awaitStart(activity: Activity): Intent? {
            repeat(30) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                (shadowOf(activity).nextStartedActivity ?: shadowOf(app()).nextStartedActivity)?.let { return it }
                Thread.sleep(20)
            }
            return null
        }

        /** One line per view: class, id name, text and visibility, indented by depth. */
        fun dump(activity: Activity): String = StringBuilder().apply {
            appendLine(activity.javaClass.name)
            dump(activity.window.decorView, 1, this)
        }.toString()

        private fun dump(view: View, depth: Int, out: StringBuilder) {
            val id = if (view.id != View.NO_ID) {
                runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("0x" + Integer.toHexString(view.id))
            } else ""
            val text = (view as? TextView)?.text?.toString()?.replace("\n", "\\n")
            val visibility = when (view.visibility) {
                View.VISIBLE -> "visible"
                View.INVISIBLE -> "invisible"
                else -> "gone"
            }
            out.append("  ".repeat(depth)).append(view.javaClass.name)
            if (id.isNotEmpty()) out.append(" id=").append(id)
            if (text != null) out.append(" text=\"").append(text).append('"')
            out.append(' ').append(visibility).append('\n')
            if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, out)
        }

        fun screenshot(activity: Activity): Bitmap {
            val view = activity.window.decorView
            val metrics = activity.resources.displayMetrics
            if (view.width == 0 || view.height == 0) {
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
                )
                view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
            }
            return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        }
    }
}
