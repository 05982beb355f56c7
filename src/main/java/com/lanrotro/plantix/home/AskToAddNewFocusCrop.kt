/*
 * Defines a home gallery new-image action that carries one crop to add.
 */
package com.lanrotro.plantix.home

import com.lanrotro.plantix.domain.crop.Crop

data class AskToAddNewFocusCrop(val cropToAdd: Crop) : HomeGalleryNewImageAction()
