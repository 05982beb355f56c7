package com.lanrotro.plantix.diagnosis.model

data class DiagnosisOverviewVectorHintBoxItem(
    val vectorName: String,
) : DiagnosisOverviewItem {
    /**
     * True for any item, even another type; isSameContent still checks the type.
     */
    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean {
        return true
    }

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewVectorHintBoxItem && otherItem.vectorName == this.vectorName
    }
}
