/*
 * Action bar bell that shows the unseen notification count. It listens for count updates from
 * NotificationCountHandler. A positive count shows the number and brings the bell to full opacity;
 * otherwise the number is hidden and the bell dims to 75%.
 */
package com.lanrotro.plantix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.notifications.data.NotificationCountHandler;

public class NotificationActionbarIcon extends RelativeLayout implements NotificationCountHandler.CountUpdateListener {
    private View bellIcon;
    private TextView countTextView;

    public NotificationActionbarIcon(Context context) {
        super(context);
    }

    public NotificationActionbarIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotificationActionbarIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bellIcon = findViewById(R.id.notification_bell_icon);
        countTextView = (TextView) findViewById(R.id.notification_bell_view_counter);
        // The bell starts dimmed, the same look as a zero count.
        bellIcon.setAlpha(0.75f);
    }

    @Override
    public void onNotificationUnseenCountUpdated(final int unseenCount) {
        // The update is posted to the view's queue, so it runs on the UI thread whichever thread
        // delivers the count.
        countTextView.post(new Runnable() {
            @Override
            public void run() {
                bellIcon.clearAnimation();
                // Example: a count of 3 shows "3", while 0 or any negative value hides the
                // counter.
                if (unseenCount > 0) {
                    countTextView.setVisibility(VISIBLE);
                    countTextView.setText(String.valueOf(unseenCount));
                    bellIcon.animate().alpha(1f).start();
                } else {
                    countTextView.setVisibility(GONE);
                    bellIcon.animate().alpha(0.75f).start();
                }
            }
        });
    }
}
