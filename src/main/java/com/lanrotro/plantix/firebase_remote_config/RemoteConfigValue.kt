/*
 * Typed read access to remote configuration values looked up by key.
 */
package com.lanrotro.plantix.firebase_remote_config

interface RemoteConfigValue {
    fun getBoolean(key: String): Boolean
    fun getLong(key: String): Long
    fun getString(key: String): String
}
