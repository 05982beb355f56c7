/*
 * A debug screen for ActionbarHistorySearchBox. Clicking the box opens the search with a listener
 * that supplies a made-up history, toasts a cancel along with the last query, and toasts each sent
 * query. getToolbarIdResource names this layout's toolbar.
 */
package com.lanrotro.plantix.debug.activities;

import android.os.Bundle;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.ui.actionbar.ActionbarHistorySearchBox;
import com.lanrotro.plantix.util.Toaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DebugSearchHistoryActivity extends SecondLevelActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_actionbar_history_search);
        final ActionbarHistorySearchBox searchBox = findViewById(R.id.search_box);
        // A new listener is passed to openSearch on every click, so the history list is built
        // again each time the search opens.
        searchBox.setOnClickListener(view -> searchBox.openSearch(this, new ActionbarHistorySearchBox.QueryListener() {
            @Override
            public List<String> getHistory() {
                ArrayList<String> testHistory = new ArrayList<>();
                testHistory.add("_A");
                testHistory.add("_B");
                testHistory.add("_ABCD");
                testHistory.add("past");
                testHistory.add("walk");
                testHistory.add("lal ala");

                String testText = getString(R.string.dev_lorem_ipsum_medium_3);
                // The resource text is split on single spaces and each word becomes its own entry,
                // so "a b" adds "a" and "b". Two spaces in a row would yield an empty entry.
                testHistory.addAll(Arrays.asList(testText.split(" ")));
                return testHistory;
            }

            @Override
            public void onCancelQuerying(CharSequence lastQuery) {
                // lastQuery is concatenated into the message, so a null shows as "null".
                Toaster.showShortDebugText("Cancel querying. Last query: " + lastQuery);
            }

            @Override
            public void onSendQuery(CharSequence query) {
                Toaster.showLongText(query.toString());
            }
        }));
    }

    @Override
    public int getToolbarIdResource() {
        return R.id.toolbar;
    }
}
