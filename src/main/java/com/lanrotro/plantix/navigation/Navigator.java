package com.lanrotro.plantix.navigation;

import android.content.Context;
import android.content.Intent;

import com.lanrotro.plantix.auth.PlantixAuth;

public final class Navigator {
    public static class Sade {
        /**
         * Extra keys are prefixed with the resolved class name of the activity they target.
         */
        public static final String EXTRA_PENDING_ORDER = PlantixAuth.getFullClassName("sade.SadeLaunchActivity") + ".EXTRA_SHOW_FOR_PENDING_ORDER";
        public static final String EXTRA_LAST_ORDER_ORDER_ID = PlantixAuth.getFullClassName("sade.LastOrderActivity") + ".EXTRA_ORDER_ID";
        public static final String EXTRA_LAST_ORDER_IMAGE_ID = PlantixAuth.getFullClassName("sade.LastOrderActivity") + ".EXTRA_IMAGE_ID";

        public static Intent createStartSadeIntentForPendingOrder(Context context) {
            Intent startSadeIntent = PlantixAuth.createIntent(context, "sade.SadeLaunchActivity");
            startSadeIntent.putExtra(EXTRA_PENDING_ORDER, true);
            return startSadeIntent;
        }

        /**
         * Returns the intent without starting it; the caller decides how to launch it.
         */
        public static Intent createStartSadeLastOrderIntent(Context context, int orderId, String imageId) {
            Intent startSadeIntent = PlantixAuth.createIntent(context, "sade.LastOrderActivity");
            startSadeIntent.putExtra(EXTRA_LAST_ORDER_ORDER_ID, orderId);
            startSadeIntent.putExtra(EXTRA_LAST_ORDER_IMAGE_ID, imageId);
            return startSadeIntent;
        }

        public static void startSade(Context context, int pathogenId, String cropKey, String diagnosisImageId) {
            Intent startSadeIntent = PlantixAuth.createIntent(context, "sade.SadeLaunchActivity");
            // Set to false explicitly, in contrast to the pending-order intent, which sets it to true.
            startSadeIntent.putExtra(EXTRA_PENDING_ORDER, false);
            // These three literal keys are also used by startSadeRequestLocation; keep both methods in
            // step.
            startSadeIntent.putExtra("Sade.EXTRA_PATHOGEN_ID", pathogenId);
            startSadeIntent.putExtra("Sade.EXTRA_CROP_KEY", cropKey);
            startSadeIntent.putExtra("Sade.EXTRA_IMAGE_ID", diagnosisImageId);
            context.startActivity(startSadeIntent);
        }

        public static void startSadeRequestLocation(Context context, int pathogenId, String cropKey, String diagnosisImageId) {
            Intent requestLocationIntent = PlantixAuth.createIntent(context, "sade.SadeRequestLocationActivity");
            requestLocationIntent.putExtra("Sade.EXTRA_PATHOGEN_ID", pathogenId);
            requestLocationIntent.putExtra("Sade.EXTRA_CROP_KEY", cropKey);
            requestLocationIntent.putExtra("Sade.EXTRA_IMAGE_ID", diagnosisImageId);
            context.startActivity(requestLocationIntent);
        }
    }
}
