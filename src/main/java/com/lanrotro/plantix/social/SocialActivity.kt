/*
 * Shows a screen whose buttons open fixed social and web pages in a Custom Tab or start an email,
 * and tags the screen with the injected uxCam tracker. Hilt fills uxCam during super.onCreate, so
 * it is only read after that call. The toolbar becomes the action bar, which routes its home
 * button to onOptionsItemSelected, where the activity finishes.
 */
package com.lanrotro.plantix.social

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.lanrotro.plantix.chrome_tabs.CustomTabsHelper
import com.lanrotro.plantix.res.R.string
import com.lanrotro.plantix.social.databinding.ActivitySocialBinding
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.uxcam.UXCamTracking
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * This activity shows the link to social media pages
 */
@AndroidEntryPoint(AppCompatActivity::class)
class SocialActivity : Hilt_SocialActivity() {

    /**
     * lateinit because Hilt sets it from the generated Hilt_SocialActivity base during
     * super.onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var uxCam: UXCamTracking


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ActivitySocialBinding = ActivitySocialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        binding.facebook.setOnClickListener {
            CustomTabsHelper.openCustomTab(this, "https://www.facebook.com/examplecompany".toUri())
        }

        binding.twitter.setOnClickListener {
            CustomTabsHelper.openCustomTab(this, "https://twitter.com/examplecompany".toUri())
        }

        binding.youtube.setOnClickListener {
            CustomTabsHelper.openCustomTab(this, "https://www.youtube.com/c/ExampleCompany".toUri())
        }

        binding.website.setOnClickListener {
            CustomTabsHelper.openCustomTab(this, "https://company.example".toUri())
        }

        binding.contact.setOnClickListener { openEmail() }

        // The first argument is the is_rtl boolean resource for the current configuration, and the
        // tag is the simple class name, SocialActivity.
        uxCam.setScreenTag(resources.getBoolean(R.bool.is_rtl), SocialActivity::class.java.simpleName)
    }

    fun openEmail() {
        val to = "contact@company.example"
        // ACTION_SENDTO with a mailto URI limits matching apps to those handling the mailto
        // scheme, with the address filled in.
        val emailIntent =
            Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null))

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")

        // Wrapping in a chooser titled with the action_email string lets the user pick an email
        // app each time.
        startActivity(Intent.createChooser(emailIntent, getString(string.action_email)))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up button of the action bar set earlier; finishing returns to
        // the previous screen, and returning true marks the item handled, while other items go to
        // the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
