/*
 * Gson target for the top-level "languages" array; the list has no initializer, so it stays null
 * when the key is absent.
 */
package com.lanrotro.plantix.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LanguageResponse {
    @SerializedName("languages")
    public List<Language> languages;

    public List<Language> getLanguages() {
        return languages;
    }
}
