/*
 * Queues a product lead with the user's name and phone number and sends it in the background.
 * schedule stores the product id, product name, user name and phone number in input Data. It
 * enqueues one-time work under a name derived from the product id. doWork needs an authenticated
 * user and non-blank inputs, plus both the admin area and the sub-admin area from locationStorage.
 * With those it builds a ProductLeadDocument carrying the Firebase uid, the raw and hashed user id
 * and the version name, and hands it to leadAPIService.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.data.api.LeadAPIService
import com.lanrotro.plantix.data.firebase.firestore.api.documents.ProductLeadDocument
import com.lanrotro.plantix.domain.account.Authenticated
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.tracking.util.HashUtil
import com.lanrotro.plantix.worker.BackoffPolicyData
import com.lanrotro.plantix.worker.mapCoroutineWorkerResource
import com.lanrotro.plantix.worker.scheduleUniqueWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltWorker
class SendProductLeadWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val userRepository: UserRepository,
    private val appSettings: AppSettings,
    private val locationStorage: LocationStorage,
    private val buildInformation: BuildInformation,
    private val leadAPIService: LeadAPIService,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * The Result is a retry when signed out, a retry or give-up when location is missing, and
     * otherwise the storeProductLead response mapped by mapCoroutineWorkerResource.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val auth = userRepository.authenticationState
            if (auth !is Authenticated) {
                return@withContext Result.retry()
            }
            // Each input must be present and non-blank. schedule does not check this, so an empty
            // string passed there throws here and is rethrown, ending the run instead of retrying.
            val productId = inputData.getString("ARG_PRODUCT_ID")?.takeIf(String::isNotBlank)
                ?: throw IllegalArgumentException("Product id must not be null.")
            val productName = inputData.getString("ARG_PRODUCT_NAME")?.takeIf(String::isNotBlank)
                ?: throw IllegalArgumentException("Product name must not be null.")
            val userName = inputData.getString("ARG_USER_NAME")?.takeIf(String::isNotBlank)
                ?: throw IllegalArgumentException("User name must not be null.")
            val userPhoneNumber = inputData.getString("ARG_USER_PHONE_NUMBER")
                ?.takeIf(String::isNotBlank)
                ?: throw IllegalArgumentException("User phone number must not be null.")

            val adminArea = locationStorage.getAdminArea()
            val subAdminArea = locationStorage.getSubAdminArea()
            // State and district are required; retry a few times before giving up.
            if (adminArea == null || subAdminArea == null) {
                // runAttemptCount starts at 0, so runs 0 through 3 retry and the run with count 4
                // gives up. That makes five runs in total, spaced by the exponential backoff set
                // in schedule.
                if (runAttemptCount <= 3) {
                    Timber.e(
                        IllegalArgumentException("Can not send product lead for product $productId without state or district. Admin1: $adminArea, Admin2: $subAdminArea. Retry later.")
                    )
                    Result.retry()
                } else {
                    Timber.e(
                        IllegalArgumentException("Can finally not send product lead for product $productId without state or district. Admin1: $adminArea, Admin2: $subAdminArea. Give up.")
                    )
                    // Success is returned on giving up so the work stops without further retries;
                    // the lead itself is not sent.
                    Result.success()
                }
            } else {
                // auth is smart-cast to Authenticated by the earlier check, which makes
                // firebaseUser reachable.
                val firebaseUserId = auth.firebaseUser.uid
                // The document carries both the raw user id and its hash.
                val userId = appSettings.userId
                val hashedUserId = HashUtil.hashUserId(userId)

                leadAPIService.storeProductLead(
                    ProductLeadDocument(
                        firebaseUID = firebaseUserId,
                        hashedUserId = hashedUserId,
                        userId = userId,
                        userName = userName,
                        userPhoneNumber = userPhoneNumber,
                        productId = productId,
                        productName = productName,
                        subAdminArea = subAdminArea,
                        adminArea = adminArea,
                        appId = buildInformation.versionName,
                    )
                ).mapCoroutineWorkerResource()
            }
        } catch (e: Throwable) {
            // Coroutine cancellation is not logged; every throwable is rethrown.
            if (e !is CancellationException) Timber.e(e)
            throw e
        }
    }

    companion object {

        fun schedule(
            appContext: Context,
            productId: String,
            productName: String,
            userName: String,
            userPhoneNumber: String
        ) {
            // These keys must match the ones read in doWork.
            val inputData = Data.Builder()
                .putString("ARG_PRODUCT_ID", productId)
                .putString("ARG_PRODUCT_NAME", productName)
                .putString("ARG_USER_NAME", userName)
                .putString("ARG_USER_PHONE_NUMBER", userPhoneNumber)
                .build()

            // Because of the unique name and REPLACE, scheduling the same product again cancels
            // any unfinished lead work for it and enqueues the new data. The backoff is
            // exponential with 30 minutes, and the shared tag covers lead work for every product.
            scheduleUniqueWorkerOneTime(
                appContext,
                SendProductLeadWorker::class.java,
                uniqueWorkName = getUniqueWorkerName(productId),
                existingWorkPolicy = ExistingWorkPolicy.REPLACE,
                data = inputData,
                tag = "SendProductLeadWorker",
                backoffData = BackoffPolicyData(
                    BackoffPolicy.EXPONENTIAL,
                    30,
                    TimeUnit.MINUTES
                ),
            )
        }

        private fun getUniqueWorkerName(productId: String): String {
            // For productId "42" the name is "ProductLead.42", so different products get separate
            // unique work and do not replace each other.
            return "ProductLead.$productId"
        }
    }
}
