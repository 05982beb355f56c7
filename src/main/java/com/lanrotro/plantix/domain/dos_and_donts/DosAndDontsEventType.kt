/*
 * Names the two kinds of do's-and-don'ts events, each by its lowercase key.
 */
package com.lanrotro.plantix.domain.dos_and_donts

enum class DosAndDontsEventType(val key: String) {
    DO("do"),
    DONT("dont");
}
