/*
 * Combines a home list view type with diffing against other gallery items.
 */
package com.lanrotro.plantix.home.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

interface HomeGalleryItem : SimpleDiffCallback.DiffComparable<HomeGalleryItem>, HomeItem
