/*
 * Feeds the NPK calculator list: each item in the adapter's list is drawn by whichever registered
 * delegate's isForViewType accepts it. For example, content type 0 goes to AreaInputDelegate, 4 to
 * the error message delegate and 5 to the header delegate. The same ActionListener is handed to
 * every delegate whose views react to taps.
 */
package com.lanrotro.plantix.fertilizer.adapter;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.lanrotro.plantix.fertilizer.delegate.ActionListener;
import com.lanrotro.plantix.fertilizer.delegate.AreaInputDelegate;
import com.lanrotro.plantix.fertilizer.delegate.ErrorMessageItemDelegate;
import com.lanrotro.plantix.fertilizer.delegate.HeaderItemDelegate;
import com.lanrotro.plantix.fertilizer.delegate.NpkInputDelegate;
import com.lanrotro.plantix.fertilizer.delegate.ProgressItemDelegate;
import com.lanrotro.plantix.fertilizer.delegate.RetryLoadingItemDelegate;
import com.lanrotro.plantix.fertilizer.delegate.SchemeItemDelegate;
import com.lanrotro.plantix.fertilizer.model.NpkCalculatorItem;

import java.util.ArrayList;
import java.util.List;

public class NpkCalculatorAdapter extends AbsDelegationAdapter<List<NpkCalculatorItem>> {

    public NpkCalculatorAdapter(ActionListener actionListener) {
        delegatesManager.addDelegate(new AreaInputDelegate(actionListener));
        delegatesManager.addDelegate(new NpkInputDelegate(actionListener));
        delegatesManager.addDelegate(new ProgressItemDelegate());
        delegatesManager.addDelegate(new HeaderItemDelegate());
        delegatesManager.addDelegate(new RetryLoadingItemDelegate(actionListener));
        delegatesManager.addDelegate(new ErrorMessageItemDelegate());
        delegatesManager.addDelegate(new SchemeItemDelegate(actionListener));
        // Starting with an empty list lets getItemCount return 0 until a list of items is
        // assigned.
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
