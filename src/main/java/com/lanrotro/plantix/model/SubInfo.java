/*
 * Maps a subtitle and its subcontent text from JSON onto two public string fields.
 */
package com.lanrotro.plantix.model;

import com.google.gson.annotations.SerializedName;

public class SubInfo {
    @SerializedName("subtitle")
    public String subTitle;
    @SerializedName("subcontent")
    public String subText;
}
