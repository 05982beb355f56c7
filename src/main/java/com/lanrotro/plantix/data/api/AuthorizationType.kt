package com.lanrotro.plantix.data.api

import okhttp3.Request

/**
 * Passed as a Retrofit @Tag; tells the interceptors how a request is to be signed.
 */
enum class AuthorizationType {
    FIREBASE;

    companion object {
        fun isTaggedWith(request: Request, type: AuthorizationType): Boolean =
            request.tag(AuthorizationType::class.java) == type
    }
}
