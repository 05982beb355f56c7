/*
 * Builds the account screen as one list of card items, split into a general tab and a community
 * tab. The current user id drives the profile resource, which in turn drives the follower counts
 * and the community card. Stored preferences and repository data drive the survey, share, rate,
 * diagnosis feedback and web preview cards. Every source feeds listLiveData, which rebuilds the
 * list through buildUiList, and sources that belong to one tab rebuild only while that tab is
 * selected. The constructor reads the stored preferences once to seed the MutableLiveData flags
 * that gate each card.
 */
package com.lanrotro.plantix.account;

import android.content.res.Resources;
import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.account.model.AccountItem;
import com.lanrotro.plantix.account.model.AccountTabsItem;
import com.lanrotro.plantix.account.model.CommunityRankItem;
import com.lanrotro.plantix.account.model.FeedbackItem;
import com.lanrotro.plantix.account.model.ProfileItem;
import com.lanrotro.plantix.account.model.ShareItem;
import com.lanrotro.plantix.account.model.SurveyItem;
import com.lanrotro.plantix.account.model.WebCardItem;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.data.database.room.daos.DiagnosisImageDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.DiagnosisImageDao_Impl$13;
import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageFeedbackData;
import com.lanrotro.plantix.data.repositories.DiagnosisImageRepositoryImpl;
import com.lanrotro.plantix.data.repositories._$$Lambda$DiagnosisImageRepositoryImpl$5rAzBs2CeKh8Y6b91GwdIUfGENY;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.AccountInfoRepository;
import com.lanrotro.plantix.domain.AccountWebPreviews;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.domain.DiagnosisImageRepository;
import com.lanrotro.plantix.domain.PathogenRepository;
import com.lanrotro.plantix.domain.UserFollowRepository;
import com.lanrotro.plantix.domain.UserProfile;
import com.lanrotro.plantix.domain.UserProfileRepository;
import com.lanrotro.plantix.domain.UserRepository;
import com.lanrotro.plantix.domain.WebPagePreview;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.domain.common.Preference;
import com.lanrotro.plantix.forum.backend.util.UserRank;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.repositories.AccountInfoRepositoryImpl;
import com.lanrotro.plantix.repositories.UserRepositoryImpl;
import com.lanrotro.plantix.repositories.community.UserFollowRepositoryImpl;
import com.lanrotro.plantix.repositories.pathogen.PathogenRepositoryImpl;
import com.lanrotro.plantix.util.Toaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AccountViewModel extends ViewModel {

    public final UserRepository userRepository;
    public final UserFollowRepository followRepository;
    public final PathogenRepository pathogenRepository;
    public final AccountInfoRepository accountInfoRepository;

    public final DiagnosisImageRepository diagnosisImageRepository;
    public final Resources resources;
    public final CaughtExceptionHandler exceptionHandler;

    public final MediatorLiveData<AccountPageData> listLiveData = new MediatorLiveData<>();

    public final MediatorLiveData<CommunityRankItem> communityItemLiveData = new MediatorLiveData<>();

    /**
     * Profile resource for the current user id: loading while the profile source is pending, an
     * error on failure, and success with hasProfile false when the user has no profile.
     */
    public final LiveData<NetworkBoundResource<ProfileItem>> profileDataLiveData;
    /**
     * Follower count in x and following count in y, as set in mapFollowerStats and read in
     * buildCommunityItem.
     */
    public final LiveData<NetworkBoundResource<Point>> followStatsLiveData;
    public final LiveData<AccountItem.Rate> rateItemLiveData;
    public final LiveData<ShareItem> shareItemLiveData;
    public final LiveData<FeedbackItem> diagnosisFeedbackItemLiveData;

    public final LiveData<SurveyItem> surveyItemLiveData;

    public final LiveData<WebCardItem> webCardItemLiveData;

    /**
     * 0 selects the general tab and 1 the community tab; every reader treats null as 0.
     */
    public final MutableLiveData<Integer> selectedTabLiveData = new MutableLiveData<>();

    /**
     * Holds the URL of the last completed survey; mapSurveyItem shows the survey card while this
     * differs from the required survey URL.
     */
    public final MutableLiveData<String> lastDoneSurveyLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showRateLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showShareLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> showDiagnosisFeedbackLiveData = new MutableLiveData<>();


    private AccountViewModel(@NonNull UserRepository userRepository, @NonNull UserProfileRepository profileRepository,
                             @NonNull UserFollowRepository userFollowRepository,
                             @NonNull PathogenRepository pathogenRepository,
                             @NonNull DiagnosisImageRepository diagnosisImageRepository,
                             @NonNull AccountInfoRepository accountInfoRepository,
                             @NonNull Resources resources,
                             @NonNull CaughtExceptionHandler exceptionHandler) {
        this.userRepository = userRepository;
        this.followRepository = userFollowRepository;
        this.pathogenRepository = pathogenRepository;
        this.diagnosisImageRepository = diagnosisImageRepository;
        this.accountInfoRepository = accountInfoRepository;
        this.resources = resources;
        this.exceptionHandler = exceptionHandler;

        AccountInfoRepositoryImpl accountInfo = (AccountInfoRepositoryImpl) accountInfoRepository;
        lastDoneSurveyLiveData.setValue(accountInfo.surveyLastDoneUrlPref.get(""));

        // Ask for a rating only when eligible, not yet visited and the waiting period has passed
        boolean rateEligible = accountInfo.rateIsEligiblePref.get(Boolean.FALSE);
        boolean rateVisited = accountInfo.rateVisitedPref.get(Boolean.FALSE);
        // With the default last-seen time of 0, the elapsed time is the whole current epoch time,
        // so a never-seen prompt counts as past its waiting period unless the constant is larger.
        boolean askForRate = rateEligible && !rateVisited
                && System.currentTimeMillis() - accountInfo.rateLastSeenPref.get(0L) > AccountInfoRepositoryImpl.RATE_ASK_AGAIN_AFTER_MILLIS;
        showRateLiveData.setValue(askForRate);

        // Unlike rating, the share card is on by default (preference default true) and depends
        // only on its own re-ask interval.
        boolean showShareCard = accountInfo.shareShowCardPref.get(Boolean.TRUE)
                && System.currentTimeMillis() - accountInfo.shareLastSeenPref.get(0L) > AccountInfoRepositoryImpl.SHARE_ASK_AGAIN_AFTER_MILLIS;
        showShareLiveData.setValue(showShareCard);
        showDiagnosisFeedbackLiveData.setValue(accountInfo.showDiagnosisFeedbackPref.get(Boolean.FALSE));

        // Two chained switchMaps: each new user id starts a new profile lookup, and each profile
        // resource is turned into a ProfileItem resource, so a user change drops the previous
        // user's sources.
        profileDataLiveData = Transformations.switchMap(
                Transformations.switchMap(((UserRepositoryImpl) userRepository).getUserIdLiveData(),
                        profileRepository::getUserProfileBySourceFromId),
                this::mapUserProfile);
        // The profile's data is passed to mapFollowerStats, which loads counts only for users who
        // have a profile.
        followStatsLiveData = PlantixAuth.switchMapOnSuccess(profileDataLiveData, this::mapFollowerStats);
        // The database query only runs while the flag is true; once setFeedbackVisited sets it to
        // false, the card source switches to an empty LiveData.
        diagnosisFeedbackItemLiveData = Transformations.switchMap(showDiagnosisFeedbackLiveData, this::loadLastDiagnosis);
        surveyItemLiveData = Transformations.map(lastDoneSurveyLiveData, this::mapSurveyItem);
        // Rate and share flags become a card object or null, and buildUiList drops the null
        // entries.
        rateItemLiveData = Transformations.map(showRateLiveData, showCard -> showCard ? new AccountItem.Rate() : null);
        shareItemLiveData = Transformations.map(showShareLiveData, showCard -> showCard ? new ShareItem() : null);
        webCardItemLiveData = Transformations.map(accountInfo.webPreviewsLiveData, this::mapWebItem);

        // The community card needs both the rank from the profile and the follow counts, so a
        // change in either rebuilds it.
        communityItemLiveData.addSource(profileDataLiveData, profileData -> buildCommunityItem());
        communityItemLiveData.addSource(followStatsLiveData, followStats -> buildCommunityItem());

        // Profile and tab changes always rebuild the list; the card sources below rebuild only
        // while their tab is selected, and a hidden tab's newer values are read when the user
        // switches to it.
        listLiveData.addSource(profileDataLiveData, profileItemResource -> buildUiList());
        listLiveData.addSource(selectedTabLiveData, tab -> buildUiList());
        listLiveData.addSource(surveyItemLiveData, webItem -> buildUiListByTab(0));
        listLiveData.addSource(rateItemLiveData, shareItem -> buildUiListByTab(0));
        listLiveData.addSource(shareItemLiveData, shareItem -> buildUiListByTab(0));
        listLiveData.addSource(diagnosisFeedbackItemLiveData, diagnosisFeedbackItem -> buildUiListByTab(0));
        listLiveData.addSource(webCardItemLiveData, webItem -> buildUiListByTab(0));

        listLiveData.addSource(communityItemLiveData, rankItem -> buildUiListByTab(1));

    }

    /**
     * Produces null unless the profile loaded successfully, the user has a profile and a follow
     * stats resource exists; a null value removes the card from the community tab.
     */
    public final void buildCommunityItem() {
        NetworkBoundResource<Point> followDataResource = followStatsLiveData.getValue();
        NetworkBoundResource<ProfileItem> userProfileResource = profileDataLiveData.getValue();
        CommunityRankItem item = null;
        if (userProfileResource != null
                && userProfileResource.isSuccess()
                && followDataResource != null) {

            ProfileItem profile = userProfileResource.getData();

            if (profile.hasProfile && profile.profile != null) {
                UserRank rank = UserRank.getByRankValue(profile.profile.get_rank());

                // A loading or failed follow count still yields a card, with 0 for both counts.
                int followers = followDataResource.isSuccess() ? followDataResource.getData().x : 0;
                int followings = followDataResource.isSuccess() ? followDataResource.getData().y : 0;

                item = new CommunityRankItem(rank, profile.profile.getReputation(),
                        followers, followings);
            }
        }
        communityItemLiveData.setValue(item);

    }

    /**
     * Assembles the profile item, the tab bar and the cards of the effective tab, then publishes
     * them with that tab.
     */
    public final void buildUiList() {
        NetworkBoundResource<ProfileItem> profileData = profileDataLiveData.getValue();
        // While the profile is missing or loading, nothing is published and listLiveData keeps its
        // last list.
        if (profileData != null && !profileData.isLoading()) {
            List<AccountItem> screenItems = new ArrayList<>();

            ProfileItem profileDataData = profileData.isSuccess() ? profileData.getData() : null;
            if (profileDataData != null) {
                screenItems.add(profileDataData);
            }

            // Without a profile no tab bar is added and the general tab is forced, even if
            // selectedTabLiveData holds 1.
            int selectedTab = 0;

            if (profileDataData != null && profileDataData.hasProfile) {
                Integer selectedTabValue = selectedTabLiveData.getValue();
                selectedTab = selectedTabValue == null ? 0 : selectedTabValue;

                final List<AccountTabsItem.Tab> tabs = Arrays.asList(
                        new AccountTabsItem.Tab(0, resources.getString(R.string.profile_tab_general)),
                        new AccountTabsItem.Tab(1, resources.getString(R.string.profile_tab_community)));
                screenItems.add(new AccountTabsItem(tabs, selectedTab));
            }

            // Cards appear in this fixed order, and any that are null at this point are skipped.
            if (selectedTab == 0) {
                screenItems.add(surveyItemLiveData.getValue());
                screenItems.add(shareItemLiveData.getValue());
                screenItems.add(rateItemLiveData.getValue());
                screenItems.add(diagnosisFeedbackItemLiveData.getValue());
                screenItems.add(webCardItemLiveData.getValue());
            } else {
                screenItems.add(communityItemLiveData.getValue());
            }

            // Remove all null values from the list
            screenItems.removeAll(Collections.singletonList(null));

            // currentTab is the tab actually built, so it is 0 whenever the user has no profile.
            listLiveData.setValue(new AccountPageData(screenItems, selectedTab));
        }
    }

    /**
     * Example: with tab 1 selected, a change to the share card calls this with 0, and nothing is
     * rebuilt until the user returns to tab 0.
     */
    public final void buildUiListByTab(int tab) {
        Integer selectedTabInt = selectedTabLiveData.getValue();
        if (selectedTabInt == null) {
            selectedTabInt = 0;
        }
        if (selectedTabInt == tab){
            buildUiList();
        }
    }

    /**
     * Returns a feedback card source for the newest matching diagnosis image when the flag is
     * true, otherwise an empty LiveData.
     */
    public final LiveData<FeedbackItem> loadLastDiagnosis(Boolean checkDiagnosis) {
        if (checkDiagnosis != null && checkDiagnosis) {
            DiagnosisImageDao_Impl diagnosisImageDao =
                    (DiagnosisImageDao_Impl) ((DiagnosisImageRepositoryImpl) diagnosisImageRepository).diagnosisImageDao;
            // Latest image with diagnosis state 3
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT image_file_path, detected_pathogen_id, detected_crop, created_at FROM diagnosis_image WHERE diagnosis_state == 3 ORDER BY created_at DESC LIMIT 1",
                    0);
            // Room's invalidation tracker re-runs the query whenever the diagnosis_image table
            // changes, so a newer image replaces the card without a new call.
            LiveData<DiagnosisImageFeedbackData> data = Transformations.map(
                    diagnosisImageDao.__db.mInvalidationTracker.createLiveData(new String[]{"diagnosis_image"},
                            true, new DiagnosisImageDao_Impl$13(diagnosisImageDao, query)),
                    _$$Lambda$DiagnosisImageRepositoryImpl$5rAzBs2CeKh8Y6b91GwdIUfGENY.INSTANCE);
            // Each new image result starts a fresh pathogen lookup through mapFeedbackCard.
            return Transformations.switchMap(data, this::mapFeedbackCard);
        }
        return PlantixAuth.getEmpty();
    }

    /**
     * Combines the image data with its pathogen record; a null image (no matching row) gives an
     * empty LiveData.
     */
    public final LiveData<FeedbackItem> mapFeedbackCard(@Nullable DiagnosisImageFeedbackData data) {
        if (data != null) {
            PathogenRepositoryImpl pathogenRepositoryImpl = (PathogenRepositoryImpl) pathogenRepository;
            return Transformations.map(pathogenRepositoryImpl.new PathogenBackedDataSource(data.pathogenId), resource -> {
                // The card stays hidden while the pathogen is loading or failed, and appears only
                // once its data is available.
                if (resource == null || !resource.isSuccess()) {
                    return null;
                }
                return new FeedbackItem(data, resource.getData());
            });
        }
        return PlantixAuth.getEmpty();
    }

    /**
     * Loads the follower list and following count one after the other and pairs them as a Point;
     * without a profile it returns an empty resource.
     */
    public final LiveData<NetworkBoundResource<Point>> mapFollowerStats(@NonNull ProfileItem profileItem) {
        if (profileItem.hasProfile && profileItem.profile != null) {

            String uid = profileItem.profile.getUid();
            UserFollowRepositoryImpl followRepositoryImpl = (UserFollowRepositoryImpl) followRepository;
            // Only the size of the follower list is kept, as the follower count.
            LiveData<NetworkBoundResource<Integer>> data =
                    PlantixAuth.mapOnSuccess(followRepositoryImpl.new FollowerSource(uid, null), List::size);

            // The following count is requested only after the follower count succeeds, so a
            // follower failure means no following request is made.
            return PlantixAuth.switchMapOnSuccess(data, followers -> {
                return PlantixAuth.mapOnSuccess(followRepositoryImpl.getFollowingCountOf(uid), following -> {
                    return new Point(followers, following);
                });
            });
        }
        return PlantixAuth.forResult(NetworkBoundResource.empty());
    }


    /**
     * Returns a survey card when a required survey URL exists and the user has not yet completed
     * that survey, otherwise null.
     */
    public final SurveyItem mapSurveyItem(String lastSurveyUrl) {
        String requiredSurveyUrl = AccountInfoRepositoryImpl.testSurveyUrl;
        // A non-null test URL takes precedence over the remote survey URL.
        if (requiredSurveyUrl == null) {
            requiredSurveyUrl = ((AccountInfoRepositoryImpl) accountInfoRepository).remoteSurveyUrl.getValue();
        }
        // Example: last done "" and a non-empty required URL give a card; once the last done URL
        // equals the required URL, the result is null.
        if (!requiredSurveyUrl.isEmpty() && !lastSurveyUrl.equals(requiredSurveyUrl)) {
            return new SurveyItem(requiredSurveyUrl);
        }
        return null;
    }

    /**
     * Maps a user profile resource to a ProfileItem resource; a null or loading input maps to
     * loading, which keeps buildUiList from publishing.
     */
    public final LiveData<NetworkBoundResource<ProfileItem>> mapUserProfile(NetworkBoundResource<UserProfile> userProfileResource) {
        final NetworkBoundResource<ProfileItem> result;
        if (userProfileResource != null && !userProfileResource.isLoading()) {
            if (userProfileResource.isSuccess()) {
                result = NetworkBoundResource.success(new ProfileItem(true, userProfileResource.getData()));
            } else if (userProfileResource.isFailure()) {
                // A failure shows a toast and is reported before the error is passed on, so
                // buildUiList then shows the general cards with no profile item.
                Toaster.showLongText(R.string.error_generic_network);
                Throwable e = userProfileResource.getThrowable();
                exceptionHandler.report(e);
                result = NetworkBoundResource.error(e);
            } else {
                result = NetworkBoundResource.success(new ProfileItem(false, null));
            }
        } else {
            result = NetworkBoundResource.loading();
        }

        return PlantixAuth.forResult(result);
    }

    /**
     * Returns null, which hides the card, only when both the news and blog previews are empty.
     */
    public final WebCardItem mapWebItem(AccountWebPreviews data) {
        NetworkBoundResource<WebPagePreview> newsSource = ((AccountWebPreviews.Skeleton) data).news;
        NetworkBoundResource<WebPagePreview> blogSource = ((AccountWebPreviews.Skeleton) data).blog;
        if (newsSource.isEmpty() && blogSource.isEmpty()) {
            return null;
        }
        return new WebCardItem(newsSource, blogSource);
    }

    /**
     * The LiveData is cleared first so the card disappears at once, and the preference is then
     * stored so it stays hidden in later instances.
     */
    public void setFeedbackVisited() {
        showDiagnosisFeedbackLiveData.setValue(Boolean.FALSE);
        Preference<Boolean> showDiagnosisFeedbackPref = ((AccountInfoRepositoryImpl) accountInfoRepository).showDiagnosisFeedbackPref;
        ((PeatPreferences.PreferenceImpl) showDiagnosisFeedbackPref).set(Boolean.FALSE);
    }


    /**
     * Builds an AccountViewModel from the repositories in InjectorUtils; any other requested class
     * throws.
     */
    public static class Factory implements ViewModelProvider.Factory {
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (modelClass.isAssignableFrom(AccountViewModel.class)) {
                return (T) new AccountViewModel(
                        InjectorUtils.getUserRepo(),
                        InjectorUtils.getProfileRepo(),
                        InjectorUtils.getFollowRepo(),
                        InjectorUtils.getPathogenRepo(),
                        InjectorUtils.getDiagnosisImageRepo(),
                        InjectorUtils.getAccountActivityRepository(),
                        App.getLocalizedResources(),
                        new CaughtExceptionHandlerImpl()
                );
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    /**
     * Screen items in display order, with the tab they were built for.
     */
    public static class AccountPageData {
        public final List<AccountItem> screenItems;
        public final int currentTab;

        public AccountPageData(List<AccountItem> screenItems, int currentTab) {
            this.screenItems = screenItems;
            this.currentTab = currentTab;
        }
    }
}
