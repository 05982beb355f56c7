/*
 * A closed family of address-search list rows that can be compared pairwise for list diffing.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface OndcAddressSearchItem : SimpleDiffCallback.DiffComparable<OndcAddressSearchItem>
