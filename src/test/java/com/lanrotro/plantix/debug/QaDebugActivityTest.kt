/*
 * Opens the QA debug activity on its deeplink page and checks that the page shows a list of more
 * than ten entries with the navigation drawer closed. It runs under AppStartRunner with App as the
 * application, and the start intent comes from QaDebugActivity's own factory method.
 */
package com.lanrotro.plantix.debug

import android.os.Looper
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class QaDebugActivityTest {

    @Test
    fun deeplinkPageListsTheTestLinks() {
        val intent = QaDebugActivity.getStartIntent(RuntimeEnvironment.getApplication(), QaDebugFragment.DEEPLINK)
        val activity = Robolectric.buildActivity(QaDebugActivity::class.java, intent).setup().get()
        // Pending main-thread work from setup runs here, before the fragment container is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The container's first child must be the list itself, because any other view type makes
        // the cast throw.
        val list = activity.findViewById<android.view.ViewGroup>(R.id.fragment_container).getChildAt(0) as RecyclerView
        assertTrue(list.adapter!!.itemCount > 10)
        // Opening straight onto a page leaves the drawer on the start edge shut.
        assertFalse(activity.findViewById<DrawerLayout>(R.id.qa_drawerlayout).isDrawerOpen(GravityCompat.START))
    }
}
