/*
 * Hosts the weather screen. When the view is created, it records the container's visible on-screen
 * rectangle and passes it to a WeatherUiController started in onViewCreated. It then forwards
 * resume, pause and view destruction to that controller. When the fragment becomes visible to the
 * user while attached, it asks LocationHelper to check location conditions with the weather GPS
 * dialog text.
 */
package com.lanrotro.plantix.weather.fragments;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.ui.PeatFragment;
import com.lanrotro.plantix.util.LocationHelper;
import com.lanrotro.plantix.util.TimeValue;
import com.lanrotro.plantix.weather.ui.WeatherUiController;

public class WeatherFragment extends PeatFragment {
    private static final PLogger LOG = PLogger.forClass(WeatherFragment.class);

    private WeatherUiController uiController;
    /**
     * Filled in onCreateView and read in onViewCreated, so it stays empty when the container is
     * null.
     */
    private final Rect bounds = new Rect();
    private boolean fragmentIsVisible;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (container != null) {
            // Stores the container's visible area in screen coordinates, which the controller
            // receives through start.
            container.getGlobalVisibleRect(bounds);
            LOG.d("GLOBAL RECT = " + bounds.toShortString() + " height is = " + bounds.height());
        }
        return inflater.inflate(R.layout.fragment_weather, container, false);
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Created here because it needs the inflated root view.
        uiController = new WeatherUiController(root, getActivity());
        uiController.start(bounds);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LOG.t("setUserVisibleHint()", isVisibleToUser);
        // A hint that arrives while the fragment is not added leaves the flag false, so no
        // location check runs.
        this.fragmentIsVisible = isVisibleToUser && isAdded();

        if (this.fragmentIsVisible) {
            checkLocationConditions(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // uiController is null until onViewCreated has run, so each lifecycle callback checks it
        // first.
        if (uiController != null) {
            uiController.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (uiController != null) {
            uiController.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (uiController != null) {
            uiController.destroy();
        }
    }

    private void checkLocationConditions(boolean userInitiated) {
        LOG.t("checkLocationConditions()");
        Activity activity = getActivity();
        if (activity != null) {
            // A user-initiated check uses a max age of ONE_MSEC times 1, far stricter than the
            // ONE_SEC times 10 used otherwise; this class only calls the method with true.
            long locationMaxAge = userInitiated ?
                    TimeValue.ONE_MSEC.times(1) :
                    TimeValue.ONE_SEC.times(10);
            LocationHelper.getInstance().checkLocationConditions(activity, userInitiated, R.string.dialog_gps_weather, locationMaxAge);
        }
    }
}
