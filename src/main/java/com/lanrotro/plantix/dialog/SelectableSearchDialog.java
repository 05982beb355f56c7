/*
 * Shows a full-screen searchable list of check-box rows, in single or multiple selection mode. The
 * factories copy and sort the given Searchables: selected first, then alphabetical, unless another
 * comparator is given. The private Adapter wraps each Searchable to track its current and original
 * check state. Typing scrolls the list to the best match instead of filtering it. In single mode a
 * tap reports the item to the OnSelectedListener and closes the dialog at once; in multi mode the
 * Adapter builds selected and unselected lists, which the save button hands to the listener before
 * dismissing.
 */
package com.lanrotro.plantix.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectableSearchDialog extends AppCompatDialog implements TextWatcher {
    private final static PLogger LOG = PLogger.forClass(SelectableSearchDialog.class);

    /**
     * This single-selection factory uses the default comparator and shows no save button, because
     * a tap completes the choice.
     */
    public static <T> SelectableSearchDialog createForSingleSelection(Context context, String title,
                                                                      List<Searchable<T>> list,
                                                                      OnSelectedListener<T> onSelectedListener) {
        return createForSingleSelection(context, title, list, onSelectedListener, Searchable.COMPARATOR);
    }

    public static <T> SelectableSearchDialog createForSingleSelection(Context context, String title,
                                                                      List<Searchable<T>> list,
                                                                      OnSelectedListener<T> onSelectedListener,
                                                                      Comparator<Searchable> sortComparator) {
        return new SelectableSearchDialog(context, title, list, false, onSelectedListener, sortComparator);
    }

    /**
     * In this multi-selection mode, changes are reported only when the save button is pressed.
     */
    public static <T> SelectableSearchDialog create(Context context, String title,
                                                    List<Searchable<T>> list,
                                                    OnSelectedListener<T> onSelectedListener) {
        return create(context, title, list, onSelectedListener, Searchable.COMPARATOR);
    }

    public static <T> SelectableSearchDialog create(Context context, String title,
                                                    List<Searchable<T>> list,
                                                    OnSelectedListener<T> onSelectedListener,
                                                    Comparator<Searchable> sortComparator) {
        return new SelectableSearchDialog(context, title, list, true, onSelectedListener, sortComparator);
    }

    private final boolean isMultiSelectable;
    private Adapter adapter;
    private final LinearLayoutManager layoutManager;

    private <T> SelectableSearchDialog(Context context, String title,
                                       List<Searchable<T>> list, boolean isMultiSelectable,
                                       final OnSelectedListener<T> onSelectedListener, Comparator<Searchable> sortComparator) {
        super(context);
        this.isMultiSelectable = isMultiSelectable;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_search_selection);
        TextView titleTv = (TextView) findViewById(R.id.dialog_list_search_title);
        titleTv.setText(title);
        // Only multi-selection needs the save button; it passes the Adapter's live selected and
        // unselected lists.
        if (isMultiSelectable) {
            View saveBtn = findViewById(R.id.dialog_list_saveButton);
            saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectedListener.onSelectionDone(SelectableSearchDialog.this, adapter.selectedItems, adapter.unselectedItems);
                    dismiss();
                }
            });
            saveBtn.setVisibility(View.VISIBLE);
        }
        EditText searchView = (EditText) findViewById(R.id.dialog_list_search_editText);
        RecyclerView listRv = (RecyclerView) findViewById(R.id.dialog_list_search_recyclerView);

        // Sorting a copy leaves the caller's list in its original order.
        List<Searchable<T>> listCopy = new ArrayList<>(list);
        Collections.sort(listCopy, sortComparator);
        // The Adapter reads each Searchable's isSelected only once, here, so selection flags must
        // be set before the dialog is created.
        adapter = new Adapter<>(context, listCopy, onSelectedListener);
        layoutManager = new LinearLayoutManager(context);
        listRv.setLayoutManager(layoutManager);
        listRv.setAdapter(adapter);

        searchView.addTextChangedListener(this);
    }

    @Override
    public void show() {
        super.show();
        maximizeWidth();
    }

    /**
     * Sets both width and height to MATCH_PARENT on a copy of the current attributes, leaving the
     * other window settings unchanged.
     */
    private void maximizeWidth() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The query is trimmed and lower-cased to match the lower-cased item texts in searchFor;
        // an empty query leaves the scroll position unchanged.
        String search = s.toString().trim().toLowerCase();
        if (!search.isEmpty()) {
            adapter.searchFor(search);
        }
    }

    private class Adapter<T> extends RecyclerView.Adapter<Adapter<T>.ViewHolder> {
        private final List<Adapter<T>.SearchableWrapper> internalList = new ArrayList<>();
        /**
         * Starts with every item that was selected when the dialog was built, then follows check
         * changes in multi mode.
         */
        private final List<T> selectedItems = new ArrayList<>();
        /**
         * Only gains items that were selected at creation and later unchecked.
         */
        private final List<T> unselectedItems = new ArrayList<>();
        private final int padding;
        private final OnSelectedListener<T> onSelectedListener;

        public Adapter(Context context, List<Searchable<T>> list, OnSelectedListener<T> onSelectedListener) {
            // Resolved once here and reused as row padding on every bind, with double padding on
            // the right.
            padding = context.getResources().getDimensionPixelSize(R.dimen.d_8dp);
            this.onSelectedListener = onSelectedListener;
            for (Searchable<T> searchable : list) {
                if (searchable.isSelected()) {
                    selectedItems.add(searchable.get());
                }
                internalList.add(new SearchableWrapper(searchable));
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CheckBox checkBox = (CheckBox) LayoutInflater.from(parent.getContext()).inflate(R.layout.searchable_item_view, parent, false);
            return new ViewHolder(checkBox);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final SearchableWrapper wrapper = internalList.get(position);
            final Searchable<T> searchable = wrapper.searchable;

            holder.checkBox.setPadding(padding, padding, padding * 2, padding);

            // Avoid wrong callbacks when re-binding:
            holder.checkBox.setOnCheckedChangeListener(null);
            // The wrapper's flag, not the Searchable's, decides the check state, so a row that is
            // scrolled off and re-bound shows the user's latest choice.
            holder.bind(searchable, wrapper.isSelected);

            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The flag is stored before dispatch, so later binds of this position reflect
                    // the change.
                    wrapper.isSelected = isChecked;
                    if (!isMultiSelectable) {
                        handleSingleSelection(searchable);
                    } else {
                        handleMultiSelection(isChecked, wrapper);
                    }
                }
            });
        }

        /**
         * For an item not selected at creation, only selectedItems changes. For one selected at
         * creation, unchecking moves it from the selected list to the unselected list and checking
         * moves it back, and the contains checks keep each list free of duplicates. For example,
         * with A initially selected, unchecking gives selected [] and unselected [A], and
         * rechecking gives selected [A] and unselected [].
         */
        private void handleMultiSelection(boolean isChecked, Adapter<T>.SearchableWrapper wrapper) {
            T item = wrapper.searchable.get();

            if (!wrapper.originSelected) {
                if (isChecked) {
                    selectedItems.add(item);
                } else {
                    selectedItems.remove(item);
                }
            } else {
                if (isChecked) {
                    boolean remove = unselectedItems.remove(item);
                    LOG.i("Item removed from unselected list: " + remove);
                    if (!selectedItems.contains(item)) {
                        selectedItems.add(item);
                    } else {
                        LOG.e("Item already exists in selected list!");
                    }
                } else {
                    selectedItems.remove(item);
                    if (!unselectedItems.contains(item)) {
                        unselectedItems.add(item);
                    } else {
                        LOG.e("Item already exists in Unselected list!");
                    }
                }
            }
        }

        /**
         * Reports only the tapped item. It goes in the unselected list when its Searchable reports
         * itself selected, and otherwise in the selected list; the dialog then closes.
         */
        private void handleSingleSelection(Searchable<T> searchable) {
            List<T> selectedItemList = new ArrayList<>();
            selectedItemList.add(searchable.get());
            if (searchable.isSelected()) {
                callbackForSelection(new ArrayList<T>(), selectedItemList);
            } else {
                callbackForSelection(selectedItemList, new ArrayList<T>());
            }
        }

        /**
         * The listener runs before dismiss is called.
         */
        private void callbackForSelection(List<T> selected, List<T> unselected) {
            onSelectedListener.onSelectionDone(SelectableSearchDialog.this, selected, unselected);
            SelectableSearchDialog.this.dismiss();
        }

        @Override
        public int getItemCount() {
            return internalList.size();
        }

        /**
         * Scrolls to, rather than filters, the item whose text contains the query earliest. The
         * loop keeps the lowest match index, gives ties to the earlier row and stops at the first
         * prefix match. For example, the query "an" over ["Japan", "Angola"] first picks Japan at
         * index 3, then Angola at index 0, and stops; the chosen row is scrolled to the top.
         */
        void searchFor(@NonNull String search) {
            if (internalList.isEmpty()) {
                return;
            }
            int best = Integer.MAX_VALUE;
            int pos = -1;
            for (int i = 0; i < internalList.size(); i++) {
                final SearchableWrapper wrapper = internalList.get(i);
                Searchable<T> item = wrapper.searchable;
                String countryName = item.getText().toLowerCase();
                int index = countryName.indexOf(search);
                if (index >= 0 && index < best) {
                    pos = i;
                    best = index;
                    if (index == 0) {
                        break;
                    }
                }
            }
            // When nothing matches, the list stays where it is.
            if (pos >= 0) {
                layoutManager.scrollToPositionWithOffset(pos, 0);
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private CheckBox checkBox;

            private ViewHolder(CheckBox itemView) {
                super(itemView);
                checkBox = itemView;
            }

            private void bind(Searchable searchable, boolean isSelected) {
                checkBox.setText(searchable.getText());
                checkBox.setChecked(isSelected);
            }
        }

        /**
         * isSelected follows the check box, while originSelected records the state at creation so
         * multi mode knows which list an unchecked item belongs in.
         */
        private class SearchableWrapper {
            Searchable<T> searchable;
            boolean isSelected;
            final boolean originSelected;

            SearchableWrapper(Searchable<T> searchable) {
                this.searchable = searchable;
                this.originSelected = this.isSelected = searchable.isSelected();
            }
        }
    }

    public interface Searchable<T> {
        SearchableComparator COMPARATOR = new SearchableComparator();

        String getText();
        boolean isSelected();
        T get();

        /**
         * The raw Comparator lets one shared instance sort Searchables of any element type.
         */
        class SearchableComparator implements Comparator<Searchable> {
            @Override
            public int compare(Searchable lhs, Searchable rhs) {
                //On top selected, then unselected alphabetically order.
                return (lhs.isSelected() && !rhs.isSelected()) ? -1
                        : (!lhs.isSelected() && rhs.isSelected()) ? 1
                        : lhs.getText().compareToIgnoreCase(rhs.getText());
            }
        }
    }

    /**
     * Receives the dialog and two item lists: in multi mode they are the Adapter's own lists, and
     * in single mode they are new lists holding one item and none.
     */
    public interface OnSelectedListener<T> {
        void onSelectionDone(SelectableSearchDialog dialog, List<T> selectedItems, List<T> unselectedItems);
    }
}
