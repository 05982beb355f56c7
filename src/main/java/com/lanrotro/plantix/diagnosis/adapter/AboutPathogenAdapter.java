/*
 * Backs a RecyclerView list of AboutPathogenItem rows by registering one adapter delegate per row
 * kind with the AdapterDelegates library. Each item is created and bound by the first registered
 * delegate that accepts it. The listener goes only to the pesticide and post delegates. Rows are
 * held by the base class and replaced through setItems, which only stores the list, so callers
 * must notify the adapter themselves.
 */
package com.lanrotro.plantix.diagnosis.adapter;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.lanrotro.plantix.diagnosis.delegate.AboutPathogenActionListener;
import com.lanrotro.plantix.diagnosis.delegate.AboutPathogenBiologicalHeadItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.AboutPathogenChemicalHeadItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.AboutPathogenPesticideItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.AboutPathogenPesticideSeparatorItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.AboutPathogenPostItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.AboutPathogenPostsHeadItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.AboutPathogenPreventiveItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.AboutPathogenSymptomsItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.AboutPathogenTriggerItemDelegate;
import com.lanrotro.plantix.diagnosis.model.AboutPathogenItem;

import java.util.ArrayList;
import java.util.List;

public class AboutPathogenAdapter extends AbsDelegationAdapter<List<AboutPathogenItem>> {

	public AboutPathogenAdapter(AboutPathogenActionListener listener) {
		super();
		// Registration order fixes each delegate's view type number and decides which delegate
		// wins when two accept the same item.
		delegatesManager.addDelegate(new AboutPathogenTriggerItemDelegate());
		delegatesManager.addDelegate(new AboutPathogenSymptomsItemDelegate());
		delegatesManager.addDelegate(new AboutPathogenPreventiveItemDelegate());
		delegatesManager.addDelegate(new AboutPathogenPesticideSeparatorItemDelegate());
		delegatesManager.addDelegate(new AboutPathogenPesticideItemDelegate(listener));
		delegatesManager.addDelegate(new AboutPathogenChemicalHeadItemDelegate());
		delegatesManager.addDelegate(new AboutPathogenBiologicalHeadItemDelegate());
		delegatesManager.addDelegate(new AboutPathogenPostsHeadItemDelegate());
		delegatesManager.addDelegate(new AboutPathogenPostItemDelegate(listener));
		// Starting with an empty list keeps getItems() non-null, so getItemCount does not throw
		// before data arrives.
		setItems(new ArrayList<>());
	}

	@Override
	public int getItemCount() {
		return getItems().size();
	}
}
