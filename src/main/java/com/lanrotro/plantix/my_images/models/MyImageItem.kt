/*
 * Holds one gallery image with its optional pathogen and the user's country, ready for display in
 * the list, together with the DiffUtil callback that tells the list adapter which rows are the
 * same and which changed.
 */
package com.lanrotro.plantix.my_images.models

import androidx.recyclerview.widget.DiffUtil
import com.lanrotro.plantix.domain.DiagnosisImageGallery
import com.lanrotro.plantix.domain.pathogens.Pathogen
import com.lanrotro.plantix.util.DateUtil
import java.util.Date

class MyImageItem(
    val image: DiagnosisImageGallery,
    val pathogen: Pathogen?,
    val userCountry: String,
) {

    /**
     * The date is formatted on first access and then reused; createdAt is passed to Date as epoch
     * milliseconds.
     */
    val dateString: String by lazy { DateUtil.getFormattedAbsolute(Date(image.createdAt), false) }

    class DiffCallback : DiffUtil.ItemCallback<MyImageItem>() {
        override fun areItemsTheSame(oldItem: MyImageItem, newItem: MyImageItem): Boolean {
            // Rows are the same item exactly when their image ids match.
            return oldItem.image.imageId == newItem.image.imageId
        }

        override fun areContentsTheSame(oldItem: MyImageItem, newItem: MyImageItem): Boolean {
            // Only state, id and pathogenId are compared, so a change to the crop, the URI, the
            // pathogen object or userCountry alone does not rebind the row.
            return oldItem.image.state == newItem.image.state &&
                    oldItem.image.imageId == newItem.image.imageId &&
                    oldItem.image.pathogenId == newItem.image.pathogenId
        }
    }
}
