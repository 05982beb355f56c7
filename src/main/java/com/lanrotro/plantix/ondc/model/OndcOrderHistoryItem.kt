/*
 * Sealed base for order history rows, compared by identity and content.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface OndcOrderHistoryItem : SimpleDiffCallback.DiffComparable<OndcOrderHistoryItem>
