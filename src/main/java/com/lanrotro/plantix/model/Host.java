/*
 * Describes one host of a disease: its type, a float relevance and the image names read from the
 * "url_array" key. It is Serializable so it can travel inside a serialized Disease.
 */
package com.lanrotro.plantix.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Host implements Serializable {
    @SerializedName("type")
    public String type;
    @SerializedName("relevance")
    public float relevance;
    @SerializedName("url_array")
    public List<String> imageNames = new ArrayList<>();

    public String getType() {
        return type;
    }

    public float getRelevance() {
        return relevance;
    }

    public List<String> getImageNames() {
        return imageNames;
    }

    @Override
    public String toString() {
        // Prints only the type, which is what Disease.toString shows for each host.
        return "Host['" + type + "']";
    }
}
