/*
 * Defines the JSON key strings for the dukaan API payloads as compile-time constants, grouped by
 * payload type in nested objects. Model classes reference them from Moshi @Json annotations, as
 * DukaanMyStoreCardResponse does with MyStoreCard, so each value here is the name a field has on
 * the wire. Some groups reuse another group's constants, so editing one value can change the key
 * in several payloads at once.
 */
package com.lanrotro.plantix.data.api.models.dukaan

object Dukaan {
    /**
     * Key values do not always echo the constant name: VILLAGE is bound to "town". Match server
     * JSON by the string, not by the name.
     */
    object Shop {
        const val ID: String = "id"
        const val STREET_ADDRESS: String = "street_address"
        const val VILLAGE: String = "town"
        const val LEVEL: String = "level"
        const val NAME: String = "name"
        const val LATITUDE: String = "latitude"
        const val LONGITUDE: String = "longitude"
        const val PARTNER_APP_ID: String = "partner_app_id"
        const val CONTACTS: String = "contacts"

        object Contact {
            const val NAME: String = "name"
            const val MESSAGING_ENABLED: String = "messaging_enabled"
            const val PHONE_NUMBER: String = "phone_number"
        }

        /**
         * TYPE and URL carry an "image_" prefix, unlike the plain "url" key used in Video.
         */
        object Images {
            const val TYPE: String = "image_type"
            const val URL: String = "image_url"
            const val IMAGES: String = "images"
        }
    }

    /**
     * ID, NAME, LEVEL, VILLAGE, LATITUDE and LONGITUDE alias Shop's constants, so changing
     * Shop.VILLAGE from "town" also renames the key here. ADDRESS and PHONE_NUMBER are separate
     * literals and stay unchanged.
     */
    object NearbyShop {
        const val ID: String = Shop.ID
        const val NAME: String = Shop.NAME
        const val ADDRESS: String = "address"
        const val LEVEL: String = Shop.LEVEL
        const val VILLAGE: String = Shop.VILLAGE
        const val PHONE_NUMBER: String = "phone_number"
        const val LATITUDE: String = Shop.LATITUDE
        const val LONGITUDE: String = Shop.LONGITUDE
        const val STORE_FRONT_IMAGES: String = "store_front_image_urls"
        const val DISTANCE_TO_FARMER: String = "distance_to_farmer"
    }

    /**
     * Several keys differ from the constant name: IS_PLANTIX_PICK maps to "is_featured",
     * PROPERTIES maps to "description" and CROP_IDS maps to "peat_crop_ids".
     */
    object NearbyProduct {
        const val ID: String = "id"
        const val NAME: String = "name"
        const val CATEGORY: String = "category"
        const val CATEGORY_EXTENSION: String = "category_extension"
        const val COMPANY: String = "company"
        const val COMPOUND: String = "compound"
        const val IS_PLANTIX_PICK: String = "is_featured"
        const val IS_QUALITY_CHECKED: String = "is_quality_checked_by_plantix"
        const val IS_LEAD: String = "is_lead"
        const val LIKES_COUNT: String = "likes_count"
        const val LIKED_BY_ME: String = "liked_by_me"
        const val PRODUCT: String = "product"
        const val VIDEOS: String = "videos"
        const val IMAGE_URL_THUMBNAIL: String = "thumbnail_image_url"
        const val IMAGE_URL_FULL: String = "fullsize_image_url"
        const val PROPERTIES: String = "description"
        const val LOCALIZED_NAME: String = "localized_name"
        const val CROP_IDS: String = "peat_crop_ids"

        object Company {
            /**
             * NAME is bound to NearbyProduct.NAME, so both resolve to "name" and change together.
             */
            const val NAME: String = Dukaan.NearbyProduct.NAME
            const val IMAGE_URL: String = "image_url"
            const val ALTERNATIVE_NAME: String = "alternative_name"
        }

        object Compound {
            /**
             * This is the same alias as Company.NAME, so editing NearbyProduct.NAME renames all
             * three keys.
             */
            const val NAME: String = Dukaan.NearbyProduct.NAME
            const val PLANT_PROTECTION_PRODUCT_ID: String = "plant_protection_product_id"
        }

        object CategoryExtension {
            /**
             * The constant name is singular, but the key is "weeds".
             */
            const val WEED: String = "weeds"
            const val PEAT_DISEASE_IDS: String = "peat_disease_ids"
            const val MIN_DURATION_DAYS: String = "min_duration_days"
            const val MAX_DURATION_DAYS: String = "max_duration_days"
            const val WAYS_OF_APPLICATION: String = "ways_of_application"
            const val TIME_OF_APPLICATION: String = "time_of_application"
            const val CONTROL_METHOD: String = "control_method"
            const val FORMULATION: String = "formulation"
            const val MODE_OF_ACTION: String = "mode_of_action"
            const val BREEDING_TYPE: String = "breeding_type"
            const val SUBCATEGORY: String = "subcategory"
            const val PHOSPHORUS: String = "phosphorus"
            const val POTASSIUM: String = "potassium"
            const val NITROGEN: String = "nitrogen"
            const val SPECTRUM: String = "spectrum"
        }

        object Video {
            const val TYPE: String = "type"
            const val LABEL: String = "label"
            const val TITLE: String = "title"
            const val URL: String = "url"
            /**
             * This has the same value as NearbyProduct.IMAGE_URL_THUMBNAIL but is its own literal,
             * so the two do not change together.
             */
            const val THUMBNAIL_URL: String = "thumbnail_image_url"
            const val DURATION_SEC: String = "duration_sec"
            const val RANK: String = "rank"
        }
    }

    object PromotedProductVideo {
        const val PRODUCT_ID: String = "product_id"
        const val TITLE: String = "title"
        const val PRODUCT_CATEGORY: String = "product_category"
        const val YOUTUBE_VIDEO_URL: String = "youtube_video_url"
        const val VIDEO_THUMBNAIL_URL: String = "video_thumbnail_url"
        const val VIDEO_DURATION_SEC: String = "video_duration_sec"
    }

    /**
     * These are keys of error bodies. MESSAGE maps to the short "msg", not to "message" as in
     * MyStoreCard.
     */
    object ApiError {
        const val DETAIL: String = "detail"
        const val MESSAGE: String = "msg"
    }

    object MyStoreCard {
        const val CARD_STYLE: String = "card_style"
        const val LABEL_ICON: String = "label_icon"
        const val LABEL: String = "label"
        const val MESSAGE: String = "message"
        const val BUTTON_TEXT: String = "button_text"
        const val BUTTON_ICON_TYPE: String = "button_icon_type"
        const val IMAGE_URL: String = "image_url"
        const val TITLE: String = "title"
        const val LINK_URL: String = "link_url"
        const val TEST_NAME: String = "test_name"
        const val VARIANT_NAME: String = "variant_name"
    }
}
