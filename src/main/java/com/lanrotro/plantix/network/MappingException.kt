package com.lanrotro.plantix.network

/**
 * Wraps what went wrong while mapping a response body to the app's models.
 */
class MappingException(cause: Throwable) : Exception(cause)
