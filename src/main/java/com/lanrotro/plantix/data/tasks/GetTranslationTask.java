/*
 * Sends a text and a target language to the translation service and delivers the translated string
 * through a Play Services Task. The first call to get() creates the Task and queues the request
 * with this object as its callback. Later calls return that same Task without sending anything
 * again. onResponse or onFailure then completes the shared TaskCompletionSource.
 */
package com.lanrotro.plantix.data.tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanrotro.plantix.data.api.TranslationAPIService;
import com.lanrotro.plantix.data.api.models.translation.TranslationRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetTranslationTask implements Callback<String> {

    public final TranslationAPIService translationAPIService;
    public final TaskCompletionSource<String> source = new TaskCompletionSource<>();
    public Task<String> task;
    public final String targetLang;
    public final String text;

    public GetTranslationTask(final TranslationAPIService translationAPIService, final String targetLang, final String text) {
        this.translationAPIService = translationAPIService;
        this.targetLang = targetLang;
        this.text = text;
    }

    public Task<String> get() {
        // A null task means get() has not run yet, so on the first call through get() the request
        // is sent and on later calls it is not.
        if (task == null) {
            task = source.getTask();
            executeTranslation();
        }

        return task;
    }

    public final void executeTranslation() {
        // The request is built from the values given to the constructor, at the moment of sending.
        final TranslationRequest request = new TranslationRequest(targetLang, text);
        translationAPIService.postTranslation(request).enqueue(this);
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        // Only a 200 with a non-null body counts as a result; any other code, including other 2xx
        // codes, becomes an exception that names the code.
        if (response.body() != null && response.code() == 200) {
            source.setResult(response.body());
        } else {
            source.setException(new IllegalStateException("Translation failed with status code " + response.code()));
        }
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable throwable) {
        // When built from a Throwable, IllegalStateException takes the cause's toString() as its
        // message, so the original error text is kept.
        source.setException(new IllegalStateException(throwable));
    }

}
