/*
 * Holds the downloaded language list that LanguageInsertDownload writes to the language table. Its
 * toString prints the size first and shows "UNKNOWN!" for a null list.
 */
package com.lanrotro.plantix.controller.download.result;

import com.lanrotro.plantix.model.Language;

import java.util.List;

public class LanguageDownloadResult {
    public final List<Language> languages;

    public LanguageDownloadResult(List<Language> languages) {
        this.languages = languages;
    }

    @Override
    public String toString() {
        return "LanguageDownloadResult{" +
                "size=" + (languages != null ? languages.size() : "UNKNOWN!") +
                ", languages=" + languages +
                '}';
    }
}
