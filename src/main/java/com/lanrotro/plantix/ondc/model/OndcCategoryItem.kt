/*
 * A closed family of category-screen list rows that can be compared pairwise for diffing.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface OndcCategoryItem : SimpleDiffCallback.DiffComparable<OndcCategoryItem>
