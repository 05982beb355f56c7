package com.lanrotro.plantix.debug

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.debug.activities.DebugAdTextOnlyViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class DebugAdsFragmentTest {

    @Test
    fun textOnlyAdsOpenFromTheAdsPageAndLoadOnTap() {
        val intent = QaDebugActivity.getStartIntent(RuntimeEnvironment.getApplication(), QaDebugFragment.ADS)
        val debugActivity = Robolectric.buildActivity(QaDebugActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = debugActivity.findViewById<ViewGroup>(R.id.fragment_container).getChildAt(0) as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val buttons = ArrayList<View>().also { list.findViewsWithText(it, "Text only ads", View.FIND_VIEWS_WITH_TEXT) }
        buttons.single().performClick()

        val started = shadowOf(debugActivity).nextStartedActivity
        val activity = Robolectric.buildActivity(DebugAdTextOnlyViewActivity::class.java, started).setup().get()
        assertEquals("Example text ad.", activity.binding.adExample.findViewById<TextView>(R.id.ad_header).text.toString())

        // No ad server answers here, so each slot gets the "no ad" placeholder once the loads end.
        activity.binding.loadButton.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (!activity.binding.loadButton.isEnabled && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("No ad found here.", activity.binding.ad1.findViewById<TextView>(R.id.ad_header).text.toString())
    }
}
