/*
 * Lets carousel items be compared by SimpleDiffCallback and produce payloads of any type for
 * PayloadDiffCallback.
 */
package com.lanrotro.plantix.fields_ui.model

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

interface FieldCarouselItem :
    SimpleDiffCallback.DiffComparable<FieldCarouselItem>,
    PayloadDiffCallback.PayloadGenerator<FieldCarouselItem, Any>
