/*
 * Runs SendProductLeadWorker under Robolectric and checks which ProductLeadDocument objects reach
 * the API. runWorker builds a new worker on each call, so one test can run it several times with
 * different attempt counts. leads is the record shared across those calls, filled by the inline
 * LeadAPIService. The first test puts the state and district in shared preferences before running.
 * The second leaves them unset to drive the retry path.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Application
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.BuildConfig
import com.lanrotro.plantix.data.api.LeadAPIService
import com.lanrotro.plantix.data.firebase.firestore.api.documents.ProductLeadDocument
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.account.SignedIn
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.tracking.util.HashUtil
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
class SendProductLeadWorkerTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Only leadApi's storeProductLead adds to this list. JUnit creates a new test-class instance
     * per test, so the list starts empty in each test.
     */
    private val leads = mutableListOf<ProductLeadDocument>()

    private fun runWorker(runAttemptCount: Int): ListenableWorker.Result {
        // The task's result is read without awaiting it, so this line depends on the sign-in task
        // being complete when signInAnonymously returns.
        val firebaseUser = FirebaseAuth.getInstance().signInAnonymously().result.user!!
        // Only getAuthenticationState is answered, with the anonymous user signed in. Any other
        // UserRepository method throws UnsupportedOperationException naming the method, so the
        // test fails if the worker calls it.
        val userRepository = Proxy.newProxyInstance(
            UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)
        ) { _, method, _ ->
            if (method.name == "getAuthenticationState") SignedIn(firebaseUser) else throw UnsupportedOperationException(method.name)
        } as UserRepository
        val leadApi = object : LeadAPIService {
            override suspend fun storeProductLead(document: ProductLeadDocument): Resource<Unit> =
                Success(Unit).also { leads.add(document) }
        }
        val input = workDataOf(
            "ARG_PRODUCT_ID" to "p-1", "ARG_PRODUCT_NAME" to "Neem oil",
            "ARG_USER_NAME" to "Asha", "ARG_USER_PHONE_NUMBER" to "+911234567890"
        )
        // runAttemptCount goes into the worker parameters so the test decides which attempt the
        // worker believes it is on.
        val worker = SendProductLeadWorker(
            app, testWorkerParameters(input, runAttemptCount), userRepository, AppSettingsImpl(app),
            LocationStorage(app), BuildInformationImpl(), leadApi
        )
        return runBlocking { worker.doWork() }
    }

    @Test
    fun storesTheLeadWithTheUsersStateAndDistrict() {
        // commit() writes synchronously, so both location values are stored before the worker
        // reads them.
        app.getSharedPreferences("GartenBank", Context.MODE_PRIVATE).edit()
            .putString("last_user_admin_area", "Telangana").putString("up_s_last_user_sub_admin_area", "Medak").commit()
        val userId = AppSettingsImpl(app).userId

        assertEquals(ListenableWorker.Result.success(), runWorker(runAttemptCount = 0))
        val lead = leads.single()
        // The lead carries the hashed form of the local user id, not the id itself.
        assertEquals(HashUtil.hashUserId(userId), lead.hashedUserId)
        assertEquals(
            listOf("p-1", "Neem oil", "Asha", "+911234567890", "Telangana", "Medak", BuildConfig.VERSION_NAME),
            listOf(lead.productId, lead.productName, lead.userName, lead.userPhoneNumber, lead.adminArea, lead.subAdminArea, lead.appId)
        )
    }

    @Test
    fun withoutStateOrDistrictTheLeadIsRetriedAndFinallyDropped() {
        // With neither key seeded, attempt 3 still asks for a retry while attempt 4 ends in
        // success, yet no lead is stored in either run. The worker gives up quietly after that
        // attempt.
        assertEquals(ListenableWorker.Result.retry(), runWorker(runAttemptCount = 3))
        assertEquals(ListenableWorker.Result.success(), runWorker(runAttemptCount = 4))
        assertEquals(emptyList<ProductLeadDocument>(), leads)
    }
}
