/*
 * Starts the legal and social screens under the full app start. It checks that the legal pager
 * holds three tabs, and that each tab's WebView loads its HTML from the APK assets. It also checks
 * that the social screen's contact button starts a chooser wrapping a mailto intent.
 */
package com.lanrotro.plantix.legal

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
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

/**
 * AppStartRunner with App as the application means these screens run with the app's real startup.
 */
@RunWith(AppStartRunner::class)
@Config(application = App::class)
class LegalAndSocialTest {

    @Test
    fun legalShowsImprintTermsAndPrivacyTabs() {
        val activity = Robolectric.buildActivity(LegalActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        // Three tabs: imprint, terms and privacy; only the last title is compared against its
        // string resource.
        assertEquals(3, pager.adapter!!.count)
        assertEquals(activity.getString(com.lanrotro.plantix.res.R.string.tab_privacy), pager.adapter!!.getPageTitle(2))
        assertPageShown(activity, ImprintFragment::class.java, "imprint.html")
        // Tab fragments are created only as the pager reaches them, hence the idle after each page
        // change before the lookup.
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertPageShown(activity, TermsOfUseFragment::class.java, "terms.html")
        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertPageShown(activity, PrivacyFragment::class.java, "privacy.html")
    }

    private fun assertPageShown(activity: LegalActivity, page: Class<*>, file: String) {
        // single fails if the page type is missing or present twice.
        val fragment = activity.supportFragmentManager.fragments.single { page.isInstance(it) }
        val web = fragment.requireView().findViewById<WebView>(R.id.webView)
        assertEquals("file:///android_asset/$file", shadowOf(web).lastLoadedUrl)
        // Opening the asset proves the file is really packaged, not just named in the URL.
        activity.assets.open(file).close()
    }

    @Test
    fun socialContactWritesAMail() {
        val activity = Robolectric.buildActivity(SocialActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(com.lanrotro.plantix.R.id.contact).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The click starts a chooser; the actual mail intent travels inside it as EXTRA_INTENT.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals("contact@company.example", mail.data!!.schemeSpecificPart)
    }
}
