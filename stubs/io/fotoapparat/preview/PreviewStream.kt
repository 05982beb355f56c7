// Stand-in for Fotoapparat's PreviewStream (io.fotoapparat:fotoapparat, not served here): the preview
// frames of an opened camera (the stand-in hands out no frames).
@file:Suppress("DEPRECATION")

package io.fotoapparat.preview

import android.hardware.Camera

class PreviewStream(private val camera: Camera)
