/*
 * Declares setup of remote configuration and a fetch that reports completion through a callback.
 */
package com.lanrotro.plantix.firebase_remote_config

interface RemoteConfig {
    fun init()
    fun fetch(onFetchDone: (() -> Unit))
}
