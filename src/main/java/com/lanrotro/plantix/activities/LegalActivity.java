/*
 * Shows the legal texts as three swipeable tabs: imprint, terms of use and privacy, in that order.
 * A PeatPagerAdapter holds the fragments with their tab titles, and the TabLayout builds its tabs
 * from that pager. The two overrides provide the toolbar id and title for the SecondLevelActivity
 * hooks.
 */
package com.lanrotro.plantix.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.fragments.ImprintFragment;
import com.lanrotro.plantix.fragments.PrivacyFragment;
import com.lanrotro.plantix.fragments.TermsOfUseFragment;
import com.lanrotro.plantix.ui.PeatPagerAdapter;

public class LegalActivity extends SecondLevelActivity {
    public static final String LOCALE_DE = "DE";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is attached only when the layout contains the pager, and the tab setup below
        // runs either way.
        if (viewPager != null) {
            setupViewPager(viewPager);
        }

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tabs take their labels from the titles passed to addFragment, so the tab order follows
        // the order the fragments are added.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        // Uses the support fragment manager because the three legal pages are fragments held by
        // the adapter.
        PeatPagerAdapter adapter = new PeatPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ImprintFragment(), getString(R.string.tab_imprint));
        adapter.addFragment(new TermsOfUseFragment(), getString(R.string.tab_terms));
        adapter.addFragment(new PrivacyFragment(), getString(R.string.tab_privacy));
        viewPager.setAdapter(adapter);
    }

    @Override
    protected int getToolbarIdResource() {
        return R.id.activity_legal_toolbar;
    }

    @Override
    protected int getToolbarTitleRes() {
        return R.string.drawer_legal;
    }
}
