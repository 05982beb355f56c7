/*
 * Lets the user tick languages in a searchable list and returns the ticked Locales to the caller.
 * The caller must supply the user's Locale, which names and orders the listed languages;
 * pre-selected Locales are optional. onCreate builds one item per code in
 * LanguageFilter.mostSpokenIso, and the toggle callback keeps selectedLanguages in step with the
 * ticks. Search text filters the adapter, and Done returns the list under RESULT_SELECTIONS.
 */
package com.lanrotro.plantix.forum.post.filter.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.forum.backend.util.LanguageFilter;
import com.lanrotro.plantix.forum.post.filter.adapter.LanguageFilterAdapter;
import com.lanrotro.plantix.forum.post.filter.model.LanguageItem;
import com.lanrotro.plantix.ui.actionbar.ActionbarSearchBox;
import com.lanrotro.plantix.ui.actionbar.SearchEditText;
import com.lanrotro.plantix.ui.recyclerview.NpaLinearLayoutManager;
import com.lanrotro.plantix.ui.util.ABTestUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FilterLanguageSelectionActivity extends SecondLevelActivity implements ActionbarSearchBox.QueryListener {
    public static final String RESULT_SELECTIONS = FilterLanguageSelectionActivity.class.getName() + ".RESULT_SELECTIONS";
    public static final String EXTRA_PRE_SELECT = FilterLanguageSelectionActivity.class.getName() + ".EXTRA_PRE_SELECT";
    public static final String EXTRA_USER_LOCALE = FilterLanguageSelectionActivity.class.getName() + ".EXTRA_USER_LOCALE";

    @BindView(R.id.search_box)
    public ActionbarSearchBox searchBox;
    @BindView(R.id.activity_filter_select_language_rv)
    public RecyclerView recyclerView;
    public LanguageFilterAdapter adapter;
    public ArrayList<Locale> selectedLanguages;

    /**
     * Locale and ArrayList are both Serializable, so they travel as serializable extras and are
     * read back with getSerializableExtra.
     */
    public static void startForResult(Activity activity, Locale userLocale, ArrayList<Locale> preSelections, int requestCode) {
        Intent intent = new Intent(activity, FilterLanguageSelectionActivity.class);
        intent.putExtra(EXTRA_PRE_SELECT, preSelections);
        intent.putExtra(EXTRA_USER_LOCALE, userLocale);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The user locale is required; without it the activity throws IllegalStateException before
        // any layout is set.
        if (intent != null && intent.hasExtra(EXTRA_USER_LOCALE)) {
            Locale userLocale = (Locale) intent.getSerializableExtra(EXTRA_USER_LOCALE);
            setContentView(R.layout.activity_filter_select_language);
            ButterKnife.bind(this);
            hideToolbarTitle();

            // Pre-selections are optional; when they are absent, the screen starts with nothing
            // ticked.
            if (intent != null && intent.getSerializableExtra(EXTRA_PRE_SELECT) != null) {
                selectedLanguages = (ArrayList<Locale>) intent.getSerializableExtra(EXTRA_PRE_SELECT);
            } else {
                selectedLanguages = new ArrayList<>();
            }
            // Ticking appends, and unticking removes the first equal Locale.
            LanguageFilterAdapter.OnSelectListener onSelectListener = (lang, isSelection) -> {
                if (isSelection) {
                    selectedLanguages.add(lang);
                } else {
                    selectedLanguages.remove(lang);
                }
            };
            adapter = new LanguageFilterAdapter(onSelectListener);

            searchBox.setQueryListener(this);

            recyclerView.setLayoutManager(new NpaLinearLayoutManager(this));
            recyclerView.setAdapter(adapter);

            LanguageFilter.getInstance();
            List<LanguageItem> items = new ArrayList<>();
            // Iterates over a copy of mostSpokenIso.
            for (String iso : new ArrayList<String>(LanguageFilter.mostSpokenIso)) {
                // This Locale carries only a language, so a pre-selected Locale with a country or
                // variant is not equal to it and will not show as ticked.
                Locale locale = new Locale(iso);
                // Skip languages that have no display name in the user's locale
                if (locale.getDisplayLanguage(userLocale).equals(iso)) {
                    continue;
                }
                items.add(new LanguageItem(userLocale, locale, selectedLanguages.contains(locale)));
            }
            // Sorted by LanguageItem.compareLanguageItems, which is given the user locale.
            Collections.sort(items, (first, second) -> LanguageItem.compareLanguageItems(userLocale, first, second));
            // Both adapter lists are replaced with the same items before notifying, so the
            // displayed rows and the unfiltered copy start out equal.
            adapter.originalItems.clear();
            adapter.items.clear();
            adapter.originalItems.addAll(items);
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
        } else {
            throw new IllegalStateException("Could not extract User locale in intent: " + intent);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_button_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_done_button);
        // Forwards clicks on the custom Done button to onOptionsItemSelected.
        MaterialButton doneButton = item.getActionView().findViewById(R.id.button);
        doneButton.setText(item.getTitle());
        doneButton.setOnClickListener(l -> onOptionsItemSelected(item));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done_button) {
            Intent resultIntent = new Intent();
            // Returns the selected Locales in the order they were ticked.
            resultIntent.putExtra(RESULT_SELECTIONS, selectedLanguages);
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
        // Returns RESULT_CANCELED with no data, so ticks made on this screen are not passed back.
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
    }


    @Override
    public void afterQueryChanged(SearchEditText editText, @Nullable CharSequence text) {
        // Null text leaves the filter unchanged.
        if (text != null) {
            adapter.filterFor(text.toString());
        }
    }

    @Override
    public void onSendQuery(SearchEditText editText, @Nullable CharSequence queryText) {
        // A null query is treated as empty before filtering; after that, the keyboard is hidden
        // and the field loses focus.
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
