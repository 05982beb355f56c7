/*
 * Posts a notification for a pending shop product request, or drops the request when the app may
 * not post notifications, as a WorkManager coroutine worker. The companion schedule packs a string
 * map into the worker's input data; doWork reads product_id from it, loads the request, and stops
 * quietly if none exists. With permission it loads the product, cancels the product's timeout
 * worker and timeout notification, then builds the notification with a thumbnail downloaded over
 * HTTP. Without permission it cancels the same timeout work and deletes the request.
 */
package com.lanrotro.plantix.partner_dukaan.product_request.worker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.usecase.DeleteProductRequestUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductRequestUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductUseCase
import com.lanrotro.plantix.navigation.DukaanNavigation
import com.lanrotro.plantix.notification.checkHasNotificationPermission
import com.lanrotro.plantix.partner_dukaan.product_request.notification.DukaanProductRequestNotification
import com.lanrotro.plantix.partner_dukaan.product_request.notification.DukaanProductRequestTimeoutNotification
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.worker.mapCoroutineWorkerResource
import com.lanrotro.plantix.worker.scheduleWorkerOneTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CancellationException

internal class DukaanProductRequestResponseWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val getProductUseCase: GetProductUseCase,
    private val getProductRequestUseCase: GetProductRequestUseCase,
    private val deleteProductRequest: DeleteProductRequestUseCase,
    private val resourcesProvider: LocalizedResourcesProvider,
    private val dukaanNavigation: DukaanNavigation,
    private val analyticsService: AnalyticsService,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Runs on the IO dispatcher because the thumbnail download below uses a blocking OkHttp
     * execute call.
     */
    override suspend fun doWork() = withContext(Dispatchers.IO) {
        return@withContext try {
            val productId = getNotificationData()["product_id"]
            if (productId == null) {
                Timber.e(
                    IllegalArgumentException(
                        "Can not send product request notification without product id: $productId"
                    )
                )
                // Reported as success, since rerunning with the same input would still lack the
                // id.
                Result.success()
            } else {
                val request = getProductRequestUseCase(productId)
                // With no stored request for this product there is nothing to notify about, so the
                // work ends successfully.
                if (request == null) {
                    return@withContext Result.success()
                }

                // Send notification or delete request if there is no permission to do so
                if (checkHasNotificationPermission(applicationContext)) {
                    val product = getProductUseCase(productId)
                    // The timeout is cancelled inside this block, just before the notification is
                    // sent.
                    product.mapCoroutineWorkerResource { product ->
                        cancelPossibleTimeout(request.productId)
                        // Send notification
                        sendNotification(product)
                    }
                } else {
                    // Notification permission was not granted -> delete request
                    cancelPossibleTimeout(request.productId)
                    // Removing the request keeps it from staying pending when no notification can
                    // ever announce it.
                    deleteProductRequest(request.productId)
                    Result.success()
                }
            }
        } catch (e: Throwable) {
            // Coroutine cancellation is expected when WorkManager stops the work, so only other
            // errors are logged.
            if (e !is CancellationException) {
                Timber.e(e)
            }
            // Rethrown rather than mapped to a Result, so cancellation still propagates and other
            // errors reach WorkManager.
            throw e
        }
    }

    /**
     * The unique work name is derived from the product id, so it must match the name the timeout
     * worker was scheduled under for the cancel to hit it.
     */
    private fun cancelPossibleTimeout(productId: String) {
        val uniqueWorkerName = DukaanProductRequestTimeoutWorker.getUniqueWorkerName(productId)
        WorkManager.getInstance(applicationContext).cancelUniqueWork(uniqueWorkerName)
        DukaanProductRequestTimeoutNotification.cancel(applicationContext, productId)
    }

    private fun sendNotification(product: DukaanProduct) {
        DukaanProductRequestTimeoutNotification.cancel(applicationContext, product.id)
        val notificationBitmap = getNotificationBitmap(product)
        val notification = DukaanProductRequestNotification(
            resources = resourcesProvider.getLocalizedResources(),
            product = product,
            notificationBitmap = notificationBitmap,
            dukaanNavigation = dukaanNavigation,
        )
        notification.send(applicationContext)
        analyticsService.onProductRequestSendNotification(product.id)
    }

    /**
     * Keeps only String values from the input data; an entry stored as another type, such as a
     * numeric product_id, is dropped and later reads as null.
     */
    private fun getNotificationData(): Map<String, String> {
        val notificationData = mutableMapOf<String, String>()
        inputData.keyValueMap.forEach {
            if (it.value is String) {
                notificationData[it.key] = it.value as String
            }
        }
        return notificationData
    }

    /**
     * A product without a thumbnail URL yields a null bitmap rather than an error.
     */
    private fun getNotificationBitmap(product: DukaanProduct): Bitmap? {
        product.imageThumbnailUrl?.let {
            return loadNotificationImage(it)
        }
        return null
    }

    private fun loadNotificationImage(imageUrl: String): Bitmap? {
        val prefixedImageUrl = AdaptiveUrl.prefixUrl(imageUrl)
        // getUrl can return null for the SD size, in which case no download is attempted.
        val sdImageUrl = AdaptiveUrl(prefixedImageUrl).getUrl(AdaptiveSize.SD)
        return sdImageUrl?.let { loadBitmapFromUri(it) }
    }

    private fun loadBitmapFromUri(uri: String): Bitmap? {
        val client = OkHttpClient()
        var response: Response? = null
        try {
            val request = Request.Builder().url(uri).build()
            // A failed connection throws IOException, which is swallowed so the response stays
            // null and the notification goes out without an image.
            response = client.newCall(request).execute()
        } catch (ioe: IOException) {
            // Ignore
        }

        // use closes the response after reading; BitmapFactory returns null if the bytes are not a
        // decodable image.
        return response?.use { r -> r.body?.byteStream()?.let { BitmapFactory.decodeStream(it) } }
    }

    companion object {
        /**
         * Values go in as strings, which is the only type getNotificationData reads back.
         */
        fun schedule(context: Context, notificationData: Map<String, String>) {
            val data = Data.Builder().putAll(notificationData).build()
            scheduleWorkerOneTime(context, DukaanProductRequestResponseWorker::class.java, data)
        }
    }
}
