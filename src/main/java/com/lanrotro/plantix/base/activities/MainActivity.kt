package com.lanrotro.plantix.base.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.R
import com.lanrotro.plantix.ab_test.impl.HomeBottomNavAbTest
import com.lanrotro.plantix.base.DeeplinkIntentFactoryImpl
import com.lanrotro.plantix.base.navigation.MainScreen
import com.lanrotro.plantix.base.ui.MainScreenTabBadge
import com.lanrotro.plantix.base.ui.bindNavTabs
import com.lanrotro.plantix.base.ui.bindTabBadge
import com.lanrotro.plantix.databinding.ActivityMainBinding
import com.lanrotro.plantix.deeplink.DeeplinkStructure
import com.lanrotro.plantix.location.LocationService
import com.lanrotro.plantix.mainscreen_ui.LocationServiceRequired
import com.lanrotro.plantix.mainscreen_ui.LocationUpdated
import com.lanrotro.plantix.mainscreen_ui.MainScreenLocationViewModel
import com.lanrotro.plantix.mainscreen_ui.RequestingLocation
import com.lanrotro.plantix.mainscreen_ui.MainScreenRemoteConfigViewModel
import com.lanrotro.plantix.mainscreen_ui.MainTabFragment
import com.lanrotro.plantix.navigation.MainNavigation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The main screen: the tabs of the bottom navigation, each a destination of the main navigation
 * graph. Started through [MainStack.IntentBuilder], which names the tab to open and the
 * activities to start on top of it.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var homeBottomNavAbTest: HomeBottomNavAbTest

    @Inject
    lateinit var deeplinkIntentFactory: DeeplinkIntentFactoryImpl

    @Inject
    lateinit var locationService: LocationService

    @Inject
    lateinit var firebaseAuth: FirebaseAuth

    @Inject
    lateinit var mainNavigation: MainNavigation

    private val viewModel: MainViewModel by viewModels()
    private val remoteConfigViewModel: MainScreenRemoteConfigViewModel by viewModels()
    private val locationViewModel: MainScreenLocationViewModel by viewModels()
    private val accountBadge = MainScreenTabBadge(MainScreen.ACCOUNT)
    private val communityBadge = MainScreenTabBadge(MainScreen.COMMUNITY)
    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // The A/B test group decides which of the two bottom navigation bars is shown.
        val bottomNavigation =
            if (homeBottomNavAbTest.isVariant) binding.bottomNavigationBarB else binding.bottomNavigationBar
        binding.bottomNavigationBar.isVisible = bottomNavigation == binding.bottomNavigationBar
        binding.bottomNavigationBarB.isVisible = bottomNavigation == binding.bottomNavigationBarB
        bottomNavigation.bindNavTabs(MainScreen.values().toList())
        bottomNavigation.bindTabBadge(accountBadge)
        bottomNavigation.bindTabBadge(communityBadge)
        // Unread community notifications while signed in.
        viewModel.notificationCount.observe(this) { count ->
            if (count > 0) communityBadge.show(animate = true) else communityBadge.hide(animate = true)
        }
        // The tabs learn of the remote config fetch through the screen's shared view model.
        viewModel.remoteConfigSynced.observe(this) { remoteConfigViewModel.onRemoteConfigFetched() }
        viewModel.deepLinkLiveData.observe(this) { url ->
            // A sign-in link from an e-mail opens the e-mail link sign-in.
            if (firebaseAuth.isSignInWithEmailLink(url)) mainNavigation.navigateToSignWithEmailLink(this, url)
            else DeeplinkStructure.getDeeplink(url)?.let { deeplinkIntentFactory.createIntent(it) }?.let { startActivity(it) }
        }
        // A tab that asks for the location gets it from here, where the location service can run.
        locationViewModel.locationResult.observe(this) { if (it is RequestingLocation) requestLocation() }
        bottomNavigation.setOnItemSelectedListener { item ->
            MainScreen.fromId(item.itemId)?.let { showScreen(it, null) }
            true
        }
        // Selecting the shown tab again tells its fragment, e.g. to go back to the top of its page.
        bottomNavigation.setOnItemReselectedListener {
            (navHostFragment.childFragmentManager.primaryNavigationFragment as? MainTabFragment)?.onFragmentReselected()
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            bottomNavigation.menu.findItem(destination.id)?.isChecked = true
        }

        // A recreated activity gets its screen back from the navigation state, so the intent is
        // only followed on a fresh start.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadDeepLink()
        if (viewModel.showAccountBadge) accountBadge.show(animate = false) else accountBadge.hide(animate = false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.getBooleanExtra(MainStack.EXTRA_RECREATE, false)) {
            recreate()
        } else {
            handleIntent(intent)
        }
    }

    private fun handleIntent(intent: Intent) {
        val screen = intent.getStringExtra(MainStack.EXTRA_MAIN_SCREEN)?.let { MainScreen.valueOf(it) }
        val arguments = IntentCompat.getParcelableExtra(intent, MainStack.EXTRA_MAIN_SCREEN_ARGUMENTS, Bundle::class.java)
        if (screen != null) {
            showScreen(screen, arguments)
        }
        val nextIntents = IntentCompat.getParcelableArrayListExtra(intent, MainStack.EXTRA_NEXT_INTENTS, Intent::class.java)
        if (!nextIntents.isNullOrEmpty()) {
            startActivities(nextIntents.toTypedArray())
        }
    }

    private fun requestLocation() {
        locationService.requestLocationUpdate(
            activity = this,
            lifecycleOwner = this,
            highAccuracy = false,
            onException = { locationViewModel.onLocationResult(LocationServiceRequired) },
            onPendingIntent = { locationViewModel.onLocationResult(LocationServiceRequired) },
            onSuccess = { locationViewModel.onLocationResult(LocationUpdated) },
            onFailure = { locationViewModel.onLocationResult(LocationServiceRequired) },
        )
    }

    /**
     * Each tab keeps one entry: switching pops back to the start tab, saving the left tab's state,
     * and restores the state of the tab switched to.
     */
    private fun showScreen(screen: MainScreen, arguments: Bundle?) {
        if (navController.currentDestination?.id == screen.id && arguments == null) return
        navController.navigate(screen.id, arguments, navOptions {
            launchSingleTop = true
            restoreState = true
            popUpTo(navController.graph.startDestinationId) {
                saveState = true
            }
        })
    }
}
