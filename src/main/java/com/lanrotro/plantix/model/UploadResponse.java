/*
 * Gson target for an upload reply: a ranked response list, per-disease probabilities, and three
 * further lists of Response entries under plant_net, environment_net and objects_net.
 */
package com.lanrotro.plantix.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class UploadResponse {

    /**
     * Every list here starts empty, so a reply missing any of these keys still yields an empty
     * list instead of null.
     */
    @SerializedName("response")
    public List<Response> responses = new ArrayList<>();

    @SerializedName("probability")
    public List<Probability> probabilities = new ArrayList<>();

    @SuppressWarnings("unused")
    @SerializedName("plant_net")
    public List<Response> plantNetResponse = new ArrayList<>();

    @SuppressWarnings("unused")
    @SerializedName("environment_net")
    public List<Response> environmentNetRepsonse = new ArrayList<>();

    @SuppressWarnings("unused")
    @SerializedName("objects_net")
    public List<Response> objectsNetResponse = new ArrayList<>();

}
