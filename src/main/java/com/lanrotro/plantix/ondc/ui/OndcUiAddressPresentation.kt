/*
 * Turns an address into styled multi-line text. The recipient name comes first in a text
 * appearance, then the address block, the phone number and an optional email. An extra line break
 * at 2dp sits between name and address and between address and phone, giving a thin vertical gap
 * instead of a full blank line.
 */
package com.lanrotro.plantix.ondc.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.StyleRes

object OndcUiAddressPresentation {
    fun getAddressText(
        context: Context,
        address: OndcUiAddressData,
        @StyleRes textAppearanceRes: Int = com.lanrotro.plantix.ui.R.style.M3_TextAppearance_TitleMedium_Medium,
    ): SpannableStringBuilder {
        val addressTextBuilder = SpannableStringBuilder()
        addressTextBuilder.append(
            address.recipientName,
            TextAppearanceSpan(context, textAppearanceRes),
            0
        )
        // The first separator ends the name line. The second is sized to 2dp so the empty line it
        // creates is nearly flat. Flags 0 means no span flags are set.
        addressTextBuilder.append(System.lineSeparator())
        addressTextBuilder.append(
            System.lineSeparator(),
            AbsoluteSizeSpan(2, true),
            0
        )
        addressTextBuilder.append(getAddressLines(address))
        addressTextBuilder.append(System.lineSeparator())
        addressTextBuilder.append(
            System.lineSeparator(),
            AbsoluteSizeSpan(2, true),
            0
        )
        addressTextBuilder.append(address.recipientPhoneNumber)
        // The email line is added only when the email is neither null nor blank. Otherwise the
        // text ends with the phone number.
        if (!address.recipientEmail.isNullOrBlank()) {
            addressTextBuilder.append(System.lineSeparator())
            addressTextBuilder.append(address.recipientEmail)
        }
        return addressTextBuilder
    }

    /**
     * Puts five fields on four lines of unstyled text, with state and pin code sharing the last
     * line, for example "Karnataka 560001".
     */
    fun getAddressLines(data: OndcUiAddressData): CharSequence {
        return StringBuilder()
            .append(data.houseBuilding)
            .append(System.lineSeparator())
            .append(data.areaSectorVillage)
            .append(System.lineSeparator())
            .append(data.city)
            .append(System.lineSeparator())
            .append(data.state)
            .append(" ")
            .append(data.pinCode)
    }
}
