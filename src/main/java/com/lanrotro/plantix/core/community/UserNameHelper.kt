package com.lanrotro.plantix.core.community

import java.util.Locale

object UserNameHelper {

    /**
     * Trims the name and capitalizes the first letter of each of its words: "ravi kumar" becomes
     * "Ravi Kumar".
     */
    @JvmStatic
    fun capitalizeName(userName: String): String =
        userName.trim().split(" ").joinToString(" ") { word ->
            word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }
}
