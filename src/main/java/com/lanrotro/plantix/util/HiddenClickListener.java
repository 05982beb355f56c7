/*
 * Wraps a click listener so it fires only after a run of rapid clicks on one view. A click extends
 * the run when there was no earlier click or Moment reports the earlier one within clickMaxGap;
 * otherwise the run restarts at one. Reaching minClicks dispatches and resets.
 */
package com.lanrotro.plantix.util;

import android.view.View;

import com.lanrotro.plantix.forum.log.PLogger;

public class HiddenClickListener implements View.OnClickListener {

    private static final PLogger LOG = PLogger.forClass(HiddenClickListener.class);

    private final View.OnClickListener clickListener;

    private int minClicks = 5;
    private long clickMaxGap = TimeValue.ONE_MSEC.times(300);
    private Moment lastClick = new Moment(0);
    private int clickCount = 0;

    private HiddenClickListener(View v, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // Registering here replaces any listener the view already had, so every click goes through
        // onClick.
        v.setOnClickListener(this);
    }

    public static HiddenClickListener attachTo(View v, View.OnClickListener clickListener) {
        LOG.t("attachTo()", v);
        return new HiddenClickListener(v, clickListener);
    }

    public HiddenClickListener setMinClicks(int minClicks) {
        LOG.t("setMinClicks()", minClicks);
        // Values of zero or less become 1, so every click then dispatches.
        this.minClicks = minClicks <= 0 ? 1 : minClicks;
        return this;
    }

    public HiddenClickListener setClickMaxGap(long clickMaxGap) {
        LOG.t("setClickMaxGap()", clickMaxGap);
        this.clickMaxGap = clickMaxGap <= 0 ? TimeValue.ONE_MSEC.times(100) : clickMaxGap;
        return this;
    }

    @Override
    public void onClick(View v) {
        LOG.t("onClick()");

        // Example with minClicks 5: five clicks each inside the gap dispatch on the fifth, while a
        // longer pause after the third restarts the count at 1.
        if (lastClick.wasNever() || lastClick.isWithin(clickMaxGap)){
            LOG.d("lastClick within gap, count++");
            clickCount++;
            lastClick = Moment.now();
        } else {
            LOG.d("lastClick after gap, restart count");
            clickCount = 1;
            lastClick = Moment.now();
        }

        if (clickCount >= minClicks) {
            LOG.d("click count reached.");
            dispatchClick(v);
            // Clearing the state makes the next click start a fresh run instead of firing again.
            reset();
        }
    }

    private void reset() {
        LOG.t("reset()");
        clickCount = 0;
        lastClick = Moment.never();
    }

    private void dispatchClick(View v) {
        LOG.t("dispatchClick()");
        clickListener.onClick(v);
    }
}
