/*
 * An onboarding flow of four slides shown in a pager whose swiping starts disabled. The continue
 * button, enabled by slides through setSlideDone, moves from the welcome page to page 1 and
 * unlocks swiping. The get-started button is shown only on the last page (index 3); it marks
 * boarding done in preferences and opens sign-in for a result. When that result arrives,
 * MainActivity starts and this activity finishes. Back from any later page returns to page 0 and
 * restores the locked state. On Lollipop and newer, a ColorTransformer is attached to the pager
 * with the window and three colors.
 */
package com.lanrotro.plantix.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.beldarix.plantix.ui.floatingactionbutton.FloatingActionButton;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.user.activity.SignInActivity;
import com.lanrotro.plantix.fragments.boarding.BoardingBenefitSlide;
import com.lanrotro.plantix.fragments.boarding.BoardingWelcomeSlide;
import com.lanrotro.plantix.ui.CustomViewPager;
import com.lanrotro.plantix.ui.transformer.ColorTransformer;
import com.lanrotro.plantix.util.AnalyticsHelper;
import com.lanrotro.plantix.view.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class BoardingActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * The preference key that isBoardingDone reads and setBoardingDone writes.
     */
    public static final String PREF_BOARDING_DONE = "PREF_BOARDING_DONE";

    /**
     * The request code passed to sign-in and matched again in onActivityResult.
     */
    private static final int RESULT_SIGN_IN = 45;
    private static final PLogger LOG = PLogger.forClass(BoardingActivity.class);
    private Button getStarted;
    private CircleIndicator circleIndicator;
    private CustomViewPager pager;
    private FloatingActionButton continueButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boarding);

        circleIndicator = (CircleIndicator) findViewById(R.id.boarding_circleIndicator);
        pager = (CustomViewPager) findViewById(R.id.boarding_pager);

        continueButton = (FloatingActionButton) findViewById(R.id.boarding_continue_btn);
        // Stays disabled until a slide calls setSlideDone(true).
        continueButton.setEnabled(false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueClick();
            }
        });

        // The order of this list fixes the page indices the rest of the class relies on:
        // continueClick jumps to 1, and onPageSelected treats 3 as the last page.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BoardingWelcomeSlide.newInstance(0));
        fragments.add(BoardingBenefitSlide.newInstance(R.layout.fragment_boarding_benefit_plant_problem, 1));
        fragments.add(BoardingBenefitSlide.newInstance(R.layout.fragment_boarding_benefit_forum, 2));
        fragments.add(BoardingBenefitSlide.newInstance(R.layout.fragment_boarding_benefit_weather, 3));

        BoardingPagerAdapter pagerAdapter = new BoardingPagerAdapter(fragments);
        pager.setAdapter(pagerAdapter);
        // With swiping locked, the welcome page can be left only through the continue button.
        pager.setSwipeEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            int firstSlideColor = ContextCompat.getColor(this, R.color.red);
            int secondSlideColor = ContextCompat.getColor(this, R.color.grass_green);
            int thirdSlideColor = ContextCompat.getColor(this, R.color.primary);
            pager.setPageTransformer(false, new ColorTransformer(window, firstSlideColor, secondSlideColor, thirdSlideColor));
        }

        circleIndicator.bindViewPager(pager);
        // Page changes reach onPageSelected through the indicator's listener, not through one
        // registered on the pager itself.
        circleIndicator.setOnPageChangeListener(this);

        getStarted = (Button) findViewById(R.id.fragment_boarding_benefit_getStartedBtn);
        // The button is hidden until the last page is reached.
        getStarted.setVisibility(View.INVISIBLE);
        getStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.sendBoardingGetStartedEvent();
                onGetStartedClicked();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        LOG.t("onPageSelected() pos: " + position);
        // The selected dot uses the primary drawable on page 0 and the white drawable on every
        // later page.
        if (position < 1) {
            circleIndicator.setSelectedIndicatorDrawable(R.drawable.circle_indicator_primary);
            getStarted.setVisibility(View.INVISIBLE);
        } else {
            //is white
            circleIndicator.setSelectedIndicatorDrawable(R.drawable.circle_indicator_white);
        }

        // This second check decides the button's final visibility. For example, position 3 shows
        // it, while 0, 1 and 2 hide it.
        if (position == 3) {
            getStarted.setVisibility(View.VISIBLE);
        } else {
            getStarted.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * This method is called if the back button is pressed
     */
    @Override
    public void onBackPressed() {
        LOG.t("onBackPressed()");
        // Back from any page after the first returns to the welcome page and re-locks it, just as
        // it was before continue was pressed; only on page 0 does back leave the activity.
        if (pager.getCurrentItem() > 0) {
            circleIndicator.setSelectedIndicatorDrawable(R.drawable.circle_indicator_primary);
            continueButton.setVisibility(View.VISIBLE);
            pager.setSwipeEnabled(false);
            pager.setCurrentItem(0, true);
        } else {
            super.onBackPressed();
        }
    }

    private void continueClick() {
        // Sets the exact opposite of the locked welcome state that onBackPressed restores.
        continueButton.setVisibility(View.INVISIBLE);
        pager.setSwipeEnabled(true);
        //set to white
        circleIndicator.setSelectedIndicatorDrawable(R.drawable.circle_indicator_white);
        pager.setCurrentItem(1, true);
        LOG.t("continueClick()");
    }

    public void onGetStartedClicked() {
        LOG.d("BOARDING DONE");
        // The flag is stored before sign-in opens, so boarding counts as done even if sign-in is
        // then left without signing in.
        setBoardingDone(true);

        SignInActivity.showForResult(this, RESULT_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result for this request, including a cancel, moves on
        // to MainActivity and closes boarding.
        if (requestCode == RESULT_SIGN_IN) {
            MainActivity.start(this);
            finish();
        }
    }

    /**
     * The enabled state always follows done; when done is false, the button is also made visible
     * again and swiping is locked.
     */
    public void setSlideDone(boolean done) {
        continueButton.setEnabled(done);
        if (!done) {
            continueButton.setVisibility(View.VISIBLE);
            continueButton.setEnabled(done);
            pager.setSwipeEnabled(false);
        }
    }

    public static boolean isBoardingDone() {
        // The stored flag is logged and then returned; it defaults to false when it was never
        // written.
        return LOG.t("isBoardingDone()", App.get().getPreferences().getBoolean(PREF_BOARDING_DONE, false));
    }

    public static void setBoardingDone(boolean value) {
        // apply() commits the edit to the in-memory preferences at once and writes it to disk in
        // the background.
        App.get().getPreferences().edit().putBoolean(PREF_BOARDING_DONE, LOG.t("setBoardingDone()", value)).apply();
    }

    /**
     * Serves the prebuilt fragments from the list instead of creating new ones for each position.
     */
    private class BoardingPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments;

        private BoardingPagerAdapter(List<Fragment> fragments) {
            super(getSupportFragmentManager());
            this.fragments = fragments;
        }


        @Override
        public Fragment getItem(int position) {
            LOG.t("getItem() pos: " + position);

            // A position outside 0 to size - 1 would throw, so getCount must stay in step with the
            // list.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
