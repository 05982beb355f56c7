// Stand-in for Fotoapparat's UpdateConfiguration (io.fotoapparat:fotoapparat, not served here): settings to
// change on a running Fotoapparat (null: unchanged).
package io.fotoapparat.configuration

import io.fotoapparat.parameter.Flash

data class UpdateConfiguration(
    val flashMode: (Iterable<Flash>.() -> Flash?)? = null
)
