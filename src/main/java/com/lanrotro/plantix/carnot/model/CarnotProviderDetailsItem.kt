/*
 * Sealed type for provider-details rows, comparable against each other for diffing.
 */
package com.lanrotro.plantix.carnot.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface CarnotProviderDetailsItem : SimpleDiffCallback.DiffComparable<CarnotProviderDetailsItem>
