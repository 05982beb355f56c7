/*
 * One benefit page of the onboarding flow, whose layout is chosen by the caller. newInstance
 * stores the layout id and slide position as arguments. onCreateView reads both back, inflates
 * that layout and tags its root view with the position. When the page becomes visible,
 * setUserVisibleHint maps the layout to an analytics screen name. Attaching to any context other
 * than BoardingActivity throws.
 */
package com.lanrotro.plantix.fragments.boarding;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.BoardingActivity;
import com.lanrotro.plantix.util.AnalyticsHelper;

public class BoardingBenefitSlide extends Fragment {

    /**
     * Argument keys are prefixed with the class name so they can't clash with other extras in the
     * bundle.
     */
    private static final String EXTRA_RES_LAYOUT = BoardingBenefitSlide.class.getName() + ".EXTRA_RES_LAYOUT";
    private static final String EXTRA_SLIDE_POSITION = BoardingBenefitSlide.class.getName() + ".EXTRA_SLIDE_POSITION";

    /**
     * Set only in onCreateView and stays 0 until then.
     */
    @LayoutRes
    int resLayoutId;
    private BoardingActivity boardingActivity;

    /**
     * Instances need to be created here, since onCreateView throws when either argument is
     * missing.
     */
    public static BoardingBenefitSlide newInstance(@LayoutRes int resLayoutId, int slidePosition) {
        BoardingBenefitSlide fragment = new BoardingBenefitSlide();
        Bundle b = new Bundle();
        b.putInt(EXTRA_RES_LAYOUT, resLayoutId);
        b.putInt(EXTRA_SLIDE_POSITION, slidePosition);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host other than BoardingActivity fails immediately at attach time instead of later.
        if (!(context instanceof BoardingActivity)) {
            throw new IllegalStateException("This fragment is only working with the BoardingActivity");
        }
        boardingActivity = (BoardingActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle b = getArguments();
        // Both keys must be present, even though the message mentions only the layout.
        if(b == null || !b.containsKey(EXTRA_RES_LAYOUT) || !b.containsKey(EXTRA_SLIDE_POSITION)) {
            throw new IllegalArgumentException("No resource layout provided!");
        }
        resLayoutId = b.getInt(EXTRA_RES_LAYOUT);
        View view = inflater.inflate(resLayoutId, container, false);

        // The slide position is stored as an Integer tag so code holding only the page view can
        // tell which slide it is.
        view.setTag(b.getInt(EXTRA_SLIDE_POSITION));
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            int screenNameRes;
            // Any layout not listed, including the 0 left when onCreateView has not yet run, falls
            // through to the first benefit's screen name.
            switch (resLayoutId) {
                case R.layout.fragment_boarding_benefit_plant_problem:
                    screenNameRes = R.string.analytics_fragment_benefit1;
                    break;
                case R.layout.fragment_boarding_benefit_forum:
                    screenNameRes = R.string.analytics_fragment_benefit2;
                    break;
                case R.layout.fragment_boarding_benefit_weather:
                    screenNameRes = R.string.analytics_fragment_benefit3;
                    break;
                default:
                    screenNameRes = R.string.analytics_fragment_benefit1;
            }
            AnalyticsHelper.sendScreenEvent(screenNameRes);
        }
    }
}
