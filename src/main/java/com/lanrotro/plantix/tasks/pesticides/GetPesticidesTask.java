/*
 * Receives a Retrofit response for a pesticide list and settles a TaskCompletionSource with it. A
 * 404 or 204 is read as no pesticides and gives an empty list, and a 200 with a body gives that
 * list. Every other outcome, including transport errors, is both reported through
 * CaughtExceptionHandlerImpl and set as the task's exception.
 */
package com.lanrotro.plantix.tasks.pesticides;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.PesticidesResponse;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.tasks.TaskException;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback task fetching a pesticide list
 */
public class GetPesticidesTask implements Callback<List<PesticidesResponse>> {
    public final ApeAPIService apeAPIService;
    public Task<List<PesticidesResponse>> task;
    public TaskCompletionSource<List<PesticidesResponse>> source;

    public GetPesticidesTask(ApeAPIService apeAPIService) {
        task = null;
        source = new TaskCompletionSource<>();

        this.apeAPIService = apeAPIService;
    }

    @Override
    public void onFailure(Call<List<PesticidesResponse>> call, Throwable t) {
        final TaskException exception = new TaskException("Fetching pesticides failed", t);
        // The same exception object is reported and then set, so the logged error matches the one
        // callers receive.
        CaughtExceptionHandlerImpl.printAndReport(exception);
        source.setException(exception);
    }

    @Override
    public void onResponse(Call<List<PesticidesResponse>> call, Response<List<PesticidesResponse>> response) {
        List<PesticidesResponse> responses = response.body();
        int code = response.code();
        // This check comes before the body test because both codes arrive with a null body, which
        // would otherwise fall through to the error branch.
        if (code == 404 || code == 204) {
            source.setResult(Collections.<PesticidesResponse>emptyList());
        } else if (responses != null && code == 200) {
            source.setResult(responses);
        } else {
            TaskException exception = new TaskException("Fetching pesticides failed with status code " + response.code());
            CaughtExceptionHandlerImpl.printAndReport(exception);
            source.setException(exception);
        }
    }
}
