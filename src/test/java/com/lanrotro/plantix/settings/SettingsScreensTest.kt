package com.lanrotro.plantix.settings

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.domain.languages.SupportedLanguage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class SettingsScreensTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun languageSettingsListTheSupportedLanguages() {
        val activity = Robolectric.buildActivity(LanguageSettingsActivity::class.java).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.item_list)
        assertEquals(SupportedLanguage.languages.size, list.adapter!!.itemCount)
    }
}
