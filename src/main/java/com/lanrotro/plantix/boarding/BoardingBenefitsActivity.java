/*
 * Runs the onboarding benefits carousel: three BenefitFragment pages in a ViewPager whose top,
 * bottom and status bar colours blend as the user scrolls. A self-reposting runnable advances one
 * page every AUTO_SCROLL_DELAY until it reaches the last page. Dragging, pressing back or tapping
 * next cancels it, and onResume restarts it. The three colour arrays and the fragments list are
 * index-aligned, so page i uses entry i of each array.
 */
package com.lanrotro.plantix.boarding;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.boarding.adapter.BoardingPagerAdapter;
import com.lanrotro.plantix.core.BaseActivity;
import com.lanrotro.plantix.ui.view.PageIndicatorSwitchView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BoardingBenefitsActivity extends BaseActivity {

    /**
     * 8 seconds, i.e. 8000 ms, between automatic page advances.
     */
    public static final long AUTO_SCROLL_DELAY = TimeUnit.SECONDS.toMillis(8);
    @BindView(R.id.activity_boarding_benefits_top_bg)
    public View bgTop;
    @BindView(R.id.activity_boarding_benefits_bottom_bg)
    public View bgBtm;
    @BindView(R.id.activity_boarding_benefits_viewPager)
    public ViewPager viewPager;
    @BindView(R.id.activity_boarding_benefits_slideIndicator)
    public PageIndicatorSwitchView circleIndicator;
    public BoardingPagerAdapter adapter;
    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    public final List<Fragment> fragments = new ArrayList<>();
    /**
     * Advances one page and reposts itself only if it moved. With three pages it goes from 0 to 1,
     * then 1 to 2; at page 2, nextIndex 3 is not below getCount, so it stops. It relies on adapter
     * already being set when it first runs.
     */
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int nextIndex = viewPager.getCurrentItem() + 1;
            if (nextIndex < adapter.getCount()) {
                viewPager.setCurrentItem(nextIndex, true);
                viewPager.postDelayed(this, AUTO_SCROLL_DELAY);
            }
        }
    };

    public static void start(Context context) {
        Intent boarding = new Intent(context, BoardingBenefitsActivity.class);
        context.startActivity(boarding);
    }

    @Override
    public void onBackPressed() {
        // The pending scroll is cancelled first so it cannot fire on the finishing activity. super
        // is not called, so finish and the reverse slide animation take the place of default back
        // handling.
        viewPager.removeCallbacks(autoScrollRunnable);
        finish();
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_boarding_benefit);
        // Binding must follow setContentView because it looks the views up in the inflated layout.
        ButterKnife.bind(this);

        final int[] topColors = {
                ContextCompat.getColor(this, R.color.benefit_green_light),
                ContextCompat.getColor(this, R.color.benefit_orange_light),
                ContextCompat.getColor(this, R.color.benefit_turkeys_light)
        };

        final int[] btmColors = {
                ContextCompat.getColor(this, R.color.benefit_green),
                ContextCompat.getColor(this, R.color.benefit_orange),
                ContextCompat.getColor(this, R.color.benefit_turkeys)
        };

        final int[] statusColors = {
                ContextCompat.getColor(this, R.color.benefit_green_dark),
                ContextCompat.getColor(this, R.color.benefit_orange_dark),
                ContextCompat.getColor(this, R.color.benefit_turkeys_dark)
        };
        // Only the first page's top and status colours are set here; later changes go through
        // background tints and the window.
        bgTop.setBackground(new ColorDrawable(topColors[0]));
        getWindow().setStatusBarColor(statusColors[0]);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                final int nextPos = position + 1;
                // On the last page, position 2 gives nextPos 3, which is not less than size 3, so
                // no blend runs and no array is read at index 3. Halfway from page 0 to page 1
                // (positionOffset 0.5), each colour is the channel-wise midpoint of the green and
                // orange entries.
                if (fragments.size() > nextPos) {
                    Integer topColor = (Integer) argbEvaluator.evaluate(positionOffset, topColors[position], topColors[nextPos]);
                    Integer bottomColor = (Integer) argbEvaluator.evaluate(positionOffset, btmColors[position], btmColors[nextPos]);
                    Integer statusBarColor = (Integer) argbEvaluator.evaluate(positionOffset, statusColors[position], statusColors[nextPos]);

                    bgTop.setBackgroundTintList(ColorStateList.valueOf(topColor));
                    bgBtm.setBackgroundTintList(ColorStateList.valueOf(bottomColor));
                    getWindow().setStatusBarColor(statusBarColor);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // A manual drag stops auto-scroll until onResume posts it again.
                    viewPager.removeCallbacks(autoScrollRunnable);
                }
            }
        });

        // Cleared so the list holds exactly these three pages, in the order the colour arrays
        // expect.
        fragments.clear();
        fragments.add(BenefitFragment.newInstance(
                R.drawable.vec_benefit_health_check,
                R.string.boarding_benefit_health_check_title,
                R.string.boarding_benefit_health_check_message));

        fragments.add(BenefitFragment.newInstance(
                R.drawable.vec_benefit_community,
                R.string.boarding_benefit_community_title,
                R.string.boarding_benefit_community_message));

        fragments.add(BenefitFragment.newInstance(
                R.drawable.vec_benefit_crop_advisory,
                R.string.boarding_benefit_crop_advisory_title,
                R.string.boarding_benefit_crop_advisory_message));

        adapter = new BoardingPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        circleIndicator.attachTo(viewPager);
        viewPager.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting leaves a single pending copy. On first start this replaces
        // onCreate's post, and returning from the next screen restarts the cycle.
        viewPager.removeCallbacks(autoScrollRunnable);
        viewPager.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
    }
}
