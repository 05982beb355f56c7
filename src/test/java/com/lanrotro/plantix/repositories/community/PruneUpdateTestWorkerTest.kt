/*
 * Checks that PruneUpdateTestWorker's result is success when the input sets succeed to true and
 * failure when succeed is absent. run builds the worker with the given pairs as input data and
 * calls doWork synchronously on the test thread.
 */
package com.lanrotro.plantix.repositories.community

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.lanrotro.plantix.worker.testWorkerParameters
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PruneUpdateTestWorkerTest {

    private fun run(vararg input: Pair<String, Any>): ListenableWorker.Result =
        PruneUpdateTestWorker(RuntimeEnvironment.getApplication(), testWorkerParameters(workDataOf(*input))).doWork()

    @Test
    fun theResultFollowsSucceedWhichDefaultsToFailure() {
        assertEquals(ListenableWorker.Result.success(), run("data" to 1, "succeed" to true, "shouldBeExecuted" to true))
        // Only data is given here, so the result comes from succeed's default.
        assertEquals(ListenableWorker.Result.failure(), run("data" to 2))
    }
}
