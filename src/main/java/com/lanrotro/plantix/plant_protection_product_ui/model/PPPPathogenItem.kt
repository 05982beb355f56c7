/*
 * Common type for the pathogen list items, each supplying identity, content comparison and change
 * payloads for list diffing.
 */
package com.lanrotro.plantix.plant_protection_product_ui.model

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface PPPPathogenItem : SimpleDiffCallback.DiffComparable<PPPPathogenItem>, PayloadDiffCallback.PayloadGenerator<PPPPathogenItem, Any>
