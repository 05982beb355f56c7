/*
 * Holds shared string keys for Sade data, grouped by the comments into pathogen, crop-pathogen
 * pairing, retailer, contact and pre-order fields. As interface fields they are implicitly public,
 * static and final, so any class can read them without an instance.
 */
package com.lanrotro.plantix.data.api.models.sade;

public interface Sade {

    // Pathogen
    String ROLL_OUT = "roll_out";

    // Pathogen Crop
    String CROP_PATHOGENS_PAIRING = "crop_pathogens_pairing";

    String HOST_ID = "host_id";

    String PATHOGEN_IDS = "pathogen_ids";

    // Retailer
    String RETAILER_ADDRESS = "address";
    /**
     * The key text is distance_user, not the constant's name.
     */
    String RETAILER_DISTANCE = "distance_user";
    String RETAILER_ID = "id";
    String RETAILER_NAME = "name";
    String RETAILER_VILLAGE = "town";
    String RETAILER_NUMBER = "phone_number";
    String RETAILER_SHOP_IMAGE = "shop_front";
    String RETAILER_LATITUDE = "latitude";
    String RETAILER_LONGITUDE = "longitude";

    String CONTACT_NUMBERS = "numbers";

    // Pre Order
    String PRE_ORDER_LONGITUDE = "user_longitude";
    String PRE_ORDER_LATITUDE = "user_latitude";
    /**
     * Holds the same "host_id" value as HOST_ID, so both constants name one key.
     */
    String PRE_ORDER_HOST_ID = "host_id";
    String PRE_ORDER_PATHOGEN_ID = "pathogen_id";
    String PRE_ORDER_USER_PHONE = "user_phone";
    String PRE_ORDER_CONTACT_VIA_WHATS_APP = "contact_via_whatsapp";
    String PRE_ORDER_SHOP_PHONE = "shop_phone";
    String PRE_ORDER_USER_ID = "user_id";
    String PRE_ORDER_LANG_ISO = "user_language_iso";
    String PRE_ORDER_PIC_ID = "pic_id";
}
