package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * A row of the diagnosis overview; an item without partial updates is rebound whole (null payload).
 */
interface DiagnosisOverviewItem : SimpleDiffCallback.DiffComparable<DiagnosisOverviewItem>,
    PayloadDiffCallback.PayloadGenerator<DiagnosisOverviewItem, Any> {

    override fun generatePayloadFor(differentItem: DiagnosisOverviewItem): Collection<Any>? = null
}
