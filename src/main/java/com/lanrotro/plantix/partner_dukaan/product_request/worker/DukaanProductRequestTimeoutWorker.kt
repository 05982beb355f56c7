/*
 * After a product request, posts a timeout notification for that product through a delayed
 * WorkManager job. schedule stores the product id in the input data, and doWork reads it back.
 * doWork ends quietly when the id or the stored request is missing, or when the notification
 * permission check fails; otherwise it loads the product and hands it to sendNotification.
 * sendNotification removes the earlier request notification for the same product and builds the
 * timeout notification with an optional thumbnail fetched over HTTP, so a failed image load only
 * leaves the picture out.
 */
package com.lanrotro.plantix.partner_dukaan.product_request.worker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters

import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductRequestUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductUseCase
import com.lanrotro.plantix.navigation.DukaanNavigation
import com.lanrotro.plantix.notification.checkHasNotificationPermission
import com.lanrotro.plantix.partner_dukaan.product_request.notification.DukaanProductRequestNotification
import com.lanrotro.plantix.partner_dukaan.product_request.notification.DukaanProductRequestTimeoutNotification
import com.lanrotro.plantix.worker.mapCoroutineWorkerResource
import com.lanrotro.plantix.worker.scheduleUniqueWorkerOneTime

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import timber.log.Timber

@HiltWorker
internal class DukaanProductRequestTimeoutWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    val getProductUseCase: GetProductUseCase,
    val getProductRequestUseCase: GetProductRequestUseCase,
    val dukaanNavigation: DukaanNavigation,
    val resourcesProvider: LocalizedResourcesProvider,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // Returning success rather than failure for a missing id means WorkManager does not
            // retry a job that can never succeed.
            val productId = inputData.getString(KEY_PRODUCT_ID)
            if (productId == null) {
                Timber.e(
                    IllegalArgumentException(
                        "Can not send product request timeout notification without product id."
                    )
                )
                return@withContext Result.success()
            }
            // With no stored request for this id, or with the permission check failing, the job
            // ends as succeeded and sends no notification.
            val productRequest = getProductRequestUseCase(productId)
            if (productRequest == null || !checkHasNotificationPermission(applicationContext)) {
                return@withContext Result.success()
            }

            // The lambda sends the notification with the loaded product, and
            // mapCoroutineWorkerResource turns the lookup result into the worker Result.
            getProductUseCase(productId).mapCoroutineWorkerResource { dukaanProduct ->
                sendNotification(dukaanProduct)
            }
        } catch (e: Throwable) {
            // Cancellation is expected and only rethrown, anything else is logged first.
            if (e !is CancellationException) {
                Timber.e(e)
            }
            throw e
        }
    }

    fun sendNotification(product: DukaanProduct) {
        // Cancels the request notification for this product id first, so the timeout notice
        // replaces it instead of showing beside it.
        DukaanProductRequestNotification.cancel(applicationContext, product.id)

        // May be null when the product has no thumbnail or loading fails; the notification is
        // built either way.
        val productImage = getNotificationBitmap(product)
        val notification = DukaanProductRequestTimeoutNotification(
            localizedResources = resourcesProvider.localizedResources,
            product = product,
            productImage = productImage,
            dukaanNavigation = dukaanNavigation,
        )
        notification.send(applicationContext)
    }

    companion object {
        /**
         * schedule writes the id under this key and doWork reads it back, so both must use this
         * same constant.
         */
        private const val KEY_PRODUCT_ID = "product_id"

        /**
         * Gives one work name per product; for example, id "42" becomes
         * "product_request_timeout__42", so scheduling again for the same product targets the same
         * unique work.
         */
        fun getUniqueWorkerName(productId: String) =
            "product_request_timeout__$productId"

        /**
         * delayInMillis becomes the initial delay before doWork runs.
         */
        fun schedule(context: Context, productId: String, delayInMillis: Long) {
            val inputData = Data.Builder()
                .putString(KEY_PRODUCT_ID, productId)
                .build()
            context.scheduleUniqueWorkerOneTime(
                DukaanProductRequestTimeoutWorker::class.java,
                inputData = inputData,
                workerName = getUniqueWorkerName(productId),
                initialDelayInMillis = delayInMillis,
            )
        }
    }

    fun getNotificationBitmap(product: DukaanProduct): Bitmap? {
        return product.imageThumbnailUrl?.let { url ->
            loadNotificationImage(adaptiveUrl = url)
        }
    }

    fun loadNotificationImage(adaptiveUrl: String): Bitmap? {
        // The thumbnail is stored as an adaptive URL, so it is prefixed and then resolved to the
        // SD size; a null result skips the download.
        val prefixedUrl = AdaptiveUrl.prefixUrl(adaptiveUrl)
        val realUrl = AdaptiveUrl(prefixedUrl).getUrl(adaptiveSize = AdaptiveSize.SD)
        return realUrl?.let { loadBitmapFromUri(it) }
    }

    fun loadBitmapFromUri(uri: String): Bitmap? {
        // execute blocks the calling thread until the response arrives.
        val ioClient = OkHttpClient()
        val request = Request.Builder()
            .url(uri)
            .build()
        // An IOException gives a null response, and then null is returned, so a load failure
        // never stops the notification.
        val response = try {
            ioClient.newCall(request).execute()
        } catch (e: IOException) {
            null
        }
        // use closes the response after decoding. BitmapFactory.decodeStream returns null for data
        // it cannot decode, so an unreadable image also gives null.
        return response?.use { BitmapFactory.decodeStream(it.body?.byteStream()) }
    }
}
