/*
 * Runs the library screen against a local server under the full app start. The test seeds seven
 * pathogens of one stage through an HTTP PUT, waits for the stage's "view all" button, then opens
 * the stage's list. Tapping the first pathogen must start its details screen with its id. waitFor
 * polls a condition while pumping the main looper, because the data arrives from background work.
 */
package com.lanrotro.plantix.library

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.pathogen.PathogenDetailsActivity
import com.lanrotro.plantix.pathogen.PathogenDetailsArguments
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class LibraryActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aStagesPathogensOpenTheirListAndTheirDetails() {
        // Seven pathogens of the flowering stage: more than a row shows, so the stage offers "view all".
        val pathogens = (1..7).joinToString(",", "[", "]") {
            """{"id":$it,"name":"Blight $it","default_image":"b$it.jpg","pathogen_class":"fungi","stages":["flowering"],"relevances":null}"""
        }
        // LocalServer.start returns a base URL; a PUT to its pathogens path replaces what the app
        // will later fetch.
        val put = URL(LocalServer.start() + "v1/pathogens").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use { it.write(pathogens.toByteArray()) }
        // Fails early if the server rejected the seed data.
        assertEquals(200, put.responseCode)

        // The "home" argument picks which stage list the activity starts with.
        val library = Robolectric.buildActivity(LibraryActivity::class.java, LibraryActivity.getStartIntent(app, StageListArguments("home")))
            .setup().get()
        waitFor { library.findViewById<View>(R.id.view_all_button)?.visibility == View.VISIBLE }
        library.findViewById<View>(R.id.view_all_button).performClick()

        // The stage's list: its head, the seven pathogens and the diagnosis card.
        var list: RecyclerView? = null
        waitFor {
            list = library.findViewById(R.id.content)
            // Nine items are the stage head, seven pathogens and the diagnosis card; position 1
            // must also be bound, since the click needs its view holder.
            list?.adapter?.itemCount == 9 && list!!.findViewHolderForAdapterPosition(1) != null
        }
        list!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val started = shadowOf(library).nextStartedActivity
        assertEquals(PathogenDetailsActivity::class.java.name, started.component!!.className)
        // Position 1 is the first pathogen, seeded with id 1.
        assertEquals(1, started.getParcelableExtra<PathogenDetailsArguments>(PathogenDetailsActivity.EXTRA_ARGUMENTS)!!.pathogenId)
    }

    /**
     * Idles the main looper so posted callbacks run, and sleeps so background threads progress.
     * After ten seconds it returns without failing; the next assertion or !! then reports the
     * timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
