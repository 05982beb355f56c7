/*
 * The sealed root for location search list rows. Each row is comparable with another row and can
 * build a change payload. The loading and error rows implement it.
 */
package com.lanrotro.plantix.fields.model

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface FieldLocationSearchItem : SimpleDiffCallback.DiffComparable<FieldLocationSearchItem>,
    PayloadDiffCallback.PayloadGenerator<FieldLocationSearchItem, Any>
