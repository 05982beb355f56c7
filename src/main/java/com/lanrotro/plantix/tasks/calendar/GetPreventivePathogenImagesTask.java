/*
 * Adapts a Retrofit call for preventive images of one pathogen, in a given language, into a Play
 * services Task. The constructor stores the inputs and creates imagesSource. onResponse and
 * onFailure complete it with the body or with a TaskException that is also reported to the crash
 * handler. No status gives an empty or null result.
 */
package com.lanrotro.plantix.tasks.calendar;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.PreventivePathogenImagesResponse;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.tasks.TaskException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPreventivePathogenImagesTask implements Callback<PreventivePathogenImagesResponse> {

    public final ApeAPIService apeAPIService;
    public final CaughtExceptionHandler exceptionHandler;

    /**
     * The constructor does not assign this. Listeners need imagesSource.getTask() unless it is
     * set.
     */
    public Task<PreventivePathogenImagesResponse> imagesTask;
    public TaskCompletionSource<PreventivePathogenImagesResponse> imagesSource;
    public final String isoLang;
    public final int pathogenId;

    public GetPreventivePathogenImagesTask(ApeAPIService apeAPIService, String isoLang, int pathogenId) {
        this.exceptionHandler = new CaughtExceptionHandlerImpl();
        this.imagesSource = new TaskCompletionSource<>();
        this.apeAPIService = apeAPIService;
        this.isoLang = isoLang;
        this.pathogenId = pathogenId;
    }


    @Override
    public void onFailure(Call<PreventivePathogenImagesResponse> call, Throwable t) {
        // The message does not include pathogenId. The cause keeps Retrofit's original throwable.
        Exception e = new TaskException("Fetching preventive pathogen images failed.", t);
        exceptionHandler.report(e);
        imagesSource.setException(e);
    }

    @Override
    public void onResponse(Call<PreventivePathogenImagesResponse> call, Response<PreventivePathogenImagesResponse> response) {
        PreventivePathogenImagesResponse preventivePathogenImagesResponse = response.body();

        // This is the only success path. A 204 or 404 falls through to the failure branch instead
        // of completing with null.
        if (preventivePathogenImagesResponse != null && response.raw().code() == 200) {
            imagesSource.setResult(preventivePathogenImagesResponse);
        } else {
            // A bad status, or a 200 with no body, is reported and fails the task. For example, a
            // 204 gives "failed with status code 204".
            Exception e = new TaskException("Fetching preventive pathogen images failed with status code " + response.raw().code());
            exceptionHandler.report(e);
            imagesSource.setException(e);
        }
    }
}
