/*
 * A focus crop of the user, exposing only its Crop.
 */
package com.lanrotro.plantix.domain.focus_crop

import com.lanrotro.plantix.domain.crop.Crop

interface FocusCrop {
    val crop: Crop
}
