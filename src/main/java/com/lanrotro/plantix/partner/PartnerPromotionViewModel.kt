/*
 * Holds the chosen answer id for three questions, each null until something assigns it.
 */
package com.lanrotro.plantix.partner

import androidx.lifecycle.ViewModel

class PartnerPromotionViewModel : ViewModel() {

    internal var selectedMainUseAnswerId: Int? = null
    internal var selectedLicenseAnswerId: Int? = null
    internal var selectedOccupationAnswerId: Int? = null

}
