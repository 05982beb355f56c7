/*
 * Stores downloaded info cards: executeInsert saves the version to preferences and then replaces
 * the info card table, and isOutDated compares an incoming version with the stored one, which
 * defaults to 0. afterInsert is left to subclasses.
 */
package com.lanrotro.plantix.controller.download.executor.insert;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.controller.download.result.InfoCardDownloadResult;
import com.lanrotro.plantix.db.table.InfoCardTable;
import com.lanrotro.plantix.model.InfoCard;
import com.squareup.sqlbrite.BriteDatabase;

import java.util.List;

public abstract class InfoCardInsertDownload extends InsertDownloadCallback<InfoCardDownloadResult> {
    private static final String VERSION_INFO = "version_info";
    private final BriteDatabase briteDatabase;

    public InfoCardInsertDownload(BriteDatabase briteDatabase) {
        this.briteDatabase = briteDatabase;
    }

    @Override
    protected void executeInsert(InfoCardDownloadResult downloadedData) {
        List<InfoCard> infoCards = downloadedData.infoCards;
        Float version = downloadedData.version;

        // The version is saved before the table refresh. If the refresh throws, isOutDated already
        // treats this version as current.
        App.get().getPreferences().edit().putFloat(VERSION_INFO, version).apply();
        InfoCardTable.refreshContentWith(infoCards, briteDatabase);
    }

    public static boolean isOutDated(Float version) {
        return version > App.get().getPreferences().getFloat(VERSION_INFO, 0f);
    }

}
