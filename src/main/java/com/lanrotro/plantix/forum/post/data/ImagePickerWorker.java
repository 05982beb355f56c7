/*
 * Callback that receives the URI of an image once the user has picked one.
 */
package com.lanrotro.plantix.forum.post.data;

import android.net.Uri;

public interface ImagePickerWorker {
    void onImagePicked(Uri image);
}
