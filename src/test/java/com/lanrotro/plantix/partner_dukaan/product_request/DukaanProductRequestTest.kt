/*
 * Runs a product request through its screens, workers and receivers against product JSON stored
 * with PUT on a local HTTP server. Workers are built through App's WorkManager configuration and
 * run directly with product_id as input while the main looper is pumped. Notifications are read
 * from the NotificationManager shadow. Before each test, setup signs in, grants the notification
 * permission, creates the channels and stores a location, and the server is stopped after each
 * test. Within a test the order matters: the request comes first, then the timeout or response
 * worker, then the receivers.
 */
package com.lanrotro.plantix.partner_dukaan.product_request

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.location.Location
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.domain.app.usecase.SetupNotificationChannelsUseCase
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.partner_dukaan.DukaanActivity
import com.lanrotro.plantix.partner_dukaan.DukaanProductDetailsArguments
import com.lanrotro.plantix.partner_dukaan.R
import com.lanrotro.plantix.partner_dukaan.product_request.receiver.DukaanProductRequestNotificationReceiver
import com.lanrotro.plantix.partner_dukaan.product_request.receiver.DukaanProductRequestTimeoutNotificationReceiver
import com.lanrotro.plantix.partner_dukaan.product_request.worker.DukaanDeleteProductRequestWorker
import com.lanrotro.plantix.partner_dukaan.product_request.worker.DukaanProductRequestResponseWorker
import com.lanrotro.plantix.partner_dukaan.product_request.worker.DukaanProductRequestTimeoutWorker
import com.lanrotro.plantix.partner_dukaan.product_request.worker.DukaanProductRequestWorker
import com.lanrotro.plantix.worker.testWorkerParameters
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A product request: the products finder (from the details of a product no shop nearby has) or its worker asks the
 * shops nearby, the shop's answer and the timeout are notified, and the timeout's buttons act through their receiver.
 */
@RunWith(AppStartRunner::class)
@Config(application = App::class)
class DukaanProductRequestTest {

    /**
     * Cast to App so that run can reach its workManagerConfiguration.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private val url = LocalServer.start()
    /**
     * A getter, so each read sees the notifications posted at that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun setUp() {
        // The shop's requests are signed with the user's token: App signs in at its start.
        app.applicationInfo.processName = app.packageName
        FirebaseAuth.getInstance().signInAnonymously()
        // The permission and the channels are set up before any worker posts a notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        SetupNotificationChannelsUseCase(app)()
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 20.0; longitude = 78.0 }, null, null)
        idle()
    }

    @After
    fun stop() = LocalServer.stop()

    @Test
    fun theFindersRequestTimesOutAndItsCancelButtonDeletesTheRequest() {
        put("v2/products/p-7", product("p-7"))
        // Starts DukaanActivity directly with the product details arguments for p-7, without the
        // home navigation.
        val activity = Robolectric.buildActivity(
            DukaanActivity::class.java, DukaanActivity.getStartIntent(app, DukaanProductDetailsArguments("p-7", "test"))
        ).setup().get()
        // No shop nearby has the product: its details show the products finder's row, whose button asks them all.
        var finderRow: android.view.View? = null
        waitFor {
            // Stays null until item 1 of the content list is laid out.
            finderRow = activity.findViewById<RecyclerView>(R.id.content)?.findViewHolderForAdapterPosition(1)?.itemView
            finderRow != null
        }
        finderRow!!.findViewById<android.view.View>(R.id.product_finder_button).performClick()
        // The request is kept in the shop's preferences once the server took it.
        val requested = { app.getSharedPreferences("dukaan", 0).all.keys.any { it.endsWith("p-7") } }
        waitFor(requested)
        // waitFor returns without failing on timeout, so the check is asserted again here.
        assertTrue(requested())

        // single() below demands exactly one notification, the one this worker posted.
        assertEquals(ListenableWorker.Result.success(), run(DukaanProductRequestTimeoutWorker::class.java, "p-7"))
        val timeout = notifications.single()
        assertEquals(app.getString(com.lanrotro.plantix.res.R.string.dukaan_product_request_timeout_notification_title),
            timeout.extras.getString(Notification.EXTRA_TITLE))
        val cancel = timeout.actions.single { it.title == app.getString(com.lanrotro.plantix.res.R.string.dukaan_product_request_timeout_cancel) }
        // The action's saved intent is handed straight to the receiver, as a tap would deliver it;
        // afterwards no notification is left.
        DukaanProductRequestTimeoutNotificationReceiver().onReceive(app, shadowOf(cancel.actionIntent).savedIntent)
        assertTrue(notifications.isEmpty())

        // The delete worker the button queued; without the request the timeout has nothing to tell.
        run(DukaanDeleteProductRequestWorker::class.java, "p-7")
        // Its result is not checked here; only the absence of a notification is.
        run(DukaanProductRequestTimeoutWorker::class.java, "p-7")
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun theShopsAnswerToAWorkersRequestIsNotifiedAndOpensTheProduct() {
        put("v2/products/p-8", product("p-8"))
        // The request for p-8 comes first; the response worker then runs for the same product.
        assertEquals(ListenableWorker.Result.success(), run(DukaanProductRequestWorker::class.java, "p-8"))

        assertEquals(ListenableWorker.Result.success(), run(DukaanProductRequestResponseWorker::class.java, "p-8"))
        val answer = notifications.single()
        // The expected text is the app's format string filled with Neem Oil, the name in the
        // product JSON.
        assertEquals(app.getString(com.lanrotro.plantix.res.R.string.dukaan_product_request_notification_text, "Neem Oil"),
            answer.extras.getString(Notification.EXTRA_TEXT))
        // The answer's content intent opens DukaanActivity.
        assertEquals(DukaanActivity::class.java.name, shadowOf(answer.contentIntent).savedIntent.component!!.className)
        // Its dismissal reaches the receiver, which counts it.
        DukaanProductRequestNotificationReceiver().onReceive(app, shadowOf(answer.deleteIntent).savedIntent)
    }

    /** What WorkManager does: App's worker factory builds the worker, which then runs. */
    private fun run(worker: Class<out ListenableWorker>, productId: String): ListenableWorker.Result {
        // Builds the named worker through App's worker factory, falling back to the default
        // construction, with input product_id; the cast lets doWork be called directly.
        val built = app.workManagerConfiguration.workerFactory.createWorkerWithDefaultFallback(
            app, worker.name, testWorkerParameters(workDataOf("product_id" to productId))
        ) as CoroutineWorker
        // doWork runs on an IO thread while this thread pumps the main looper in 10 ms steps, so
        // anything the worker posts to the main thread can run; runBlocking then returns the
        // result or rethrows the failure.
        val result = CoroutineScope(Dispatchers.IO).async { built.doWork() }
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        return runBlocking { result.await() }
    }

    /**
     * Every product here is named Neem Oil, the name that the answer's text embeds.
     */
    private fun product(id: String) =
        """{"id":"$id","name":"Neem Oil","localized_name":null,"description":null,"category":"PESTICIDE",
            "company":{"name":"Agro","image_url":null},"fullsize_image_url":null,"thumbnail_image_url":null,"peat_crop_ids":[],
            "is_quality_checked_by_plantix":true,"likes_count":0,"liked_by_me":false}"""

    /**
     * Stores body on the local server at path and fails at once on any answer other than 200.
     */
    private fun put(path: String, body: String) {
        val connection = URL(url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    /**
     * Drains the main looper, then sleeps 20 ms so that background threads can progress.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    /**
     * Polls for up to 10 s and returns without failing on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) idle()
    }
}
