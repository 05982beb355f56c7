/*
 * JSON key names for a provider payload, nested the same way as the JSON objects. The model
 * classes' @Json annotations read these constants. The adapter classes repeat the same strings as
 * literals, so changing a key here does not change what they read or write.
 */
package com.lanrotro.plantix.data.api.models.carnot

object Carnot {
    object Provider {
        const val ID = "id"
        const val DESCRIPTION = "descriptor"
        const val LOCATION = "location"
        const val DISTANCE_IN_METER = "distance_in_meters"
        /**
         * The tractor list sits under the key "items", and DESCRIPTION above maps to "descriptor",
         * not "description".
         */
        const val TRACTORS = "items"

        object Description {
            const val NAME = "name"
            const val LONG_DESCRIPTION = "long_desc"
            const val IMAGES = "images"
            const val PHONE = "phone"

            object Image {
                const val IMAGE_URL = "url"
            }
        }

        object Location {
            const val ID = "id"
        }

        object Tractor {
            const val ID = "id"
            const val DESCRIPTION = "descriptor"
            const val RATING = "rating"
            const val PRICE = "price"

            object Description {
                const val NAME = "name"
                const val LONG_DESCRIPTION = "long_desc"
                const val IMAGES = "images"

                object Image {
                    const val IMAGE_URL = "url"
                }
            }

            object Price {
                const val CURRENCY = "currency"
                const val VALUE = "value"
            }
        }
    }

    /**
     * Top-level key for the list of providers, kept outside Provider.
     */
    const val PROVIDERS = "providers"
}
