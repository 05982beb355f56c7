package com.lanrotro.plantix.diagnosis.model

data class DiagnosisOverviewVectorHintBoxItem(
    val vectorName: String,
) : DiagnosisOverviewItem {
    /**
     * True for any other hint box item; isSameContent also compares the vector name.
     */
    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewVectorHintBoxItem
    }

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewVectorHintBoxItem && otherItem.vectorName == this.vectorName
    }
}
