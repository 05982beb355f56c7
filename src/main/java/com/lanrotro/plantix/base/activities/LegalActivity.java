/*
 * Shows the imprint, terms of use and privacy pages as three tabs over a ViewPager, each titled
 * from a string resource, with the toolbar found through getToolbarIdResource. When the
 * tab-coloring test says so, the tab indicator and the selected text take the primary color and
 * unselected text turns light grey.
 */
package com.lanrotro.plantix.base.activities;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.base.legal.ImprintFragment;
import com.lanrotro.plantix.base.legal.LegalPagerAdapter;
import com.lanrotro.plantix.base.legal.PrivacyFragment;
import com.lanrotro.plantix.base.legal.TermsOfUseFragment;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.ui.util.ABTestUtils;

public class LegalActivity extends SecondLevelActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_legal);
        setToolbarTitle(R.string.drawer_legal);

        final ViewPager viewPager = findViewById(R.id.viewpager);
        // Pages are set up only when the layout contains a pager.
        if(viewPager != null) {
            LegalPagerAdapter adapter = new LegalPagerAdapter(getSupportFragmentManager());

            ImprintFragment imprintFragment = new ImprintFragment();
            String imprintTitle = getString(R.string.tab_imprint);
            // Fragments and titles are appended in step, so each title shares its fragment's
            // index, and the order of adding fixes the order of the tabs.
            adapter.fragments.add(imprintFragment);
            adapter.fragmentTitles.add(imprintTitle);

            TermsOfUseFragment termsOfUseFragment = new TermsOfUseFragment();
            String termsTitle = getString(R.string.tab_terms);
            adapter.fragments.add(termsOfUseFragment);
            adapter.fragmentTitles.add(termsTitle);

            PrivacyFragment privacyFragment = new PrivacyFragment();
            String privacyTitle = getString(R.string.tab_privacy);
            adapter.fragments.add(privacyFragment);
            adapter.fragmentTitles.add(privacyTitle);

            viewPager.setAdapter(adapter);
        }

        TabLayout tabs = findViewById(R.id.tabs);
        // New colors
        if (ABTestUtils.TabsColoring.showNewColoring()) {
            int color = ContextCompat.getColor(this, R.color.colorPrimary);
            tabs.setSelectedTabIndicatorColor(color);
            tabs.setTabTextColors(ContextCompat.getColor(this, R.color.light_grey), color);
        }
        // Creates one tab per adapter page, labelled with the adapter's page titles, and keeps tab
        // selection and paging in sync.
        tabs.setupWithViewPager(viewPager);
    }

    /**
     * Id of the toolbar inside activity_legal, supplied to the base activity.
     */
    @Override
    public int getToolbarIdResource() {
        return R.id.activity_legal_toolbar;
    }
}
