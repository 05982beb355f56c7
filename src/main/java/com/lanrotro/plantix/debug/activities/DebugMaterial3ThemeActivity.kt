/*
 * Hosts a contents fragment for Material 3 component samples in a single fragment container. Both
 * the system back action and the toolbar home button go through navigateBack. If anything other
 * than the contents fragment fills the container, it pops the back stack; otherwise it finishes
 * the activity. A back-stack listener switches the home icon to match: close while another
 * fragment is shown, back arrow on the contents fragment. When the keyboard appears, the app bar
 * collapses.
 */
package com.lanrotro.plantix.debug.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.lanrotro.plantix.R
import com.lanrotro.plantix.databinding.ActivityDebugM3ThemeingBinding
import com.lanrotro.plantix.debug.material3.Material3ComponentsTocFragment

class DebugMaterial3ThemeActivity : AppCompatActivity() {
    private lateinit var tocFragment: Material3ComponentsTocFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is always enabled, so it takes every back press in place of the default
        // handling.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })

        WindowCompat.setDecorFitsSystemWindows(window, true)
        val binding = ActivityDebugM3ThemeingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.topAppBar)

        // The insets are returned unchanged, so child views still receive them. The app bar is
        // collapsed when the keyboard shows but is never expanded again here.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                binding.appbar.setExpanded(false)
            }
            insets
        }

        // This runs only when the back stack changes. The first add below is not on the back
        // stack, so the icon shown at first comes from the action bar's own default.
        supportFragmentManager.addOnBackStackChangedListener {
            supportActionBar?.let { supportActionBar ->
                val currentFragment = getCurrentFragment()
                val backIcon = if (currentFragment !is Material3ComponentsTocFragment) {
                    com.lanrotro.plantix.res.R.drawable.ic_actionbar_close
                } else {
                    com.lanrotro.plantix.res.R.drawable.ic_actionbar_back
                }
                supportActionBar.setHomeAsUpIndicator(backIcon)
            }
        }

        // After a recreation the fragment manager restores the contents fragment itself; adding it
        // again would place a second copy in the container.
        if (savedInstanceState == null) {
            tocFragment = Material3ComponentsTocFragment()
            val transaction = supportFragmentManager.beginTransaction()
            // This add is not put on the back stack, so popping never removes the contents
            // fragment; pressing back on it finishes the activity.
            transaction.add(R.id.fragment_container, tocFragment)
                .commit()
        }
    }

    private fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.fragment_container)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button follows the same path as the system back action.
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun navigateBack() {
        val currentFragment = getCurrentFragment()
        if (currentFragment !is Material3ComponentsTocFragment) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }
}
