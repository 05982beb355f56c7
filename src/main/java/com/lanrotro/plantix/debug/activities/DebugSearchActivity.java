/*
 * A debug screen holding an ActionbarSearchBox. Its listener shows each sent query in a long toast
 * and ignores changes to the query text and the stop of querying.
 */
package com.lanrotro.plantix.debug.activities;

import android.os.Bundle;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.ui.actionbar.ActionbarSearchBox;
import com.lanrotro.plantix.ui.actionbar.SearchEditText;
import com.lanrotro.plantix.util.Toaster;

public class DebugSearchActivity extends SecondLevelActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the search box is looked up, or findViewById returns null.
        setContentView(R.layout.activity_debug_actionbar_search);
        final ActionbarSearchBox searchBox = findViewById(R.id.search_box);
        searchBox.setQueryListener(new ActionbarSearchBox.QueryListener() {
            @Override
            public void onSendQuery(SearchEditText editText, CharSequence query) {
                // query may be null, so it is shown as the text "null" rather than having toString
                // called on it.
                Toaster.showLongText(query != null ? query.toString() : "null");
            }

            @Override
            public void afterQueryChanged(SearchEditText editText, CharSequence queryText) {
            }

            @Override
            public void onStopQuerying(SearchEditText editText) {
            }
        });
    }
}
