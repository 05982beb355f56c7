/*
 * Holds one ranked result with an integer similarity, a name and a rank, as listed in
 * UploadResponse.
 */
package com.lanrotro.plantix.model;

import com.google.gson.annotations.SerializedName;

public class Response  {
    @SerializedName("similarity")
    public int similarity;
    @SerializedName("name")
    public String name;
    @SerializedName("rank")
    public int rank;
}
