/*
 * Wraps one host image of a disease as a pageable image for ImagePagerView. Each holder keeps HD
 * and thumbnail URLs, a caption taken from the host's translated variety name, and the disease's
 * scientific name for the full-size dialog. The static factory builds holders from a Host's image
 * names and skips names whose URLs are null, which it reports, or that end in the no-image file. A
 * set of HD URLs supplied by the caller and updated by the factory drops images already used, so
 * one set passed across several hosts keeps each image once.
 */
package com.lanrotro.plantix.activities.disease_details;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.controller.Varieties;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.post.dialog.DetailedImageDialog;
import com.lanrotro.plantix.model.Host;
import com.lanrotro.plantix.util.ImagePathHelper;
import com.lanrotro.plantix.view.ImagePagerView;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

class DiseaseHostImageHolder implements ImagePagerView.PageableImage {
    private static final PLogger LOG = PLogger.forClass(DiseaseHostImageHolder.class);

    private final String imageUrlHd;
    private final String imageUrlThumb;
    private final String title;
    private final String diseaseScientificName;

    private DiseaseHostImageHolder(@NonNull String imageUrlHd, @NonNull String imageUrlThumb, @Nullable String title, String diseaseScientificName) {
        this.imageUrlHd = imageUrlHd;
        this.imageUrlThumb = imageUrlThumb;
        this.title = title;
        this.diseaseScientificName = diseaseScientificName;
    }

    @Override
    public String getImageUrlHd() {
        return imageUrlHd;
    }

    @Override
    public String getImageUrlThumb() {
        return imageUrlThumb;
    }

    @Override
    public int getPlaceholderResource() {
        return R.drawable.vec_image_placeholder;
    }

    @Override
    public void executeOnClick(Context context) {
        // A click opens the HD image in a DetailedImageDialog titled with the disease's scientific
        // name.
        Uri uri = Uri.parse(imageUrlHd);
        DetailedImageDialog detailedImageDialog = new DetailedImageDialog(context, uri, diseaseScientificName, false);
        detailedImageDialog.show();
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    static Collection<DiseaseHostImageHolder> getImageHolderForHost(Host host, String diseaseScientificName, HashSet<String> imageUrls) {
        Set<DiseaseHostImageHolder> images = new HashSet<>();
        for (final String imageName : host.getImageNames()) {
            // Every image of one host gets the same caption, the translated name of its variety.
            final String hostName = Varieties.getByKey(host.getType()).getTranslation();
            final String imageUrlHd = ImagePathHelper.getImageHDUrl(imageName);
            final String imageUrlThumb = ImagePathHelper.getImageThumbUrl(imageName);

            if (imageUrlHd == null || imageUrlThumb == null) {
                FirebaseException.printAndReport(new IllegalStateException("Null image for disease : " + hostName));
            } else if (!(imageUrlHd.endsWith("no_image.jpg") || imageUrlThumb.endsWith("no_image.jpg"))) {
                // add returns false for an HD URL already in the set, so a host that repeats an
                // earlier image adds nothing; only the HD URL is compared, not the thumbnail.
                if(imageUrls.add(imageUrlHd)) {
                    images.add(new DiseaseHostImageHolder(imageUrlHd, imageUrlThumb, hostName, diseaseScientificName));
                }
            } else {
                LOG.w("Found disease with no image. Won't add to collection.");
            }
        }
        // The result is a HashSet, so the pager receives the images in no set order.
        return images;
    }

}
