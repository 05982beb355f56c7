/*
 * Tests UserFollowRepositoryImpl and its DAO against an in-memory Room database that is closed
 * after each test. One test adds two followers through the repository, then replaces the follower
 * list through the DAO. It checks which rows remain and that a kept row keeps its id. The other
 * test checks a user's follow state toward themselves.
 */
package com.lanrotro.plantix.repositories.community

import android.app.Application
import androidx.room.Room
import com.lanrotro.plantix.data.common.AppExecutorsImpl
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.database.room.entities.UserFollowEntity
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserFollowRepositoryImplTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val dao = db.userFollowDao()
    private val repository = UserFollowRepositoryImpl(app, AppExecutorsImpl(), AppSettingsImpl(app), dao, CommunityApi())

    @After
    fun close() = db.close()

    @Test
    fun theServersFollowerListReplacesTheStoredOneKeepingKnownRows() {
        // Records a, and then b, as followers of u.
        repository.updateFollowStateSync("a", "u", true)
        repository.updateFollowStateSync("b", "u", true)
        // b's row id is kept so the test can show below that b's row survives the replacement with
        // the same id.
        val idOfB = dao.getFollowersOfSync("u").first { it.follower == "b" }.id

        // The list [b, c] replaces the stored [a, b]: a is expected to go, c to be added and b to
        // stay.
        dao.upsertFollowersOfUser("u", listOf("b", "c"))

        val followers = dao.getFollowersOfSync("u")
        assertEquals(listOf("b", "c"), followers.map(UserFollowEntity::follower).sorted())
        assertEquals(idOfB, followers.first { it.follower == "b" }.id)
    }

    @Test
    fun nobodyFollowsThemselves() {
        // The LiveData's value must already be set when read here, and value!! fails the test if
        // it is null.
        assertFalse(repository.getUserFollow("u", "u").value!!.isFollowing)
    }
}
