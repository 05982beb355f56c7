package com.lanrotro.plantix.domain

/**
 * The state of a value that is loaded, from the network or a local source: loading (possibly with
 * cached data), loaded, or failed with a type that says whether a retry may help.
 */
sealed class Resource<out T>

data class Loading<out T>(val data: T? = null) : Resource<T>()

data class Success<out T>(val data: T) : Resource<T>()

data class Failure<out T>(val failureType: FailureType) : Resource<T>()

enum class FailureType {
    /** The request can't succeed as it is, a retry would fail the same way. */
    FATAL,
    /** An IO error: a retry may succeed. */
    RETRY,
}
