/*
 * Checks that UserProfileRepositoryImpl stores a fetched profile in Room together with the user's
 * block state. It also checks that the repository updates the profile's image URL and deletes the
 * profile when the fetch result is null. The repository is built lazily so WorkManager is
 * initialized first. Its UserRepository is a proxy that throws on every call. After each test,
 * close waits on the disk executor before closing the in-memory database.
 */
package com.lanrotro.plantix.repositories.community

import android.app.Application
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import com.lanrotro.plantix.data.common.AppExecutorsImpl
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.database.room.entities.BlockedUserEntity
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.data.firebase.UserProfileResponse
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.data.settings.CommunitySettingsImpl
import com.lanrotro.plantix.domain.community.UserRepository
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileRepositoryImplTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val executors = AppExecutorsImpl()
    private val appSettings = AppSettingsImpl(app)
    /**
     * Every call on this proxy throws, so the tested paths must not use the user repository.
     */
    private val userRepository = Proxy.newProxyInstance(
        UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as UserRepository

    private val repository: UserProfileRepositoryImpl by lazy {
        // WorkManager has one instance per process, so it is initialized only if no earlier test
        // has done so. Calling initialize a second time throws.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        UserProfileRepositoryImpl(
            app, appSettings, CommunitySettingsImpl(app), executors, db.userProfileDao(), db.fcmNotificationDao(),
            db.communityBlockDao(), CommunityApi(), UserFollowRepositoryImpl(app, executors, appSettings, db.userFollowDao(), CommunityApi()),
            userRepository
        )
    }

    @After
    fun close() {
        // A removed profile's follows are deleted on the disk executor: let that finish before the database closes.
        CountDownLatch(1).also { done -> executors.diskIO().execute(done::countDown) }.await()
        db.close()
    }

    @Test
    fun aFetchedProfileIsStoredWithItsBlockStateAndAMissingOneIsRemoved() {
        // Marks u2 as blocked before the fetch, so the stored profile must come back with
        // isBlocked true.
        db.communityBlockDao().setUserBlockedSync(BlockedUserEntity("u2"))
        val response = UserProfileResponse().apply {
            // The response carries _rank 0.4, yet the assertion below expects a stored rank of
            // exactly 1.0.
            uid = "u2"; name = "Asha"; _rank = 0.4; imageUrl = "img"
            // focusCrops maps crop keys to flags, and the stored profile is expected to hold the
            // key list [RICE].
            focusCrops = mapOf("RICE" to true)
        }

        val stored = repository.upsertProfileSync("u2", response)!!
        assertEquals("Asha", stored.name)
        assertEquals(1.0, stored.rank, 0.0)
        assertEquals(listOf("RICE"), stored.focusCrops)
        assertTrue(stored.isBlocked)

        repository.setUserImage("u2", "new-img")
        assertEquals("new-img", db.userProfileDao().getProfileDataSync("u2")!!.imageUrl)

        // A null response removes the stored profile and returns null, and the DAO then finds no
        // row for u2.
        assertNull(repository.upsertProfileSync("u2", null))
        assertNull(db.userProfileDao().getProfileDataSync("u2"))
    }
}
