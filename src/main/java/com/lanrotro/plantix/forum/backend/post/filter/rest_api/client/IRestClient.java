/*
 * Client returned by RestClientFactory for a bound request; addHeader and overrideMediaType can be
 * chained, and exectue sends the request.
 */
package com.lanrotro.plantix.forum.backend.post.filter.rest_api.client;

import android.support.annotation.NonNull;

import okhttp3.MediaType;

public interface IRestClient {

    IRestClient addHeader(@NonNull String name, @NonNull String value);
    IRestClient overrideMediaType(@NonNull MediaType mediaType);
    void exectue();
}
