/*
 * Supplies separate executors for main-thread, network and disk work.
 */
package com.lanrotro.plantix.domain.common

import java.util.concurrent.Executor

interface AppExecutors {
    fun mainThread(): Executor
    fun networkIO(): Executor
    fun diskIO(): Executor
}
