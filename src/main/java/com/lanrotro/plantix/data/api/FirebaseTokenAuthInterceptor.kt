/*
 * OkHttp interceptor that adds a Bearer id token to requests carrying the FIREBASE tag and passes
 * every other request through unchanged. The user repository is wrapped in dagger Lazy, so it is
 * resolved only when the first tagged request is signed. A failed token fetch takes one of two
 * routes: a FirebaseException cause becomes an IOException, and any other failure becomes a local
 * 418 response. A user who is not authenticated gets an exception and no request goes out.
 */
package com.lanrotro.plantix.data.api

import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.lanrotro.plantix.domain.account.Authenticated
import com.lanrotro.plantix.domain.community.UserRepository
import dagger.Lazy
import java.io.IOException
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber

/**
 * Signs requests tagged with [AuthorizationType.FIREBASE] with the firebase id token of the
 * authenticated user.
 */
internal class FirebaseTokenAuthInterceptor @Inject constructor(
    val userRepository: Lazy<UserRepository>,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (AuthorizationType.isTaggedWith(request, AuthorizationType.FIREBASE)) {
            return proceedWithSignedRequest(request, chain)
        }
        return chain.proceed(request)
    }

    fun proceedWithSignedRequest(request: Request, chain: Interceptor.Chain): Response {
        val authenticationState = userRepository.get().authenticationState
        if (authenticationState is Authenticated) {
            val idToken: String?
            try {
                // Blocks the OkHttp thread until the token task finishes; passing false reuses a
                // cached token that has not expired instead of forcing a refresh.
                idToken = Tasks.await(authenticationState.firebaseUser.getIdToken(false)).token
            } catch (exception: ExecutionException) {
                val cause: Throwable? = exception.cause
                if (cause is FirebaseException) {
                    // As an IOException, the failure reaches the Retrofit caller the same way a
                    // network error does.
                    throw IOException("Network error on firebase auth id token fetch.", cause)
                }
                val message = exception.message
                // Other failures never reach the network; the caller gets a synthetic response
                // whose body carries the exception message, or "Unknown cause." when the message
                // is null.
                return getErrorResponse(
                    request,
                    "ExecutionException on fetching jwt token.",
                    message ?: "Unknown cause."
                )
            } catch (exception: InterruptedException) {
                return getErrorResponse(request, "InterruptedException on fetching jwt token.")
            }
            return chain.proceed(
                request.newBuilder()
                    .addHeader("Authorization", "Bearer $idToken")
                    .build()
            )
        } else {
            val statusName = authenticationState.name
            Timber.w("Insufficient auth state $statusName. Can not sign request.")
            // Thrown before chain.proceed, so an unauthenticated user's tagged request is never
            // sent.
            throw InsufficientAuthStateException(authenticationState)
        }
    }

    fun getErrorResponse(
        request: Request,
        message: String,
        body: String = message
    ): Response {
        // Response.Builder needs the request, protocol, code and message set before build. A 418
        // code is outside 2xx, so Retrofit treats this as an unsuccessful response. With the
        // default body, the InterruptedException case sends the same text as both message and
        // body.
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(418)
            .message(message)
            .body(body.toResponseBody())
            .build()
    }

    companion object
}
