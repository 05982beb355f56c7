/*
 * Passes an order ID, a sub-order ID and an order date as a Parcelable. writeToParcel writes the
 * three fields in a fixed order, and CREATOR reads them back in that same order.
 */
package com.lanrotro.plantix.ondc

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class OndcIssueReportArguments(
    val orderId: String,
    val subOrderId: String,
    val orderDate: Date
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(orderId)
            writeString(subOrderId)
            // Date is not Parcelable, so it is written as a Serializable. createFromParcel casts
            // it back to Date.
            writeSerializable(orderDate)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OndcIssueReportArguments> = object : Parcelable.Creator<OndcIssueReportArguments> {
            // The reads must follow the write order: string, string, serializable. Both strings
            // are written from non-null properties, so the !! assertions hold for parcels written
            // by this class.
            override fun createFromParcel(parcel: Parcel) = OndcIssueReportArguments(
                orderId = parcel.readString()!!,
                subOrderId = parcel.readString()!!,
                orderDate = parcel.readSerializable() as Date,
            )

            override fun newArray(size: Int): Array<OndcIssueReportArguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
