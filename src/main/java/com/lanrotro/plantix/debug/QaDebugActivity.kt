/*
 * Hosts the debug pages in one activity with a navigation drawer. onCreate sets up notification
 * channels, then the toolbar with the version name as subtitle and the drawer toggle, then adds
 * one menu item per QaDebugFragment entry, using the entry's ordinal as item id and order.
 * Selecting an item maps its id back to the entry, and showPage replaces the container's fragment
 * with the one createFragment builds. On first creation the page comes from the intent extra
 * written by getStartIntent, or DEVELOP when the extra is absent; on recreation the fragment
 * manager's restored page stays.
 */
package com.lanrotro.plantix.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.databinding.ActivityDebugForNonDevelopersBinding
import com.lanrotro.plantix.debug.fragments.DebugAbTestsFragment
import com.lanrotro.plantix.debug.fragments.DebugAdsFragment
import com.lanrotro.plantix.debug.fragments.DebugDeeplinkFragment
import com.lanrotro.plantix.debug.fragments.DebugDukaanFragment
import com.lanrotro.plantix.debug.fragments.DebugDevelopFragment
import com.lanrotro.plantix.debug.fragments.DebugDosAndDontsFragment
import com.lanrotro.plantix.debug.fragments.DebugFertilizerCalculatorFragment
import com.lanrotro.plantix.debug.fragments.DebugFieldsFragment
import com.lanrotro.plantix.debug.fragments.DebugLocationFragment
import com.lanrotro.plantix.debug.fragments.DebugOndcFragment
import com.lanrotro.plantix.debug.fragments.DebugPlantProtectionProductFragment
import com.lanrotro.plantix.debug.fragments.DebugProfitCalculatorFragment
import com.lanrotro.plantix.debug.fragments.DebugSurveysFragment
import com.lanrotro.plantix.domain.app.usecase.SetupNotificationChannelsUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The debug screen: a drawer of pages, each shown in the fragment container.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class QaDebugActivity : Hilt_QaDebugActivity() {

    @Inject
    lateinit var buildInformation: BuildInformation

    @Inject
    lateinit var appSettings: AppSettings

    /**
     * Called as a function at the start of onCreate, before any page can post a notification.
     */
    @Inject
    lateinit var setupNotificationChannels: SetupNotificationChannelsUseCase

    private lateinit var binding: ActivityDebugForNonDevelopersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Debug pages post test notifications, which need their channels.
        setupNotificationChannels()
        // The binding must be set before showPage or the menu setup use it.
        binding = ActivityDebugForNonDevelopersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.qaToolbar)
        supportActionBar?.subtitle = buildInformation.versionName
        // Zero is passed for both of the toggle's open and close description resources.
        val toggle = ActionBarDrawerToggle(this, binding.qaDrawerlayout, binding.qaToolbar, 0, 0)
        binding.qaDrawerlayout.addDrawerListener(toggle)
        // syncState puts the toolbar's drawer icon in step with the drawer's current open or
        // closed state.
        toggle.syncState()

        // The item id and order are the entry's ordinal; the selection listener indexes entries by
        // that id and setCheckedItem uses it too, so reordering the enum reorders the menu and the
        // mapping together.
        QaDebugFragment.entries.forEach { page ->
            binding.qaNavigation.menu.add(0, page.ordinal, page.ordinal, page.title)
        }
        // Returning true marks the tapped item as the selected one.
        binding.qaNavigation.setNavigationItemSelectedListener { item ->
            showPage(QaDebugFragment.entries[item.itemId])
            binding.qaDrawerlayout.closeDrawer(GravityCompat.START)
            true
        }
        // Only on first creation: after a configuration change the fragment manager restores the
        // shown fragment, and replacing it here would throw that state away.
        if (savedInstanceState == null) {
            // valueOf throws IllegalArgumentException when the extra does not name an entry.
            val page = intent.getStringExtra(EXTRA_PAGE)?.let { QaDebugFragment.valueOf(it) } ?: QaDebugFragment.DEVELOP
            showPage(page)
        }
    }

    private fun showPage(page: QaDebugFragment) {
        title = page.title
        // Keeps the drawer's highlight in step when the page comes from the intent rather than a
        // tap.
        binding.qaNavigation.setCheckedItem(page.ordinal)
        // replace removes whatever fragment the container held, so only one page exists at a time;
        // commit runs the change asynchronously.
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, createFragment(page))
            .commit()
    }

    /**
     * The when is exhaustive over the enum, so a new entry does not compile until it gets a
     * fragment here.
     */
    private fun createFragment(page: QaDebugFragment): Fragment = when (page) {
        QaDebugFragment.DEVELOP -> DebugDevelopFragment()
        QaDebugFragment.DEEPLINK -> DebugDeeplinkFragment()
        QaDebugFragment.ADS -> DebugAdsFragment()
        QaDebugFragment.LOCATION -> DebugLocationFragment()
        QaDebugFragment.FIELDS -> DebugFieldsFragment()
        QaDebugFragment.FERTILIZER_CALCULATOR -> DebugFertilizerCalculatorFragment()
        QaDebugFragment.PROFIT_CALCULATOR -> DebugProfitCalculatorFragment()
        QaDebugFragment.ONDC -> DebugOndcFragment()
        QaDebugFragment.SURVEYS -> DebugSurveysFragment()
        QaDebugFragment.PLANT_PROTECTION_PRODUCT -> DebugPlantProtectionProductFragment()
        QaDebugFragment.DOS_AND_DONTS -> DebugDosAndDontsFragment()
        QaDebugFragment.AB_TESTS -> DebugAbTestsFragment()
        QaDebugFragment.DUKAAN -> DebugDukaanFragment()
    }

    companion object {
        private const val EXTRA_PAGE = "page"

        /**
         * Puts the entry's name in the extra, which onCreate turns back into the entry with
         * valueOf.
         */
        fun getStartIntent(context: Context, page: QaDebugFragment): Intent =
            Intent(context, QaDebugActivity::class.java).putExtra(EXTRA_PAGE, page.name)
    }
}
