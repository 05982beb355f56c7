package com.lanrotro.plantix.domain

/**
 * The state of a value that is loaded, from the network or a local source: loading (possibly with
 * cached data), loaded, or failed with a type that says whether a retry may help.
 */
sealed class Resource<out T>

data class Loading<out T>(val data: T? = null) : Resource<T>()

data class Success<out T>(val data: T) : Resource<T>()

/**
 * A failure carries no data, so it is a Resource of any type: a failure passes through unchanged.
 */
data class Failure(val failureType: FailureType) : Resource<Nothing>()

enum class FailureType {
    /** The request can't succeed as it is, a retry would fail the same way. */
    FATAL,
    /** An IO error: a retry may succeed. */
    RETRY,
}
