/*
 * Wraps a list of info cards with the same version, build time, code and error message fields as
 * DiseaseResponse; cards stays an empty list when the key is absent.
 */
package com.lanrotro.plantix.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InfoCardResponse {
    @SerializedName("cards")
    public List<InfoCard> cards = new ArrayList<>();
    @SerializedName("version_number")
    public float versionNumber;
    @SerializedName("build_time")
    public String buildTime;
    @SerializedName("code")
    public int code;
    @SerializedName("error_message")
    public String errorMessage;

    public List<InfoCard> getCards() {
        return cards;
    }

    public float getVersionNumber() {
        return versionNumber;
    }
}
