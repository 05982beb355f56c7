/*
 * Unit-tests UserRepositoryImpl under Robolectric with an in-memory Room database and real
 * settings and Firebase instances. One test checks that sign-out is refused while the
 * authentication state is still Unknown, and that the stored user id is kept. The other checks how
 * user names are validated.
 */
package com.lanrotro.plantix.repositories

import android.app.Application
import androidx.room.Room
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.data.common.AppExecutorsImpl
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.data.repositories.FocusCropRepositoryImpl
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.data.settings.CommunitySettingsImpl
import com.lanrotro.plantix.data.settings.SignInSettingsImpl
import com.lanrotro.plantix.domain.account.Unknown
import com.lanrotro.plantix.notifications_fcm.FcmNotificationRepositoryImpl
import com.lanrotro.plantix.tracking.AnalyticsServiceImpl
import com.lanrotro.plantix.uxcam.UXCamTracking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A plain Application replaces App here, so App's own startup code does not run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserRepositoryImplTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * In memory and open to main-thread queries, so the DAOs run synchronously; it is closed after
     * each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val settings = AppSettingsImpl(app)
    private val executors = AppExecutorsImpl()
    /**
     * Built on the same AppSettingsImpl instance the tests read and write. The final lambda is not
     * expected to run in these tests; if it does, error() fails the test.
     */
    private val repository = UserRepositoryImpl(
        app, FirebaseAuth.getInstance(), executors, FocusCropRepositoryImpl(db.focusCropDao()), db.communityBlockDao(),
        CommunityApi(), settings, CommunitySettingsImpl(app), SignInSettingsImpl(app),
        AnalyticsServiceImpl(FirebaseAnalytics.getInstance(app), BuildInformationImpl()), UXCamTracking(),
        FcmNotificationRepositoryImpl(db.fcmNotificationDao(), settings, executors)
    ) { error("not used") }

    @After
    fun close() = db.close()

    @Test
    fun signOutIsRefusedUntilTheAuthenticationIsInitialized() {
        // A stored user id that a sign-out would clear.
        settings.userId = "user-1"

        // Nothing has initialized the authentication yet, so the state is Unknown.
        assertEquals(Unknown, repository.authenticationState)
        // signOut returns false, and the id stays.
        assertFalse(repository.signOut())
        assertEquals("user-1", settings.userId)
    }

    @Test
    fun aValidNameIsCapitalizedAndAnInvalidOneReplacedByARandomName() {
        // A valid name comes back capitalized.
        assertEquals("Ravi", repository.validateUserName("ravi"))
        // A name made only of digits is replaced by User followed by three or four digits.
        assertTrue(repository.validateUserName("1234").matches(Regex("User\\d{3,4}")))
    }
}
