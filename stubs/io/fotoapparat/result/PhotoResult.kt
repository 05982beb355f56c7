// Stand-in for Fotoapparat's PhotoResult (io.fotoapparat:fotoapparat, not served here): the picture taken,
// as an encoded photo (JPEG) or as a bitmap of a chosen size.
package io.fotoapparat.result

import android.graphics.Bitmap
import io.fotoapparat.parameter.Resolution
import java.io.ByteArrayOutputStream
import java.util.concurrent.Future

class PhotoResult internal constructor(private val picture: Future<Bitmap>) {

    fun toPendingResult(): PendingResult<Photo> = PendingResult {
        val bitmap = picture.get()
        val jpeg = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg)
        Photo(jpeg.toByteArray(), 0, bitmap.width, bitmap.height)
    }

    fun toBitmap(sizeTransformer: (Resolution) -> Resolution): PendingResult<BitmapPhoto> = PendingResult {
        val bitmap = picture.get()
        val size = sizeTransformer(Resolution(bitmap.width, bitmap.height))
        BitmapPhoto(Bitmap.createScaledBitmap(bitmap, size.width, size.height, true), 0)
    }
}
