/*
 * Stores a downloaded disease catalogue: it replaces the disease table, saves the catalogue
 * version and the HD and thumbnail image base paths in app preferences, and on Wi-Fi warms
 * Picasso's cache with thumbnails. isOutDated lets callers compare an incoming version with the
 * stored one before downloading. The base class's onSuccess calls executeInsert and then
 * afterInsert, which concrete subclasses supply.
 */
package com.lanrotro.plantix.controller.download.executor.insert;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.controller.download.result.DiseaseDownloadResult;
import com.lanrotro.plantix.db.table.DiseaseTable;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.model.Disease;
import com.lanrotro.plantix.model.Host;
import com.lanrotro.plantix.core.util.ConnectivityUtils;
import com.lanrotro.plantix.util.ImagePathHelper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.sqlbrite.BriteDatabase;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class DiseasesInsertDownload extends InsertDownloadCallback<DiseaseDownloadResult> {
    private static final PLogger LOG = PLogger.forClass(DiseasesInsertDownload.class);
    private static final String VERSION_DISEASE = "version_disease";
    private final BriteDatabase briteDatabase;

    public DiseasesInsertDownload(BriteDatabase briteDatabase) {
        this.briteDatabase = briteDatabase;
    }

    /**
     * True only when the incoming version is strictly greater than the stored one. With nothing
     * stored, the default 0 makes any positive version outdated, e.g. 1.5 > 0. The version must be
     * non-null, because it is unboxed for the comparison.
     */
    public static boolean isOutDated(Float version) {
        return version > App.get().getPreferences().getFloat(VERSION_DISEASE, 0f);
    }

    @Override
    protected void executeInsert(DiseaseDownloadResult downloadedData) {
        List<Disease> diseases = downloadedData.diseases;
        Float version = downloadedData.version;
        String hdImageUrl = downloadedData.hdImageUrl;
        String thumbImageUrl = downloadedData.thumbImageUrl;

        // The table is refreshed before the version is saved. If the refresh throws, the old
        // version stays and isOutDated still reports this update as pending.
        DiseaseTable.refreshContentWith(diseases, briteDatabase);
        // Each value is written by its own edit and apply, so the three keys are not committed
        // together.
        App.get().getPreferences().edit().putFloat(VERSION_DISEASE, version).apply();
        App.get().getPreferences().edit().putString("image_hd_path", hdImageUrl).apply();
        App.get().getPreferences().edit().putString("image_thumbnail_path", thumbImageUrl).apply();

        // Prefetching happens only on Wi-Fi. The table and preferences are updated whatever the
        // connection.
        if (ConnectivityUtils.isWifiConnected(App.get())) {
            fetchImages(diseases);
        }
    }

    /**
     * Diseases with no hosts are skipped. The thumbnail URL comes from the host list, and the set
     * ensures that diseases sharing a URL trigger only one fetch.
     */
    private void fetchImages(List<Disease> diseases) {
        Set<String> fetchedUrls = new HashSet<>();

        for (Disease d : diseases) {
            List<Host> hosts = d.getHosts();
            if (!hosts.isEmpty()) {
                String url = ImagePathHelper.getImageThumbUrl(hosts);
                if (!fetchedUrls.contains(url)) {
                    fetchedUrls.add(url);
                    fetch(url);
                }
            }
        }
    }

    private void fetch(String url) {
        LOG.v("Start fetching image. '" + url + "'");
        // fetch downloads into Picasso's cache without a target. The callback only logs, so a
        // failed prefetch is neither retried nor reported further.
        Picasso.get().load(url).fetch(fetchCallback(url));
    }

    private Callback fetchCallback(final String url) {
        return new Callback() {
            @Override
            public void onSuccess() {
                LOG.v("Pre fetched image. '" + url + "'");
            }

            @Override
            public void onError(Exception e) {
                LOG.e("Could not pre fetch Image! ['" + url + "']");
            }
        };
    }
}
