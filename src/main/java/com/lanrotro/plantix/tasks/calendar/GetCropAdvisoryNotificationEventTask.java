/*
 * Adapts one Retrofit call for a crop advisory notification event into a Play services Task that
 * carries the response body. The caller supplies the language and event identifier, which are kept
 * with the service. onFailure and onResponse complete eventSource with either the body or a
 * TaskException. Only transport failures are sent to the crash handler. Unlike the other advisory
 * tasks, there is no null-result case.
 */
package com.lanrotro.plantix.tasks.calendar;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryNotificationEventResponse;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.tasks.TaskException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCropAdvisoryNotificationEventTask implements Callback<CropAdvisoryNotificationEventResponse> {

    public final String isoLang;
    public final String eventIdentifier;
    public final TaskCompletionSource<CropAdvisoryNotificationEventResponse> eventSource;
    /**
     * The constructor does not assign this, so it stays null until set. Listeners need
     * eventSource.getTask() or an explicit assignment.
     */
    public Task<CropAdvisoryNotificationEventResponse> eventTask;
    public final CaughtExceptionHandler exceptionHandler;
    public final ApeAPIService apeAPIService;

    public GetCropAdvisoryNotificationEventTask(ApeAPIService apeAPIService, String isoLang, String eventIdentifier) {
        this.exceptionHandler = new CaughtExceptionHandlerImpl();
        this.eventSource = new TaskCompletionSource<>();
        this.apeAPIService = apeAPIService;
        this.isoLang = isoLang;
        this.eventIdentifier = eventIdentifier;
    }

    @Override
    public void onFailure(Call<CropAdvisoryNotificationEventResponse> call, Throwable t) {

        // Keeps Retrofit's throwable as the cause, and names the event so the report can be
        // traced.
        Exception e = new TaskException("Fetching advisory event failed for eventIdentifier: " + eventIdentifier, t);

        exceptionHandler.report(e);

        eventSource.setException(e);
    }

    @Override
    public void onResponse(Call<CropAdvisoryNotificationEventResponse> call, Response<CropAdvisoryNotificationEventResponse> response) {

        CropAdvisoryNotificationEventResponse eventResponse = response.body();

        // Success needs both a 200 status and a non-null body. A 204 or 404 fails the task here
        // instead of giving null.
        if (eventResponse != null && response.raw().code() == 200) {

            eventSource.setResult(eventResponse);
        } else {
            // This path fails the task without calling exceptionHandler.report, so bad statuses
            // reach only the task's listeners.
            Exception e = new TaskException("Fetching advisory event failed with status code " + response.raw().code() + " for eventIdentifier: " + eventIdentifier);

            eventSource.setException(e);
        }
    }

}
