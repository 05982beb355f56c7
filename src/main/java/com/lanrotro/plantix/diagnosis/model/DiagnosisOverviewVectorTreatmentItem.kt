/*
 * Describes a vector treatment step that names a virus and its vector. Any two such items count as
 * the same item, and their content matches only when the step number, virus name and vector name
 * are all equal.
 */
package com.lanrotro.plantix.diagnosis.model

data class DiagnosisOverviewVectorTreatmentItem(
    val stepNumber: Int,
    val virusName: String,
    val vectorName: String,

) : DiagnosisOverviewItem {

    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewVectorTreatmentItem
    }

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewVectorTreatmentItem
                && otherItem.stepNumber == this.stepNumber
                && otherItem.virusName == this.virusName
                && otherItem.vectorName == this.vectorName
    }
}
