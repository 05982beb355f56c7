/*
 * Shows the retailers found for an order's pathogen as a list with a count header, an optional
 * survey card and a row of village chips that filter the list, plus a sticky bottom button that
 * opens automatic matching. onCreate reads the order details, sets the pathogen id on the view
 * model to start loading, and observes two streams. Contact results go to onBindRetailerContacts,
 * which puts a progress, retry or full item list into the adapter. Village results go to
 * onBindVillages, and chip toggles write back to the view model's selected set, which refilters
 * the contacts. retailerContacts keeps the last successful list so image taps can be turned into a
 * position for analytics.
 */
package com.lanrotro.plantix.sade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.data.common.AdaptiveUrlImpl;
import com.lanrotro.plantix.domain.Retailer;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.sade.adapter.RetailerListAdapter;
import com.lanrotro.plantix.sade.adapter.RetailerListVillagesAdapter;
import com.lanrotro.plantix.sade.delegate.ActionListener;
import com.lanrotro.plantix.sade.model.RetailerContactItem;
import com.lanrotro.plantix.sade.model.RetailerCountItem;
import com.lanrotro.plantix.sade.model.RetailerItem;
import com.lanrotro.plantix.sade.model.RetailerSurveyItem;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;
import com.lanrotro.plantix.image_ui.FullscreenImageFragment;
import com.lanrotro.plantix.ui.StickyBottomBarLayout;
import com.lanrotro.plantix.ui.recyclerview.NpaLinearLayoutManager;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;
import com.lanrotro.plantix.image_ui.FullScreenImage;
import com.lanrotro.plantix.util.Toaster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class RetailerListActivity extends SecondLevelActivity implements ActionListener, RetailerListVillagesAdapter.VillageSelectionListener {

    /**
     * How long the sticky bar waits after layout before it expands: one second, so 1000 ms.
     */
    public static final long MAGIC_MATCH_ITEM_DELAY = TimeUnit.SECONDS.toMillis(1);

    /**
     * The key is prefixed with this class's name, so it is separate from the key
     * RetailerNumberInputActivity uses.
     */
    public static final String EXTRA_ORDER_DETAILS = RetailerListActivity.class.getName() + ".EXTRA_ORDER_DETAILS";

    /**
     * The details must be non-null, because onCreate throws when the extra is missing.
     */
    public static void start(Activity activity, SadeOrderDetails sadeOrderDetails) {
        final Intent intent = new Intent(activity, RetailerListActivity.class);
        intent.putExtra(EXTRA_ORDER_DETAILS, sadeOrderDetails);
        activity.startActivity(intent);
    }

    @BindView(R.id.activity_retailer_list_rv)
    public RecyclerView recyclerView;
    @BindView(R.id.activity_retailer_villages_list_rv)
    public RecyclerView villagesRecyclerView;
    @BindView(R.id.activity_retailer_villages_title)
    public TextView villagesTitle;
    @BindView(R.id.activity_retailer_list_magic_match_layout)
    public StickyBottomBarLayout magicMatchLayout;
    @BindView(R.id.activity_retailer_list_magic_match_button)
    public View magicMatchBtn;

    public RetailerListAdapter adapter;
    public SadeOrderDetails sadeOrderDetails;
    public RetailerListViewModel viewModel;
    public final List<RetailerContactItem> retailerContacts = new ArrayList<>();
    /**
     * This activity is passed as the VillageSelectionListener, so chip toggles arrive in
     * onVillageSelectionChange.
     */
    public final RetailerListVillagesAdapter villagesAdapter = new RetailerListVillagesAdapter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.beldarix.GartenBank.preview.sade.R.layout.activity_retailer_list);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.sade_retailer_list_header);
        villagesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        villagesRecyclerView.setAdapter(villagesAdapter);

        adapter = new RetailerListAdapter(this);
        // Shows a spinner until the first LiveData value arrives; the contains check keeps the
        // progress item from being sent twice.
        if (!adapter.items.contains(RetailerListAdapter.ITEM_PROGRESS)) {
            adapter.dispatchChanges(Collections.singletonList(RetailerListAdapter.ITEM_PROGRESS));
        }
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // A missing extra throws before the view model is built, so nothing loads without order
        // details.
        SadeOrderDetails sadeOrderDetails = getIntent().getParcelableExtra(EXTRA_ORDER_DETAILS);
        if (sadeOrderDetails == null) {
            throw new IllegalArgumentException("No order details were defined in Intent!");
        }
        this.sadeOrderDetails = sadeOrderDetails;
        RetailerListViewModel.Factory factory = new RetailerListViewModel.Factory();
        // The provider uses this activity's ViewModelStore, so the same view model and its
        // selected villages are kept across configuration changes.
        viewModel = new ViewModelProvider(getViewModelStore(), factory).get(RetailerListViewModel.class);
        // Setting the pathogen id is what starts the load: the view model's switchMap requests
        // retailers for each value set.
        viewModel.pathogenLiveData.setValue(sadeOrderDetails.pathogenId);
        viewModel.retailerContactsLiveData.observe(this, this::onBindRetailerContacts);
        viewModel.selectableVillagesLiveData.observe(this, this::onBindVillages);

        // Hands the same order details to the auto-match screen and slides it in; this activity
        // stays below it on the back stack.
        magicMatchBtn.setOnClickListener(view -> {
            AutoMatchActivity.start(RetailerListActivity.this, sadeOrderDetails);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        });

        // After the bar is measured, the list gets bottom padding of bar height plus 16dp so its
        // last rows can scroll clear of the bar. For example, a 120px bar at density 2 gives 120 +
        // 32 = 152px. The bar then expands after MAGIC_MATCH_ITEM_DELAY.
        magicMatchLayout.attachOnLayoutPreparedListener(bottomBarLayout -> {
            int bottomBarHeight = bottomBarLayout.getMeasuredHeight();
            int additionalBottomPadding = PhoneDisplayUtils.dpToPx(16, RetailerListActivity.this);
            recyclerView.setPadding(0, 0, 0, bottomBarHeight + additionalBottomPadding);
            bottomBarLayout.postOnAnimationDelayed(bottomBarLayout::showExpanded, MAGIC_MATCH_ITEM_DELAY);
        });
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void onBackPressed() {
        // finish comes first so the reverse slide animations apply to closing this screen.
        finish();
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
    }

    @Override
    public int getToolbarIdResource() {
        return com.beldarix.GartenBank.preview.sade.R.id.activity_retailer_list_toolbar;
    }

    @Override
    public void onRetry() {
        // Retry sends the current pathogen id again, even though it has not changed, so the
        // switchMap reloads. A null id means onCreate never set it, so there is nothing to reload.
        Integer pathogenId = viewModel.pathogenLiveData.getValue();
        if (pathogenId == null) {
            throw new NullPointerException("Unable to reload data with null pathogen id.");
        }
        viewModel.pathogenLiveData.setValue(pathogenId);
    }

    @Override
    public void onSurveyClicked(@NonNull String surveyUrl) {
        ABTestUtils.TabsColoring.openCustomTab(this, surveyUrl);
    }

    /**
     * getSelectedVillages returns the stored set, which is changed in place. setValue is called
     * only when add or remove actually changed it, and that makes the view model rebuild the
     * filtered contacts. The list then scrolls back to the count header.
     */
    @Override
    public void onVillageSelectionChange(@NonNull String villageName, boolean selected) {
        if (selected) {
            Set<String> newSelectedVillages = viewModel.getSelectedVillages();
            if (newSelectedVillages.add(villageName)) {
                viewModel.selectedVillagesLiveData.setValue(newSelectedVillages);
            }
        } else {
            Set<String> currentSelectedVillages = viewModel.getSelectedVillages();
            if (currentSelectedVillages.remove(villageName)) {
                viewModel.selectedVillagesLiveData.setValue(currentSelectedVillages);
            }
        }
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * The filter appears only for two or more villages. With one or none it stays as it was;
     * loading hides it. Chips are rebuilt from scratch in the set's order.
     */
    public final void onBindVillages(NetworkBoundResource<Set<String>> villagesResource) {
        if (villagesResource == null) {
            return;
        }
        if (villagesResource.isSuccess()) {
            Set<String> villages = villagesResource.getData();
            // The village filter is only shown when there is more than one village to choose from
            if (villages.size() > 1) {
                villagesTitle.setVisibility(View.VISIBLE);
                villagesRecyclerView.setVisibility(View.VISIBLE);
                villagesAdapter.chipItems.clear();
                for (String village : villages) {
                    villagesAdapter.chipItems.add(new RetailerListVillagesAdapter.ChipItem(village));
                }
                villagesAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loading hides the village filter and shows the spinner. Failure or empty shows the retry
     * row. Success replaces the whole list. The contains checks avoid sending the same single-item
     * list again.
     */
    public final void onBindRetailerContacts(NetworkBoundResource<List<RetailerContactItem>> resource) {
        if (resource == null) {
            return;
        }
        if (resource.isLoading()) {
            villagesTitle.setVisibility(View.GONE);
            villagesRecyclerView.setVisibility(View.GONE);
            if (!adapter.items.contains(RetailerListAdapter.ITEM_PROGRESS)) {
                adapter.dispatchChanges(Collections.singletonList(RetailerListAdapter.ITEM_PROGRESS));
            }
        } else if (resource.isFailure() || resource.isEmpty()) {
            if (!adapter.items.contains(RetailerListAdapter.ITEM_RETRY)) {
                adapter.dispatchChanges(Collections.singletonList(RetailerListAdapter.ITEM_RETRY));
            }
        } else if (resource.isSuccess()) {
            List<RetailerContactItem> retailerContactItems = resource.getData();
            retailerContacts.clear();
            retailerContacts.addAll(retailerContactItems);
            // Analytics counts retailers with a non-empty shop image URL. For example, 5 retailers
            // with 3 image URLs reports (5, 3). Because each village change re-emits a success,
            // the counts reflect the filtered list.
            if (!retailerContactItems.isEmpty()) {
                int totalRetailerImages = 0;
                for (RetailerContactItem retailerContactItem : retailerContactItems) {
                    if (!retailerContactItem.retailer.getShopImageUrl().isEmpty()) {
                        totalRetailerImages++;
                    }
                }
                UnifiedAnalytics.onSadeOpenRetailerList(retailerContactItems.size(), totalRetailerImages);
            }

            // The extra slot is for the RetailerCountItem that heads the list.
            List<RetailerItem> items = new ArrayList<>(retailerContactItems.size() + 1);
            items.add(new RetailerCountItem(retailerContactItems.size()));
            items.addAll(retailerContactItems);

            // The survey card is built only when the remote-config URL is non-empty.
            String surveyUrl = viewModel.sadeRetailerListSurveyUrl.getValue();
            RetailerSurveyItem surveyItem;
            if (!surveyUrl.isEmpty()) {
                surveyItem = new RetailerSurveyItem(
                        surveyUrl,
                        viewModel.sadeRetailerListSurveyTitle.getValue(),
                        viewModel.sadeRetailerListSurveyMessage.getValue()
                );
            } else {
                surveyItem = null;
            }
            if (surveyItem != null) {
                // Index 11 puts the survey after the count header and the first ten retailers.
                // With 15 retailers there are 16 items, so the survey goes between the 10th and
                // 11th retailer. With 4 retailers there are 5 items, so it is appended at the end.
                if (items.size() > 11) {
                    items.add(11, surveyItem);
                } else {
                    items.add(surveyItem);
                }
            }

            ABTestUtils.TabsColoring.endItemAnimations(recyclerView);
            adapter.dispatchChanges(items);
        }
    }

    @Override
    public void openShopImage(@NonNull Retailer retailer, View anchorView) {
        // The position is the zero-based index in the last successful, possibly filtered, contact
        // list, matched by phone number. It is RecyclerView.NO_POSITION (-1) when no contact
        // matches.
        int retailerNumber = findPositionInContactList(retailer.getPhoneNumber());
        UnifiedAnalytics.onSadeOpenRetailerImage(retailerNumber);

        String imageUrl = retailer.getShopImageUrl();
        // Asks for a 1000x1000 image and a 600x600 thumbnail. If no full-size URI can be built, a
        // generic network error toast is shown instead.
        AdaptiveUrlImpl adaptiveUrl = (AdaptiveUrlImpl) ABTestUtils.TabsColoring.createAdaptiveUrl(imageUrl);
        Uri imageUri = adaptiveUrl.getUri(1000, 1000);
        if (imageUri != null) {
            Uri thumb = adaptiveUrl.getUri(600, 600);
            FullscreenImageFragment.show(RetailerListActivity.this, Collections.singletonList(new FullScreenImage(imageUri, thumb, "", retailer.getName())));
        } else {
            Toaster.showError(R.string.error_generic_network);
        }
    }

    /**
     * Linear search that returns the first contact with an equal phone number, so duplicate
     * numbers resolve to the earliest one.
     */
    public final int findPositionInContactList(String phoneNumber) {
        int position = 0;
        for (RetailerContactItem retailerContact : retailerContacts) {
            if (phoneNumber.equals(retailerContact.retailer.getPhoneNumber())) {
                return position;
            }
            position++;
        }
        return RecyclerView.NO_POSITION;
    }
}
