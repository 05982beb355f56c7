/*
 * Maps each Toxicity level to the label and icon resources used to show it. The result comes back
 * as a ToxicityPresenter.
 */
package com.lanrotro.plantix.plant_protection_product_ui

import com.lanrotro.plantix.domain.plant_protection.Toxicity
import com.lanrotro.plantix.res.R

object ToxicityPresentation {

    @JvmStatic
    fun get(type: Toxicity): ToxicityPresenter = when (type) {
        Toxicity.SLIGHT ->
            ToxicityPresenter(R.string.pesticide_toxicity_slightly, R.drawable.ic_toxicity_slight)

        Toxicity.MODERATE ->
            ToxicityPresenter(R.string.pesticide_toxicity_moderately, R.drawable.ic_toxicity_moderate)

        Toxicity.HIGH ->
            ToxicityPresenter(R.string.pesticide_toxicity_highly, R.drawable.ic_toxicity_high)

        Toxicity.EXTREME ->
            ToxicityPresenter(R.string.pesticide_toxicity_extremely, R.drawable.ic_toxicity_extreme)
    }
}
