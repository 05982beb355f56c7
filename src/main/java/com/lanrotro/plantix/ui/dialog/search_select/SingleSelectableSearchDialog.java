/*
 * Full-screen dialog where the user picks one Searchable item from radio rows and confirms with
 * OK. Items are copied and sorted with Searchable.COMPARATOR. A Selection holder starts as the
 * first already-selected item and is replaced through selectItem whenever a row is picked. OK
 * passes the chosen item's value to OnSelectedListener, or null when nothing is chosen, and
 * dismisses. The search field narrows the list, and showSearch can hide it.
 */
package com.lanrotro.plantix.ui.dialog.search_select;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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

public class SingleSelectableSearchDialog extends AppCompatDialog implements TextWatcher {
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

    public <T> SingleSelectableSearchDialog(@NonNull Context context,
                                            String dialogTitleText,
                                            @NonNull final List<? extends Searchable<T>> items,
                                            @NonNull final OnSelectedListener<T> listener) {
        super(context, 0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_search_selection);
        ButterKnife.bind(this);
        dialogTitle.setText(dialogTitleText);
        final List<Searchable<T>> sorted = new ArrayList<>(items);
        Collections.sort(sorted, Searchable.COMPARATOR);
        // A holder is used because the lambdas below need a final variable yet must change the
        // current choice.
        final Selection<T> selection = new Selection<>();
        // Scans the unsorted items and stops at the first selected one, so with several
        // pre-selected items only the earliest counts.
        for (Searchable<T> searchable : items) {
            if (searchable.isSelected()) {
                selection.value = searchable;
                break;
            }
        }

        // The callback returns true whatever isChecked is, after selectItem has moved the choice.
        adapter = new Adapter(sorted, R.layout.searchable_item_view_radio, (position, isChecked, adapter) -> {
            selectItem(selection, sorted, position, isChecked, adapter);
            return true;
        });

        findViewById(R.id.dialog_search_selection_ok).setOnClickListener(v -> {
            listener.onSelectionDone(SingleSelectableSearchDialog.this,
                    selection.value != null ? selection.value.get() : null);
            dismiss();
        });
        listRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        listRv.setAdapter(adapter);
        searchView.addTextChangedListener(this);
    }

    /**
     * Moves the single choice to the row at position. The previous item's index in sorted is used
     * as its index in adapter.internalList, whose isSelected flag is cleared, and
     * notifyItemChanged with a payload lets the adapter rebind that row. Example: with the choice
     * at index 2 and a tap on 5, row 2 is cleared and redrawn, then value becomes sorted.get(5).
     */
    private static  <T> boolean selectItem(final Selection<T> selection,
                                           List<? extends Searchable<T>> sorted,
                                           int position,
                                           boolean isChecked,
                                           Adapter adapter) {
        // Deselect the previously selected item before taking the new one
        if (selection.value != null) {
            int previousSelectedIndex = sorted.indexOf(selection.value);
            // indexOf gives -1 when the old item is not in sorted, and then no row is touched.
            if (previousSelectedIndex >= 0) {
                adapter.internalList.get(previousSelectedIndex).isSelected = false;
                adapter.notifyItemChanged(previousSelectedIndex, 0);
            }
        }
        selection.value = sorted.get(position);
        return true;
    }

    public interface OnSelectedListener<T> {
        void onSelectionDone(SingleSelectableSearchDialog dialog, T selected);
    }

    @Override
    public void beforeTextChanged(CharSequence textChanged, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence textChanged, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Lower-casing uses the default locale, so 'Rice ' becomes 'rice'; searchFor is not called
        // for input that trims to empty.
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
            // Copying the live attributes after super.show() keeps everything except the size,
            // which becomes MATCH_PARENT both ways.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Toggles the search field and its divider together; GONE removes them from the layout rather
     * than leaving empty space.
     */
    public void showSearch(boolean showSearch) {
        findViewById(R.id.dialog_list_search_editTextDivider).setVisibility(showSearch ? View.VISIBLE : View.GONE);
        searchView.setVisibility(showSearch ? View.VISIBLE : View.GONE);
    }
}
