/*
 * Holds the data needed to send an issue report: order and sub-order IDs, image URIs, the issue
 * type and a description. It is written to a Parcel field by field, and CREATOR reads the fields
 * back in the same order.
 */
package com.lanrotro.plantix.ondc

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.lanrotro.plantix.domain.ondc.OndcIssueType

data class OndcIssueReportSendArguments(
    val orderId: String,
    val subOrderId: String,
    val images: List<Uri>,
    val issueType: OndcIssueType,
    val issueDescription: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(orderId)
            writeString(subOrderId)
            // A count goes before the URIs so the reader knows how many to read. For example, two
            // images write 2 followed by two Uri entries.
            writeInt(images.size)
            images.forEach { uri ->
                writeParcelable(uri, flags)
            }
            // The enum is stored by name. valueOf on the reading side throws
            // IllegalArgumentException if the name matches no OndcIssueType constant.
            writeString(issueType.name)
            writeString(issueDescription)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OndcIssueReportSendArguments> = object : Parcelable.Creator<OndcIssueReportSendArguments> {
            override fun createFromParcel(parcel: Parcel): OndcIssueReportSendArguments {
                // readParcelable returns Uri?, so the list is built as List<Uri?> and cast to
                // List<Uri>. The annotation silences the unchecked-cast warning.
                @Suppress("UNCHECKED_CAST")
                return OndcIssueReportSendArguments(
                    orderId = parcel.readString()!!,
                    subOrderId = parcel.readString()!!,
                    images = List(parcel.readInt()) {
                        // The class loader is passed so the Parcel can resolve the Uri class while
                        // unparcelling.
                        parcel.readParcelable<Uri>(OndcIssueReportSendArguments::class.java.classLoader)
                    } as List<Uri>,
                    issueType = OndcIssueType.valueOf(parcel.readString()!!),
                    issueDescription = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<OndcIssueReportSendArguments?> {
                return arrayOfNulls(size)
            }
        }
    }

}
