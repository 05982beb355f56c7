/*
 * Common type for every field scouting row, so each row can be diff-compared against the others
 * and can build payloads for them.
 */
package com.lanrotro.plantix.field_monitoring.model

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface FieldScoutingItem :
    SimpleDiffCallback.DiffComparable<FieldScoutingItem>,
    PayloadDiffCallback.PayloadGenerator<FieldScoutingItem, Any>
