package com.lanrotro.plantix.core.util

object PhoneNumberUtils {

    object India {
        /**
         * "+91" followed by ten digits whose first is a trunk code 6 to 9, e.g. "+919876543210".
         */
        fun isValidPhoneNumber(phoneNumber: String): Boolean {
            val normalized = android.telephony.PhoneNumberUtils.normalizeNumber(phoneNumber)
            return phoneNumber.none { it.isLetter() } &&
                normalized.length == 13 &&
                normalized.startsWith("+91") &&
                normalized[3] in '6'..'9'
        }
    }
}
