/*
 * Hosts the three legal pages as tabs. onCreate sets the layout, fills the view pager through
 * setupViewPager, installs the toolbar as the action bar and links the tab strip to the pager. It
 * then tags the screen for tracking with the RTL flag and the class name. The injected uxCam field
 * must be set before onCreate reaches that tracking call. Selecting the home menu item closes the
 * screen.
 */
package com.lanrotro.plantix.legal;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanrotro.plantix.uxcam.UXCamTracking;

import dagger.hilt.android.AndroidEntryPoint;
import javax.inject.Inject;

@AndroidEntryPoint(AppCompatActivity.class)
public class LegalActivity extends Hilt_LegalActivity {

    @Inject
    public UXCamTracking uxCam;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal);

        ViewPager viewPager = findViewById(R.id.viewpager);
        // Pager setup runs only when the layout contains a view with this ID.
        if (viewPager != null) {
            setupViewPager(viewPager);
        }

        Toolbar activityToolbar = findViewById(R.id.activity_legal_toolbar);
        setSupportActionBar(activityToolbar);

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

        // The flag is read from a boolean resource, so it follows whichever resource qualifier
        // matches the current configuration.
        boolean rtl = getResources().getBoolean(com.lanrotro.plantix.ui.R.bool.is_rtl);
        uxCam.setScreenTag(rtl, getClass().getSimpleName());
    }

    /**
     * Tabs appear in the order of the addFragment calls: imprint, terms of use, privacy, each
     * titled from a string resource.
     */
    public final void setupViewPager(ViewPager viewPager) {
        LegalPagerAdapter adapter = new LegalPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ImprintFragment(), getString(com.lanrotro.plantix.res.R.string.tab_imprint));
        adapter.addFragment(new TermsOfUseFragment(), getString(com.lanrotro.plantix.res.R.string.tab_terms));
        adapter.addFragment(new PrivacyFragment(), getString(com.lanrotro.plantix.res.R.string.tab_privacy));
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home ID is the action bar's up button. Finishing the activity and returning true
        // consumes the event, so the superclass never sees it.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
