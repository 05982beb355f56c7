/*
 * Declares the sealed root type for rows in the field-details list. Every row can judge identity
 * and content against another row and can produce a change payload.
 */
package com.lanrotro.plantix.fields.model

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface FieldDetailsItem : SimpleDiffCallback.DiffComparable<FieldDetailsItem>,
    PayloadDiffCallback.PayloadGenerator<FieldDetailsItem, Any> {

    /**
     * A narrower sealed group for the rows that fill the spray-times slot.
     * FieldDetailsSprayTimesHeadItem implements only the root type, so it is outside this group.
     */
    sealed interface SprayTimesContentItem : FieldDetailsItem
}
