/*
 * Maps each pathogen trend event type to the string, icon and color resources used to display it.
 */
package com.lanrotro.plantix.pathogen_ui

import com.lanrotro.plantix.domain.pathogens.PathogenTrend
import com.lanrotro.plantix.res.R as CoreUiR
import com.lanrotro.plantix.ui.R as UiR

object PathogenTrendPresentation {

    /**
     * With no else branch, this when must cover every event type, so a new type will not compile
     * until it gets an entry here.
     */
    fun get(eventType: PathogenTrend.EventType): PathogenTrendPresenter {
        return when (eventType) {
            PathogenTrend.EventType.HIGH_OCCURRENCE -> PathogenTrendPresenter(
                nameRes = CoreUiR.string.pathogen_trend_alert,
                iconRes = CoreUiR.drawable.ic_warn_sign,
                colorRes = UiR.color.m3_error_container
            )

            PathogenTrend.EventType.ASCENDING_TREND -> PathogenTrendPresenter(
                nameRes = CoreUiR.string.pathogen_trend_rising,
                iconRes = CoreUiR.drawable.ic_trend_up,
                colorRes = UiR.color.m3_warning_container
            )
        }
    }
}
