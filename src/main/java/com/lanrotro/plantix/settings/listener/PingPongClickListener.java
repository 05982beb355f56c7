/*
 * Click listener that registers itself on two views and fires the execution callback once the user
 * taps them alternately enough times, starting on the ping view, with under 300 ms between taps.
 * State lives in clickCount, lastClickTime and lastClickedView; a lastClickTime of -1 with no last
 * view means idle. A gap of 300 ms or more resets the count.
 */
package com.lanrotro.plantix.settings.listener;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.forum.log.Budgie;

public class PingPongClickListener implements View.OnClickListener {

    public interface DoExecutionListener {
        void doExecute(Context context);
    }

    public long lastClickTime;
    public int minClicks;
    public int clickCount;
    public final View pingView;
    public final View pongView;
    public View lastClickedView;
    public final DoExecutionListener executionListener;


    public final boolean isDebug;

    public PingPongClickListener(int minClicks, @NonNull View pingView, @NonNull View pongView, boolean isDebug, @NonNull DoExecutionListener executionListener) {
        this.lastClickTime = -1;
        this.minClicks = minClicks;
        this.isDebug = isDebug;
        this.clickCount = 0;

        this.pingView = pingView;
        this.pongView = pongView;
        this.executionListener = executionListener;

        this.pingView.setOnClickListener(this);
        this.pongView.setOnClickListener(this);
    }

    public final void checkClick(long currentClickTime, View view) {
        // On a slow tap the tap itself is not counted, so a new sequence must start again with
        // ping.
        if (currentClickTime - lastClickTime < 300) {
            executeOrCount(currentClickTime, view);
        } else {
            reset();
        }
    }

    public final void executeOrCount(long currentClickTime, View view) {
        clickCount++;
        // With minClicks 4, ping, pong, ping, pong within the time limit executes on the fourth
        // tap; a minClicks of 1 or less executes on the first ping.
        if (minClicks <= clickCount) {
            executionListener.doExecute(view.getContext());
            reset();
        } else {
            lastClickTime = currentClickTime;
            lastClickedView = view;
        }
    }

    private void reset() {
        if (isDebug) {
            Budgie.t("reset()");
        }
        clickCount = 0;
        lastClickTime = -1;
        lastClickedView = null;
    }

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // A repeated tap on the same view, or a pong while idle, matches no branch and is ignored
        // without resetting.
        if (lastClickedView == null && pingView.equals(view) && lastClickTime < 0) {
            executeOrCount(currentTime, pingView);
        } else if (pongView.equals(view) && pingView.equals(lastClickedView)) {
            checkClick(currentTime, pongView);
        } else if (pingView.equals(view) && pongView.equals(lastClickedView)) {
            checkClick(currentTime, pingView);
        }
    }
}
