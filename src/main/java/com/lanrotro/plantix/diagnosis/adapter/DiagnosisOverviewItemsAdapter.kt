package com.lanrotro.plantix.diagnosis.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.diagnosis.delegate.DiagnosisOverviewItemsDelegateFactory
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewHealthyRecommendationsItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewItem
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

class DiagnosisOverviewItemsAdapter(
    onChangePathogen: () -> Unit,
    onHealthyRecommendationsExpandClicked: (DiagnosisOverviewHealthyRecommendationsItem) -> Unit,
) : ListDelegationAdapter<List<DiagnosisOverviewItem>>() {

    private val itemList = mutableListOf<DiagnosisOverviewItem>()

    init {
        items = itemList
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createResultItemDelegate(onChangePathogen))
        delegatesManager.addDelegate(
            DiagnosisOverviewItemsDelegateFactory.createHealthyRecommendationsItemDelegate(onHealthyRecommendationsExpandClicked)
        )
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createVectorHintBoxItemDelegate())
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createVectorTreatmentItemDelegate())
    }

    fun update(newItems: List<DiagnosisOverviewItem>) {
        DiffUtil.calculateDiff(PayloadDiffCallback.Default(itemList, newItems)).also {
            itemList.clear()
            itemList.addAll(newItems)
            it.dispatchUpdatesTo(this)
        }
    }
}
