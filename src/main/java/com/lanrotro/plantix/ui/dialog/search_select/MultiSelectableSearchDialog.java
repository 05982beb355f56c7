/*
 * Full-screen dialog where the user ticks any number of Searchable items and confirms with OK. The
 * constructor copies the items and sorts the copy with Searchable.COMPARATOR for display. A
 * separate selected list starts with the items already selected and is toggled by the adapter
 * callback. OK unwraps each selected item with get(), hands the values to OnSelectedListener and
 * dismisses; the search field narrows the list through the adapter.
 */
package com.lanrotro.plantix.ui.dialog.search_select;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MultiSelectableSearchDialog extends AppCompatDialog implements TextWatcher {
    @SuppressWarnings("FieldCanBeLocal")
    @BindView(R.id.dialog_list_search_editText)
    public EditText searchView;
    @SuppressWarnings("FieldCanBeLocal")
    @BindView(R.id.dialog_list_search_recyclerView)
    public RecyclerView listRv;
    @SuppressWarnings("FieldCanBeLocal")
    @BindView(R.id.dialog_list_search_title)
    public TextView dialogTitle;
    public final Adapter adapter;

    public <T> MultiSelectableSearchDialog(@NonNull Context context, String dialogTitleText, @NonNull final List<Searchable<T>> items, @NonNull final OnSelectedListener<T> listener) {
        super(context, 0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_search_selection);
        // Fills the @BindView fields from the content set just above; they are null until this
        // runs, so it must come before dialogTitle is used.
        ButterKnife.bind(this);
        dialogTitle.setText(dialogTitleText);
        final List<Searchable<T>> sorted = new ArrayList<>(items);
        Collections.sort(sorted, Searchable.COMPARATOR);
        // Built from the unsorted items, so pre-selected values reach the listener in the caller's
        // order, and items ticked later are appended after them.
        final List<Searchable<T>> selected = new ArrayList<>();
        for (Searchable<T> searchable : items) {
            if (searchable.isSelected()) {
                selected.add(searchable);
            }
        }

        // position is read from sorted, the list the adapter was built with; each call toggles
        // that item's membership in selected, using the Searchable's equals.
        adapter = new Adapter(sorted, R.layout.searchable_item_view_checkbox, (position, isChecked, adapter) -> {
            Searchable<T> item = sorted.get(position);
            if (selected.contains(item)) {
                selected.remove(item);
            } else {
                selected.add(item);
            }
            return isChecked;
        });

        findViewById(R.id.dialog_search_selection_ok).setOnClickListener(v -> {
            List<T> result = new ArrayList<>();
            for (Searchable<T> item : selected) {
                result.add(item.get());
            }
            listener.onSelectionDone(MultiSelectableSearchDialog.this, result);
            dismiss();
        });

        listRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        listRv.setAdapter(adapter);
        searchView.addTextChangedListener(this);
    }

    public interface OnSelectedListener<T> {
        void onSelectionDone(MultiSelectableSearchDialog dialog, List<T> selectedItems);
    }

    @Override
    public void beforeTextChanged(CharSequence textChanged, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence textChanged, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimmed and lower-cased in the default locale, so '  Tomato ' searches for 'tomato'; a
        // query that trims to empty is not passed to searchFor.
        String query = editable.toString().trim().toLowerCase(Locale.getDefault());
        if (!query.isEmpty()) {
            adapter.searchFor(query, getContext().getResources());
        }
    }

    @Override
    public void show() {
        super.show();
        // Stretch the dialog window to fill the screen
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        final Window window = this.getWindow();
        if (window != null) {
            // super.show() runs first, so the window's current attributes are copied and only
            // width and height are replaced.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }
}
