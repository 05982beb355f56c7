package com.lanrotro.plantix.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import com.lanrotro.plantix.domain.common.NetworkBoundResource
import com.lanrotro.plantix.domain.common.NetworkBoundResource.Status
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The resource's states as a flow of Resource: an error is RETRY when it is an IOException and
 * FATAL otherwise; an empty result becomes what onEmpty gives (FATAL by default).
 */
fun <T> LiveData<NetworkBoundResource<T>>.asResourceFlow(
    onEmpty: suspend () -> Resource<T> = { Failure(FailureType.FATAL) },
): Flow<Resource<T>> = asFlow().map { resource ->
    when (resource.state) {
        Status.LOADING -> Loading(resource.data)
        Status.SUCCESS -> Success(resource.data)
        Status.ERROR -> Failure(if (resource.throwable is IOException) FailureType.RETRY else FailureType.FATAL)
        Status.EMPTY, null -> onEmpty()
    }
}
