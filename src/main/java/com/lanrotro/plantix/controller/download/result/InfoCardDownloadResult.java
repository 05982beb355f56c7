/*
 * Holds the info cards and their version from one download, as read by InfoCardInsertDownload.
 */
package com.lanrotro.plantix.controller.download.result;

import com.lanrotro.plantix.model.InfoCard;

import java.util.List;

public class InfoCardDownloadResult {
    public final List<InfoCard> infoCards;
    public final Float version;

    public InfoCardDownloadResult(List<InfoCard> infoCards, Float version) {
        this.infoCards = infoCards;
        this.version = version;
    }

    @Override
    public String toString() {
        // The size comes first, with "UNKNOWN!" for a null list, so logging does not throw.
        return "InfoCardDownloadResult{" +
                "size=" + (infoCards != null ? infoCards.size() : "UNKNOWN!") +
                ", infoCards=" + infoCards +
                ", version=" + version +
                '}';
    }
}
