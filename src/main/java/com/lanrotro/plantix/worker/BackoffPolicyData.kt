/*
 * Groups a WorkManager backoff policy with its initial delay and time unit.
 */
package com.lanrotro.plantix.worker

import androidx.work.BackoffPolicy
import java.util.concurrent.TimeUnit

data class BackoffPolicyData(
	val policy: BackoffPolicy,
	val delay: Long,
	val unit: TimeUnit
)
