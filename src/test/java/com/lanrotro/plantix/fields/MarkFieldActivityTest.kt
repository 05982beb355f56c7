/*
 * Drives the field-marking screen under Robolectric with a hand-built map. openOnMap starts
 * MarkFieldActivity for a new field, passes onMapReady a GoogleMap backed by reflection proxies,
 * and fires its map-loaded callback. The fake map keeps the listeners the activity hands to its
 * setOn… setters in listeners, so the tests can fire map clicks themselves. One test draws and
 * closes a triangle, stores it, and checks the saved outline on disk. The other checks that the
 * my-location button stays enabled after a failed location request.
 */
package com.lanrotro.plantix.fields

import android.Manifest
import android.graphics.Point
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.work.impl.WorkManagerImpl
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzal
import com.google.android.gms.maps.internal.zzan
import com.google.android.gms.maps.model.LatLng
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import java.lang.reflect.Proxy
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class MarkFieldActivityTest {

    /**
     * Filled by the fake map delegate in openOnMap with the first argument of each setOn… call
     * that has a non-null one, keyed by the setter's name. A later call to the same setter
     * replaces the entry, and getValue throws if the activity never registered that listener.
     */
    private val listeners = mutableMapOf<String, Any>()

    @Test
    fun aFieldDrawnOnTheMapIsStoredAndOpened() {
        val app = RuntimeEnvironment.getApplication()
        // The map renderer is no part of this machine: a map whose screen is 1 px per 0.0001 degree.
        val projection = fake(IProjectionDelegate::class.java) { name, args ->
            when (name) {
                "toScreenLocation" -> (args[0] as LatLng).let { ObjectWrapper.wrap(Point(((it.longitude - 78) * 1e4).toInt(), ((21 - it.latitude) * 1e4).toInt())) }
                "fromScreenLocation" -> (ObjectWrapper.unwrap(args[0] as IObjectWrapper) as Point).let { LatLng(21 - it.y / 1e4, 78 + it.x / 1e4) }
                else -> null
            }
        }
        val activity = openOnMap(projection)
        // Drains the main looper so that work posted once the map loaded has run before any corner
        // is added.
        idle()

        val corners = listOf(LatLng(20.99, 78.01), LatLng(20.99, 78.03), LatLng(20.97, 78.03))
        // Fires the recorded map-click listener once per corner, in order. Through the fake
        // projection, 20.99,78.01 maps to screen point 100,100, 20.99,78.03 maps to 300,100, and
        // 20.97,78.03 maps to 300,300.
        corners.forEach { (listeners.getValue("setOnMapClickListener") as zzal).zzb(it) }
        // A tap on the first corner closes the field.
        val overlay = activity.findViewById<View>(R.id.overlay)
        // The down and up pair at 100,100 lands on the first corner's screen point worked out
        // above.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 100f, 100f, 0))
        }
        // The closing tap is handled through the looper, so the looper is drained before the
        // confirm button is clicked.
        idle()
        activity.findViewById<View>(R.id.confirm_button).performClick()

        // Once stored, the sheet's button leads to the new field: the field stored under that id has the drawn outline.
        val goToField = app.getString(com.lanrotro.plantix.res.R.string.action_go_to_your_field)
        // Storing is not done right after the click, so the test polls until the confirm button's
        // text becomes the go-to-field label and then clicks it.
        waitFor { activity.findViewById<android.widget.TextView>(R.id.confirm_button).takeIf { it.text.toString() == goToField } }.performClick()
        idle()
        // The click starts FieldDetailsActivity, whose intent carries the new field's id in the
        // fieldDetailsArguments extra.
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(FieldDetailsActivity::class.java.name, details.component!!.className)
        val fieldId = details.getParcelableExtra<FieldDetailsArguments>("fieldDetailsArguments")!!.fieldId
        val dao = DatabaseProvider.getInstance(app).fieldDao()
        // The expected outline is the three corners plus the first one again, a closed ring of
        // four points. The read runs through onDisk, off the main thread.
        assertEquals(corners + corners.first(), onDisk { runBlocking { dao.getUserField(fieldId).first() } }!!.shape.outline)
    }

    @Test
    fun aFailedLocationRequestLeavesTheMyLocationButtonForARetry() {
        val app = RuntimeEnvironment.getApplication()
        // Both location permissions are granted up front so that the activity goes on to request
        // the location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Every projection call answers null, so fake's defaults apply; this test never needs
        // screen points.
        val activity = openOnMap(fake(IProjectionDelegate::class.java) { _, _ -> null })

        // Robolectric's device has no Play services, so the request for the user's location fails.
        val notAvailable = app.getString(com.lanrotro.plantix.res.R.string.error_location_not_available)
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == notAvailable } }
        // After the failure toast, the button is enabled again so the user can try once more.
        assertTrue(activity.findViewById<View>(R.id.my_location_button).isEnabled)
    }

    /** Opens the screen for a new field, then hands it a loaded map whose renderer answers with [projection]. */
    private fun openOnMap(projection: IProjectionDelegate): MarkFieldActivity {
        val app = RuntimeEnvironment.getApplication()
        // Giving the process the package name as its name makes checks that compare the two treat
        // the test as the app's main process.
        app.applicationInfo.processName = app.packageName
        // Clears WorkManagerImpl's static instances through reflection so that no instance left
        // from an earlier test is reused.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        // setup() takes the activity through create, start and resume, so the screen exists before
        // any map is handed to it.
        val activity = Robolectric.buildActivity(
            MarkFieldActivity::class.java,
            MarkFieldActivity.getStartIntent(app, markFieldArguments = MarkFieldArguments.MarkNewField)
        ).setup().get()
        // Every call on the camera-update delegate returns a wrapped plain object, so no camera
        // update the activity builds needs a real renderer.
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate::class.java) { _, _ -> ObjectWrapper.wrap(Any()) })
        val uiSettings = fake(IUiSettingsDelegate::class.java) { _, _ -> null }
        // getProjection and getUiSettings return the fakes. Any other call returns null or a
        // primitive default, and a setOn… call with a listener is recorded first. Right after
        // this, the recorded map-loaded callback is fired, which throws NoSuchElementException if
        // onMapReady registered none.
        activity.onMapReady(GoogleMap(fake(IGoogleMapDelegate::class.java) { name, args ->
            when (name) {
                "getProjection" -> projection
                "getUiSettings" -> uiSettings
                else -> { if (name.startsWith("setOn") && args.isNotEmpty() && args[0] != null) listeners[name] = args[0]!!; null }
            }
        }))
        (listeners.getValue("setOnMapLoadedCallback") as zzan).zzb()
        return activity
    }

    /**
     * Builds a java.lang.reflect.Proxy for the interface type that passes each call's method name
     * and arguments to answer. A call with no arguments gets an empty array.
     */
    private fun <T> fake(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args ?: emptyArray()) ?: when (method.returnType) {
                // A proxy that returns null for a primitive return type makes the call throw
                // NullPointerException. For that reason a null answer becomes false, 0 or 0f for
                // those types, while other types keep null.
                Boolean::class.javaPrimitiveType -> false
                Int::class.javaPrimitiveType -> 0
                Float::class.javaPrimitiveType -> 0f
                else -> null
            }
        })

    /**
     * Runs the main looper's tasks that are due now; delayed tasks stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs block on a new single-thread executor and waits for its result, so Room's refusal of
     * main-thread queries is not triggered. Failures come back wrapped in ExecutionException.
     */
    private fun <T> onDisk(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * Polls value every 20 ms for up to 10 s, draining the main looper between tries. The final
     * call's !! throws NullPointerException if the value never appeared.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            value()?.let { return it }
            idle()
            Thread.sleep(20)
        }
        return value()!!
    }
}
