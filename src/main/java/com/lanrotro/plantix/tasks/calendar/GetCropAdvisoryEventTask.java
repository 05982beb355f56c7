/*
 * Adapts one Retrofit call for a crop advisory event into a Play services Task. The constructor
 * creates a TaskCompletionSource and publishes its Task in eventTask, so listeners can attach
 * before the response arrives. Retrofit then calls onResponse or onFailure, which completes the
 * source with the response body, a null result, or a TaskException. Each error is also sent to the
 * crash exception handler.
 */
package com.lanrotro.plantix.tasks.calendar;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryEventResponse;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.tasks.TaskException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCropAdvisoryEventTask implements Callback<CropAdvisoryEventResponse> {

    public final TaskCompletionSource<CropAdvisoryEventResponse> eventSource;
    public final Task<CropAdvisoryEventResponse> eventTask;
    public final CaughtExceptionHandlerImpl exceptionHandler;
    public final ApeAPIService apeAPIService;
    /**
     * The constructor does not set this, and it is used only in error messages. It must be
     * assigned before a callback runs, or the messages read "eventIdentifier: null".
     */
    public String eventIdentifier;



    public GetCropAdvisoryEventTask(ApeAPIService apeAPIService) {
        this.exceptionHandler = new CaughtExceptionHandlerImpl();
        this.eventSource = new TaskCompletionSource<>();
        this.eventTask = eventSource.getTask();
        this.apeAPIService = apeAPIService;
    }

    @Override
    public void onFailure(Call<CropAdvisoryEventResponse> call, Throwable t) {

        // Transport or conversion failures keep Retrofit's throwable as the cause. This lets the
        // report and the task's failure listeners see the underlying error.
        Exception e = new TaskException("Fetching advisory failed for eventIdentifier: " + eventIdentifier, t);

        exceptionHandler.report(e);

        eventSource.setException(e);
    }

    @Override
    public void onResponse(Call<CropAdvisoryEventResponse> call, Response<CropAdvisoryEventResponse> response) {

        CropAdvisoryEventResponse eventResponse = response.body();

        // NOT FOUND or NO CONTENT
        if (response.raw().code() == 404 || response.raw().code() == 204) {

            // A missing event is a success with a null result, so listeners must handle null.
            // Unlike GetCropAdvisoryTask, this case is still reported to the handler even though
            // the task does not fail.
            eventSource.setResult(null);

            exceptionHandler.report(new TaskException("Fetching advisory event failed with status code " + response.raw().code() + " for eventIdentifier: " + eventIdentifier));
        } else if (eventResponse != null && response.raw().code() == 200) {

            eventSource.setResult(eventResponse);
        } else {
            // This covers any other status, and also a 200 with no body. For example, a 500 fails
            // the task with "...status code 500 for eventIdentifier: X".
            Exception e = new TaskException("Fetching advisory event failed with status code " + response.raw().code() + " for eventIdentifier: " + eventIdentifier);

            exceptionHandler.report(e);

            eventSource.setException(e);
        }
    }

}
