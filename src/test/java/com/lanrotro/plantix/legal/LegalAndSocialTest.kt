package com.lanrotro.plantix.legal

import android.content.Intent
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.lanrotro.plantix.social.SocialActivity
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
class LegalAndSocialTest {

    @Test
    fun legalShowsImprintTermsAndPrivacyTabs() {
        val activity = Robolectric.buildActivity(LegalActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(activity.getString(com.lanrotro.plantix.res.R.string.tab_privacy), pager.adapter!!.getPageTitle(2))
    }

    @Test
    fun socialContactWritesAMail() {
        val activity = Robolectric.buildActivity(SocialActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(com.lanrotro.plantix.R.id.contact).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals("contact@company.example", mail.data!!.schemeSpecificPart)
    }
}
