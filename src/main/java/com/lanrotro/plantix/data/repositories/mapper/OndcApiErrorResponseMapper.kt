/*
 * Turns a failed Retrofit response into a readable error message, or null when none can be
 * derived. tryMapToErrorMessage picks a strategy by HTTP status: fixed text for 401 and 403, and
 * the status message plus body for 418. For 422 it takes the first "msg" of a "detail" list, and
 * for any other status a plain "detail" string. The nested classes describe those JSON bodies and
 * are parsed through Moshi adapters.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber

object OndcApiErrorResponseMapper {
    internal fun tryMapToErrorMessage(
        statusCode: Int,
        response: Response<*>,
    ): String? = when (statusCode) {
        401 -> "Unauthorized"
        403 -> "Forbidden"
        418 -> tryMapInterceptorErrorMessage(response)
        422 -> response.errorBody()?.let(::tryMapValidationErrorMessage)
        else -> response.errorBody()?.let(::tryMapErrorMessage)
    }

    /**
     * A blank status message gives null even when a body exists; e.g. message "Blocked" with body
     * "quota" gives "Blocked [Cause: quota]", while a body equal to the message is not repeated.
     */
    fun tryMapInterceptorErrorMessage(response: Response<*>): String? {
        val message = response.message()
        if (message.isBlank()) return null
        val body = response.errorBody()?.string()
        return if (body == null || body == message) {
            message
        } else {
            "$message [Cause: $body]"
        }
    }

    /**
     * body.string() consumes the body, so each path reads it at most once. Malformed or wrongly
     * shaped JSON is logged and yields null, and an empty "detail" list or a missing "msg" also
     * yields null.
     */
    fun tryMapValidationErrorMessage(body: ResponseBody): String? {
        val validationAdapter = Moshi.Builder()
            .build()
            .adapter(ValidationErrorResponse::class.java)

        return try {
            validationAdapter.fromJson(body.string())
                ?.details
                ?.firstOrNull()
                ?.message
        } catch (exception: JsonDataException) {
            Timber.w(exception)
            null
        } catch (exception: JsonEncodingException) {
            Timber.w(exception)
            null
        }
    }

    fun tryMapErrorMessage(body: ResponseBody): String? {
        val validationAdapter = Moshi.Builder()
            .build()
            .adapter(ErrorResponse::class.java)

        return try {
            // ErrorResponse.detail is required, so a body without it raises JsonDataException,
            // which is caught below.
            validationAdapter.fromJson(body.string())?.detail
        } catch (exception: JsonDataException) {
            Timber.w(exception)
            null
        } catch (exception: JsonEncodingException) {
            Timber.w(exception)
            null
        }
    }

    @JsonClass(generateAdapter = true)
    internal data class ValidationErrorResponse(
        @Json(name = "detail")
        val details: List<ErrorDetail> = emptyList(),
    )

    @JsonClass(generateAdapter = true)
    internal data class ErrorDetail(
        @Json(name = "msg")
        val message: String? = null,
    )

    @JsonClass(generateAdapter = true)
    internal data class ErrorResponse(
        @Json(name = "detail")
        val detail: String,
    )
}
