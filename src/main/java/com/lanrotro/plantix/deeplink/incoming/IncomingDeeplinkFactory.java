/*
 * Picks the IncomingDeeplink implementation for parsed link data and never returns null. Null
 * data, a screen with no matching type, or a type that fails its own validation all fall back to a
 * standard link without data; the last two cases are reported. Callers can therefore always start
 * the returned link, but isValid is false in every fallback case.
 */
package com.lanrotro.plantix.deeplink.incoming;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;

public final class IncomingDeeplinkFactory {
    private static final PLogger LOG = PLogger.forClass(IncomingDeeplinkFactory.class);

    private IncomingDeeplinkFactory() {
    }

    @NonNull
    public static IncomingDeeplink getLink(@Nullable IncomingDeeplinkData deeplinkData) {
        LOG.t("getLink()", deeplinkData);

        IncomingDeeplink deeplink;

        if (deeplinkData == null) {
            deeplink = getStandardDeeplink();
        } else {
            // Each case hands the same data object to its type, whose constructor checks the
            // screen again along with its own parameters.
            switch (deeplinkData.getScreen()) {
                case WELCOME:
                    deeplink = new IncStandardDeeplink(deeplinkData);
                    break;

                case DISEASE_DETAIL:
                    deeplink = new IncDiseaseDetailDeeplink(deeplinkData);
                    break;

                case POST_DETAIL:
                    deeplink = new IncPostDetailDeeplink(deeplinkData);
                    break;

                default:
                    FirebaseException.printAndReport(new IllegalStateException(
                            "Could not generate "
                                    + IncomingDeeplink.class.getSimpleName()
                                    + " from screen: " + deeplinkData.getScreen()));
                    return getStandardDeeplink();
            }

            // For example, a disease-detail link with "peat_id=abc" lands here and is replaced by
            // the standard link.
            if (!deeplink.isValid()) {
                FirebaseException.printAndReport("Generated deeplink for screen "
                        + deeplinkData.getScreen() + " is invalid! Will return standard.");
                deeplink = getStandardDeeplink();
            }
        }

        return deeplink;
    }

    @NonNull
    private static IncomingDeeplink getStandardDeeplink() {
        return new IncStandardDeeplink();
    }


}
