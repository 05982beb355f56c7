/*
 * Describes one language from a JSON language list: its local name, ISO code, API URL, plant
 * varieties and the version numbers of two data sets. extractFrom picks the entry for a given code
 * out of such a list, and asLocale turns the code into a Locale.
 */
package com.lanrotro.plantix.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class Language implements Serializable {
    @SerializedName("varieties")
    public List<String> varieties;
    @SerializedName("language_name")
    public String nameLocal;
    @SerializedName("language_iso")
    public String isoCode;
    @SerializedName("api_url")
    public String apiUrl;
    /**
     * Although both keys end in _json, the values are read as floats, so the JSON must hold
     * numbers here.
     */
    @SerializedName("pathogen_info_json")
    public float versionInfo;
    @SerializedName("disease_json")
    public float versionDisease;

    public List<String> getVarieties() {
        return varieties;
    }

    public String getNameLocal() {
        return nameLocal;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public float getVersionInfo() {
        return versionInfo;
    }

    public float getVersionDisease() {
        return versionDisease;
    }

    public void setVarieties(List<String> varieties) {
        this.varieties = varieties;
    }

    public void setNameLocal(String nameLocal) {
        this.nameLocal = nameLocal;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setVersionInfo(float versionInfo) {
        this.versionInfo = versionInfo;
    }

    public void setVersionDisease(float versionDisease) {
        this.versionDisease = versionDisease;
    }

    /**
     * Builds a language-only Locale with no country; for example, isoCode "pt" gives a Locale
     * whose getLanguage() is "pt" and whose getCountry() is empty.
     */
    public Locale asLocale() {
        return new Locale(isoCode);
    }

    @Nullable
    public static Language extractFrom(List<Language> available, String iso) {
        for (Language l : available) {
            if (l.getIsoCode().equals(iso)) {
                return l;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Leaves out varieties, so two languages that differ only in varieties print the same.
        return "Language{" +
                "nameLocal='" + nameLocal + '\'' +
                ", isoCode='" + isoCode + '\'' +
                ", apiUrl='" + apiUrl + '\'' +
                ", versionInfo=" + versionInfo +
                ", versionDisease=" + versionDisease +
                '}';
    }
}
