/*
 * Shows plant diseases as a list, coming either from a detection's probability result or, without
 * one, from all diseases hosted by the selected variety sorted by relevance. onCreate calls
 * handleResultPresentation, which takes the last ProbabilityEvent if there is one, and otherwise
 * registers for the sticky event and starts the variety load. An arriving event cancels that load
 * and replaces the source. Both paths set currentDiseases, the unfiltered list that the FAB's tag
 * dialog narrows through filterByTag. One Rx subscription is live at a time: each new load
 * unsubscribes the previous one, onPause cancels it, and onResume restarts it or re-filters.
 */
package com.lanrotro.plantix.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.plantix.ui.floatingactionbutton.FloatingActionsMenu;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.disease_details.DiseaseDetailActivity;
import com.lanrotro.plantix.adapters.DiseaseResultAdapter;
import com.lanrotro.plantix.answers.disease.DiseaseAnswers;
import com.lanrotro.plantix.controller.DiseaseTagController;
import com.lanrotro.plantix.controller.Varieties;
import com.lanrotro.plantix.dialog.DetectionResultDialog;
import com.lanrotro.plantix.dialog.SelectableSearchDialog;
import com.lanrotro.plantix.forum.backend.feed.FeedType;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.post.activities.CreatePostActivity;
import com.lanrotro.plantix.model.Disease;
import com.lanrotro.plantix.model.DiseaseTag;
import com.lanrotro.plantix.model.Host;
import com.lanrotro.plantix.model.Probability;
import com.lanrotro.plantix.tooltips.PeatTooltip;
import com.lanrotro.plantix.tooltips.impl.exceutions.MorePlantixToolTip;
import com.lanrotro.plantix.tooltips.impl.exceutions.ResultDetailsViewTooltip;
import com.lanrotro.plantix.util.AnalyticsHelper;
import com.lanrotro.plantix.util.Events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ResultListActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    /**
     * The top result's probability must be at least this for handleResultPresentation to open its
     * details directly instead of showing the not-found dialog.
     */
    private static final int RECOGNIZED_THRESHOLD = 90;
    private static final PLogger LOG = PLogger.forClass(ResultListActivity.class);
    /**
     * Intent extra keys are prefixed with the class name; both are read back from getIntent() when
     * opening details or a community post.
     */
    private static final String EXTRA_IMAGE_TO_REMEMBER = ResultListActivity.class.getName() + ".EXTRA_IMAGE_TO_REMEMBER";
    private static final String EXTRA_VARIETY = ResultListActivity.class.getName() + ".EXTRA_VARIETY";
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_result_list_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_result_list_loading)
    ProgressBar progressBar;
    @BindView(R.id.activity_result_list_empty_text)
    View emptyText;
    @BindView(R.id.activity_result_list_fab)
    FloatingActionsMenu fab;

    /**
     * Shared result handler for the variety load and the tag filter; both observe on the main
     * thread, so the views can be touched here. It hands the list to the adapter, hides the
     * progress bar and shows the empty text only for an empty list.
     */
    private Action1<List<Disease>> recyclerAdapterSubscriptionAction = new Action1<List<Disease>>() {
        @Override
        public void call(List<Disease> diseases) {
            recyclerAdapter.call(diseases);
            progressBar.setVisibility(View.GONE);
            emptyText.setVisibility(diseases.isEmpty() ? View.VISIBLE : View.GONE);
        }
    };
    /**
     * Raw tag names currently chosen in the dialog; a non-empty list makes onResume re-apply the
     * filter.
     */
    private List<String> userSelectedTags;
    private DiseaseResultAdapter recyclerAdapter;
    private Subscription subscription;
    /**
     * Unfiltered list from the last load; tag filtering always starts from this copy, so widening
     * a selection can bring back diseases an earlier filter removed.
     */
    private List<Disease> currentDiseases;
    /**
     * Tags offered in the dialog; starts as all known tags and is replaced by only the tags
     * present in a shown detection result.
     */
    private List<DiseaseTag> selectableTags;
    private PeatTooltip.Tooltip tooltip;

    /**
     * Puts the image paths and variety key in the intent; both are later passed on to the details
     * screen and to the ask-expert post.
     */
    public static void startWithImageMemoryFor(Context context, ArrayList<String> imagePathsForCreatePost, String variety){
        Intent intent = new Intent(context, ResultListActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGE_TO_REMEMBER, imagePathsForCreatePost);
        intent.putExtra(EXTRA_VARIETY, variety);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_list);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.inflateMenu(R.menu.menu_no_disease);
        toolbar.setOnMenuItemClickListener(this);

        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        // List item clicks open the details screen with isDetected false.
        recyclerAdapter = new DiseaseResultAdapter(this, new OpenDetailsWithSelectionOnClickListener());
        recyclerView.setAdapter(recyclerAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);

        selectableTags = DiseaseTagController.getAllTags();
        userSelectedTags = new ArrayList<>();
        // Runs before the loading state below is set; a result shown synchronously here hides the
        // progress bar through a posted runnable, which runs after the visibility change below, so
        // the bar still ends up hidden.
        handleResultPresentation();
        rememberScreenSeenForTooltip();

        progressBar.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);

        // Stays disabled until setCurrentDiseases finds a non-empty list.
        fab.getMainButton().setEnabled(false);
        fab.getMainButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                AnalyticsHelper.sendNarrowResultsOpened();
                List<SelectableSearchDialog.Searchable<String>> wrappers = new ArrayList<>();
                // Only tags with a translation resource are offered; each is pre-checked if it is
                // in the current selection, and the wrapper keeps the raw tag name for filtering.
                for(DiseaseTag aTag : selectableTags) {
                    LOG.d("Load: " + aTag.toString());
                    String key = aTag.getTagName();
                    int tagTranslationRes = DiseaseTagController.getTagTranslation(key);
                    if (tagTranslationRes > 0) {
                        TagWrapper wrapper = new TagWrapper(aTag, getString(tagTranslationRes));
                        wrapper.isSelected = userSelectedTags.contains(aTag.getTagName());
                        wrappers.add(wrapper);
                    } else {
                        LOG.e("Couldn't find a tag name translation for key: " + key);
                    }
                }

                final SelectableSearchDialog dialog =
                        SelectableSearchDialog.create(v.getContext(), getString(R.string.tag_hint), wrappers, new SelectableSearchDialog.OnSelectedListener<String>() {
                            @Override
                            public void onSelectionDone(SelectableSearchDialog selectableDialog, List<String> selectedItems, List<String> unselectedItems) {
                                AnalyticsHelper.sendNarrowResultsUsed();
                                // The dialog's selected items are raw tag names from
                                // TagWrapper.get, matched later against Disease.getTags.
                                userSelectedTags.clear();
                                userSelectedTags.addAll(selectedItems);
                                filterByTag(selectedItems);
                                selectableDialog.dismiss();
                            }
                        });
                dialog.show();
            }
        });
    }

    private void rememberScreenSeenForTooltip() {
        MorePlantixToolTip.touchDiseaseDectionSeen();
        ResultDetailsViewTooltip.touchResultListSeen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no tags selected, only a load cancelled in onPause is restarted here.
        if (userSelectedTags.size() > 0){
            filterByTag(userSelectedTags);
        } else if (subscription != null && subscription.isUnsubscribed()
                && progressBar.getVisibility() == View.VISIBLE) {
            filterByTag(userSelectedTags);
        }
    }

    /**
     * Dismisses any tooltip on screen, then shows a new one on the list in a posted runnable, so
     * it runs after the current main-thread work that filled the adapter.
     */
    private void postShowTooltipIfNeeded() {
        stopPossibleTooltip();
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                showTooltip();
            }
        });
    }

    private void stopPossibleTooltip() {
        if(tooltip != null){
            tooltip.dismiss();
        }
    }

    private void showTooltip() {
        tooltip = ResultDetailsViewTooltip.show(this, recyclerView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels an in-flight load or filter; onResume decides whether to start it again, using
        // the still-visible progress bar as the sign it had not finished.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Chooses the source once, in onCreate. With a last ProbabilityEvent the list is filled
     * synchronously and its first entry decides: a probability of 95 opens its details marked as
     * detected, 60 shows the not-found dialog with the ask-expert action. An empty result does
     * neither. Without an event, the screen waits for the sticky event and meanwhile loads the
     * variety list.
     */
    private void handleResultPresentation() {
        Events.ProbabilityEvent event = Events.ProbabilityEvent.getLast();
        if(event != null) {
            showResponseDiseases(event.probabilities);
            List<Disease> diseases = recyclerAdapter.getDiseases();
            Disease disease = diseases.isEmpty() ? null : diseases.get(0);
            if(disease != null) {
                if(disease.getProbability() >= RECOGNIZED_THRESHOLD) {
                    AnalyticsHelper.sendDiseaseDetectedEvent();
                    DiseaseAnswers.Detection.recognised();
                    startDiseaseDetails(disease, true);
                } else {
                    AnalyticsHelper.sendDiseaseNotDetectedEvent();
                    DiseaseAnswers.Detection.notRecognised();
                    DetectionResultDialog.showAsNotFound(this, notFoundAskExpertCallback);
                }
            }
        } else {
            AnalyticsHelper.sendDiseaseNoResultEvent();
            // Sticky subscribers receive an already posted sticky event during registration, so
            // onEvent can run inside this call.
            EventBus.getDefault().register(this);
            subscribeToSpecificVariety();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Events.ProbabilityEvent event) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        showResponseDiseases(event.probabilities);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the list from detection probabilities, records it as currentDiseases, and rebuilds the
     * dialog's tags from only the tags these diseases carry. The progress bar is hidden in a
     * posted runnable so a caller that makes it visible afterwards in the same pass is still
     * overridden.
     */
    private void showResponseDiseases(List<Probability> probabilities) {
        List<Disease> response = findResponseDiseases(probabilities);

        setCurrentDiseases(response);
        recyclerAdapter.addItems(response);
        emptyText.setVisibility(response.isEmpty() ? View.VISIBLE : View.GONE);

        progressBar.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });

        selectableTags.clear();
        selectableTags.addAll(findPresentTags(response));

        postShowTooltipIfNeeded();
    }

    /**
     * Copies the list so later changes to the caller's list leave currentDiseases untouched; the
     * FAB is enabled only when there is something to filter.
     */
    private void setCurrentDiseases(List<Disease> response) {
        currentDiseases = new ArrayList<>(response);
        final boolean hasItems = !currentDiseases.isEmpty();
        enableFab(hasItems);
    }

    /**
     * Keeps the probability order, so the first entry belongs to the first probability. Each
     * lookup blocks on the data controller's observable on the calling thread, which is the main
     * thread when called from onCreate and onEvent. The probability is set on the returned Disease
     * objects themselves.
     */
    private List<Disease> findResponseDiseases(List<Probability> probabilities) {
        // The data controller can return several disease entries for one id; each gets the probability.
        List<Disease> resultList = new ArrayList<>();
        for (Probability p : probabilities) {
            List<Disease> allDiseases = App.get().getDataController().getDiseaseById(p.peatId).toBlocking().first();
            for (Disease d : allDiseases) {
                d.setProbability(p.probability);
                resultList.add(d);
            }
        }
        return resultList;
    }

    /**
     * Reads the variety key from preferences, falling back to Varieties.ADDITIONAL, and keeps the
     * diseases having a host of that type. The filter and sort run on the io thread; results go to
     * recyclerAdapterSubscriptionAction on the main thread, and a failure is only logged, leaving
     * the progress bar visible.
     */
    private void subscribeToSpecificVariety() {
        progressBar.setVisibility(View.VISIBLE);
        final String selectedVariety = App.get().getPreferences().getString("selected_variety", Varieties.ADDITIONAL.key);
        subscription = App.get().getDataController().getDiseases()
                .map(new Func1<List<Disease>, List<Disease>>()
                {
                    @Override
                    public List<Disease> call(List<Disease> diseases) {
                        List<Disease> filteredDiseases = new ArrayList<>();
                        for (Disease disease : diseases) {
                            for (Host h : disease.getHosts()) {
                                if (h.getType().equals(selectedVariety)) {
                                    filteredDiseases.add(disease);
                                    break;
                                }
                            }
                        }

                        // Sorts by the matching host's relevance, highest first: for relevances
                        // 0.2 and 0.8, compare returns a positive value for the 0.2 disease, so
                        // the 0.8 disease comes first. A disease without a matching host would
                        // count as 0, but the filter above keeps only diseases that have one.
                        Collections.sort(filteredDiseases, new Comparator<Disease>() {
                            @Override
                            public int compare(Disease disease, Disease another) {
                                Float relevance1 = 0f;
                                Float relevance2 = 0f;

                                for (Host h : disease.getHosts()) {
                                    if (h.getType().equals(selectedVariety)) {
                                        relevance1 = h.getRelevance();
                                        break;
                                    }
                                }


                                for (Host h : another.getHosts()) {
                                    if (h.getType().equals(selectedVariety)) {
                                        relevance2 = h.getRelevance();
                                        break;
                                    }
                                }
                                return relevance2.compareTo(relevance1);
                            }
                        });

                        // Runs on the io thread; enableFab posts the button change to the main
                        // thread. The copy is taken after sorting, so currentDiseases keeps the
                        // relevance order.
                        setCurrentDiseases(filteredDiseases);
                        return filteredDiseases;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recyclerAdapterSubscriptionAction, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LOG.e("loading diseases failed: " + throwable);
                    }
                });
    }

    /**
     * View.post runs the change on the main thread, so this can be called from the io thread in
     * the variety load.
     */
    private void enableFab(final boolean enable) {
        fab.getMainButton().post(new Runnable() {
            @Override
            public void run() {
                fab.getMainButton().setEnabled(enable);
            }
        });
    }

    /**
     * An empty list restores the unfiltered source: the sticky detection event if there is one,
     * otherwise a fresh variety load. Otherwise it keeps only the diseases of currentDiseases that
     * carry every selected tag: selecting a and b keeps a disease tagged a, b, c and drops one
     * tagged only a. currentDiseases itself is not changed.
     */
    public void filterByTag(List<String> tags) {
        userSelectedTags = new ArrayList<>(tags);
        progressBar.setVisibility(View.VISIBLE);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (tags.size() == 0) {
            Events.ProbabilityEvent event = EventBus.getDefault().getStickyEvent(Events.ProbabilityEvent.class);
            if(event == null){
                subscribeToSpecificVariety();
            } else {
                showResponseDiseases(event.probabilities);
            }
        } else {
            LOG.d("FILTER for: " + userSelectedTags);
            subscription = Observable.from(currentDiseases)
                    .filter(new Func1<Disease, Boolean>() {
                        @Override
                        public Boolean call(Disease d) {
                            return d.getTags().containsAll(userSelectedTags);
                        }
                    })
                    .toList()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(recyclerAdapterSubscriptionAction);
        }
    }

    /**
     * Gathers every tag of the given diseases and removes duplicates through a HashSet, so
     * diseases tagged a, b and b, c yield a, b and c once each, in the set's iteration order
     * rather than the order found.
     */
    private List<DiseaseTag> findPresentTags(List<Disease> response) {
        // create a set to reduce the tags to unique entries
        List<String> presentTags = new ArrayList<>();
        for (Disease d : response) {
            presentTags.addAll(d.getTags());
        }
        HashSet<String> set = new HashSet<>();
        set.addAll(presentTags);
        presentTags.clear();
        presentTags.addAll(set);

        List<DiseaseTag> tags = new ArrayList<>();
        for (String tag : presentTags) {
            DiseaseTag diseaseTag = new DiseaseTag(tag);
            tags.add(diseaseTag);
        }
        return tags;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_no_disease, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The not-found item returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears the
     * activities above an existing MainActivity in the task; other items go to the base options
     * handling.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_not_found:
                Intent intent = new Intent(ResultListActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Used by the not-found dialog: opens a community post with the remembered images (none if the
     * extra is absent), but only when the variety extra exists; without it the error is reported
     * and nothing opens.
     */
    private DetectionResultDialog.Callback notFoundAskExpertCallback = new DetectionResultDialog.Callback() {
        @Override
        public void askExpertsClicked(DetectionResultDialog dialog) {
            dialog.dismiss();

            ArrayList<String> imagesToShare = new ArrayList<>();
            if(getIntent() != null && getIntent().hasExtra(EXTRA_IMAGE_TO_REMEMBER)) {
                imagesToShare.addAll(getIntent().getStringArrayListExtra(EXTRA_IMAGE_TO_REMEMBER));
            }
            String varietyKey = null;
            if (getIntent() != null && getIntent().hasExtra(EXTRA_VARIETY)) {
                varietyKey = getIntent().getStringExtra(EXTRA_VARIETY);
            }
            if (varietyKey != null) {
                CreatePostActivity.show(dialog.getContext(), imagesToShare, varietyKey, FeedType.MY_COMMUNITY, null);
            } else {
                FirebaseException.printAndReport(new IllegalStateException("Can't start CreatePostActivity with null varietyKey!"));
            }
        }
    };

    /**
     * Builds the details intent with selectResult set, passing the remembered images and variety
     * key when the extras exist. isDetected is true only for the automatic open above the
     * threshold.
     */
    private void startDiseaseDetails(Disease disease, boolean isDetected) {
        DiseaseDetailActivity.DetailIntent intent = new DiseaseDetailActivity.DetailIntent(disease)
                .selectResult(true)
                .isSuccessfullyDetected(isDetected);
        if(getIntent() != null && getIntent().hasExtra(EXTRA_IMAGE_TO_REMEMBER)) {
            intent.setImagesToShare(getIntent().getStringArrayListExtra(EXTRA_IMAGE_TO_REMEMBER));
        }
        if (getIntent() != null && getIntent().hasExtra(EXTRA_VARIETY)) {
            intent.setVarietyKey(getIntent().getStringExtra(EXTRA_VARIETY));
        }
        DiseaseDetailActivity.show(this, intent);
    }

    private class OpenDetailsWithSelectionOnClickListener implements DiseaseResultAdapter.OnDiseaseClicked {
        @Override
        public void clickedDisease(Disease disease, Host host) {
            stopPossibleTooltip();
            startDiseaseDetails(disease, false);
        }
    }

    /**
     * Adapts a tag for the selection dialog: the translated name is shown, while get returns the
     * raw tag name that ends up in userSelectedTags. isSelected is set once, when the dialog is
     * built.
     */
    private class TagWrapper implements SelectableSearchDialog.Searchable<String> {
        final String tagName;
        final String tagNameTranslated;
        boolean isSelected;

        private TagWrapper(DiseaseTag tag, String tagNameTranslated) {
            this.tagName = tag.getTagName();
            this.tagNameTranslated = tagNameTranslated;
        }

        @Override
        public String getText() {
            return tagNameTranslated;
        }

        @Override
        public boolean isSelected() {
            return isSelected;
        }

        @Override
        public String get() {
            return tagName;
        }
    }
}
