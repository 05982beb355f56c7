/*
 * Backs the crop-detection result list with five adapter delegates. Each CropDetectedItem is drawn
 * by the first delegate that accepts it, and the listener goes to the two pathogen delegates and
 * the community delegate.
 */
package com.lanrotro.plantix.diagnosis.adapter;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.lanrotro.plantix.diagnosis.delegate.CropDetectedActionListener;
import com.lanrotro.plantix.diagnosis.delegate.CropDetectedCommunityItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.CropDetectedNoResultsItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.CropDetectedPathogenItemDelegate_A;
import com.lanrotro.plantix.diagnosis.delegate.CropDetectedPathogenItemDelegate_B;
import com.lanrotro.plantix.diagnosis.delegate.CropDetectedResultCountItemDelegate;
import com.lanrotro.plantix.diagnosis.model.CropDetectedItem;

import java.util.ArrayList;
import java.util.List;

public class CropDetectedAdapter extends AbsDelegationAdapter<List<CropDetectedItem>> {

	public CropDetectedAdapter(CropDetectedActionListener listener) {
		super();
		delegatesManager.addDelegate(new CropDetectedNoResultsItemDelegate());
		delegatesManager.addDelegate(new CropDetectedResultCountItemDelegate());
		// The _A and _B delegates are tried in this order, so _A takes any item both would accept.
		delegatesManager.addDelegate(new CropDetectedPathogenItemDelegate_A(listener));
		delegatesManager.addDelegate(new CropDetectedPathogenItemDelegate_B(listener));
		delegatesManager.addDelegate(new CropDetectedCommunityItemDelegate(listener));
		// An empty starting list keeps getItems() non-null, since getItemCount reads its size
		// before any results are set.
		setItems(new ArrayList<>());
	}

	@Override
	public int getItemCount() {
		return getItems().size();
	}
}
