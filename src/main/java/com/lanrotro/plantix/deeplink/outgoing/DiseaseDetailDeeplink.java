/*
 * Share link for a disease detail screen. It adds the disease's peat id as a link parameter and
 * supplies the disease name as title, a localized button string as description and an HD image
 * taken from the first host's first image.
 */
package com.lanrotro.plantix.deeplink.outgoing;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.deeplink.DeeplinkScreen;
import com.lanrotro.plantix.model.Disease;
import com.lanrotro.plantix.model.Host;
import com.lanrotro.plantix.util.ImagePathHelper;

import java.util.List;

public class DiseaseDetailDeeplink extends Deeplink {
    private static final String PARAM_PEAT_ID = "peat_id";

    private final Disease disease;

    public static DiseaseDetailDeeplink getInstance(Disease disease) {
        return new DiseaseDetailDeeplink(disease);
    }

    public DiseaseDetailDeeplink(Disease disease) {
        this.disease = disease;
        addParam(PARAM_PEAT_ID, String.valueOf(disease.peatId));
    }

    @Override
    DeeplinkScreen getScreen() {
        return DeeplinkScreen.DISEASE_DETAIL;
    }

    @Override
    String getMediaTitle() {
        return disease.getDiseaseName();
    }

    @Override
    String getMediaDescription() {
        return App.getLocalizedResources().getString(R.string.dynamic_link_detail_disease_button);
    }

    @Override
    String getMediaImageURL() {
        // Stays empty when the disease has no hosts or the first host has no image names. The cast
        // expects getHosts to hold Host objects.
        String url = "";
        if (!disease.getHosts().isEmpty()) {
            List<String> imageNames = ((Host) disease.getHosts().get(0)).getImageNames();
            if (!imageNames.isEmpty()) {
                url = ImagePathHelper.getImageHDUrl(imageNames.get(0));
            }
        }

        return url;
    }

}
