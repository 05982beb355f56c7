/*
 * Names the three questions do's-and-don'ts asks, each by its key.
 */
package com.lanrotro.plantix.domain.dos_and_donts

enum class DosAndDontsQuestionType(val key: String) {
    SOWING_DATE("sowing_date"),
    MATURITY_GROUP("maturity_group"),
    HARVEST_DATE("harvest_date");
}
