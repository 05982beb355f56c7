/*
 * Keeps the account screen's state: link previews for a news page and a blog page, plus the
 * preference flags behind the rating, sharing, red-dot and diagnosis feedback prompts. The
 * constructor seeds two URL holders from remote config values and turns each URL into a preview
 * load through loadWebPage. It then merges both loads into webPreviewsLiveData. The setter methods
 * only write preferences, storing the current time as last-seen timestamps next to the ask-again
 * intervals declared here.
 */
package com.lanrotro.plantix.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.lanrotro.plantix.data.AppExecutors;
import com.lanrotro.plantix.data.api.NewsService;
import com.lanrotro.plantix.domain.AccountInfoRepository;
import com.lanrotro.plantix.domain.AccountWebPreviews;
import com.lanrotro.plantix.domain.WebPagePreview;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.domain.common.Preference;
import com.lanrotro.plantix.news.GetWebPreviewTask;
import com.lanrotro.plantix.remote_config.RemoteValue;
import com.lanrotro.plantix.util.BuildFlavor;

import java.util.concurrent.TimeUnit;

public class AccountInfoRepositoryImpl implements AccountInfoRepository {
    /**
     * Wait before asking to rate again: 3,600,000 ms (one hour) on the alpha flavor, otherwise
     * 604,800,000 ms (seven days), fixed once when the class loads.
     */
    public static final long RATE_ASK_AGAIN_AFTER_MILLIS = BuildFlavor.ALPHA.isCurrent() ? TimeUnit.HOURS.toMillis(1) : TimeUnit.DAYS.toMillis(7);
    /**
     * The same one-hour alpha or seven-day split, applied to the share prompt.
     */
    public static final long SHARE_ASK_AGAIN_AFTER_MILLIS = BuildFlavor.ALPHA.isCurrent() ? TimeUnit.HOURS.toMillis(1) : TimeUnit.DAYS.toMillis(7);

    public static AccountInfoRepositoryImpl instance;

    public static String testSurveyUrl = null;

    public final AppExecutors executors;
    public final NewsService newsService;

    public final RemoteValue<String> remoteBlogUrl;
    public final RemoteValue<String> remoteNewsUrl;
    public final RemoteValue<String> remoteSurveyUrl;

    public final Preference<Boolean> showRedDotPref;
    public final Preference<String> surveyLastDoneUrlPref;
    public final Preference<Boolean> showDiagnosisFeedbackPref;

    public final Preference<Boolean> rateIsEligiblePref, rateVisitedPref;
    public final Preference<Long> rateLastSeenPref;
    public final Preference<Boolean> shareShowCardPref;
    public final Preference<Long> shareLastSeenPref;
    /**
     * Holders for the current news and blog URLs; setting a new value on either starts a fresh
     * preview load through the switchMap set up in the constructor.
     */
    public final MutableLiveData<String> newsUrlLiveData;
    public final MutableLiveData<String> blogUrlLiveData;
    /**
     * Emits a Skeleton of both results once the news and blog loads have each produced a value,
     * and emits again on every later update of either.
     */
    public final LiveData<AccountWebPreviews> webPreviewsLiveData;

    public AccountInfoRepositoryImpl(
            AppExecutors executors,
            NewsService newsService,
            RemoteValue<String> remoteBlogUrl, RemoteValue<String> remoteNewsUrl,
            RemoteValue<String> remoteSurveyUrl, Preference<Boolean> show_red_dot_preference,
            Preference<String> survey_last_done_url_preference,
            Preference<Boolean> show_diagnosis_feedback_preference,
            Preference<Boolean> rate_is_eligible_preference,
            Preference<Boolean> rate_already_done_preference,
            Preference<Long> rate_ask_again_after_preference,
            Preference<Boolean> share_visiting_preference,
            Preference<Long> share_ask_again_after_preference) {
        this.executors                  = executors;
        this.newsService                = newsService;
        this.remoteBlogUrl              = remoteBlogUrl;
        this.remoteNewsUrl              = remoteNewsUrl;
        this.remoteSurveyUrl            = remoteSurveyUrl;
        this.showRedDotPref             = show_red_dot_preference;
        this.surveyLastDoneUrlPref      = survey_last_done_url_preference;
        this.showDiagnosisFeedbackPref  = show_diagnosis_feedback_preference;
        this.rateIsEligiblePref         = rate_is_eligible_preference;
        this.rateVisitedPref            = rate_already_done_preference;
        this.rateLastSeenPref           = rate_ask_again_after_preference;
        this.shareShowCardPref          = share_visiting_preference;
        this.shareLastSeenPref          = share_ask_again_after_preference;


        // The remote values are read only here, so later remote config changes reach the previews
        // only if something sets these holders.
        newsUrlLiveData = new MutableLiveData<>(remoteNewsUrl.getValue());
        blogUrlLiveData = new MutableLiveData<>(remoteBlogUrl.getValue());

        // Combine news and blog previews into one skeleton once both have a value
        LiveData<NetworkBoundResource<WebPagePreview>> blogPreviews = Transformations.switchMap(blogUrlLiveData, this::loadWebPage);
        // switchMap drops the previous load's LiveData whenever the URL changes, so a late result
        // for an old URL never reaches the mediator.
        LiveData<NetworkBoundResource<WebPagePreview>> newsPreviews = Transformations.switchMap(newsUrlLiveData, this::loadWebPage);
        MediatorLiveData<AccountWebPreviews> mediator = new MediatorLiveData<>();
        // Each handler reads the other source's latest value; whichever source emits first sees
        // null for the other and is skipped, so the first Skeleton appears only after the second
        // load reports.
        mediator.addSource(newsPreviews, previewList -> {
            NetworkBoundResource<WebPagePreview> blogPreviewsValue = blogPreviews.getValue();
            if (previewList != null && blogPreviewsValue != null) {
                // Both handlers pass news first and blog second, so the Skeleton's argument order
                // is the same whichever source fired.
                mediator.setValue(new AccountWebPreviews.Skeleton(previewList, blogPreviewsValue));
            }
        });
        mediator.addSource(blogPreviews, previewList -> {
            NetworkBoundResource<WebPagePreview> newsPreviewsValue = newsPreviews.getValue();
            if (newsPreviewsValue != null && previewList != null) {
                mediator.setValue(new AccountWebPreviews.Skeleton(newsPreviewsValue, previewList));
            }
        });
        webPreviewsLiveData = mediator;
    }

    /**
     * Returns a new LiveData per call. A null or empty URL gives an empty resource at once.
     * Otherwise the LiveData holds loading, then success with the preview or error with the
     * exception when the task finishes.
     */
    public final LiveData<NetworkBoundResource<WebPagePreview>> loadWebPage(String url) {
        final MutableLiveData<NetworkBoundResource<WebPagePreview>> result = new MutableLiveData<>();
        if (url != null && !url.isEmpty()) {
            result.setValue(NetworkBoundResource.loading());
            GetWebPreviewTask task = new GetWebPreviewTask(newsService, url);
            // The preview fetch runs on the networkIO executor, and its outcome is written back
            // only through these two listeners.
            task.executeOn(executors.networkIO)
                    .addOnSuccessListener(webPagePreview -> result.setValue(NetworkBoundResource.success(webPagePreview)))
                    .addOnFailureListener(e -> result.setValue(NetworkBoundResource.error(e)));
        } else {
            result.setValue(NetworkBoundResource.empty());
        }
        return result;
    }

    @Override
    public void setEligibleForRate() {
        // Becoming eligible to rate also sets the red-dot flag.
        showRedDotPref.set(true);
        rateIsEligiblePref.set(true);
    }

    @Override
    public void setRateDismissed(boolean pressCancelButton) {
        // Stores the current wall-clock time as the moment the rate prompt was last seen.
        rateLastSeenPref.set(System.currentTimeMillis());
        // The flag records whether the dismissal came from the cancel button.
        rateVisitedPref.set(pressCancelButton);
    }

    @Override
    public void setShareDismissed(boolean pressCancelButton) {
        shareLastSeenPref.set(System.currentTimeMillis());
        // Inverted on purpose: pressing cancel stores false and hides the share card, any other
        // dismissal stores true; the time is stored either way.
        shareShowCardPref.set(!pressCancelButton);
    }

}
