/*
 * Sends a product like through the real APIClient's dukaanAPIService against LocalServer. An
 * in-memory Room AppDatabase holds the like. The test checks both the worker's result and that the
 * stored is_liked row still reads true afterward. close() runs after each test to release the
 * database and stop the server.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.data.api.APIClient
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.worker.testWorkerParameters
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendProductLikeWorkerTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the DAO call and the raw query below run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val buildInfo = BuildInformationImpl()

    @After
    fun close() {
        db.close()
        LocalServer.stop()
    }

    @Test
    fun theLikeIsSentToTheShopAndTheStoredStateKept() = runBlocking {
        // Started before APIClient is built so the worker's request has a server to answer it.
        // close() stops it.
        LocalServer.start()
        db.dukaanDao().setProductLiked("p-1", true, "u-1")
        // The interceptor passes each request on unchanged.
        val api = APIClient(buildInfo, { chain -> chain.proceed(chain.request()) }, AppSettingsImpl(app)).dukaanAPIService
        val input = workDataOf("ARG_PRODUCT_ID" to "p-1", "ARG_PRODUCT_LIKE" to true, "ARG_USER_ID" to "u-1")

        val result = SendProductLikeWorker(app, testWorkerParameters(input), api, db.dukaanDao(), buildInfo).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        // SQLite stores the Boolean as an integer, so 1 means the like set above is still true
        // after the worker ran.
        db.query("SELECT is_liked FROM my_product_like WHERE product_id = 'p-1'", null).use {
            it.moveToFirst()
            assertEquals(1, it.getInt(0))
        }
    }
}
