/*
 * Shows a searchable grid of crops that the user can tick, and returns the ticked crop keys to the
 * calling activity. The caller passes the keys already chosen through startForResult. onCreate
 * turns those keys into Hosts, wires the adapter's toggle callback to selectedCrops, and observes
 * the focus-crop LiveData; each update rebuilds every row in bindFocusCrops. Search text is passed
 * to the adapter's filter, and the Done button converts selectedCrops back into keys under
 * RESULT_SELECTIONS.
 */
package com.lanrotro.plantix.forum.post.filter.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.domain.FocusCrop;
import com.lanrotro.plantix.forum.post.filter.adapter.CropSelectionDelegateAdapter;
import com.lanrotro.plantix.forum.post.filter.model.CropModel;
import com.lanrotro.plantix.forum.post.filter.model.CropSelectionHeader;
import com.lanrotro.plantix.forum.post.filter.model.UserSelectedCrops;
import com.lanrotro.plantix.library.Hosts;
import com.lanrotro.plantix.library._$$Lambda$Hosts$hisV9Xj76i8JQyvd9qY9hazzVzU;
import com.lanrotro.plantix.repositories.crop.FocusCropRepositoryImpl;
import com.lanrotro.plantix.ui.actionbar.ActionbarSearchBox;
import com.lanrotro.plantix.ui.actionbar.SearchEditText;
import com.lanrotro.plantix.ui.util.ABTestUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CropSelectionActivity extends SecondLevelActivity implements ActionbarSearchBox.QueryListener {
    public static final String RESULT_SELECTIONS = CropSelectionActivity.class.getName() + ".RESULT_SELECTIONS";
    public static final String EXTRA_PRE_SELECT = CropSelectionActivity.class.getName() + ".EXTRA_PRE_SELECT";

    @BindView(R.id.search_box)
    public ActionbarSearchBox searchBox;
    @BindView(R.id.activity_filter_select_crops_rv)
    public RecyclerView recyclerView;
    public CropSelectionDelegateAdapter adapter;
    /**
     * Current selection, shared by the toggle callback, bindFocusCrops (which marks rows from it)
     * and the Done handler. Because rows read their state from it, the selection survives every
     * list rebuild.
     */
    public ArrayList<Hosts> selectedCrops;

    /**
     * Pre-selections travel as crop keys, the same format the Done button returns, so a caller can
     * pass a previous result back unchanged.
     */
    public static void startForResult(Activity activity, ArrayList<String> preSelections, int requestCode) {
        Intent intent = new Intent(activity, CropSelectionActivity.class);
        intent.putExtra(EXTRA_PRE_SELECT, preSelections);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_select_crops);
        ButterKnife.bind(this);
        hideToolbarTitle();

        // Without the extra, the screen starts with nothing selected.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_PRE_SELECT)) {
            selectedCrops = new ArrayList<>(Hosts.getByKeys(getIntent().getStringArrayListExtra(EXTRA_PRE_SELECT)));
        } else {
            selectedCrops = new ArrayList<>();
        }
        // Selecting appends and deselecting removes the first equal entry, so the list mirrors the
        // adapter's ticks as long as each toggle arrives once.
        adapter = new CropSelectionDelegateAdapter(this, (crop, isSelected) -> {
            if (isSelected) {
                selectedCrops.add(crop);
            } else {
                selectedCrops.remove(crop);
            }
        });

        searchBox.setQueryListener(this);

        // Three columns; the lookup below decides how many of them each item uses.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Single crops fill one cell, every other item spans the full row
                return (adapter.items.get(position) instanceof CropModel) ? 1 : 3;
            }
        });
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        CropSelectionViewModel viewModel = new ViewModelProvider(this, new CropSelectionViewModel.Factory())
                .get(CropSelectionViewModel.class);
        ((FocusCropRepositoryImpl) viewModel.repository).getFocusCrops().observe(this, this::bindFocusCrops);
    }

    /**
     * Rebuilds all rows: the user's focus crops first, under their own header, then every other
     * active crop sorted by the comparator built from the localized resources. Example: with 2
     * focus crops among 10 active crops, the list holds a header, one row with both focus crops, a
     * second header and 8 single crop cells, 11 items in all.
     */
    public final void bindFocusCrops(List<FocusCrop> crops) {
        List<Hosts> focusCrops = new ArrayList<>(crops.size());
        for (FocusCrop crop : crops) {
            focusCrops.add(Hosts.getByKey(crop.getCropKey()));
        }
        List items = new ArrayList<>();
        List<Hosts> otherCrops = new ArrayList<>(Hosts.allActive);
        // Focus crops are removed here so that no crop appears twice.
        otherCrops.removeAll(focusCrops);
        Resources localizedResources = App.getLocalizedResources();
        Collections.sort(otherCrops, new _$$Lambda$Hosts$hisV9Xj76i8JQyvd9qY9hazzVzU(localizedResources));
        // With no focus crops, both headers are left out and only the single crop cells are shown.
        if (!focusCrops.isEmpty()) {
            items.add(new CropSelectionHeader(R.string.home_card_crops_title));
            items.add(new UserSelectedCrops(focusCrops, selectedCrops));
            items.add(new CropSelectionHeader(R.string.post_filter_other_crops));
        }
        for (Hosts crop : otherCrops) {
            items.add(new CropModel(crop, selectedCrops.contains(crop)));
        }
        // Both adapter lists get the same rows. The span lookup reads adapter.items, so that list
        // must match what is displayed.
        adapter.originalItems.clear();
        adapter.originalItems.addAll(items);
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_button_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_done_button);
        // The Done item shows a custom MaterialButton as its action view; its click is forwarded
        // to onOptionsItemSelected so the same code handles it.
        MaterialButton doneButton = item.getActionView().findViewById(R.id.button);
        doneButton.setText(item.getTitle());
        doneButton.setOnClickListener(l -> onOptionsItemSelected(item));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sets RESULT_OK with the selected keys in the order they were ticked, then closes with
        // the backward slide animation.
        if (item.getItemId() == R.id.action_done_button) {
            Intent resultIntent = new Intent();
            ArrayList<String> selected = new ArrayList<>(selectedCrops.size());
            for (Hosts crop : selectedCrops) {
                selected.add(crop.key);
            }
            resultIntent.putExtra(RESULT_SELECTIONS, selected);
            setResult(RESULT_OK, resultIntent);
            this.finish();
            overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public int getToolbarIdResource() {
        return R.id.toolbar;
    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_CANCELED with no data, so no selection made on this screen is passed
        // back.
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
    }


    @Override
    public void afterQueryChanged(SearchEditText editText, @Nullable CharSequence text) {
        // Null text leaves the current filter as it is.
        if (text != null) {
            adapter.filterFor(text.toString());
        }
    }

    @Override
    public void onSendQuery(SearchEditText editText, @Nullable CharSequence queryText) {
        // A null query is treated as empty; after filtering, the keyboard is hidden and the field
        // loses focus.
        String filter = "";
        if (queryText != null) {
            filter = queryText.toString();
        }
        adapter.filterFor(filter);
        ABTestUtils.TabsColoring.closeKeyboard(editText);
        editText.clearFocus();
    }

    /**
     * Nothing is done when querying stops; the last filter stays in place.
     */
    @Override
    public void onStopQuerying(SearchEditText editText) {

    }
}
