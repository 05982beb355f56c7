/*
 * Checks that SendAdButlerTrackingWorker calls the tracking URL from its input, and that a network
 * error becomes a retry. runWorker builds an AdvertisementAPIService whose callTrackingUrl answers
 * with the given lambda. Its other two methods throw. The worker's input holds an item id and a
 * tracking URL.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.lanrotro.plantix.data.api.AdvertisementAPIService
import com.lanrotro.plantix.data.api.models.adbutler.AdItemRequest
import com.lanrotro.plantix.worker.testWorkerParameters
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendAdButlerTrackingWorkerTest {

    private val calledUrls = mutableListOf<String>()

    /**
     * Each call creates a new API object and worker, but calledUrls belongs to the test instance,
     * so it collects the URLs called during that test.
     */
    private fun runWorker(answer: () -> Response<Unit>): ListenableWorker.Result {
        val api = object : AdvertisementAPIService {
            override suspend fun postRequestAdItem(request: AdItemRequest) = throw UnsupportedOperationException()
            override suspend fun postRequestAdItemList(request: AdItemRequest) = throw UnsupportedOperationException()
            // The URL is recorded only after answer() returns. If answer() throws, nothing is
            // recorded.
            override suspend fun callTrackingUrl(url: String): Response<Unit> = answer().also { calledUrls.add(url) }
        }
        val input = workDataOf("ARG_ITEM_ID" to 42L, "ARG_ITEM_URL" to "https://ads.example/track/42")
        val worker = SendAdButlerTrackingWorker(RuntimeEnvironment.getApplication(), testWorkerParameters(input), api)
        return runBlocking { worker.doWork() }
    }

    @Test
    fun callsTheTrackingUrlOfTheAdItem() {
        assertEquals(ListenableWorker.Result.success(), runWorker { Response.success(Unit) })
        assertEquals(listOf("https://ads.example/track/42"), calledUrls)
    }

    @Test
    fun aNetworkErrorIsRetried() {
        // The IOException from answer() becomes Result.retry(). calledUrls stays empty because the
        // exception is thrown before the also block runs.
        assertEquals(ListenableWorker.Result.retry(), runWorker { throw IOException("offline") })
        assertEquals(emptyList<String>(), calledUrls)
    }
}
