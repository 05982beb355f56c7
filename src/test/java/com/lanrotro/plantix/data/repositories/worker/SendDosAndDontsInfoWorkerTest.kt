/*
 * Checks how SendDosAndDontsInfoWorker builds its CropInfoRequest from the input data, using the
 * real BuildInformationImpl. It uses an API fake that records each request body. A crop key alone
 * leads to one request where the other three fields are null. An unrecognised maturity group leads
 * to failure with no request.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.data.api.AuthorizationType
import com.lanrotro.plantix.data.api.DosAndDontsAPIService
import com.lanrotro.plantix.data.api.models.dos_and_donts.CropInfoRequest
import com.lanrotro.plantix.worker.testWorkerParameters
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
class SendDosAndDontsInfoWorkerTest {

    private val requests = mutableListOf<CropInfoRequest>()
    /**
     * The normal and Dev variants record into the same list, so the tests do not depend on which
     * one the build information selects.
     */
    private val api = object : DosAndDontsAPIService {
        override suspend fun patchCropInfo(body: CropInfoRequest, type: AuthorizationType): Response<Unit> =
            Response.success(Unit).also { requests.add(body) }
        override suspend fun patchCropInfoDev(body: CropInfoRequest, type: AuthorizationType): Response<Unit> =
            Response.success(Unit).also { requests.add(body) }
    }

    private fun runWorker(vararg input: Pair<String, Any?>): ListenableWorker.Result {
        val worker = SendDosAndDontsInfoWorker(
            RuntimeEnvironment.getApplication(), testWorkerParameters(workDataOf(*input)), BuildInformationImpl(), api
        )
        return runBlocking { worker.doWork() }
    }

    @Test
    fun sendsTheCropWithoutTheDatesItWasNotGiven() {
        // Only the crop key is given, so the request holds "RICE" and null for the three fields
        // not supplied.
        assertEquals(ListenableWorker.Result.success(), runWorker(SendDosAndDontsInfoWorker.CROP_KEY_PARAM to "RICE"))
        assertEquals(listOf(CropInfoRequest("RICE", null, null, null)), requests)
    }

    @Test
    fun anUnknownMaturityGroupFailsWithoutRequest() {
        // The input keys come from the worker's own constants, so these tests follow any change to
        // them.
        val result = runWorker(
            SendDosAndDontsInfoWorker.CROP_KEY_PARAM to "RICE", SendDosAndDontsInfoWorker.MATURITY_GROUP_KEY_PARAM to "no-group"
        )

        assertEquals(ListenableWorker.Result.failure(), result)
        // The empty list shows the maturity group is checked before any request is sent.
        assertEquals(emptyList<CropInfoRequest>(), requests)
    }
}
