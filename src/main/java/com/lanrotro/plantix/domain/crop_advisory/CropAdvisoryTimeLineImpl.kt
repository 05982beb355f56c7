package com.lanrotro.plantix.domain.crop_advisory

import com.lanrotro.plantix.core.advisory.CropAdvisoryConfig
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The time line of [stages] in their order. The pre-seedling stage lies before the sowing date,
 * so day 0 is the sowing date less that stage's days; weeks after it are counted from sowing,
 * pre-seedling weeks count down towards it.
 */
class CropAdvisoryTimeLineImpl(
    private val sowingDate: Date?,
    private val stages: List<CropAdvisoryStage>,
) : CropAdvisoryTimeLine {

    private val durationInDays = stages.sumOf { it.durationInDays }

    private val preSeedlingDays =
        stages.firstOrNull { it.name == CropStage.PRE_SEEDLING.key }?.durationInDays ?: 0

    private val startMillis: Long? = sowingDate?.let { it.time - TimeUnit.DAYS.toMillis(preSeedlingDays.toLong()) }

    private val weeks: List<AdvisoryWeek> = createWeeks()

    override val currentWeek: AdvisoryWeek?
        get() = currentDay()?.let { findWeekContainsDay(it) }

    override fun hasSowingDate(): Boolean = sowingDate != null

    override fun isMissedEvent(endDay: Int): Boolean {
        val currentDay = currentDay() ?: return false
        return currentDay - endDay > 5
    }

    override fun findWeekContainsDay(day: Int): AdvisoryWeek? = when {
        weeks.isEmpty() -> null
        day == 0 -> weeks.first()
        day == durationInDays -> weeks.last()
        day in 1 until durationInDays -> weeks.firstOrNull { it.startDay <= day && day < it.endDay }
        else -> null
    }

    override fun getStageContainsDay(day: Int): CropStage? {
        var stageStart = 0
        for (stage in stages) {
            if (day >= stageStart && day < stageStart + stage.durationInDays) return CropStage.fromKey(stage.name)
            stageStart += stage.durationInDays
        }
        return null
    }

    override fun getDateOfDay(day: Int): Date =
        Date((startMillis ?: 0L) + TimeUnit.DAYS.toMillis(day.toLong()))

    private fun currentDay(): Int? = startMillis?.let {
        TimeUnit.MILLISECONDS.toDays(CropAdvisoryConfig.getCurrentMilliseconds() - it).toInt()
    }

    private fun createWeeks(): List<AdvisoryWeek> {
        val weeks = mutableListOf<AdvisoryWeek>()
        var stageStart = 0
        var startDay = 0
        for (stage in stages) {
            val isPreSeedling = stage.name == CropStage.PRE_SEEDLING.key
            // Weeks are 1-based: a stage starting on day 10 begins in week 2.
            val firstWeek = (stageStart - if (isPreSeedling) 0 else preSeedlingDays) / 7 + 1
            val days = stage.durationInDays
            val lastWeek = if (days == 0) firstWeek else firstWeek + (stageStart + days + 6) / 7 - stageStart / 7 - 1
            val stageEnd = stageStart + days
            for (weekNumber in firstWeek..lastWeek) {
                // Week ends fall on multiples of seven days, the last one on the stage's end.
                var endDay = startDay + 7
                endDay = if (endDay > stageEnd) stageEnd else endDay - endDay % 7
                val displayedWeek = if (isPreSeedling) lastWeek - weekNumber + 1 else weekNumber
                weeks += AdvisoryWeek(startDay, endDay, displayedWeek, stage.name)
                startDay = endDay
            }
            stageStart = stageEnd
        }
        return weeks
    }
}
