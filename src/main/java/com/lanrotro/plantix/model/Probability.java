/*
 * Holds one probability entry from an upload reply, keyed by the same peat_id, disease_name and
 * scientific_name names that Disease uses.
 */
package com.lanrotro.plantix.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Probability implements Serializable {
    @SerializedName("probability")
    public int probability;
    @SerializedName("disease_name")
    public String diseaseName;
    @SerializedName("peat_id")
    public int peatId;
    @SerializedName("scientific_name")
    public String scientificName;
}
