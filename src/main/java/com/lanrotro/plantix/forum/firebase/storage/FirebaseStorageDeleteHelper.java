/*
 * Deletes a batch of files in Firebase Storage that share one folder, one delete request per name,
 * without waiting for or checking the results.
 */
package com.lanrotro.plantix.forum.firebase.storage;

import com.lanrotro.plantix.forum.log.PLogger;

import java.util.List;

public final class FirebaseStorageDeleteHelper {
    private static final PLogger LOG = PLogger.forClass(FirebaseStorageDeleteHelper.class);

    private FirebaseStorageDeleteHelper() {
    }

    public static void deleteReferences(String folderReference, List<String> fileReference) {
        LOG.t("deleteReferences()");
        for (String file : fileReference) {
            // Example: folder "posts/1" and file "a.jpg" give "posts/1/a.jpg", which getReference
            // then places under the route prefix.
            String completeReference = folderReference + "/" + file;
            LOG.d("delete " + completeReference);
            PlantixFirebaseStorage.getReference(completeReference).delete();
        }
    }

}
