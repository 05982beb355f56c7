/*
 * Follows pushes from FcmMessagingService through the worker they queue to the posted notification
 * and the screen its click opens. deliver hands a RemoteMessage to the service on another thread.
 * runQueued reads the queued work's input from WorkManager's database, builds the worker through
 * the app's factory and runs it while pumping the main looper. Remote data comes from the local
 * server, filled by put, and from the Firebase database. setUp gives each test a fresh WorkManager
 * and English.
 */
package com.lanrotro.plantix.fcm

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.work.ListenableWorker
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.RemoteMessage
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.BuildConfig
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.base.activities.MainActivity
import com.lanrotro.plantix.community.PostDetailsActivity
import com.lanrotro.plantix.community.notifications.CommunityNotificationsWorker
import com.lanrotro.plantix.crop_advisory.NotificationEventDetailsActivity
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.debug.activities.DebugDosAndDontsEventActivity
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsEvent
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsEventType
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsGrowthStage
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsMaturityGroup
import com.lanrotro.plantix.dos_and_donts.DosAndDontsActivity
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.pathogen.PathogenDetailsActivity
import com.lanrotro.plantix.remote_notification.impl.mapper.DosAndDontsEventDataMapper
import com.lanrotro.plantix.remote_notification.impl.worker.DosAndDontsNotificationWorker
import com.lanrotro.plantix.remote_notification.impl.worker.PathogenAlertRemoteNotificationWorker
import com.lanrotro.plantix.topics.impl.worker.BoardingTopicWorker
import com.lanrotro.plantix.topics.impl.worker.CropTopicWorker
import com.lanrotro.plantix.topics.impl.worker.WeatherDailyTopicWorker
import com.lanrotro.plantix.weather.WeatherActivity
import com.lanrotro.plantix.worker.testWorkerParameters
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push as FCM delivers it: to the service, then the handler's worker, the notification and its click. */
@RunWith(AppStartRunner::class)
@Config(application = App::class)
class FcmMessagingServiceTest {

    private val app = StartProgram.app() as App

    @Before
    fun setUp() {
        // WorkManager initialises for the default process, and its static instances are reset so
        // this App creates its own.
        app.applicationInfo.processName = app.packageName
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // English is set so the crop topic's "en" title is the one picked.
        app.appSettings.language = "en"
    }

    @After
    fun stop() = LocalServer.stop()

    private fun deliver(from: String, data: Map<String, String>) {
        // RemoteMessage reads the sender from "from", which is "/topics/<name>" for topic pushes;
        // each data entry is added as a string.
        val bundle = Bundle().apply { putString("from", from); data.forEach { (k, v) -> putString(k, v) } }
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()
        // FCM calls the service on a worker thread, where the community push's notification is stored.
        thread { service.onMessageReceived(RemoteMessage(bundle)) }.join()
    }

    /** Runs the work the message queued, with the input WorkManager stored for it, as App's factory builds it. */
    private fun runQueued(worker: Class<out ListenableWorker>): ListenableWorker.Result {
        // WorkManager tags each request with its worker's class name, so exactly one queued
        // request of that worker must exist.
        val workManager = WorkManagerImpl.getInstance(app)
        val info = workManager.getWorkInfosByTag(worker.name).get().single()
        // The input is read from the WorkSpec off the main thread, since Room rejects main-thread
        // queries.
        val input = runBlocking(Dispatchers.IO) { workManager.workDatabase.workSpecDao().getWorkSpec(info.id.toString())!!.input }
        // Building through the app's worker factory gives the worker the same dependencies App
        // supplies.
        val built = app.workManagerConfiguration.workerFactory
            .createWorkerWithDefaultFallback(app, worker.name, testWorkerParameters(input))!!
        // doWork runs on an IO coroutine while the main looper is advanced 10 ms at a time, so the
        // worker is not stuck waiting on main-thread work; the result is awaited once it
        // completes.
        val result = CoroutineScope(Dispatchers.IO).async { (built as androidx.work.CoroutineWorker).doWork() }
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        return runBlocking { result.await() }
    }

    /**
     * Fails unless exactly one notification was posted on the channel.
     */
    private fun posted(channel: String): Notification =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single { it.channelId == channel }

    private fun open(notification: Notification): Activity = StartProgram.follow(shadowOf(notification.contentIntent).savedIntent)

    /**
     * PUTs the body under path on the local server, which start() launches and whose base URL it
     * returns; the server must answer 200.
     */
    private fun put(path: String, body: String) = (URL(LocalServer.start() + path).openConnection() as HttpURLConnection).run {
        requestMethod = "PUT"
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, responseCode)
    }

    @Test
    fun aDosAndDontsPushIsPostedAndOpensTheEvent() {
        val event = DosAndDontsEvent(
            "event-1", DosAndDontsEventType.DO, Crop.RICE, "Flood the field", "Keep 5 cm of water.",
            DosAndDontsGrowthStage.TILLERING, 0L, 86_400_000L, 0L, DosAndDontsMaturityGroup.MEDIUM, null, null, null, emptySet()
        )
        // The mapper turns the event into the FCM data map, so the service sees the keys a push
        // for this event carries.
        deliver("123456", DosAndDontsEventDataMapper.mapToFcmData(event))
        assertEquals(ListenableWorker.Result.success(), runQueued(DosAndDontsNotificationWorker::class.java))

        val screen = open(posted("dos_and_donts")) as DosAndDontsActivity
        assertEquals("Flood the field", screen.findViewById<TextView>(com.lanrotro.plantix.dos_and_donts.R.id.event_title).text.toString())
    }

    @Test
    fun aCommunityPushIsStoredThenPostedWithItsCommentAndOpensThePost() {
        // Signs up a user and lets the user repository take up the authentication before the push
        // arrives.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1")
        app.userRepository.initializeAuthentication()
        // Room's tables are cleared on another thread because Room rejects main-thread queries,
        // and the database outlives single tests.
        thread { DatabaseProvider.instance?.clearAllTables() }.join()
        val database = FirebaseDatabase.getInstance().reference
        // Two profiles, a post by u2 and a comment on it by u3 are written, so the post and
        // comment the push names exist.
        database.child("USER_PROFILE").child("u2").setValue(mapOf("uid" to "u2", "name" to "Ann"))
        database.child("USER_PROFILE").child("u3").setValue(mapOf("uid" to "u3", "name" to "Ben"))
        database.child("POST").child("p7").setValue(mapOf("creator" to "u2", "title" to "Yellow leaves", "text" to "What is it?", "createdAt" to 1000L))
        database.child("COMMENT").child("c7").setValue(mapOf("creator" to "u3", "parentPost" to "p7", "text" to "Looks like blast", "createdAt" to 2000L))
        // eventId 1 and subEventId 2 match the comm_notification_1_2 channel and the
        // eventId_1_sub_2 text below; flavors carries this build's flavor.
        deliver("123456", mapOf(
            "flavors" to BuildConfig.FLAVOR, "eventId" to "1", "subEventId" to "2", "minFcmVersion" to "6",
            "commenterId" to "u3", "commenterName" to "Ben", "postKey" to "p7", "postTitle" to "Yellow leaves", "commentId" to "c7",
        ))
        assertEquals(ListenableWorker.Result.success(), runQueued(CommunityNotificationsWorker::class.java))

        // The group summary shares the channel, so it is filtered out, leaving the single comment
        // notification.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.channelId == "comm_notification_1_2" && it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }
        assertEquals(
            app.getString(com.lanrotro.plantix.res.R.string.fcm_notification_eventId_1_sub_2_content, "Yellow leaves", "Ben"),
            notification.extras.getString(Notification.EXTRA_TEXT),
        )
        val screen = open(notification)
        // Comparing one pair checks the screen class and the post key in a single assertion.
        assertEquals(PostDetailsActivity::class.java to "p7", screen.javaClass to screen.intent.getStringExtra(PostDetailsActivity.EXTRA_POST_KEY))
    }

    @Test
    fun theDebugScreensNoteButtonHandsItsEventToTheHandlerLikeAPush() {
        // The debug screen's button queues the same DosAndDontsNotificationWorker a push would,
        // with the screen's own event.
        val screen = Robolectric.buildActivity(DebugDosAndDontsEventActivity::class.java).setup().get()
        screen.findViewById<android.view.View>(com.lanrotro.plantix.R.id.start_note_button).performClick()
        assertEquals(ListenableWorker.Result.success(), runQueued(DosAndDontsNotificationWorker::class.java))
        assertEquals(DebugDosAndDontsEventActivity.eventTitle, posted("dos_and_donts").extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun aPathogenAlertPushNamesThePathogenAndOpensItsDetails() {
        // Pathogen 7 is served in full; host_ids lists TOMATO, the crop the push names.
        put("v1/pathogens/7", """{"id":7,"name":"Early Blight","name_en":"Early Blight","default_image":"b7.jpg",
            "scientific_name":"Alternaria solani","pathogen_class":"fungi","spread_risk":"high","translated":true,
            "host_ids":["TOMATO"],"pathogen_images":[],"bullet_points":[],"symptoms":"Brown rings","trigger":"Rain",
            "preventive_measures":[],"chemical_treatment":"","alternative_treatment":"","stages":[]}""")
        deliver("123456", mapOf("notification_type" to "pathogen_alert", "pathogen_id" to "7", "crop_key" to Crop.TOMATO.key))
        assertEquals(ListenableWorker.Result.success(), runQueued(PathogenAlertRemoteNotificationWorker::class.java))

        val notification = posted("pathogen_alert")
        assertEquals(true, notification.extras.getString(Notification.EXTRA_TITLE)!!.contains("Early Blight"))
        assertEquals(PathogenDetailsActivity::class.java, open(notification).javaClass)
    }

    @Test
    fun aBoardingTopicPushPostsTheFirstPendingTipThatOpensHome() {
        // Boarding is marked done just now, and health_check is expected as the first pending tip.
        app.appSettings.boardingDoneTime = System.currentTimeMillis()
        // The database (DatabaseProvider's static instance) outlives a test: no diagnosed image yet.
        thread { DatabaseProvider.instance?.clearAllTables() }.join()
        // The boarding topic push carries no data.
        deliver("/topics/boarding", emptyMap())
        assertEquals(ListenableWorker.Result.success(), runQueued(BoardingTopicWorker::class.java))

        val notification = posted("general_other")
        // Only health_check is recorded as sent, so this push posted exactly one tip.
        assertEquals(setOf("health_check"), app.appSettings.sentBoardingNotifications)
        assertEquals(MainActivity::class.java, open(notification).javaClass)
    }

    @Test
    fun aCropTopicPushPostsTheRegionsEventInTheUsersLanguageThatOpensIt() {
        // The country code selects the event: the data maps "IN" to weeding-3, whose English title
        // becomes the text through the language set in setUp.
        app.appSettings.userCountryCode = "IN"
        val events = """{"weeding-3":{"image":"http://127.0.0.1:1/none.jpg","i8n":{"en":{"title":"Pull the weeds"}}}}"""
        deliver("/topics/${Crop.TOMATO.key}", mapOf("IN" to "weeding-3", "events" to events))
        assertEquals(ListenableWorker.Result.success(), runQueued(CropTopicWorker::class.java))

        val notification = posted("crop_calendar_event")
        assertEquals("Pull the weeds", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(NotificationEventDetailsActivity::class.java, open(notification).javaClass)
    }

    @Test
    fun aWeatherTopicPushPostsTodaysWeatherThatOpensItAndItsOptOutTurnsItOff() {
        // Enabled first; the notification's action tapped at the end must turn it off again.
        app.appSettings.setWeatherDailyNotificationEnabled(true)
        // The same day object fills both daily entries; its summary, not the week's, is the
        // expected notification text.
        val day = """{"icon":"rain","time":1000,"sunset_time":1050,"summary":"Rain by noon","temperature_high":30.0,"temperature_low":20.0,
            "precip_probability":0.8}"""
        put("v1/weather", """{"currently":{"icon":"rain","temperature":25.0,"time":1010},"daily":{"summary":"Rainy week",
            "data":[$day,$day]},"activities":{"spray_timing":[]}}""")
        // A location is stored before the push arrives.
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 17.4; longitude = 78.5 }, null, null)
        deliver("/topics/weather", emptyMap())
        assertEquals(ListenableWorker.Result.success(), runQueued(WeatherDailyTopicWorker::class.java))

        val notification = posted("weather_daily")
        assertEquals("Rain by noon", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(WeatherActivity::class.java, open(notification).javaClass)
        // The single action is the opt-out; sending its PendingIntent and idling the looper must
        // leave the daily weather setting off.
        notification.actions.single().actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(app.appSettings.isWeatherDailyNotificationEnabled(true))
    }
}
