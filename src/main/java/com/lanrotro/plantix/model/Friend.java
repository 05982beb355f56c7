/*
 * Plain Gson target for a record with an image URL, an institution and a country; the key
 * "Institution" is capitalized, and Gson matches keys case for case.
 */
package com.lanrotro.plantix.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Friend {
    @SerializedName("url_image")
    public String imageUrl;
    @SerializedName("Institution")
    public String institution;
    @SerializedName("country")
    public String country;
}
