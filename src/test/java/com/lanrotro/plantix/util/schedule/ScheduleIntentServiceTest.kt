/*
 * Runs a ScheduleIntentService subclass with an hourly PeriodSchedule that keeps its run times in
 * fields. The test checks that the first handled intent executes the work, stores a next run one
 * hour after the last and sets an alarm for it. A second handling straight after does not execute
 * again.
 */
package com.lanrotro.plantix.util.schedule

import android.app.AlarmManager
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScheduleIntentServiceTest {

    class HourlyService : ScheduleIntentService(HourlyService::class.java) {
        var runs = 0
        var last = 0L
        var next = 0L
        override fun getSchedule(): ISchedule = PeriodSchedule(HOUR, 0)
        override fun getLastRun() = last
        override fun storeLastRun(millis: Long) { last = millis }
        override fun storeNextRun(millis: Long) { next = millis }
        override fun getNextRun() = next
        override fun forceExecution() = false
        override fun execute(): Boolean { runs++; return true }
        /**
         * Any exception passed to logException is rethrown, so it fails the test instead of being
         * only logged.
         */
        override fun logException(e: Exception) = throw e
        fun handle() = onHandleIntent(null)
    }

    @Test
    fun firstRunExecutesAndArmsTheNextRunOnePeriodLaterThenWaitsForIt() {
        val service = Robolectric.setupService(HourlyService::class.java)
        service.handle()
        assertEquals(1, service.runs)
        // Allows up to a second of slack over the hour between the stored last and next runs.
        assertTrue(service.next - service.last in HOUR..HOUR + 1000)
        val alarm = shadowOf(service.getSystemService(AlarmManager::class.java)).nextScheduledAlarm
        assertEquals(service.next, alarm!!.triggerAtTime)

        service.handle()
        assertEquals(1, service.runs)
    }

    companion object {
        val HOUR = TimeUnit.HOURS.toMillis(1)
    }
}
