/*
 * Fetches fertilizer calculations for a crop and given N, P and K amounts, and adapts the Retrofit
 * callback into a Play services Task of a list. The constructor stores the inputs and creates
 * source. onResponse completes it with the body, an empty list for no content, or a TaskException.
 * There is no exception handler, so failures surface only through the task.
 */
package com.lanrotro.plantix.tasks.calendar;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.FertilizerCalculationResponse;
import com.lanrotro.plantix.tasks.TaskException;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetFertilizerCalculationsTask implements Callback<List<FertilizerCalculationResponse>> {

    public final ApeAPIService apeAPIService;

    /**
     * The constructor leaves this null. The Task to observe comes from source.getTask() unless the
     * field is assigned.
     */
    public Task<List<FertilizerCalculationResponse>> task;
    public TaskCompletionSource<List<FertilizerCalculationResponse>> source;
    public final String isoLang;
    /**
     * These are plain ints stored as given. No range checks happen here.
     */
    public final int n;
    public final int p;
    public final int k;
    public final String cropKey;

    public GetFertilizerCalculationsTask(ApeAPIService apeAPIService, String isoLang, int n, int p, int k, String cropKey) {
        this.source = new TaskCompletionSource<>();
        this.apeAPIService = apeAPIService;
        this.isoLang = isoLang;
        this.n = n;
        this.p = p;
        this.k = k;
        this.cropKey = cropKey;
    }


    @Override
    public void onFailure(Call<List<FertilizerCalculationResponse>> call, Throwable t) {
        // The message names neither the crop nor the NPK values. Only Retrofit's throwable, kept
        // as the cause, tells failures apart.
        Exception e = new TaskException("Fetching fertilizer calculations failed.", t);
        source.setException(e);
    }

    @Override
    public void onResponse(Call<List<FertilizerCalculationResponse>> call, Response<List<FertilizerCalculationResponse>> response) {
        List<FertilizerCalculationResponse> fertilizerCalculations = response.body();

        if (fertilizerCalculations != null && response.raw().code() == 200) {
            source.setResult(fertilizerCalculations);
        } else if (response.raw().code() == 204){
            // No content becomes an empty list, not null, so listeners can iterate the result
            // without a null check. Other data-less calendar tasks return null in this case.
            source.setResult(Collections.emptyList());
        } else {
            // This covers any other status, including a 200 with a null body. For example, a 404
            // gives "failed with status code 404", which carries no crop key.
            Exception e = new TaskException("Fetching fertilizer calculations failed with status code " + response.raw().code());
            source.setException(e);
        }
    }
}
