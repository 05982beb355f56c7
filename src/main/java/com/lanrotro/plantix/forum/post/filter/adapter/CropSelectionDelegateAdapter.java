/*
 * Backs a crop picker list of header, crop and user-crops rows, each drawn by the delegate
 * registered for its type. The full set lives in originalItems. filterFor either restores that set
 * directly or starts an asynchronous Filter pass, which keeps crops whose translated name starts
 * with the query plus every non-crop row. Both paths end in publishFilter, which diffs the shown
 * rows against the new ones and sends only the changes to the adapter.
 */
package com.lanrotro.plantix.forum.post.filter.adapter;

import android.content.Context;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.lanrotro.plantix.forum.post.filter.delegate.AbsCropSelectionAdapterDelegate;
import com.lanrotro.plantix.forum.post.filter.delegate.CropModelDelegate;
import com.lanrotro.plantix.forum.post.filter.delegate.HeaderModelDelegate;
import com.lanrotro.plantix.forum.post.filter.delegate.UserCropDelegate;
import com.lanrotro.plantix.forum.post.filter.model.CropModel;
import com.lanrotro.plantix.forum.post.filter.model.CropSelectionHeader;
import com.lanrotro.plantix.forum.post.filter.model.CropSelectionModel;
import com.lanrotro.plantix.repositories.UserRepositoryImpl;
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CropSelectionDelegateAdapter extends AbsDelegationAdapter<List<CropSelectionModel>> {
    @NonNull
    public final Context context;
    @NonNull
    public final List<CropSelectionModel> originalItems = new ArrayList<>();
    @NonNull
    public final List<CropSelectionModel> items = new ArrayList<>();
    @NonNull
    public final Filterer filterer;
    /**
     * Latest query from filterFor; publishResults compares against it to drop results of
     * superseded queries.
     */
    private String currentFilterString;

    public CropSelectionDelegateAdapter(@NonNull Context context, @NonNull final AbsCropSelectionAdapterDelegate.OnSelectListener onCropSelectListener) {
        // The base adapter reads the same list that publishFilter mutates, so delegates always see
        // the rows it installs.
        super.items = items;
        this.context = context;
        this.filterer = new Filterer();
        delegatesManager.addDelegate(new HeaderModelDelegate());
        delegatesManager.addDelegate(new CropModelDelegate(onCropSelectListener));
        delegatesManager.addDelegate(new UserCropDelegate(onCropSelectListener));
    }

    /**
     * An empty or null query restores the full list without running the Filter. The query is
     * stored first, so a pass still running is discarded when it finishes.
     */
    public void filterFor(String filterString) {
        currentFilterString = filterString;
        if (filterString == null || filterString.isEmpty()) {
            publishFilter(originalItems);
        } else {
            filterer.filter(filterString);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Filterer extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Runs on the Filter's worker thread. This is a prefix match on the lowercased
            // translated name: query "to" keeps "Tomato" but not "Potato".
            String filterString = constraint.toString()
                                            .toLowerCase(Locale.getDefault());
            ArrayList<CropSelectionModel> filteredModels = new ArrayList<>();
            for (CropSelectionModel model : originalItems) {
                if (model instanceof CropModel) {
                    Locale userLanguage = new Locale(UserRepositoryImpl.getInstance()
                                                                       .getUserLanguage());
                    CropModel cropModel = (CropModel) model;
                    if (cropModel.crop.getTranslation(context.getResources())
                                      .toLowerCase(userLanguage)
                                      .startsWith(filterString)) {
                        filteredModels.add(model);
                    }
                } else {
                    // Non-crop rows always survive, so headers stay even when none of their crops
                    // match.
                    filteredModels.add(model);
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredModels;
            filterResults.count = filteredModels.size();
            return filterResults;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void publishResults(CharSequence constraint, FilterResults results) {
            // If the user typed "ma" then "mai", the "ma" result may arrive after
            // currentFilterString became "mai", and it is dropped here.
            if (constraint == null || !constraint.toString().equals(currentFilterString)) {
                return;
            }
            publishFilter((List<CropSelectionModel>) results.values);
        }
    }

    public final void publishFilter(List<CropSelectionModel> newitems) {
        // The diff is taken while items still holds the old rows. Items is then refilled, and only
        // the changed positions are notified.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FilterDiff(items, newitems));
        items.clear();
        items.addAll(newitems);
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }

    public class FilterDiff extends SimpleDiffCallback {
        public FilterDiff(@NonNull List<CropSelectionModel> oldList, @NonNull List<CropSelectionModel> newList) {
            super(oldList, newList);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            CropSelectionModel oldModel = (CropSelectionModel) oldItem;
            CropSelectionModel newModel = (CropSelectionModel) newItem;
            if (oldModel instanceof CropSelectionHeader && newModel instanceof CropSelectionHeader) {
                return ((CropSelectionHeader) oldModel).text == ((CropSelectionHeader) newModel).text;
            } else if (oldModel instanceof CropModel && newModel instanceof CropModel) {
                return ((CropModel) oldModel).crop == ((CropModel) newModel).crop;
            }
            return oldModel.getType() == newModel.getType();
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            CropSelectionModel oldModel = (CropSelectionModel) oldItem;
            CropSelectionModel newModel = (CropSelectionModel) newItem;
            // Crops differ only when isSelected changed, so toggling a selection rebinds just that
            // row. Same-type rows of other kinds count as unchanged.
            if (oldModel instanceof CropModel && newModel instanceof CropModel) {
                return ((CropModel) oldModel).isSelected == ((CropModel) newModel).isSelected;
            }
            return oldModel.getType() == newModel.getType();
        }
    }

}
