/*
 * Translates a community post's title and body into the requested language by running two
 * translation requests side by side and publishing the combined result as LiveData. The
 * constructor takes its service from the shared APIClient instance. translatePost reports loading
 * first, then either one success holding both translated strings or an error if a request fails.
 */
package com.lanrotro.plantix.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.lanrotro.plantix.data.api.APIClient;
import com.lanrotro.plantix.data.api.TranslationAPIService;
import com.lanrotro.plantix.domain.community.PostTranslation;
import com.lanrotro.plantix.domain.TranslationRepository;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.tasks.translation.GetTranslationTask;

public class TranslationRepositoryImpl implements TranslationRepository {

    public static TranslationRepositoryImpl instance;
    public TranslationAPIService translationAPIService;

    public TranslationRepositoryImpl() {
        translationAPIService = APIClient.getInstance().translationAPIService;
    }

    @Override
    public LiveData<NetworkBoundResource<PostTranslation>> translatePost(PostTranslation postTranslation) {
        final MutableLiveData<NetworkBoundResource<PostTranslation>> result = new MutableLiveData<>();
        result.setValue(NetworkBoundResource.loading());
        // Title and text are translated independently with the same target language, and both
        // tasks start before any waiting.
        GetTranslationTask translationTitleTask = new GetTranslationTask(translationAPIService, postTranslation.desiredLangIso, postTranslation.title);
        Task<String> translationTitle = translationTitleTask.execute();
        GetTranslationTask translationTextTask = new GetTranslationTask(translationAPIService, postTranslation.desiredLangIso, postTranslation.text);
        Task<String> translationText = translationTextTask.execute();

        // whenAll succeeds only when both tasks succeed, so getResult on each is safe inside the
        // success listener; otherwise the failure listener publishes the exception whenAll
        // reports. postValue can be called from any thread.
        Tasks.whenAll(translationTitle, translationText)
                .addOnSuccessListener((Void task) -> result.postValue(
                NetworkBoundResource.success(new PostTranslation(postTranslation.desiredLangIso, translationTitle.getResult(), translationText.getResult()))
        )).addOnFailureListener((Exception e) -> result.postValue(NetworkBoundResource.error(e)));
        return result;
    }

}
