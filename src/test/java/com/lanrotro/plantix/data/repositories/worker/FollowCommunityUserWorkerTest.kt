/*
 * Runs FollowCommunityUserWorker twice against the real CommunityApi, first to follow and then to
 * unfollow "other-1". After each run the test reads the entry under USER_FOLLOW, the current user
 * id, "following" and the other user's id. It expects true after following and null after
 * unfollowing. The local follow repository throws on every call.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Application
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.data.firebase.readDatabaseValue
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
import com.lanrotro.plantix.domain.community.UserFollowRepository
import com.lanrotro.plantix.worker.testWorkerParameters
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FollowCommunityUserWorkerTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    private val appSettings = AppSettingsImpl(app)
    /**
     * Every method of this proxy throws UnsupportedOperationException with the method's name.
     */
    private val localFollowRepository = Proxy.newProxyInstance(
        UserFollowRepository::class.java.classLoader, arrayOf(UserFollowRepository::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as UserFollowRepository

    private fun runWorker(shouldFollow: Boolean): ListenableWorker.Result {
        // Both runs use the same other user. Only SHOULD_FOLLOW changes, so the second run undoes
        // the first.
        val input = workDataOf("OTHER_USER_ID" to "other-1", "SHOULD_FOLLOW" to shouldFollow)
        val worker = FollowCommunityUserWorker(
            app, testWorkerParameters(input), CommunityApi(), GetUserIdUseCase(appSettings), localFollowRepository
        )
        return runBlocking { worker.doWork() }
    }

    @Test
    fun followingAndUnfollowingUpdateTheFollowedUsers() {
        // Following must store the literal value true under the other user's id in the current
        // user's "following" entry.
        assertEquals(ListenableWorker.Result.success(), runWorker(shouldFollow = true))
        assertEquals(true, readDatabaseValue("USER_FOLLOW", appSettings.userId, "following", "other-1"))

        // This step depends on the first run: unfollowing must remove that same entry, so the read
        // then returns null.
        assertEquals(ListenableWorker.Result.success(), runWorker(shouldFollow = false))
        assertEquals(null, readDatabaseValue("USER_FOLLOW", appSettings.userId, "following", "other-1"))
    }
}
