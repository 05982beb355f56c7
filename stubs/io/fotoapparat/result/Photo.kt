// Stand-in for Fotoapparat's Photo (io.fotoapparat:fotoapparat, not served here): the encoded picture.
package io.fotoapparat.result

class Photo(
    val encodedImage: ByteArray,
    val rotationDegrees: Int,
    val width: Int,
    val height: Int
)
