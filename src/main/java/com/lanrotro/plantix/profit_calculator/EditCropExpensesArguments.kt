/*
 * Navigation arguments that carry the id of the expense to edit and pass the
 * editCropExpensesFragment destination id to their base class. The single Int is written by
 * writeToParcel and read back in the same order by Creator.
 */
package com.lanrotro.plantix.profit_calculator

import android.os.Parcel
import android.os.Parcelable

data class EditCropExpensesArguments(
    val expenseId: Int
) : ProfitCalculatorArguments(R.id.editCropExpensesFragment) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only expenseId goes into the parcel, because the constructor supplies the destination id
        // again when the object is recreated.
        parcel.writeInt(expenseId)
    }

    class Creator : Parcelable.Creator<EditCropExpensesArguments> {

        override fun createFromParcel(parcel: Parcel): EditCropExpensesArguments {
            return EditCropExpensesArguments(parcel.readInt())
        }

        override fun newArray(size: Int): Array<EditCropExpensesArguments?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditCropExpensesArguments> = Creator()
    }
}
