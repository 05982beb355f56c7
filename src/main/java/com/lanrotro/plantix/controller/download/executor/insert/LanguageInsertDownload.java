/*
 * Replaces the language table with the downloaded list. Unlike the disease and info card paths, it
 * stores no version, so there is no isOutDated check. afterInsert is left to concrete subclasses.
 */
package com.lanrotro.plantix.controller.download.executor.insert;

import com.lanrotro.plantix.controller.download.result.LanguageDownloadResult;
import com.lanrotro.plantix.db.table.LanguageTable;
import com.lanrotro.plantix.model.Language;
import com.squareup.sqlbrite.BriteDatabase;

import java.util.List;

public abstract class LanguageInsertDownload extends InsertDownloadCallback<LanguageDownloadResult> {
    private final BriteDatabase briteDatabase;

    public LanguageInsertDownload(BriteDatabase briteDatabase) {
        this.briteDatabase = briteDatabase;
    }

    @Override
    protected void executeInsert(LanguageDownloadResult downloadedData) {
        List<Language> languages = downloadedData.languages;

        LanguageTable.refreshContentWith(languages, briteDatabase);
    }

}
