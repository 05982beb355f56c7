/*
 * Describes one backend call for a REST client and receives its outcome. RestClientFactory picks
 * the client by getApiVersion. RestClientV1 appends getPath and getQuery to its base URL, parses
 * the reply into getResponseType, enqueues or blocks according to isEnqeueAsync, and reports
 * through one of the three callbacks.
 */
package com.lanrotro.plantix.forum.backend.post.filter.rest_api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

public interface IRestRequestIn<RESPONSE> {
    @NonNull
    HTTPMethod getMethod();
    @Nullable
    String getBodyJson();
    int getApiVersion();
    @Nullable
    String getPath();
    @Nullable
    String getQuery();
    @NonNull
    TypeToken<RESPONSE> getResponseType();
    boolean isEnqeueAsync();
    void onSuccess(RESPONSE result);
    void onFailure(@Nullable Exception e);
    void onUnparsableRespone(@Nullable JsonParseException parseException, String responseString);
}
