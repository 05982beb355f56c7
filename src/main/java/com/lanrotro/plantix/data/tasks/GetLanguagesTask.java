/*
 * Fetches the list of languages from the API service asynchronously and hands it back as a Play
 * Services Task. get() queues a Retrofit call with this object as its own callback and returns the
 * Task behind languageSource. Retrofit later calls onResponse or onFailure, and each one completes
 * that Task with a result or an exception.
 */
package com.lanrotro.plantix.data.tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.AuthorizationType;
import com.lanrotro.plantix.data.api.models.ape.LanguagesResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetLanguagesTask implements Callback<List<LanguagesResponse>> {

    public final ApeAPIService apeAPIService;
    public final TaskCompletionSource<List<LanguagesResponse>> languageSource = new TaskCompletionSource<>();
    /**
     * The Task is taken from the source once, when the object is built, so every call to get()
     * returns this same Task.
     */
    public final Task<List<LanguagesResponse>> languageTask = languageSource.getTask();

    public GetLanguagesTask(final ApeAPIService apeAPIService) {
        this.apeAPIService = apeAPIService;
    }

    public Task<List<LanguagesResponse>> get() {
        apeAPIService.getLanguages(AuthorizationType.FIREBASE).enqueue(this);
        return languageTask;
    }

    @Override
    public void onResponse(final Call<List<LanguagesResponse>> call, final Response<List<LanguagesResponse>> response) {
        List<LanguagesResponse> body = response.body();
        // Success needs both a non-null body and exactly code 200; a 204, or a 200 with an empty
        // body that converts to null, is reported as a failure carrying the status code.
        if (body != null && response.code() == 200) {
            languageSource.setResult(body);
        } else {
            languageSource.setException(new IllegalStateException("Fetching languages failed with status code " + response.code()));
        }
    }

    @Override
    public void onFailure(final Call<List<LanguagesResponse>> call, final Throwable t) {
        // Network and conversion errors arrive here rather than in onResponse; they are wrapped so
        // that callers always see an IllegalStateException with the original cause attached.
        languageSource.setException(new IllegalStateException("Fetching languages failed.", t));
    }
}
