/*
 * Holds one disease record as Gson maps it from a JSON object: each annotated field binds to the
 * key named in its @SerializedName, and the getters and setters expose the same fields. The
 * probability field carries no annotation and callers fill it in through setProbability. compareTo
 * orders instances by that value, so sorting a list of diseases puts the most probable first.
 * Serializable lets a whole instance, including its Host list, pass through Java serialization.
 */
package com.lanrotro.plantix.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Disease implements Serializable, Comparable<Disease> {
    @SerializedName("tags")
    @NonNull
    public List<String> tags = new ArrayList<>();
    /**
     * Bound to the JSON key "time" rather than "months"; changing the annotation value would stop
     * this list from being filled.
     */
    @SerializedName("time")
    @NonNull
    public List<Integer> months = new ArrayList<>();
    @SerializedName("spread_risk")
    public String spreadRisk;
    @SerializedName("symptoms")
    public String symptoms;
    @SerializedName("host")
    @NonNull
    public List<Host> hosts = new ArrayList<>();
    @SerializedName("trigger")
    public String trigger;
    @SerializedName("scientific_name")
    public String scientificName;
    @SerializedName("chemical_treatment")
    public String treatment;
    @SerializedName("affected_part")
    @NonNull
    public List<String> affectedParts = new ArrayList<>();
    @SerializedName("relevance")
    public float relevance;
    @SerializedName("disease_name")
    public String diseaseName;
    @SerializedName("disease_name_eng")
    public String diseaseNameEn;
    @SerializedName("alternative_treatment")
    public String alternateTreatment;
    /**
     * The JSON key "class" is a Java reserved word and cannot name a field, so only this
     * annotation ties the key to the field; klasseEn reads "class_eng" the same way.
     */
    @SerializedName("class")
    public String klasse;
    @SerializedName("class_eng")
    public String klasseEn;
    @SerializedName("bullet_point")
    public String bulletPoints;
    @SerializedName("peat_id")
    public int peatId;
    @SerializedName("preventive_measures")
    public String preventiveMeasures;
    @SerializedName("version_number")
    public float versionNumber;
    @SerializedName("affiliate_link")
    public String affiliateLink;
    @SerializedName("translated")
    public boolean isTranslated;
    private int probability = 0;

    /**
     * The getters hand back the stored list itself, not a copy, so a caller that adds to or clears
     * the returned list changes this Disease.
     */
    public List<Integer> getMonths() {
        return months;
    }

    public String getSpreadRisk() {
        return spreadRisk;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public List<Host> getHosts() {
        return hosts;
    }

    public String getTrigger() {
        return trigger;
    }

    public String getScientificName() {
        return scientificName;
    }

    public String getTreatment() {
        return treatment;
    }

    public List<String> getAffectedParts() {
        return affectedParts;
    }

    public float getRelevance() {
        return relevance;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getAlternateTreatment() {
        return alternateTreatment;
    }

    public String getKlasse() {
        return klasse;
    }

    /**
     * Returns null when the JSON had no affiliate_link key or setAffiliateLink(null) was called,
     * since the field has no initializer.
     */
    @Nullable
    public String getAffiliateLink() {
        return affiliateLink;
    }

    public void setAffiliateLink(@Nullable String affiliateLink) {
        this.affiliateLink = affiliateLink;
    }

    public void setMonths(@NonNull List<Integer> months) {
        this.months = months;
    }

    public void setSpreadRisk(String spreadRisk) {
        this.spreadRisk = spreadRisk;
    }

    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    public void setHosts(@NonNull List<Host> hosts) {
        this.hosts = hosts;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public void setScientificName(String scientificName) {
        this.scientificName = scientificName;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    public void setAffectedParts(@NonNull List<String> affectedParts) {
        this.affectedParts = affectedParts;
    }

    public void setRelevance(float relevance) {
        this.relevance = relevance;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setAlternateTreatment(String alternateTreatment) {
        this.alternateTreatment = alternateTreatment;
    }

    public void setKlasse(String klasse) {
        this.klasse = klasse;
    }

    @NonNull
    public List<String> getTags() {
        return tags;
    }

    public void setTags(@NonNull List<String> tags) {
        this.tags = tags;
    }

    public String getKlasseEn() {
        return klasseEn;
    }

    public void setKlasseEn(String klasseEn) {
        this.klasseEn = klasseEn;
    }

    public String getDiseaseNameEn() {
        return diseaseNameEn;
    }

    public void setDiseaseNameEn(String diseaseNameEn) {
        this.diseaseNameEn = diseaseNameEn;
    }

    public String getBulletPoints() {
        return bulletPoints;
    }

    public void setBulletPoints(String bulletPoints) {
        this.bulletPoints = bulletPoints;
    }

    public int getPeatId() {
        return peatId;
    }

    public void setPeatId(int peatId) {
        this.peatId = peatId;
    }

    public int getProbability() {
        return probability;
    }

    /**
     * Sets the value that compareTo sorts on; nothing here bounds it, so any int is accepted.
     */
    public void setProbability(int probability) {
        this.probability = probability;
    }

    public String getPreventiveMeasures() {
        return preventiveMeasures;
    }

    public void setPreventiveMeasures(String preventiveMeasures) {
        this.preventiveMeasures = preventiveMeasures;
    }

    public float getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(float versionNumber) {
        this.versionNumber = versionNumber;
    }

    public boolean isTranslated() {
        return isTranslated;
    }

    public void setTranslated(boolean translated) {
        isTranslated = translated;
    }

    @Override
    public String toString() {
        // Hosts print through Host.toString, so only each host's type appears, not its relevance
        // or image names.
        return "Disease{" +
                "tags=" + tags +
                ", months=" + months +
                ", spreadRisk='" + spreadRisk + '\'' +
                ", symptoms='" + symptoms + '\'' +
                ", hosts=" + hosts +
                ", trigger='" + trigger + '\'' +
                ", scientificName='" + scientificName + '\'' +
                ", treatment='" + treatment + '\'' +
                ", affectedParts=" + affectedParts +
                ", relevance=" + relevance +
                ", diseaseName='" + diseaseName + '\'' +
                ", diseaseNameEn='" + diseaseNameEn + '\'' +
                ", alternateTreatment='" + alternateTreatment + '\'' +
                ", klasse='" + klasse + '\'' +
                ", klasseEn='" + klasseEn + '\'' +
                ", bulletPoints='" + bulletPoints + '\'' +
                ", peatId=" + peatId +
                ", preventiveMeasures='" + preventiveMeasures + '\'' +
                ", versionNumber=" + versionNumber +
                ", affiliateLink='" + affiliateLink + '\'' +
                ", translated=" + isTranslated +
                ", probability=" + probability +
                '}';
    }

    // Sorts by descending probability.
    @Override
    public int compareTo(@NonNull Disease another) {
        // Compares the other's probability against this one's, reversing natural int order. With
        // this at 80 and another at 30, Integer 30 compared to 80 is negative, so this sorts
        // first. Equal probabilities return 0, and no other field breaks the tie.
        return Integer.valueOf(another.probability).compareTo(probability);
    }
}
