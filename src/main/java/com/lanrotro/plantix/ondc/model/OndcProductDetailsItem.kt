/*
 * Sealed root of product details rows, comparable by identity and content.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface OndcProductDetailsItem : SimpleDiffCallback.DiffComparable<OndcProductDetailsItem>
