/*
 * Builds the share link for a pathogen detail screen and hands it to ShareTask, together with a
 * social media preview, a campaign name, analytics params and a per-flavor minimum app version.
 * The deep link is computed inside the superclass constructor call. The companion helpers are
 * therefore used there, because no instance exists yet. The item id combines the pathogen id with
 * the share source.
 */
package com.lanrotro.plantix.pathogen.share

import android.content.Context
import android.net.Uri
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.domain.pathogens.Pathogen
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType
import com.lanrotro.plantix.dynamic_links.SocialMediaPreview
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.share.AnalyticsParams
import com.lanrotro.plantix.share.LinkUriBuilder
import com.lanrotro.plantix.share.ShareTask
import java.util.Locale

class PathogenDetailsShareTask(
    context: Context,
    pathogen: Pathogen,
    language: String,
    cropName: String?,
    source: String,
    preview: Uri?,
    treatmentType: Int,
    flavor: BuildInformation.Flavor,
) : ShareTask(
    deepLink = run {
        /**
         * Path segments are added in order: plant-disease, language, id and URL name. For language
         * "en", id 12 and nameEn " Leaf Spot ", the builder gets plant-disease, en, 12, leaf-spot.
         */
        val linkUriBuilder = LinkUriBuilder()
            .addPath("plant-disease")
            .addPath(language)
            .addPath(pathogen.id.toString())
            .addPath(getPathogenNameForUrl(pathogen))

        /**
         * A null or blank crop name adds no segment.
         */
        if (!cropName.isNullOrBlank()) {
            linkUriBuilder.addPath(cropName)
        }

        /**
         * Only the TREAT_NOW and PREVENTIVE type ids set an anchor. Any other value passes an
         * empty path segment to the builder instead.
         */
        if (treatmentType == PathogenTreatmentType.TREAT_NOW.typeId) {
            linkUriBuilder.setAnchor("treat_now")
        } else if (treatmentType == PathogenTreatmentType.PREVENTIVE.typeId) {
            linkUriBuilder.setAnchor("preventive")
        } else {
            linkUriBuilder.addPath("")
        }
        linkUriBuilder.build().toString()
    },
    socialMediaPreview = SocialMediaPreview(
        title = pathogen.name,
        description = context.getString(R.string.dynamic_link_detail_disease_button),
        imageUrl = preview?.toString()
    ),
    campaign = "disease-share-link",
    analyticsParams = AnalyticsParams(
        itemId = "pathogen_id_${pathogen.id}_$source",
        contentType = "pathogen_detail"
    ),
    minAppVersion = flavor.getMinAppVersion(),
) {

    companion object {

        /**
         * Lowercasing with an English locale keeps the result the same on every device locale. The
         * range from space to tilde keeps printable ASCII, punctuation included. For example, "
         * Early Blight (Ü)" becomes "early blight (ü)", then "early blight ()", then
         * "early-blight-()". Each space becomes its own dash, so two spaces in a row give two
         * dashes.
         */
        fun getPathogenNameForUrl(pathogen: Pathogen): String {
            return pathogen.nameEn
                .trim()
                .lowercase(Locale("en"))
                // Drop everything outside printable ASCII, then turn spaces into dashes.
                .replace(Regex("[^ -~]"), "")
                .replace(Regex(" "), "-")
        }

        /**
         * Returns a fixed minimum version for each flavor. The when is an expression, so it must
         * cover every Flavor value.
         */
        fun BuildInformation.Flavor.getMinAppVersion(): Int {
            return when (this) {
                BuildInformation.Flavor.ALPHA -> 309
                BuildInformation.Flavor.PREVIEW -> 264
                BuildInformation.Flavor.PRODUCTION -> 200
            }
        }
    }
}
