/*
 * Shows a list of diseases in a RecyclerView and lets the user sort it and narrow it by variety
 * and disease class. subscribeAllDiseases loads diseases from the data controller and keeps those
 * whose hosts match the activity's base varieties. It feeds one shared emission both to the
 * adapter and to call, which caches the list in diseases. Sorting and filtering then work on that
 * cache in showSortedAndFiltered, reading selection arrays that the two dialogs fill in and that
 * initFilter rebuilds on every reload. The floating action menu built by FabCoordinator triggers
 * sorting, the dialogs and the reset, while text search is handed to the adapter's own filter.
 */
package com.lanrotro.plantix.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beldarix.plantix.ui.floatingactionbutton.FloatingActionButton;
import com.beldarix.plantix.ui.floatingactionbutton.FloatingActionsMenu;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.MainActivity;
import com.lanrotro.plantix.adapters.DiseaseRecyclerAdapter;
import com.lanrotro.plantix.analytics.AnalyticEvent;
import com.lanrotro.plantix.controller.DiseaseClass;
import com.lanrotro.plantix.controller.Varieties;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.model.Disease;
import com.lanrotro.plantix.model.Host;
import com.lanrotro.plantix.ui.PeatFragment;
import com.lanrotro.plantix.util.AnalyticsHelper;
import com.lanrotro.plantix.util.BuildFlavor;
import com.lanrotro.plantix.util.Events;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;

/**
 * The fragment is the query listener of the search view, the multi-choice listener of both filter
 * dialogs, and the second subscriber of the disease load through call.
 */
public class DiseaseListFragment extends PeatFragment implements SearchView.OnQueryTextListener,
        DialogInterface.OnMultiChoiceClickListener, Action1<List<Disease>> {
    private static final PLogger LOG = PLogger.forClass(DiseaseListFragment.class);

    @BindView(R.id.fragment_disease_list_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_disease_list_empty)
    TextView emptyText;
    @BindView(R.id.fragment_disease_list_progress)
    ProgressBar progressBar;

    /**
     * Created with the fragment, but its button fields stay null until getFabMenu inflates the
     * menu, so sortWith and toggleDeleteFilter check them for null first.
     */
    private FabCoordinator fabCoordinator = new FabCoordinator();


    // FRAGMENT LIFECYCLE

    private Unbinder unbinder;

    /**
     * Inflated apart from the fragment layout and handed to the adapter as its header; headerText
     * inside it shows either the all-diseases text or the active filter.
     */
    private View header;

    /**
     * Order used by showSortedAndFiltered; the alphabetical button cycles it with SortType.next.
     */
    private SortType sortType = SortType.ALPHABETICAL;

    private DiseaseRecyclerAdapter recyclerAdapter;

    private TextView headerText;
    /**
     * Parallel arrays: entry i of varietiesTranslated is the label shown in the dialog, entry i of
     * filterVarietiesKeys is the key matched against host types, and entry i of varietiesSelected
     * says whether it is ticked; initFilter rebuilds all three together.
     */
    private String[] varietiesTranslated;
    private String[] filterVarietiesKeys;
    private boolean[] varietiesSelected;
    /**
     * Same layout for disease classes: label, key compared with getKlasse, and tick state, all
     * read with the same index.
     */
    private String[] classesTranslated;
    private String[] filterClasses;
    private boolean[] classesSelected;
    /**
     * Last pre-filtered list from the load, stored by call; it stays null until the first
     * emission, and until then showSortedAndFiltered does nothing.
     */
    private List<Disease> diseases;
    /**
     * subscription first holds the adapter side of the load and is reassigned by every filter run;
     * subscription2 feeds call. onDestroyView ends both.
     */
    private Subscription subscription;
    private Subscription subscription2;
    /**
     * Set when a dialog is confirmed and cleared by that dialog's reset button or by initFilter;
     * each reset button checks the other flag to choose between refiltering and a full reload.
     */
    private boolean varietyFilterActive;
    private boolean classFilterActive;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_disease_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Inflated with the container only for layout parameters and not attached, because the
        // adapter places it in the list itself.
        header = inflater.inflate(R.layout.recycler_header, container, false);
        headerText = (TextView) header.findViewById(R.id.headerText);
        // Without this, onCreateOptionsMenu is not called and the search view never gets its
        // listener.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter gets its header before it is set on the view; subscribeAllDiseases runs only
        // after this point because it uses the bound views and headerText.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerAdapter = new DiseaseRecyclerAdapter(getActivity());
        headerText.setText(getString(R.string.disease_all));
        recyclerAdapter.setHeader(header);
        recyclerView.setAdapter(recyclerAdapter);

        subscribeAllDiseases();

        checkDeeplink();
    }


    private void checkDeeplink() {
        LOG.t("checkDeeplink()");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while the fragment is started, so onEvent receives country updates only
        // between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AnalyticsHelper.sendScreenEvent(R.string.analytics_fragment_library);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ending both subscriptions before unbind keeps late results away from views that unbind
        // has released.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (subscription2 != null) {
            subscription2.unsubscribe();
        }
        unbinder.unbind();
    }


    // SORTING

    private void sortWith(SortType sortType) {
        // Stores the new order, reapplies it to the cached list, relabels the alphabetical button
        // with the new type's name and shows the type's message in a Snackbar attached to the
        // fragment's view.
        LOG.t("sortWith", sortType);
        this.sortType = sortType;
        showSortedAndFiltered();
        if (fabCoordinator.fabAlphabetical != null) {
            fabCoordinator.fabAlphabetical.setTitle(getString(sortType.filterNameRes));
        }
        Snackbar.make(getView(), getString(sortType.filterMessageRes), Snackbar.LENGTH_LONG).show();
    }

    // Compare, either by name of disease or scientific name of disease;
    private enum SortType implements Func2<Disease, Disease, Integer> {
        ALPHABETICAL(R.string.filter_alphabetical, R.string.filter_sort_alphabetical) {
            @Override
            Integer compare(Disease disease, Disease disease2) {
                // String.compareTo orders by character code, so names starting with a capital sort
                // before names starting with a lowercase letter.
                return disease.getDiseaseName().compareTo(disease2.getDiseaseName());
            }
        },
        ALPHABETICAL_SCIENTIFIC(R.string.filter_alphabetical_scientific, R.string.filter_sort_scientific) {
            @Override
            Integer compare(Disease disease, Disease disease2) {
                return disease.getScientificName().compareTo(disease2.getScientificName());
            }
        };

        @StringRes
        public final int filterNameRes;
        @StringRes
        public final int filterMessageRes;

        SortType(@StringRes int filterNameRes, @StringRes int filterMessageRes) {
            this.filterNameRes = filterNameRes;
            this.filterMessageRes = filterMessageRes;
        }

        public SortType next() {
            // With two constants, ALPHABETICAL (ordinal 0) gives values()[1], while
            // ALPHABETICAL_SCIENTIFIC (ordinal 1) hits 1 + 1 == 2 and wraps to values()[0].
            return ordinal() + 1 == values().length ? values()[0] : values()[ordinal() + 1];
        }

        @Override
        public Integer call(Disease disease, Disease disease2) {
            return compare(disease, disease2);
        }

        abstract Integer compare(Disease disease, Disease disease2);
    }


    // DATA FILTER AND SORT

    public void subscribeAllDiseases() {
        // A full reload shows the progress bar, resets every filter choice, then loads,
        // pre-filters and shows the diseases. It is reached from onViewCreated, from the reset
        // button, from either dialog's reset when no other filter is active, from an empty
        // setFilterHeader result, and from call.
        LOG.d("subscribeAllDiseases()");
        filteringStarted();

        // initFilter runs before the load starts, so both flags are already false when call gets
        // the result unless a dialog is confirmed meanwhile; this keeps call's reload from
        // repeating itself.
        initFilter();

        // publish turns the load into a ConnectableObservable, so one upstream load is shared by
        // both subscribers below. subscribeOn runs getDiseases and the map on an io thread, and
        // observeOn delivers the result on the main thread.
        final ConnectableObservable<List<Disease>> obs = App.get().
                getDataController().
                getDiseases().
                map(new Func1<List<Disease>, List<Disease>>() {


                    @Override
                    public List<Disease> call(List<Disease> diseases) {

                        final List<Disease> preFilteredDiseases = new ArrayList<>();
                        final List<Disease> unTranslatedDiseases = new ArrayList<>();

                        // The map runs off the main thread, so the fragment may already be
                        // detached; in that case the error is reported and an empty list flows on.
                        if (isAdded() && getActivity() != null) {

                            List<String> varieties = ((MainActivity) getActivity()).getBaseVarieties();

                            for (Disease d : diseases) {
                                List<String> hostTypes = new ArrayList<>();

                                for (Host h : d.getHosts()) {
                                    hostTypes.add(h.getType());
                                }
                                // A disease is kept when at least one host type is among the base
                                // varieties. Example: with base varieties rice and wheat, hosts
                                // maize and rice pass, while hosts maize alone do not.
                                if (!Collections.disjoint(varieties, hostTypes)) {
                                    if (d.isTranslated()) {
                                        preFilteredDiseases.add(d);
                                    } else {
                                        unTranslatedDiseases.add(d);
                                    }
                                }
                            }
                            // This sort is always by disease name, whatever sortType is; the
                            // chosen order only applies once showSortedAndFiltered runs.
                            Collections.sort(preFilteredDiseases, new Comparator<Disease>() {
                                @Override
                                public int compare(Disease disease, Disease disease2) {
                                    return disease.getDiseaseName().compareTo(disease2.getDiseaseName());
                                }
                            });

                            // Outside the production flavor, untranslated diseases follow the
                            // translated ones as a second block sorted by name; in production they
                            // are left out.
                            if (!BuildFlavor.PRODUCTION.isCurrent()) {
                                Collections.sort(unTranslatedDiseases, new Comparator<Disease>() {
                                    @Override
                                    public int compare(Disease disease, Disease disease2) {
                                        return disease.getDiseaseName().compareTo(disease2.getDiseaseName());
                                    }
                                });
                                preFilteredDiseases.addAll(unTranslatedDiseases);
                            }
                        } else {
                            FirebaseException.printAndReport(new IllegalStateException("Called for getVarieties for not added Fragment in Observer![activity is: '" + getActivity() + "']"));
                        }
                        return preFilteredDiseases;
                    }
                }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                publish();
        Action1<Throwable> onError = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LOG.e("loading diseases failed: " + throwable);
            }
        };
        // Both subscribers are attached before connect, so neither misses the emission:
        // updateAdapterAction shows the list and call caches it.
        subscription = obs.subscribe(updateAdapterAction, onError);
        subscription2 = obs.subscribe(this, onError);
        obs.connect();
        // A reload clears every selection, so the delete button is hidden.
        fabCoordinator.toggleDeleteFilter(false);
    }

    /**
     * The list stays hidden behind the progress bar until updateAdapterAction shows it again.
     */
    private void filteringStarted() {
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showSortedAndFiltered() {
        // Sorting or filtering before the first load has arrived has nothing to work on.
        if (diseases == null) {
            return;
        }
        filteringStarted();
        final List<String> varieties = getSelectedVarieties();
        final List<String> classes = getSelectedClasses();


        // The delete button follows the ticked boxes, not the active flags.
        boolean hasActiveFilter = !varieties.isEmpty() || !classes.isEmpty();
        fabCoordinator.toggleDeleteFilter(hasActiveFilter);

        // Both filters and the sort run on a computation thread over the cached list, and an empty
        // selection lets every disease through its filter. Example: with varieties [rice] and no
        // classes, a disease hosted on maize and rice passes both filters, and one hosted only on
        // maize is dropped.
        subscription = Observable.
                from(diseases).
                // filter allowed varieties
                        filter(new Func1<Disease, Boolean>() {
                    @Override
                    public Boolean call(Disease disease) {
                        if (varieties.size() == 0) return true;
                        // no filter used
                        for (Host h : disease.getHosts()) {
                            if (varieties.contains(h.getType())) {
                                return true; // dismiss all diseases not carring this variety
                            }
                        }
                        return false;
                    }
                }).
                // filter allowed classes
                        filter(new Func1<Disease, Boolean>() {
                    @Override
                    public Boolean call(Disease disease) {
                        if (classes.size() == 0) // no filter set
                            return true;
                        // Class filtering compares the disease's class key with the ticked keys
                        // from filterClasses, not with the translated labels.
                        return classes.contains(disease.getKlasse());
                    }
                }).toSortedList(sortType). // sort by current sortType
                        subscribeOn(Schedulers.computation()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(updateAdapterAction);
    }


    // UPDATE LIST AND VISIBILITY

    private Action1<List<Disease>> updateAdapterAction = new Action1<List<Disease>>() {
        @Override
        public void call(List<Disease> diseases) {
            // Results can arrive after the fragment is detached; then the views are left alone and
            // the case is reported.
            if (isAdded() && getActivity() != null) {
                recyclerAdapter.setItems(diseases);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The empty-state text shows only when the list has no items, while the list
                // itself stays visible.
                emptyText.setVisibility((diseases.isEmpty()) ? View.VISIBLE : View.GONE);
            } else {
                FirebaseException.printAndReport(new IllegalStateException("Called updateAdapterAction for not added Fragment in Action1![activity is: '" + getActivity() + "']"));
            }
        }
    };


    // HEADER

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the search menu, halves the left and right padding of the profile image action
        // view (16 px becomes 8 px), and routes query changes to this fragment.
        inflater.inflate(R.menu.menu_search, menu);

        final MenuItem item = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        View profileImage = MenuItemCompat.getActionView(menu.findItem(R.id.actionbar_profile_image));
        profileImage.setPadding(profileImage.getPaddingLeft() / 2, profileImage.getPaddingTop(),
                profileImage.getPaddingRight() / 2, profileImage.getPaddingBottom());

        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the search view's default handling; filtering
        // already happens on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Text search is handed to the adapter's Filter and does not touch the variety and class
        // selections; returning true marks the change as handled.
        recyclerAdapter.getFilter().filter(newText);
        return true;
    }


    // EVENTS

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.CountryUpdatedEvent event) {
        // A country change can change the base varieties, so the choice arrays are rebuilt and
        // every selection is cleared; the list on screen is not reloaded here.
        initFilter();
    }


    // Method to initialise Filter

    private void initFilter() {
        // The choices are the union of the activity's base varieties and the user's own selection;
        // the set drops duplicates before getActiveFrom.
        final Set<String> varietyKeySet = new HashSet<>();
        varietyKeySet.addAll(((MainActivity) getActivity()).getBaseVarieties());
        varietyKeySet.addAll(Varieties.getUserSelection());

        final List<Varieties> varietiesList = Varieties.getActiveFrom(varietyKeySet);
        // Translations and keys are both taken from this sorted list, so dialog labels and filter
        // keys are read with the same index.
        Collections.sort(varietiesList, Varieties.TRANSLATION_COMPARATOR);

        varietyFilterActive = false;
        final Collection<String> translations = Varieties.getTranslationsFor(varietiesList);
        varietiesTranslated = translations.toArray(new String[translations.size()]);
        filterVarietiesKeys = Varieties.getAllKeys(varietiesList).toArray(new String[varietiesList.size()]);
        // A fresh array starts with every entry false, meaning no variety is ticked.
        varietiesSelected = new boolean[filterVarietiesKeys.length];


        classFilterActive = false;
        final Set<DiseaseClass> validClasses = DiseaseClass.getAllValidClasses();
        // Labels and keys come from separate DiseaseClass calls; getSelectedClasses and
        // setFilterHeader index both with the same i.
        classesTranslated = DiseaseClass.getAllTranslations().toArray(new String[validClasses.size()]);
        filterClasses = DiseaseClass.getAllClassKeys().toArray(new String[validClasses.size()]);
        classesSelected = new boolean[classesTranslated.length];

        // Any filter text in the header is replaced, because all selections were just cleared.
        headerText.setText(getString(R.string.disease_all));
    }


    // FILTER VARIETIES

    /**
     * Open dialog to filter the shown diseases for including varieties.
     */
    public void showFilterDialog() {
        Activity activity = getActivity();
        if (!isAdded() || activity == null) {
            return; // view is not accassible
        }
        // setMultiChoiceItems gets varietiesSelected itself. The dialog writes each tick into that
        // array, which is why getSelectedVarieties sees the new state without any work in the
        // multi-choice callback.
        new AlertDialog.Builder(activity).
                setTitle(getString(R.string.dialog_filter_title)).
                setMultiChoiceItems(varietiesTranslated, varietiesSelected, this).
                setNegativeButton(getString(R.string.dialog_filter_delete),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reset clears only the variety ticks. If a class filter is still
                                // confirmed, it is reapplied on the cache; otherwise the list is
                                // reloaded in full.
                                varietiesSelected = new boolean[filterVarietiesKeys.length];
                                varietyFilterActive = false;
                                if (classFilterActive) { // other filter active
                                    showSortedAndFiltered();
                                    setFilterHeader();
                                } else {
                                    subscribeAllDiseases();
                                }
                            }
                        }).
                setPositiveButton(getString(R.string.dialog_filter_go),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming applies whatever is ticked now, then rebuilds the
                                // header text; if nothing is ticked, setFilterHeader falls back to
                                // a full reload.
                                varietyFilterActive = true;
                                showSortedAndFiltered();
                                setFilterHeader();
                            }
                        }).
                show();
    }

    // FILTER CLASSES

    /**
     * Open dialog to filter the shown diseases for disease class.
     */
    public void showFilterClassDialog() {
        LOG.t("showFilterClassDialog()");
        Activity activity = getActivity();
        if (!isAdded() || activity == null) {
            return; // view is not accassible
        }
        // Same flow as the variety dialog, with the class arrays and classFilterActive in place of
        // the variety ones.
        new AlertDialog.Builder(activity).
                setTitle(getString(R.string.dialog_filter_title)).
                setMultiChoiceItems(classesTranslated, classesSelected, this).
                setNegativeButton(getString(R.string.dialog_filter_delete),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                classesSelected = new boolean[filterClasses.length];
                                classFilterActive = false;
                                if (varietyFilterActive) { // other filter active
                                    showSortedAndFiltered();
                                    setFilterHeader();
                                } else {
                                    subscribeAllDiseases();
                                }
                            }
                        }).
                setPositiveButton(getString(R.string.dialog_filter_go),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                classFilterActive = true;
                                showSortedAndFiltered();
                                setFilterHeader();
                            }
                        }).
                show();
    }

    /**
     * Collects the keys of ticked entries in dialog order; an empty result makes the variety
     * filter let every disease through.
     */
    private List<String> getSelectedVarieties() {
        List<String> selectedVarieties = new ArrayList<>();
        for (int i = 0; i < filterVarietiesKeys.length; i++) {
            if (varietiesSelected[i]) selectedVarieties.add(filterVarietiesKeys[i]);
        }
        return selectedVarieties;
    }

    private List<String> getSelectedClasses() {
        List<String> selectedClasses = new ArrayList<>();
        for (int i = 0; i < filterClasses.length; i++) {
            if (classesSelected[i]) selectedClasses.add(filterClasses[i]);
        }
        return selectedClasses;
    }

    /**
     * Nothing to do on each tick, because the dialogs write ticks into the selection arrays
     * themselves; a choice only takes effect when the positive button is pressed.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
    }


    // Method to display active filter header

    /**
     * Show the current filter as Header. Either all varieties, or selected varieties. If no
     * variety is selected, set all varieties as filter and subscribe again.
     */
    public void setFilterHeader() {
        // Builds the header from the ticked labels. Example: with only rice ticked, the builder
        // goes from newline plus "Rice, " (length 7) to newline, "Rice", newline (length 6). The
        // class step adds nothing, and the result is the filter prefix followed by a newline and
        // "Rice".
        int i;
        StringBuilder sb = new StringBuilder();

        sb.append("\n"); // empty line first

        for (i = 0; i < filterVarietiesKeys.length; i++) {
            if (varietiesSelected[i]) {
                sb.append(varietiesTranslated[i] + ", ");
            }
        }
        // length is taken before the trailing comma and space are removed, so it is one more than
        // the builder's length after the variety step whenever a variety was ticked.
        int length = sb.length(); // check if a varity was selected
        if (length > 1) {
            sb.delete(sb.length() - 2, sb.length()); // delete last coma and space
            sb.append("\n"); // new line
        }

        for (i = 0; i < filterClasses.length; i++) {
            if (classesSelected[i]) {
                sb.append(classesTranslated[i] + ", ");
            }
        }
        // If no class was ticked, the difference is -1 after ticked varieties or 0 after none;
        // each ticked class adds its label plus two characters, which lifts it above 1.
        if (sb.length() - length > 1) { // check if a class was selected
            sb.delete(sb.length() - 2, sb.length()); // delete last coma and space
            sb.append("\n"); // new line

        }

        // Only the leading newline is left, so nothing is ticked in either dialog.
        if (sb.length() < 2) { // nothing selected show all diseases
            subscribeAllDiseases();
        } else {
            sb.insert(0, getString(R.string.disease_filter));
            // The prefix goes in front of the leading newline, and the final newline is dropped so
            // the header ends on the last label.
            sb.deleteCharAt(sb.length() - 1);
            headerText.setText(sb.toString());
        }

    }

    @Override
    public void call(List<Disease> diseases) {
        // If a filter was confirmed while this load was running, the list is reloaded, which also
        // clears the selections through initFilter.
        this.diseases = diseases; // save diseases to use for filter
        if (varietyFilterActive || classFilterActive) { //something is selected
            subscribeAllDiseases(); // build list again, update header
        }
    }

    @Override
    public FloatingActionsMenu getFabMenu(ViewGroup container) {
        // The same menu instance is returned after the first call, with its click listeners set
        // again each time.
        return fabCoordinator.getMenu(container);
    }

    private class FabCoordinator {
        private FloatingActionsMenu fab;
        private FloatingActionButton fabAlphabetical;
        private View fabVarieties;
        private View fabClasses;
        private View fabDelete;

        private FloatingActionsMenu getMenu(ViewGroup container) {
            // The menu and its buttons are inflated once; later calls reuse them.
            if (fab == null) {
                fab = (FloatingActionsMenu) LayoutInflater.from(container.getContext())
                        .inflate(R.layout.fab_menu_library, container, false);

                fabAlphabetical = (FloatingActionButton) fab.findViewById(R.id.fab_alphabetical);
                fabVarieties = fab.findViewById(R.id.fab_variety);
                fabClasses = fab.findViewById(R.id.fab_class);
                fabDelete = fab.findViewById(R.id.fab_delete);

                // Runs later on the UI thread, by which time the fragment may be detached, hence
                // the isAdded check before getString.
                fabAlphabetical.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded())
                            fabAlphabetical.setTitle(getString(R.string.filter_alphabetical));
                    }
                });
            }

            // These listeners are set again on every getMenu call and replace the earlier ones.
            fabAlphabetical.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAdded()) {
                        AnalyticsHelper.sendFilterUsed(getString(R.string.analytics_filter_type_alpha),
                                AnalyticEvent.DISEASE_FILTER_ALPHABETICAL);
                        // Each press moves to the next order, wrapping from scientific back to
                        // alphabetical.
                        sortWith(sortType.next());
                    }
                }
            });

            fabVarieties.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAdded()) {
                        AnalyticsHelper.sendFilterUsed(getString(R.string.analytics_filter_type_variety),
                                AnalyticEvent.DISEASE_FILTER_VARIETY);
                        showFilterDialog();
                        fab.collapse(); // needs to get a callback?
                    }
                }
            });
            fabClasses.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAdded()) {
                        AnalyticsHelper.sendFilterUsed(getString(R.string.analytics_filter_type_class),
                                AnalyticEvent.DISEASE_FILTER_CLASS);
                        showFilterClassDialog();
                        fab.collapse();// needs to get a callback?
                    }
                }
            });

            fabDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAdded()) {
                        // Resetting reloads everything, which clears both selections and hides
                        // this button again.
                        subscribeAllDiseases();
                        fab.collapse(); // needs to get a callback?
                    }
                }
            });

            return fab;

        }// getMenu()

        private void toggleDeleteFilter(boolean show) {
            // The button does not exist until getMenu has run, so calls made before then have no
            // effect.
            if (fabDelete != null) {
                if (show) {
                    fabDelete.setVisibility(View.VISIBLE);
                } else {
                    fabDelete.setVisibility(View.GONE);
                }
            }
        }
    }// FabCoordinator

}
