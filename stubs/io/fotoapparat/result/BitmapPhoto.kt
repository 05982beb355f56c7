// Stand-in for Fotoapparat's BitmapPhoto (io.fotoapparat:fotoapparat, not served here).
package io.fotoapparat.result

import android.graphics.Bitmap

class BitmapPhoto(
    val bitmap: Bitmap,
    val rotationDegrees: Int
)
