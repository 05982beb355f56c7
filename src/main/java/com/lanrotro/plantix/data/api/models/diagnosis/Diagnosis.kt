/*
 * Groups the string keys of the diagnosis API into nested constant holders, one per message: the
 * upload request fields, the upload response with its nested prediction, feedback and error
 * objects, the error-only response, and the metadata update request. Several values repeat the
 * @Json names on the model classes in this package, so a renamed key has to be changed in both
 * places.
 */
package com.lanrotro.plantix.data.api.models.diagnosis

object Diagnosis {

    object UploadRequest {
        const val USER_ID = "application_end_user_id"
        const val APPLICATION_ID = "application_id"

        const val LOCATION_LATITUDE = "latitude"
        const val LOCATION_LONGITUDE = "longitude"
        const val LOCATION_ALTITUDE = "altitude"
        const val LOCATION_TIMESTAMP = "location_timestamp"
        const val LOCATION_ADMIN_AREA_1 = "location_admin_1"
        const val LOCATION_ADMIN_AREA_2 = "location_admin_2"
        const val LOCATION_ACCURACY = "location_accuracy"
        const val LOCATION_PROVIDER = "location_provider"

        const val USER_COUNTRY = "user_country"

        const val NETWORK_TYPE = "network_type"
        const val CREATED_AT = "image_creation_timestamp"
        const val IS_FROM_GALLERY = "application_used_image_gallery"

        const val BUILD_CONFIG = "build_config"
        const val VERSION_CODE = "version_code"
        const val VERSION_NAME = "version_name"

        const val IMAGE = "image"
    }

    object UploadResponse {
        const val TRACE_ID = "plantix_trace_id"
        const val IMAGE_ID = "image_id"
        const val CROPS = "crops"

        const val IS_PATHOGEN_DETECTED = "diagnoses_detected"
        const val PREDICTED_DIAGNOSIS = "predicted_diagnoses"
        const val ERRORS = "errors"

        const val IMAGE_FEEDBACK = "image_feedback"

        object PredictedDiagnosis {
            const val PATHOGEN_ID = "peat_id"
            const val IMAGE_REFERENCES = "image_references"
        }

        object ImageFeedback {
            const val EXAMPLE_IMAGE_URLS = "sample_images"
        }

        object Error {
            const val TYPE = "type"
        }
    }

    /**
     * Repeats the "errors" key of UploadResponse.ERRORS for a body that carries only errors.
     */
    object UploadErrorResponse {
        const val ERRORS = "errors"

        object Content {
            const val MESSAGE = "message"
            const val ERROR_LOCATION = "location"
        }
    }

    object MetaUpdateRequest {
        const val IMAGE_ID = "image_id"
        const val CROP = "crop"
        const val PATHOGEN_ID = "peat_id"
    }
}
