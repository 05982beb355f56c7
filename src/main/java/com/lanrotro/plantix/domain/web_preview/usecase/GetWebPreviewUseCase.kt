/*
 * Runs the provider lookup for a URL on a set dispatcher and wraps the outcome in a Resource. A
 * returned preview becomes Success and a null result becomes a FATAL failure. An IOException or a
 * cancellation becomes a RETRY failure, and any other exception reaches the caller.
 */
package com.lanrotro.plantix.domain.web_preview.usecase

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.web_preview.WebPreview
import com.lanrotro.plantix.web_preview.WebPreviewProvider

import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher can be any CoroutineDispatcher, while the injected constructor below always uses
 * Dispatchers.Default.
 */
class GetWebPreviewUseCase(
    private val webPreviewProvider: WebPreviewProvider,
    private val dispatcher: CoroutineDispatcher,
) {
    @Inject constructor(webPreviewProvider: WebPreviewProvider) : this(
        webPreviewProvider = webPreviewProvider,
        dispatcher = Dispatchers.Default
    )

    suspend operator fun invoke(url: String): Resource<WebPreview> {
        return withContext(dispatcher) {
            try {
                // Only null maps to FATAL here, whereas the catch blocks below only ever produce
                // RETRY.
                webPreviewProvider.getWebPreview(url)?.let { preview ->
                    Success(preview)
                } ?: Failure(FailureType.FATAL)
            } catch (io: IOException) {
                Failure(FailureType.RETRY)
            } catch (e: CancellationException) {
                Failure(FailureType.RETRY)
            }
        }
    }
}
