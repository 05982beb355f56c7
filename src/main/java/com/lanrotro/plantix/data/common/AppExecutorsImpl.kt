/*
 * Supplies the three executors of AppExecutors from one singleton, so every caller shares the same
 * threads.
 */
package com.lanrotro.plantix.data.common

import android.os.Handler
import android.os.Looper
import com.lanrotro.plantix.domain.common.AppExecutors
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One thread for the disk, a small pool for the network, and the main looper.
 */
@Singleton
class AppExecutorsImpl @Inject constructor() : AppExecutors {
    /**
     * One thread runs disk tasks in the order they are submitted, so two disk tasks never overlap.
     */
    private val diskIO: Executor = Executors.newSingleThreadExecutor()
    /**
     * At most three network tasks run at once; further ones wait in the pool's queue.
     */
    private val networkIO: Executor = Executors.newFixedThreadPool(3)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posts each task to the main looper, so it runs later on the UI thread even when called from
     * that thread.
     */
    private val mainThread = Executor { mainHandler.post(it) }

    override fun mainThread(): Executor = mainThread
    override fun networkIO(): Executor = networkIO
    override fun diskIO(): Executor = diskIO
}
