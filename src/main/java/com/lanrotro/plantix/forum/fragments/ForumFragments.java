/*
 * Runs the forum screen: a two-tab strip (global and community feeds, ordered by an experiment
 * setting), one child PostFragment per feed, and a floating action menu for filtering, posting and
 * adding languages. Loading starts in onViewCreated through updateForum, which reads the stored
 * forum version and then retries once a second up to a limit, shows a not-reachable, maintenance
 * or not-supported state, or rebuilds the tabs. Tab changes go through showTab, which reuses
 * PostFragments cached per feed type and swaps them into the holder view. EventBus events,
 * received between onResume and onPause, reload the forum on version updates, refresh a cached
 * feed, and update the language button after sign-in changes. Loading callbacks from the shown
 * PostFragment keep the fab menu disabled while its first posts load.
 */
package com.lanrotro.plantix.forum.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beldarix.plantix.ui.floatingactionbutton.FloatingActionButton;
import com.beldarix.plantix.ui.floatingactionbutton.FloatingActionsMenu;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.adjust_api.AdjustTracking;
import com.lanrotro.plantix.analytics.AnalyticEvent;
import com.lanrotro.plantix.controller.Varieties;
import com.lanrotro.plantix.dialog.SelectableSearchDialog;
import com.lanrotro.plantix.dialog.VarietyWrapper;
import com.lanrotro.plantix.forum.answers.ForumAnswers;
import com.lanrotro.plantix.forum.backend.ForumVersion;
import com.lanrotro.plantix.forum.backend.feed.FeedType;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.backend.post.filter.CropwisePostFilter;
import com.lanrotro.plantix.forum.backend.post.filter.PostFilterType;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.backend.util.LanguageSettingsHelper;
import com.lanrotro.plantix.forum.data.ForumTab;
import com.lanrotro.plantix.forum.dialog.ForumFilterDialog;
import com.lanrotro.plantix.forum.events.ForumVersionUpdateEvent;
import com.lanrotro.plantix.forum.events.RefreshPostListEvent;
import com.lanrotro.plantix.forum.events.SignInOutEvent;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.post.activities.CreatePostActivity;
import com.lanrotro.plantix.forum.ui.ForumStateView;
import com.lanrotro.plantix.forum.ui.inapplink.DiseaseLoadingService;
import com.lanrotro.plantix.remote_config.ab_tests.ExperimentFeedOrder;
import com.lanrotro.plantix.service.connectivity.ConnectivityInfo;
import com.lanrotro.plantix.tooltips.impl.exceutions.ForumGlobalTooltip;
import com.lanrotro.plantix.ui.PeatFragment;
import com.lanrotro.plantix.ui.PeatProgressDialog;
import com.lanrotro.plantix.util.AnalyticsHelper;
import com.lanrotro.plantix.util.Events;
import com.lanrotro.plantix.util.LocationHelper;
import com.lanrotro.plantix.util.TimeValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Implements PostFragment.LoadingListener so the shown feed can report when loading starts and
 * ends; showFragment moves the listener so only the current fragment holds it.
 */
public class ForumFragments extends PeatFragment implements PostFragment.LoadingListener {
    /**
     * Together with LOAD_RETRY_WAIT this bounds the wait for a loaded forum version: 60 retries
     * one second apart, about a minute, before the not-reachable state appears.
     */
    private static final int MAX_LOADING_TRIES = 60;
    private static final long LOAD_RETRY_WAIT = TimeValue.ONE_SEC.get();
    private final IUserManager userManager = IUserManager.Factory.create();
    /**
     * Keyed by feed type so each tab keeps one PostFragment across tab switches; clearFragments
     * empties it whenever the forum content is rebuilt.
     */
    private Map<FeedType, PostFragment> fragmentCache = new HashMap<>();
    /**
     * Kept in the same order as the tabs in regionTabs, so showTab can use a tab position directly
     * as an index into this list.
     */
    private final List<ForumTab> forumTabs = new LinkedList<>();
    /**
     * Decides whether the global feed is the left tab; handlePossibleTooltip and getGlobalTab read
     * it to locate the global tab.
     */
    private final ExperimentFeedOrder experimentFeedOrder = new ExperimentFeedOrder();
    /**
     * A single shared instance, so initForumTabs can detach it while tabs are built and attach it
     * again afterwards.
     */
    private ForumTabSelectListener tabSelectListener = new ForumTabSelectListener();

    // Fab menu
    private FloatingActionsMenu fabMenu;
    private FloatingActionButton fabPostFilter;
    private FloatingActionButton fabNewPost;
    private FloatingActionButton fabChangeLanguage;

    /**
     * One filter shared by both feeds; showTab binds it to every fragment it shows, so a filter
     * chosen on one tab carries over to the other.
     */
    private PostFilterType currentFilter = PostFilterType.Newest;
    /**
     * The child fragment now in the holder and the only one receiving loading callbacks; null
     * before the first tab is shown and after clearFragments.
     */
    private PostFragment currentFragment;

    @BindView(R.id.region_tabs)
    public TabLayout regionTabs;
    @BindView(R.id.fragment_forum_stateView)
    public ForumStateView forumStateView;

    private FeedType currentFeedType;
    private Unbinder unbinder;
    /**
     * Set once the forum was found available, so setUserVisibleHint can still send the seen event
     * if the fragment becomes visible later.
     */
    private boolean forumSuccessfullyLoaded;
    private boolean forumNotReachable;
    /**
     * Mirrors the user-visible hint; the seen events and the global tooltip only go out while it
     * is true.
     */
    private boolean isFragmentSeen;
    /**
     * These two guards keep each analytics event to one per load attempt; they are re-armed by
     * updateForum, onViewCreated and the pull-to-refresh handler.
     */
    private boolean forumSeenEventSent;
    private boolean notReachableSeenEventSent;
    /**
     * Set when the tooltip could not be shown yet because the fragment was not visible or the tabs
     * had no views; initForumTabs shows it after building the tabs.
     */
    private boolean hasPendingToolTipp;
    /**
     * True between onFirstPostsLoadingStarted and onPostsLoadingDone; handleFabMenuOnLoad disables
     * the fab menu while it holds.
     */
    private boolean postLoadingInProgress;
    private ForumTab selectedForumTab;
    /**
     * Counts scheduled retries while the forum version is not loaded; reset to zero in
     * onViewCreated and on pull-to-refresh.
     */
    private int currentLoadingTries = 0;
    private final Handler loadingHandler = new Handler();
    private final Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            // Cancels any other queued copy first, so at most one retry is pending when
            // updateForum runs.
            loadingHandler.removeCallbacks(loadRunnable);
            updateForum(true);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_forum, container, false);
        // Binds regionTabs and forumStateView from the inflated layout; the binding is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        notReachableSeenEventSent = false;
        currentLoadingTries = 0;
        // Starts in retry mode, so a version that is not loaded yet is polled instead of showing
        // the not-reachable state at once.
        updateForum(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listening is started in both onStart and onResume and stopped only in onStop.
        ForumVersion.startOngoingListening();
    }

    @Override
    public void onResume() {
        super.onResume();
        ForumVersion.startOngoingListening();
        // Events reach this fragment only while it is resumed; sticky events posted in the
        // meantime are delivered on registration.
        EventBus.getDefault().register(this);
        // Loading state may have changed while paused, so the fab menu's enabled state is
        // recomputed.
        handleFabMenuOnLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ForumVersion.stopOngoingListening();
        DiseaseLoadingService.stop(App.get());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a queued retry so it cannot run updateForum against views that are being unbound.
        loadingHandler.removeCallbacks(loadRunnable);
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentSeen = isVisibleToUser;
        // The screen event depends on the selected tab; before the tabs exist none is sent, but
        // the tooltip and seen events are still handled.
        if (isVisibleToUser) {
            if (selectedForumTab != null) {
                if (selectedForumTab.getType().equals(FeedType.MY_COMMUNITY)) {
                    AnalyticsHelper.sendScreenEvent(R.string.analytics_fragment_forum_local);
                } else {
                    AnalyticsHelper.sendScreenEvent(R.string.analytics_fragment_forum_global);
                }
            }
            ForumGlobalTooltip.touchSeenForumFragment();
            handlePossibleTooltip();
            // Only the event matching the current load outcome is sent; each sender also checks
            // its own once-per-load flag.
            if (forumSuccessfullyLoaded) {
                sendSeenEvent();
            } else if (forumNotReachable) {
                sendNotReachableSeenEvent();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.ConnectivityChangedEvent connectivityChangedEvent) {
        Timber.d("onEvent.ConnectivityChangedEvent()", connectivityChangedEvent);
        ConnectivityInfo info = connectivityChangedEvent.info;
    }

    /**
     * With retry true, a missing version schedules another attempt after LOAD_RETRY_WAIT until the
     * limit; with retry false, as on a version update event, queued retries are cancelled and the
     * not-reachable state shows at once.
     */
    private void updateForum(boolean retry) {
        if (!retry) {
            loadingHandler.removeCallbacks(loadRunnable);
        }
        // Re-arms the seen and not-reachable flags for this attempt.
        forumSeenEventSent = false;
        forumNotReachable = false;
        ForumVersion forumVersion = ForumVersion.fromPreference();
        if (!forumVersion.isLoaded()) {
            Timber.e("Forum version never loaded, skip forum update.");
            // Example: tries start at 0; each call below 60 increments and reposts, so after 60
            // reposts the count is 60 and the next call takes the else-if branch into the
            // not-reachable state.
            if (retry && currentLoadingTries < MAX_LOADING_TRIES) {
                Timber.i("try again");
                currentLoadingTries++;
                loadingHandler.removeCallbacks(loadRunnable);
                loadingHandler.postDelayed(loadRunnable, LOAD_RETRY_WAIT);
            } else if (retry && currentLoadingTries >= MAX_LOADING_TRIES) {
                forumNotReachable = true;
                // isAdded guards the state view calls, since a retry may run after the fragment is
                // detached.
                if (isAdded()) {
                    showNotReachable();
                }
            }
            // A non-retry call with no loaded version schedules nothing and reports not reachable
            // straight away.
            if (isAdded() && !retry) {
                forumNotReachable = true;
                showNotReachable();
            }
        } else {
            Timber.d("currentForumVersion is " + forumVersion);
            if (forumVersion.isForumAvailable()) {
                forumSuccessfullyLoaded = true;
                sendSeenEvent();
                Timber.d("Updating forum.");
                forumStateView.dismiss();
                // Old tabs and fragments must be cleared before initForumTabs adds new ones;
                // otherwise tabs would duplicate and forumTabs indices would stop matching tab
                // positions.
                clearForumContent();
                // Runs while currentFragment is null after clearing, so the fab menu is disabled
                // here until the new feed reports that loading is done.
                handleFabMenuOnLoad();
                initForumTabs();
            } else {
                Timber.d("forumVersion.isInMaintenance = true");
                // Clears content so no old posts stay behind the maintenance or not-supported
                // state.
                clearForumContent();
                if (isAdded()) {
                    forumStateView.showFor(forumVersion);
                    // Only MAINTENANCE and NOT_SUPPORTED send an analytics event; other state
                    // types send nothing.
                    switch (ForumStateView.StateType.collectType(forumVersion)) {
                        case MAINTENANCE:
                            ForumAnswers.Forum.maintenanceSeen();
                            break;
                        case NOT_SUPPORTED:
                            ForumAnswers.Forum.notSupportedSeen();
                            break;
                    }
                }
            }
        }
    }

    private void sendSeenEvent() {
        // Sends at most once per load and only while visible; if not visible yet,
        // setUserVisibleHint sends it later.
        if (isFragmentSeen && !forumSeenEventSent) {
            forumSeenEventSent = true;
            ForumAnswers.Forum.seen();
        }
    }

    private void showNotReachable() {
        forumNotReachable = true;
        // Pulling to refresh on the state view restarts polling from zero tries and re-arms the
        // not-reachable event.
        forumStateView.showForNotReachable(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                forumStateView.dismiss();
                currentLoadingTries = 0;
                notReachableSeenEventSent = false;
                updateForum(true);
            }
        });
        sendNotReachableSeenEvent();
    }

    private void sendNotReachableSeenEvent() {
        if (isFragmentSeen && !notReachableSeenEventSent) {
            notReachableSeenEventSent = true;
            ForumAnswers.Forum.notReachableSeen();
        }
    }

    private void clearForumContent() {
        // Fragments first, then the tab model and tab views together, so forumTabs and regionTabs
        // stay the same length.
        clearFragments();
        forumTabs.clear();
        regionTabs.removeAllTabs();
    }

    private void showTab(int tabPosition) {
        // Precondition: tabPosition must be a valid index into forumTabs, which matches the tab
        // order built by addForumTab.
        selectedForumTab = forumTabs.get(tabPosition);
        currentFeedType = selectedForumTab.getType();
        PostFragment showFeedPostsFragment = fragmentCache.get(currentFeedType);
        if (showFeedPostsFragment == null) {
            Timber.v("Create new Fragment for FeedId '" + currentFeedType + "'.");
            showFeedPostsFragment = new PostFragment().prepare(currentFeedType, currentFilter);
            fragmentCache.put(currentFeedType, showFeedPostsFragment);
        } else {
            Timber.v("Loaded Fragment for FeedId '" + currentFeedType + "' from cache.");
        }
        // A cached fragment may still hold an older filter, so it is rebound to the current one
        // every time it is shown.
        showFeedPostsFragment.bindFilter(currentFilter);
        showFragment(showFeedPostsFragment);
    }

    /**
     * Example: with the global feed on the left, tab 0 is GLOBAL and tab 1 is MY_COMMUNITY; the
     * tooltip is only armed for the reverse order, where the global tab is on the right.
     */
    private void initForumTabs() {
        Timber.d("initForumTabs()");
        if (regionTabs != null) {
            // Detaching the listener keeps addTab and select from calling onTabSelected; showTab
            // is called directly instead, and the listener is reattached afterwards.
            regionTabs.removeOnTabSelectedListener(tabSelectListener);
            boolean globalFeedIsLeft = experimentFeedOrder.isGlobalFeedLeft();
            boolean showToolTip;
            if (globalFeedIsLeft) {
                Timber.d("globalFeedIsLeft!");
                showToolTip = false;
                addForumTab(FeedType.GLOBAL, getString(R.string.global_feed_name));
                addForumTab(FeedType.MY_COMMUNITY, getString(R.string.my_community_feed_name));
            } else {
                Timber.d("globalFeedIsRight!");
                showToolTip = true;
                addForumTab(FeedType.MY_COMMUNITY, getString(R.string.my_community_feed_name));
                addForumTab(FeedType.GLOBAL, getString(R.string.global_feed_name));
            }
            TabLayout.Tab tab;
            // clearForumContent always runs before this method in updateForum, so exactly two tabs
            // exist here and tab 0 is present.
            tab = regionTabs.getTabAt(0);
            tab.select();
            showTab(0);
            regionTabs.addOnTabSelectedListener(tabSelectListener);
            // Shows a tooltip that handlePossibleTooltip deferred, now that the tab views exist.
            if (showToolTip && hasPendingToolTipp && isFragmentSeen) {
                showGlobalChannelToolTip();
            }
        }
    }

    /**
     * Adds to the model list and the tab strip in the same order, keeping the position-to-feed
     * mapping that showTab relies on.
     */
    private void addForumTab(FeedType type, String name) {
        Timber.d("addForumTab()", type, name);
        ForumTab forumTab = new ForumTab();
        forumTab.setType(type);
        forumTab.setName(name);
        forumTabs.add(forumTab);
        regionTabs.addTab(newTab(forumTab.getName()));
    }

    /**
     * Only applies when the global feed is on the right. The tab strip, the TabLayout's first
     * child, must already hold tab views and the fragment must be visible; otherwise the tooltip
     * is marked pending for initForumTabs.
     */
    private void handlePossibleTooltip() {
        boolean globalFeedIsLeft = experimentFeedOrder.isGlobalFeedLeft();
        if (!globalFeedIsLeft) {
            TabLayout regionTabs = getRegionTabs();
            if (regionTabs != null) {
                boolean tabReady = ((ViewGroup) regionTabs.getChildAt(0)).getChildCount() > 0;
                if (isFragmentSeen && tabReady) {
                    showGlobalChannelToolTip();
                } else {
                    hasPendingToolTipp = true;
                }
            }
        }
    }

    private void showGlobalChannelToolTip() {
        // Clears the pending flag first so initForumTabs does not show the same tooltip again.
        hasPendingToolTipp = false;
        ForumGlobalTooltip.show(getActivity(), getGlobalTab());
    }

    private TabLayout.Tab newTab(String tabText) {
        return regionTabs.newTab().setText(tabText);
    }

    /**
     * Moves the loading listener from the old fragment to the new one, adds it when the holder is
     * empty or replaces the existing one, and commits allowing state loss so the commit does not
     * throw after state was saved.
     */
    private void showFragment(PostFragment fragment) {
        if (currentFragment != null) {
            currentFragment.clearLoadingListener();
        }
        currentFragment = fragment;
        currentFragment.setLoadingListener(this);
        // Depends on currentFeedType, which showTab sets before calling here.
        handleChangeLanguageFab();
        // Show the fragment.
        FragmentManager childFM = getChildFragmentManager();
        FragmentTransaction transaction = childFM.beginTransaction();
        Fragment existingFragment = childFM.findFragmentById(R.id.forum_fragmentHolder);
        if (existingFragment == null) {
            transaction.add(R.id.forum_fragmentHolder, currentFragment, fragment.getClass().getSimpleName());
        } else {
            transaction.replace(R.id.forum_fragmentHolder, currentFragment, fragment.getClass().getSimpleName());
        }
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes the shown fragment and forgets every cached one, so the next showTab creates new
     * PostFragments.
     */
    public void clearFragments() {
        if (currentFragment != null) {
            currentFragment.clearLoadingListener();
            FragmentManager childFM = getChildFragmentManager();
            FragmentTransaction transaction = childFM.beginTransaction();
            transaction.remove(currentFragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        currentFragment = null;
        fragmentCache.clear();
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshPostListEvent postEvent) {
        Timber.i("onEvent.CreatedPostEvent");
        // Removed right away so the sticky event, which may have been posted while paused, is not
        // delivered again on the next registration.
        postEvent.removeSticky();
        FeedType feedType = postEvent.feedType;
        PostFragment cachedFragment = fragmentCache.get(feedType);
        // Only a feed whose fragment is cached gets refreshed; otherwise the event is dropped with
        // a warning.
        if (cachedFragment != null) {
            Timber.i("Refresh content for 'FeedType." + feedType + "'");
            cachedFragment.updateContent();
        } else {
            Timber.w("Could not refresh content for 'FeedType." + feedType + "', is the Fragment created?");
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SignInOutEvent.ForForum event) {
        // Sign-in or sign-out changes whether the language button may be shown.
        handleChangeLanguageFab();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Plain filters from the dialog pass ignoreSameSelection true, so choosing Newest again while
     * Newest is current returns with no reload or analytics; Closest and Cropwise pass false so
     * they are applied again with new location or crops.
     */
    private void updateByFilter(PostFilterType filterType, boolean ignoreSameSelection) {
        if (filterType == currentFilter && ignoreSameSelection) {
            Timber.w("Ignore same chosen filter: " + filterType);
            return;
        }
        currentFilter = filterType;
        // Only the shown fragment is updated now; the other cached fragment gets the filter
        // through bindFilter when its tab is shown.
        if (currentFragment != null) {
            currentFragment.updateByFilter(filterType);
        }

        if (selectedForumTab != null) {
            if (selectedForumTab.getType().equals(FeedType.MY_COMMUNITY)) {
                AnalyticsHelper.sendFilterFeedLocalEvent(App.get().getString(filterType.nameRes));
            } else {
                AnalyticsHelper.sendFilterFeedGlobalEvent(App.get().getString(filterType.nameRes));
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForumVersionUpdateEvent event) {
        Timber.d("Update by event");
        if (isAdded()) {
            // Non-retry mode: a version update with no loaded version shows not reachable at once.
            updateForum(false);
        }
    }

    /**
     * Inflates the menu once and keeps its three buttons; each call then refreshes the enabled
     * state and language button and sets the click listeners anew.
     */
    @Override
    public FloatingActionsMenu getFabMenu(ViewGroup container) {
        if (fabMenu == null) {
            fabMenu = (FloatingActionsMenu) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.fab_menu_forum, container, false);

            fabChangeLanguage = (FloatingActionButton) fabMenu.findViewById(R.id.fab_change_lang);
            fabPostFilter = (FloatingActionButton) fabMenu.findViewById(R.id.fab_post_filter);
            fabNewPost = (FloatingActionButton) fabMenu.findViewById(R.id.fab_new_post);
        }
        handleFabMenuOnLoad();
        handleChangeLanguageFab();

        fabPostFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumFilterDialog forumFilterDialog = new ForumFilterDialog(v.getContext(), currentFilter, new ForumFilterDialog.FilterChosenCallback() {
                    @Override
                    public void onChosenFilter(PostFilterType filterType) {
                        // Closest and Cropwise need an extra step, a location check or crop
                        // selection, before being applied; other types are applied directly.
                        switch (filterType) {
                            case Closest:
                                handleClosestFilter();
                                break;
                            case Cropwise:
                                handleCropwiseFilter();
                                break;
                            default:
                                trackFilter(filterType);
                                updateByFilter(filterType, true);
                                break;
                        }
                    }
                });
                forumFilterDialog.show();
                fabMenu.collapse();
            }
        });

        fabNewPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedForumTab is null until the first tab is shown; in that case the error is
                // reported instead of opening the post screen.
                if (selectedForumTab != null) {
                    CreatePostActivity.show(v.getContext(), selectedForumTab.getType());
                } else {
                    FirebaseException.printAndReport(new IllegalStateException("Current ForumTab is null!\n" +
                            " CurrrentFragemnt is " + currentFragment));
                }
                fabMenu.collapseImmediately();
            }
        });

        return fabMenu;
    }

    /**
     * Lists every active variety except ADDITIONAL, preselecting the stored ones; on completion
     * the chosen set is stored and Cropwise is applied even if already current, so a changed crop
     * set reloads the feed.
     */
    private void handleCropwiseFilter() {
        Timber.d("handleCopwiseFilter()");
        List<Varieties> selectedVarieties = CropwisePostFilter.getSelectedVarieties();
        List<SelectableSearchDialog.Searchable<String>> wrappers = new ArrayList<>();
        for (Varieties variety : Varieties.allActive) {
            if (Varieties.ADDITIONAL != variety) {
                VarietyWrapper wrapper = new VarietyWrapper(variety);
                wrapper.setSelected(selectedVarieties.contains(variety));
                wrappers.add(wrapper);
            }
        }
        SelectableSearchDialog.OnSelectedListener<String> listener = new SelectableSearchDialog.OnSelectedListener<String>() {
            @Override
            public void onSelectionDone(SelectableSearchDialog dialog, List<String> selectedItems, List<String> unselectedItems) {
                CropwisePostFilter.storeSelectedCrops(new HashSet<>(selectedItems));
                trackFilter(PostFilterType.Cropwise);
                updateByFilter(PostFilterType.Cropwise, false);
            }
        };
        SelectableSearchDialog dialog = SelectableSearchDialog.create(getContext(), getContext().getString(R.string.main_select_variety), wrappers, listener);
        dialog.show();
    }

    /**
     * Falls back to Newest when no location is available, e.g. with no fix the feed is filtered by
     * Newest and Newest is tracked.
     */
    private void handleClosestFilter() {
        Timber.d("handleClostestFilter()");
        PostFilterType filterType = PostFilterType.Closest;
        LocationHelper helper = LocationHelper.getInstance();
        LocationHelper.getInstance().checkLocationConditions(getActivity(), true, R.string.dialog_gps_forum_filter, 0);
        if (helper.tryGetLocation() == null) {
            Timber.w("Could not get location for around me filter. Will use suggested instead.");
            filterType = PostFilterType.Newest;
        }
        trackFilter(filterType);
        updateByFilter(filterType, false);
    }

    private void trackFilter(PostFilterType filterType) {
        ForumAnswers.Forum.filterUsed(filterType, currentFeedType);
        AdjustTracking adjustTracking = AdjustTracking.getInstance();
        // Only Closest, Hottest and Newest have tracking events; Cropwise and any other type are
        // just logged.
        switch (filterType) {
            case Closest:
                adjustTracking.trackEvent(AnalyticEvent.COMMUNITY_FILTER_CLOSEST);
                break;
            case Hottest:
                adjustTracking.trackEvent(AnalyticEvent.COMMUNITY_FILTER_HOTTEST);
                break;
            case Newest:
                adjustTracking.trackEvent(AnalyticEvent.COMMUNITY_FILTER_NEWEST);
                break;
            default:
                Timber.w("No tracking token for post filter: " + filterType.name());
        }
    }

    /**
     * The button is visible only when the user has a profile, is signed in and the community feed
     * is shown; the click handler rechecks the profile since it may change after the button was
     * set up.
     */
    private void handleChangeLanguageFab() {
        if (fabChangeLanguage != null) {
            boolean hasProfile = userManager.hasProfile();
            boolean isSignedIn = userManager.isSignedIn();
            if (hasProfile && isSignedIn) {
                if (currentFeedType == FeedType.MY_COMMUNITY) {
                    fabChangeLanguage.setVisibility(View.VISIBLE);
                    fabChangeLanguage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (userManager.hasProfile()) {
                                userManager.getProfile(new ChangeLanguageHandler());
                                fabMenu.collapse();
                            } else {
                                Timber.w("User has no profile, can't add language.");
                            }
                        }
                    });
                } else {
                    fabChangeLanguage.setVisibility(View.GONE);
                }
            } else {
                fabChangeLanguage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called only by the fragment set in showFragment, which holds this listener.
     */
    @Override
    public void onFirstPostsLoadingStarted() {
        Timber.d("onPostsLoadingStarted");
        postLoadingInProgress = true;
        handleFabMenuOnLoad();
    }

    /**
     * Without a shown fragment the menu is disabled. Otherwise the update is posted to the menu's
     * queue and reads postLoadingInProgress when it runs, so the latest loading state wins; a
     * disabled menu is also collapsed.
     */
    private void handleFabMenuOnLoad() {
        if (fabMenu != null && isAdded()) {
            if (currentFragment == null) {
                fabMenu.setEnabled(false);
            } else {
                fabMenu.post(new Runnable() {
                    @Override
                    public void run() {
                        fabMenu.setEnabled(!postLoadingInProgress);
                        if (!fabMenu.isEnabled()) {
                            fabMenu.collapse();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onPostsLoadingDone() {
        Timber.d("onPostsLoadingDone");
        postLoadingInProgress = false;
        handleFabMenuOnLoad();
    }

    /**
     * Maps a tab position to a feed using the experiment order: position 0 is global exactly when
     * the global feed is on the left. Example: global on the right and position 1 gives
     * leftTabSelected false and globalFeedIsLeft false, so the global feed is selected.
     */
    private class ForumTabSelectListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int tabPosition = tab.getPosition();
            Timber.d("selected: " + tabPosition);
            ExperimentFeedOrder experimentFeedOrder = new ExperimentFeedOrder();
            boolean globalFeedIsLeft = experimentFeedOrder.isGlobalFeedLeft();
            boolean leftTabSelected = tabPosition == 0;
            boolean globalSelected = leftTabSelected && globalFeedIsLeft || !leftTabSelected && !globalFeedIsLeft;
            if (globalSelected) {
                AnalyticsHelper.sendScreenEvent(R.string.analytics_fragment_forum_global);
            } else {
                AnalyticsHelper.sendScreenEvent(R.string.analytics_fragment_forum_local);
            }
            experimentFeedOrder.sendForumTabSelectedEvent(globalSelected);
            showTab(tabPosition);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * Once the profile loads, opens the language option with the user's main language and current
     * additional languages, and saves the user's choices through createListener.
     */
    private class ChangeLanguageHandler implements IUserManager.UserOperationListener {
        @Override
        public void onSuccess(UserProfile user) {
            Locale userLanguage = new Locale(user.getLanguage());
            Map<String, String> currentLanguages = user.getAdditionalLanguages();

            LanguageSettingsHelper languageSettingsHelper = new LanguageSettingsHelper(getContext());
            languageSettingsHelper.openChangeLanguageOption(currentLanguages, userLanguage, createListener(currentLanguages, user));
        }

        @Override
        public void onFailure(@NonNull Exception e) {

        }

        /**
         * Builds the new language map from a copy of the originals: selected languages not yet
         * among its values are added, unselected ones present are removed, and each change is
         * queued on the profile update.
         */
        private SelectableSearchDialog.OnSelectedListener<Locale> createListener(final Map<String, String> originLanguages, final UserProfile user) {
            return new SelectableSearchDialog.OnSelectedListener<Locale>() {
                @Override
                public void onSelectionDone(SelectableSearchDialog dialog, List<Locale> selectedItems, List<Locale> unselectedItems) {
                    Timber.d("onSelectionDone");
                    // The context is null once the fragment is detached; the selection is then
                    // reported and dropped.
                    if (getContext() == null) {
                        FirebaseException.printAndReport(new IllegalStateException("Context is null, cant finish new language selection."));
                        return;
                    }
                    final boolean madeChanges;
                    Map<String, String> newLanguages = new HashMap<>(originLanguages);
                    UserProfile.Update langUpdate = user.update();
                    for (Locale selectedItem : selectedItems) {
                        String isoLanguage = selectedItem.getLanguage();
                        if (!originLanguages.containsValue(isoLanguage)) {
                            newLanguages.put(isoLanguage, isoLanguage);
                            langUpdate.addAdditionalLanguage(isoLanguage);
                        }
                    }
                    // Reports the list after additions but before unselected languages are
                    // removed.
                    if (!newLanguages.isEmpty()) {
                        List<String> secLangs = new ArrayList<>(newLanguages.keySet());
                        ForumAnswers.User.addSecondLanguage(userManager.getSelectedLanguage(), secLangs);
                    }
                    for (Locale unselectedItem : unselectedItems) {
                        String isoLanguage = unselectedItem.getLanguage();
                        if (originLanguages.containsValue(isoLanguage)) {
                            newLanguages.remove(isoLanguage);
                            langUpdate.removeAdditionalLanguage(isoLanguage);
                        }
                    }
                    // Example: origin {de:de}, select fr, unselect de gives {fr:fr}; sizes match
                    // but origin values lack fr, so madeChanges is true.
                    madeChanges = !(newLanguages.size() == originLanguages.size() && originLanguages.values().containsAll(newLanguages.values()));
                    if (!madeChanges) {
                        Timber.d("Made no changes");
                        // Nothing changed, so the queued update is discarded without saving.
                        langUpdate.clearUpdate();
                    } else {
                        Timber.d("Made changes");
                        final PeatProgressDialog progressDialog = PeatProgressDialog.create(getContext(), getContext().getString(R.string.saving_languages));
                        progressDialog.show();
                        // Not cancellable, so the dialog stays until the save completes.
                        progressDialog.setCancelable(false);
                        langUpdate.execute(new OnCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(Boolean result) {
                                progressDialog.dismiss();
                                // Sticky, so the community feed is refreshed even if this fragment
                                // is paused when the save completes.
                                RefreshPostListEvent.postSticky(FeedType.MY_COMMUNITY);
                            }
                        });
                    }
                }
            };
        }
    }

    public TabLayout getRegionTabs() {
        return regionTabs;
    }

    /**
     * The TabLayout's first child is the tab strip; index 0 or 1 is chosen by the experiment
     * order, e.g. global on the right returns the second tab view.
     */
    public View getGlobalTab() {
        int tabIndex = experimentFeedOrder.isGlobalFeedLeft() ? 0 : 1;
        return ((ViewGroup) regionTabs.getChildAt(0)).getChildAt(tabIndex);
    }
}
