/*
 * Turns link data whose screen is the disease-detail screen into navigation. The constructor reads
 * the numeric peat_id query value once and fixes validity from it and the screen.
 * startDeeplinkAction later looks that id up through the data controller and opens the detail
 * above the disease list, and handled passes completion back to the wrapped link data.
 */
package com.lanrotro.plantix.deeplink.incoming;

import android.app.Activity;
import android.support.v4.app.TaskStackBuilder;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.activities.MainActivity;
import com.lanrotro.plantix.activities.disease_details.DiseaseDetailActivity;
import com.lanrotro.plantix.deeplink.DeeplinkScreen;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.model.Disease;

import java.util.List;

public class IncDiseaseDetailDeeplink implements IncomingDeeplink {
    private static final PLogger LOG = PLogger.forClass(IncDiseaseDetailDeeplink.class);

    private static final String QUERY_PARAM_PEAT_ID = "peat_id";

    private final IncomingDeeplinkData incDeeplink;
    private final int peatId;
    private final boolean isValid;

    IncDiseaseDetailDeeplink(IncomingDeeplinkData incDeeplink) {
        this.incDeeplink = incDeeplink;
        // parsePeatId reads the incDeeplink field, so that field must be assigned first.
        this.peatId = parsePeatId();

        // Ids of zero or below fail here, including the -1 returned on failure, so "peat_id=0" or
        // "peat_id=-3" parse but still make the link invalid.
        this.isValid = this.peatId > 0
                && incDeeplink.getScreen().equals(DeeplinkScreen.DISEASE_DETAIL);
    }

    private int parsePeatId() {
        LOG.t("parsePeatId()");

        String peatIdString = incDeeplink.getParam(QUERY_PARAM_PEAT_ID);
        LOG.d("peatIdString: " + peatIdString);

        // Non-numeric or out-of-int-range text such as "abc" or "3000000000" throws, is reported
        // and falls through to -1, just like an absent value.
        if (!peatIdString.isEmpty()) {
            try {
                return Integer.valueOf(peatIdString);
            } catch (NumberFormatException e) {
                FirebaseException.printAndReport(e, "Could not parse peat id from disease detail deeplink!");
            }
        } else {
            LOG.w(QUERY_PARAM_PEAT_ID + " not found in query!");
        }

        return -1;
    }

    @Override
    public void startDeeplinkAction(Activity activity, boolean hasNotificationData) {
        Disease disease = null;

        // Blocks the calling thread until the lookup emits its first list; if several diseases
        // come back, only the first is used.
        List<Disease> diseaseList = App.get().getDataController().getDiseaseById(peatId).toBlocking().first();
        if (!diseaseList.isEmpty()) {
            disease = diseaseList.get(0);
        }

        // An empty result leaves disease null, so nothing is started and the failure is only
        // reported.
        if (disease == null) {
            FirebaseException.printAndReport("Could not get disease from database with id: " + peatId);
        } else {
            // Places the main screen on its disease-list page beneath the detail, so back from the
            // detail returns to the list.
            TaskStackBuilder.create(activity)
                    .addNextIntent(MainActivity.getStartIntent(activity, MainActivity.Fragments.PAGE_DISEASE_LIST))
                    .addNextIntent(new DiseaseDetailActivity.DetailIntent(disease))
                    .startActivities();
        }
    }

    @Override
    public void handled() {
        LOG.t("handled()");
        incDeeplink.handled();
    }

    @Override
    public boolean isValid() {
        return LOG.r("isValid()", isValid);
    }
}
