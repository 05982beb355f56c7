/*
 * Runs the address location search under the full app start. Typing a place name triggers a
 * delayed lookup that lists a current-location entry and the found place. Tapping the place starts
 * the map screen for a result, with the place's coordinates as its argument. The point the map
 * hands back becomes the search activity's own result.
 */
package com.lanrotro.plantix.ondc

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.widget.EditText
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class OndcAddressLocationSearchActivityTest {

    @Test
    fun aFoundPlaceOpensTheMapWhosePointIsHandedBack() {
        val app = RuntimeEnvironment.getApplication()
        // The extra key and the EditAddress argument select the edit-address flow.
        val intent = Intent(app, OndcAddressLocationSearchActivity::class.java)
            .putExtra("OndcAddressSearchArguments", OndcAddressLocationSearchArguments.EditAddress as Parcelable)
        val search = Robolectric.buildActivity(OndcAddressLocationSearchActivity::class.java, intent).setup().get()
        search.findViewById<EditText>(R.id.search_input).setText("Pune")
        val list = search.findViewById<RecyclerView>(R.id.content)
        // The search waits for more typing, then looks the place up: the current location entry, then Pune.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Two rows are expected: the current-location entry at 0 and the found place at 1.
        assertEquals(2, list.adapter!!.itemCount)
        // The tap needs position 1 bound, which the idled layout provides.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // The map is started for a result, so the test can feed a result back.
        val map = shadowOf(search).nextStartedActivityForResult
        assertEquals(OndcAddressMapActivity::class.java.name, map.intent.component!!.className)
        // The map receives the looked-up coordinates of the tapped place.
        assertEquals(OndcAddressMapArguments.EditAddressLocation(18.52043, 73.856744),
            IntentCompat.getParcelableExtra(map.intent, "OndcAddressMapArguments", OndcAddressMapArguments::class.java))
        // The chosen point differs from the looked-up one, so the assertions below show that the
        // map's selection is handed back, not the search hit.
        val chosen = OndcAddressLocationSelection(18.5, 73.85)
        shadowOf(search).receiveResult(map.intent, Activity.RESULT_OK, Intent().putExtra("KEY_RESULT_SELECTED_ADDRESS", chosen))
        // The search activity finishes with RESULT_OK and the same selection under the same key.
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        assertEquals(chosen, IntentCompat.getParcelableExtra(shadowOf(search).resultIntent, "KEY_RESULT_SELECTED_ADDRESS", OndcAddressLocationSelection::class.java))
    }
}
