/*
 * Backs the pathogen-vector RecyclerView with eight adapter delegates. Each PathogenVectorItem is
 * created and bound by the first delegate that accepts it. The head, pesticide, Sade and
 * LastSadeOrder delegates get the listener, and the others get none. Rows are held by the base
 * class and replaced through setItems, which does not notify the adapter.
 */
package com.lanrotro.plantix.diagnosis.adapter;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.lanrotro.plantix.diagnosis.delegate.PathogenVectorActionListener;
import com.lanrotro.plantix.diagnosis.delegate.PathogenVectorBiologicalHeadItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.PathogenVectorHeadItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.PathogenVectorLastSadeOrderItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.PathogenVectorPesticideItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.PathogenVectorPesticideSeparatorItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.PathogenVectorPesticidesHeadItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.PathogenVectorSadeItemDelegate;
import com.lanrotro.plantix.diagnosis.delegate.PathogenVectorTreatmentItemDelegate;
import com.lanrotro.plantix.diagnosis.model.PathogenVectorItem;

import java.util.ArrayList;
import java.util.List;

public class PathogenVectorAdapter extends AbsDelegationAdapter<List<PathogenVectorItem>> {

	public PathogenVectorAdapter(PathogenVectorActionListener listener) {
		super();
		// Registration order fixes each delegate's view type and decides which one wins when two
		// accept the same item.
		delegatesManager.addDelegate(new PathogenVectorHeadItemDelegate(listener));
		delegatesManager.addDelegate(new PathogenVectorTreatmentItemDelegate());
		delegatesManager.addDelegate(new PathogenVectorPesticidesHeadItemDelegate());
		delegatesManager.addDelegate(new PathogenVectorPesticideItemDelegate(listener));
		delegatesManager.addDelegate(new PathogenVectorPesticideSeparatorItemDelegate());
		delegatesManager.addDelegate(new PathogenVectorBiologicalHeadItemDelegate());
		delegatesManager.addDelegate(new PathogenVectorSadeItemDelegate(listener));
		delegatesManager.addDelegate(new PathogenVectorLastSadeOrderItemDelegate(listener));
		// An empty list here keeps getItemCount from reading null before rows are set.
		setItems(new ArrayList<>());
	}

	@Override
	public int getItemCount() {
		return getItems().size();
	}
}
