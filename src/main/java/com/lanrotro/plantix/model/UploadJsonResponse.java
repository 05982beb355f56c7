/*
 * Captures a reply whose only content is a single string under the "response" key.
 */
package com.lanrotro.plantix.model;

import com.google.gson.annotations.SerializedName;

public class UploadJsonResponse {
    @SerializedName("response")
    public String response;
}
