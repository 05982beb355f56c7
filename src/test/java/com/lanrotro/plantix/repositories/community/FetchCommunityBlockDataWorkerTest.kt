/*
 * Checks that the block-data worker copies the signed-in user's block lists from the Firebase
 * database into Room. The test signs in anonymously and writes one entry under blocked and one
 * under blockedBy at USER_BLOCK/<userId>. The worker gets a proxy repository that answers only
 * getAuthenticationState. It runs on an IO coroutine while the main looper is pumped, and the two
 * Room tables are then read back through column.
 */
package com.lanrotro.plantix.repositories.community

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.domain.account.SignedIn
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.worker.testWorkerParameters
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FetchCommunityBlockDataWorkerTest {

    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * Reads the userId column of every row of table in cursor order. List(cursor.count) calls
     * moveToNext once per row, so an empty table gives an empty list. The table name is pasted
     * into the SQL, so it must be a plain table name.
     */
    private fun column(db: AppDatabase, table: String): List<String> =
        db.query("SELECT userId FROM $table", null).use { cursor -> List(cursor.count) { cursor.moveToNext(); cursor.getString(0) } }

    @Test
    fun storesWhomTheSignedInUserBlockedAndIsBlockedBy() {
        val appSettings = AppSettingsImpl(app)
        // result reads the task's value directly, which requires the sign-in task to have
        // completed by this line. user!! fails the test if no user came back.
        val firebaseUser = FirebaseAuth.getInstance().signInAnonymously().result.user!!
        // The node is keyed by the userId of the same AppSettingsImpl instance that is handed to
        // the worker, so the test and the worker use one id.
        val blocks = FirebaseDatabase.getInstance().reference.child("USER_BLOCK").child(appSettings.userId)
        blocks.child("blocked").child("user-a").setValue(true)
        blocks.child("blockedBy").child("user-b").setValue(true)
        // Any method other than getAuthenticationState throws, so the test fails if the worker
        // asks the repository for anything else.
        val userRepository = Proxy.newProxyInstance(
            UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)
        ) { _, method, _ ->
            if (method.name == "getAuthenticationState") SignedIn(firebaseUser) else throw UnsupportedOperationException(method.name)
        } as UserRepository
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val worker = FetchCommunityBlockDataWorker(
            app, testWorkerParameters(workDataOf()), userRepository, appSettings, CommunityApi(), db.communityBlockDao()
        )

        // The database tasks continue on the main thread, so it runs while the worker waits.
        val result = CoroutineScope(Dispatchers.IO).async { worker.doWork() }
        // idleFor advances Robolectric's clock by 10 ms and runs whatever became due. There is no
        // time limit, so a worker that never completes hangs the test.
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

        // The job has already completed, so runBlocking only unwraps its value or rethrows the
        // worker's exception.
        assertEquals(ListenableWorker.Result.success(), runBlocking { result.await() })
        assertEquals(listOf("user-a"), column(db, "blocked_users"))
        assertEquals(listOf("user-b"), column(db, "blocked_by_users"))
        db.close()
    }
}
