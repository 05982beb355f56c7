/*
 * Pairs a gallery image's content Uri with its file name.
 */
package com.lanrotro.plantix.diagnosis_camera

import android.net.Uri

data class GalleryImage(val uri: Uri, val fileName: String)
