/*
 * Narrows a Retrofit list response for one treatment to a single pesticide and delivers it through
 * a TaskCompletionSource. The treatmentId, isoLang, isoCountry and adminArea values are stored for
 * the request. onResponse picks the first list entry, treats not-found outcomes as a null result,
 * and reports and fails on anything else.
 */
package com.lanrotro.plantix.tasks.pesticides;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.PesticidesResponse;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.tasks.TaskException;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSinglePesticideTask implements Callback<List<PesticidesResponse>> {
    public final ApeAPIService apeAPIService;
    public final String adminArea;
    public final String isoCountry;
    public final String treatmentId;
    public final String isoLang;
    public Task<PesticidesResponse> task;
    public TaskCompletionSource<PesticidesResponse> source;

    public GetSinglePesticideTask(ApeAPIService apeAPIService, String treatmentId, String isoLang, String isoCountry, String adminArea) {
        task = null;
        source = new TaskCompletionSource<>();

        this.apeAPIService = apeAPIService;
        this.isoLang = isoLang;
        this.isoCountry = isoCountry;
        this.adminArea = adminArea;
        this.treatmentId = treatmentId;
    }

    @Override
    public void onFailure(Call<List<PesticidesResponse>> call, Throwable t) {
        final TaskException exception = new TaskException("Fetching of single pesticides failed", t);
        CaughtExceptionHandlerImpl.printAndReport(exception);
        source.setException(exception);
    }

    @Override
    public void onResponse(Call<List<PesticidesResponse>> call, Response<List<PesticidesResponse>> response) {
        List<PesticidesResponse> responses = response.body();
        // This branch is entered unless the reply is a 200 with at least one element; e.g. a 200
        // with [a, b] skips to the else branch and yields a.
        if (response.code() != 200 || responses == null || responses.isEmpty()) {
            // A 404, a 204 or an empty list all succeed with null, so callers must handle a null
            // result rather than an exception.
            if (response.code() == 404 || response.code() == 204 || (responses != null && responses.isEmpty())) {
                source.setResult(null);
            } else {
                TaskException exception = new TaskException("Fetching of single pesticides failed " +
                        "failed with status code " + response.code());
                CaughtExceptionHandlerImpl.printAndReport(exception);
                // Reached by other statuses such as 500, or by a non-200 2xx that still carries a
                // non-empty list.
                source.setException(exception);
            }
        } else {
            source.setResult(responses.get(0));
        }
    }
}
