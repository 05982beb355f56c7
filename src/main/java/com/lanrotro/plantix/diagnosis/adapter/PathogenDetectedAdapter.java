/*
 * Backs the pathogen-detected RecyclerView with ten adapter delegates. Each PathogenDetectedItem
 * is created and bound by the first delegate that accepts it. Only the first four delegates
 * registered receive the listener. Rows live in the base class's item list and are replaced
 * through setItems, which does not notify the adapter, so callers must do that.
 */
package com.lanrotro.plantix.diagnosis.adapter;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.lanrotro.plantix.diagnosis.delegate.PathogenDetectedActionListener;
import com.lanrotro.plantix.diagnosis.delegate.PathogenDetectedBiologicalHeadItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.PathogenDetectedChemicalHeadItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.PathogenDetectedHealthyBulletPointsItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.PathogenDetectedHealthySymptomsItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.PathogenDetectedLastSadeOrderItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.PathogenDetectedPesticideItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.PathogenDetectedPesticideSeparatorItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.PathogenDetectedSadeItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.PathogenDetectedSymptomsItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.PathogenDetectedTreatmentItemDelegate;
import com.lanrotro.plantix.diagnosis.model.PathogenDetectedItem;

import java.util.ArrayList;
import java.util.List;

public class PathogenDetectedAdapter extends AbsDelegationAdapter<List<PathogenDetectedItem>> {

	public PathogenDetectedAdapter(PathogenDetectedActionListener listener) {
		super();
		// Each delegate's view type is its registration index, and earlier delegates are asked
		// first, so reordering these lines changes both.
		delegatesManager.addDelegate(new PathogenDetectedLastSadeOrderItemDelegate(listener));
		delegatesManager.addDelegate(new PathogenDetectedSadeItemDelegate(listener));
		delegatesManager.addDelegate(new PathogenDetectedPesticideItemDelegate(listener));
		delegatesManager.addDelegate(new PathogenDetectedSymptomsItemDelegate(listener));
		delegatesManager.addDelegate(new PathogenDetectedBiologicalHeadItemDelegate());
		delegatesManager.addDelegate(new PathogenDetectedChemicalHeadItemDelegate());
		delegatesManager.addDelegate(new PathogenDetectedPesticideSeparatorItemDelegate());
		delegatesManager.addDelegate(new PathogenDetectedTreatmentItemDelegate());
		delegatesManager.addDelegate(new PathogenDetectedHealthyBulletPointsItemDelegate());
		delegatesManager.addDelegate(new PathogenDetectedHealthySymptomsItemDelegate());
		// Starting with an empty list keeps getItemCount from reading a null list before the first
		// setItems.
		setItems(new ArrayList<>());
	}

	@Override
	public int getItemCount() {
		return getItems().size();
	}
}
