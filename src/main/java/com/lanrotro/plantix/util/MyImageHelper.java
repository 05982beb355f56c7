/*
 * Turns image URI strings into local files by URL-decoding them into a path, and deletes those
 * files.
 */
package com.lanrotro.plantix.util;

import android.net.Uri;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.model.UploadMulti;

import java.io.File;

public class MyImageHelper {

    public static File loadFileFor(String imageUri) {
        return new File(Uri.decode(imageUri));
    }

    public static boolean deleteFileFor(String imageUri) {
        File file = new File(Uri.decode(imageUri));
        return file.delete();
    }

    /**
     * The pending upload record is removed first, and the result reflects only whether the file
     * itself was deleted.
     */
    public static boolean deleteFileFor(UploadMulti uploadMulti) {
        App.get().getDataController().deletePendingUpload(uploadMulti);
        return deleteFileFor(uploadMulti.getImageUri());
    }
}
