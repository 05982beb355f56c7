/*
 * Helpers that build one-time WorkManager requests with backoff, optional input data and network
 * constraints, then enqueue them, plus a mapper that turns a Resource from a network call into a
 * worker Result. The plain scheduler always requires a connected network. The unique scheduler
 * lets callers drop constraints, add a delay or tag, and choose how a pending request with the
 * same name is handled. The Context receiver forms only forward to these two functions.
 */
package com.lanrotro.plantix.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import java.util.concurrent.TimeUnit

/**
 * Enqueues non-unique work, so calling it twice schedules two independent requests. The default
 * backoff is exponential, starting at 30 seconds.
 */
fun scheduleWorkerOneTime(
	appContext: Context,
	workerClass: Class<out ListenableWorker>,
	data: Data? = null,
	backoffData: BackoffPolicyData = BackoffPolicyData(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
) {
	val constraints =
		Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
	val builder = OneTimeWorkRequest.Builder(workerClass).apply {
		setConstraints(constraints)
		setBackoffCriteria(backoffData.policy, backoffData.delay, backoffData.unit)
	}
	if (data != null) {
		builder.setInputData(data)
	}

	WorkManager.getInstance(appContext).enqueue(builder.build())
}

/**
 * Enqueues work under uniqueWorkName, which defaults to the worker class name. By default a second
 * call for the same class replaces the pending request (REPLACE). Passing null constraints lets
 * the work run without any network requirement.
 */
fun scheduleUniqueWorkerOneTime(
	appContext: Context,
	workerClass: Class<out ListenableWorker>,
	data: Data? = null,
	existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE,
	uniqueWorkName: String = workerClass.name,
	initialDelay: Long? = null,
	tag: String? = null,
	backoffData: BackoffPolicyData = BackoffPolicyData(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS),
	constraints: Constraints? = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build(),
) {
	val builder = OneTimeWorkRequest.Builder(workerClass).setBackoffCriteria(
		backoffData.policy,
		backoffData.delay,
		backoffData.unit
	)

	if (constraints != null) {
		builder.setConstraints(constraints)
	}

	if (data != null) {
		builder.setInputData(data)
	}

	// initialDelay is read as milliseconds; for example, 60000 delays the first run by one minute.
	if (initialDelay != null) {
		builder.setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
	}

	if (tag != null) {
		builder.addTag(tag)
	}

	WorkManager.getInstance(appContext)
		.enqueueUniqueWork(uniqueWorkName, existingWorkPolicy, builder.build())
}

/**
 * Maps a finished Resource to a worker Result. A FATAL failure gives failure(), and a RETRY
 * failure gives retry(), so WorkManager reschedules using the request's backoff criteria. A
 * Success runs block on the data before reporting success.
 */
fun <T> Resource<out T>.mapCoroutineWorkerResource(
	block: (data: T) -> Unit = {}
): ListenableWorker.Result {
	val networkResource = this
	when (networkResource) {
		is Failure -> {
			return when (networkResource.failureType) {
				FailureType.FATAL -> ListenableWorker.Result.failure()
				FailureType.RETRY -> ListenableWorker.Result.retry()
			}
		}
		is Loading -> {
			// A suspended call is expected to hand back only a final state, so Loading throws
			// instead of mapping to any Result.
			throw IllegalStateException("Loading state not expected in suspended network call.")
		}
		is Success -> {
			// block runs before success is returned; if it throws, the exception leaves this
			// function and no Result is produced.
			block(networkResource.data)
			return ListenableWorker.Result.success()
		}
	}
}

/** The receiver form of [scheduleWorkerOneTime] that some workers call. */
fun Context.scheduleWorkerOneTime(workerClass: Class<out ListenableWorker>, inputData: Data? = null) =
	scheduleWorkerOneTime(this, workerClass, inputData)

/** The receiver form of [scheduleUniqueWorkerOneTime] that some workers call. */
fun Context.scheduleUniqueWorkerOneTime(
	workerClass: Class<out ListenableWorker>,
	inputData: Data? = null,
	workerName: String = workerClass.name,
	initialDelayInMillis: Long? = null,
) = scheduleUniqueWorkerOneTime(this, workerClass, inputData, uniqueWorkName = workerName, initialDelay = initialDelayInMillis)
