package com.lanrotro.plantix.network

/**
 * An unsuccessful HTTP response of one of the app's backends: its status code and, where one
 * could be read from the error body, a message.
 */
class ApiException(val status: Int, message: String? = null) : Exception("HTTP $status${message?.let { ": $it" } ?: ""}")
