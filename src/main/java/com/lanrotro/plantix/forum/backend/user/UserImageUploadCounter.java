/*
 * Counts image uploads per crop variety in local integer preferences and reconciles those counts
 * with the user's profile on the server. increment bumps the counter for the selected variety and,
 * if the user has a profile, runs syncImageCounts. That method fetches the profile, takes the
 * higher count per variety on each side, then executes the queued profile update. Counts are
 * stored under a preference name built from a fixed prefix plus the variety key.
 */
package com.lanrotro.plantix.forum.backend.user;

import android.support.annotation.NonNull;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.IntegerPreference;
import com.lanrotro.plantix.controller.Varieties;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.HashMap;
import java.util.Map;

public class UserImageUploadCounter {

    private final static String PREF_PREFIX = "USER_CROP_IMAGE_COUNT_";

    private final static PLogger LOG = PLogger.forClass(UserImageUploadCounter.class);

    public static void increment() {
        LOG.t("increment()");
        // Falls back to the ADDITIONAL variety's key when no variety is selected, so the upload is
        // still counted.
        final String selectedVariety = App.get().getPreferences().getString("selected_variety", Varieties.ADDITIONAL.key);
        LOG.d("selected variety: " + selectedVariety);
        IUserManager userManager = IUserManager.Factory.create();

        // The local count is raised before syncing so the new upload is part of the counts sent
        // up.
        storeToPreference(selectedVariety);

        if (userManager.hasProfile()) {
            syncImageCounts(userManager);
        } else {
            LOG.d("Can't sync image upload counts now, the user has no profile.");
        }
    }

    public static void syncImageCounts(IUserManager userManager) {
        LOG.t("syncImageCounts()");
        userManager.getProfile(new IUserManager.UserOperationListener() {
            @Override
            public void onSuccess(UserProfile user) {
                LOG.d("getProfile.onSuccess will now update map");

                // first get all preferences to update the server with
                Map<String, Integer> clientCounts = getCounts(true);
                Map<String, Integer> serverCounts = user.getCropImageUploads();

                for (Map.Entry<String, Integer> prefEntry : clientCounts.entrySet()) {
                    LOG.d("Sync: " + prefEntry.getKey());
                    Integer serverCount = serverCounts.get(prefEntry.getKey());
                    int clientCount = prefEntry.getValue();
                    // Example: server 7 and client 4 raises the local count by 3 to 7; server null
                    // or 2 with client 4 queues 4 for the server; equal counts change nothing.
                    if (serverCount != null && serverCount > clientCount) {
                        // server has more data, sync server data to client
                        LOG.d("Server has old data, sync down.");
                        syncCountTo(prefEntry.getKey(), clientCount, serverCount);
                        continue;
                    }
                    if (serverCount == null || serverCount < clientCount) {
                        // client has more data, sync client data to server
                        LOG.d("Client has new data, sync up.");
                        user.update().addCropImageUpload(prefEntry.getKey(), clientCount);
                        continue;
                    }

                    // ignore else
                    // server count == client count
                }

                // This second pass covers varieties that exist only on the server. getCounts(true)
                // already holds every variety with a stored count, zero included, so a missing key
                // means no count is stored locally.
                for (Map.Entry<String, Integer> serverEntry : serverCounts.entrySet()) {
                    // no counts of v for client, add to pref
                    LOG.d("Sync: " + serverEntry.getKey());
                    int serverCount = serverEntry.getValue();
                    Integer clientCount = clientCounts.get(serverEntry.getKey());
                    if (clientCount == null) {
                        syncCountTo(serverEntry.getKey(), 0, serverCount);
                    }
                }

                LOG.d("Update counts now.");
                // Queued additions are sent only here, after both passes; a false result is
                // reported, but local counts already raised stay as they are.
                user.update().execute(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Boolean result) {
                        if (result) {
                            LOG.i("Image uploads successfully updated.");
                        } else {
                            FirebaseException.printAndReport("Could not update image counts in final update step!");
                        }
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                FirebaseException.printAndReport(e, "Could not update image counts!");
            }
        });


    }

    public static void removeAllCounts() {
        LOG.i("removeAllCounts()");

        // Only keys of the Varieties constants are cleared; a count stored from a server key
        // outside that set remains.
        for (Varieties v : Varieties.values()) {
            IntegerPreference.remove(getPrefNameForVariety(v.key), true);
        }
    }


    /**
     * Returns user counts by key.
     * @return hashmap
     */
    public static Map<String, Integer> getCounts(boolean withZeroCount) {
        LOG.t("getCounts()");
        Map<String, Integer> counts = new HashMap<>();
        for (Varieties v : Varieties.values()) {
            // The default of -1 marks a variety with no stored count, so it is left out even when
            // zero counts are requested; withZeroCount false keeps only positive counts.
            int count = getCountForVariety(v.key, -1);
            if (count > 0 || (withZeroCount && count == 0)) {
                counts.put(v.key, count);
            }
        }
        return counts;
    }

    private static void syncCountTo(String varKey, int oldCount, int newCount) {
        // Adds the difference rather than setting the value, e.g. old 3 and new 5 adds 2; nothing
        // is written when the new count is not positive or not above the old one.
        if (newCount > 0 && newCount > oldCount) {
            LOG.d("Will sync count on device from server for " + varKey + ". Server: " + newCount + ", client: " + oldCount);
            new IntegerPreference(false).add(getPrefNameForVariety(varKey),
                    newCount - oldCount);
        }
    }


    private static int getCountForVariety(String varKey, int def) {
        return IntegerPreference.get(getPrefNameForVariety(varKey), def);
    }


    private static void storeToPreference(String selectedVariety) {
        LOG.t("storeToPreference()", selectedVariety);

        new IntegerPreference(false).inc(getPrefNameForVariety(selectedVariety));
    }

    private static String getPrefNameForVariety(String selectedVariety) {
        // Example: a variety key k maps to the preference USER_CROP_IMAGE_COUNT_k; the value
        // returned by LOG.r is what callers use.
        String prefName = PREF_PREFIX + selectedVariety;
        return LOG.r("getPrefNameForVariety()", prefName);
    }

}
