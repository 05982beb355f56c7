/*
 * Shows a dismissible hint panel pinned to the bottom of an activity's window. Builder gathers
 * string, icon and color resources, and create() inflates the panel into a full-window frame.
 * show() attaches that frame to the decor view and fades it in. A layout listener keeps the
 * panel's rectangle current so the frame can tell touches on the panel from touches elsewhere.
 * Such touches and the close button call dismiss(), which fades out, detaches the frame and then
 * notifies the closed listener; the isShown flag shared by show() and dismiss() stops touches from
 * dismissing twice.
 */
package com.beldarix.plantix.ui.tooltipoverlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TooltipOverlay {

    public interface OnTooltipClosedListener{
        void tooltipOverlayClosed();
    }

    /**
     * Holds resource ids until create(). titleRes and messageRes start at 0, so both must be set
     * to real string resources first, because TextView.setText(int) looks the id up; the icon and
     * background already have defaults.
     */
    public static class Builder{
        private final Activity activity;

        @StringRes
        private int titleRes;
        @StringRes
        private int messageRes;
        @DrawableRes
        private int stopIcon = R.drawable.vec_post_abort;
        @ColorRes
        private int backgroundColor = R.color.default_background_color;
        private OnTooltipClosedListener onTooltipClosedListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Returns the overlay so the caller can dismiss it later or query isShown().
         */
        public TooltipOverlay show(){
            TooltipOverlay tooltip = create();
            if(tooltip != null){
                tooltip.show();
            }
            return tooltip;
        }

        /**
         * Builds a fresh overlay on each call, so one Builder can produce several independent
         * overlays; nothing touches the window until show(). The background color is resolved
         * against the activity's theme.
         */
        public TooltipOverlay create(){
            TooltipOverlay tooltip = new TooltipOverlay(activity);
            tooltip.onTooltipClosedListener = onTooltipClosedListener;
            tooltip.tooltipTitle.setText(titleRes);
            tooltip.tooltipMsg.setText(messageRes);
            tooltip.tooltipCloseBtn.setImageResource(stopIcon);
            tooltip.tooltipView.setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), backgroundColor, activity.getTheme()));
            return tooltip;
        }

        public Builder setTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setMessageRes(int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        public Builder setStopIcon(int stopIcon) {
            this.stopIcon = stopIcon;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setOnTooltipClosedListener(OnTooltipClosedListener onTooltipClosedListener) {
            this.onTooltipClosedListener = onTooltipClosedListener;
            return this;
        }
    }

    private class RootView extends FrameLayout {
        public RootView(@NonNull Context context) {
            super(context);
        }
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (isShown) {
                dismiss();
            }
            return tooltipRect.contains((int)event.getRawX(), (int) event.getRawY());
        }
    }

    private final Activity activity;
    /**
     * Panel bounds, refreshed on each global layout of the decor view while shown and compared
     * against raw touch coordinates; empty until the first layout after show().
     */
    private final Rect tooltipRect = new Rect();
    private final TextView tooltipTitle;
    private final TextView tooltipMsg;
    private final AppCompatImageView tooltipCloseBtn;
    /**
     * Turns false at the start of dismiss(), before the fade-out finishes and the frame is
     * removed.
     */
    private boolean isShown = false;
    private OnTooltipClosedListener onTooltipClosedListener;
    private final View tooltipView;
    private final ViewGroup parent;
    private ViewGroup root;
    private ViewTreeObserver.OnGlobalLayoutListener vto = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            tooltipView.getGlobalVisibleRect(tooltipRect);
        }
    };

    TooltipOverlay(Activity activity){
        this.activity = activity;
        // Attaching to the decor view lets the frame cover the whole window above the activity
        // content.
        parent = (ViewGroup) activity.getWindow().getDecorView();
        root = new RootView(activity);

        LayoutInflater inflater = LayoutInflater.from(activity);
        // root is passed only so the layout's params resolve; the view is attached explicitly with
        // its own params below.
        tooltipView = inflater.inflate(R.layout.tooltip_layout, root, false);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        root.addView(tooltipView, lp);

        tooltipTitle = (TextView) tooltipView.findViewById(R.id.tooltip_title);
        tooltipMsg = (TextView) tooltipView.findViewById(R.id.tooltip_message);
        tooltipCloseBtn = (AppCompatImageView) tooltipView.findViewById(R.id.tooltip_stopBtn);
        tooltipCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Starts transparent so show() can fade it in after the padding is set.
        root.setAlpha(0f);
    }


    public void show(){
        isShown = true;
        // Registered before addView so the layout pass caused by attaching already fills
        // tooltipRect.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(vto);
        parent.addView(root);
        // Posted so root is attached and measured before its height is read.
        root.post(new Runnable() {
            @Override
            public void run() {
                Rect visibleFrame = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
                // Padding keeps the panel inside the visible frame: the top clears the status bar,
                // and the bottom is the gap between root's height and the visible bottom. Example:
                // a measured height of 1920 and a visible bottom of 1776 give a bottom padding of
                // 144, lifting the panel above whatever covers those pixels.
                root.setPadding(0, visibleFrame.top, 0, Math.abs(root.getMeasuredHeight() - visibleFrame.bottom));
                // The second post lets the relayout caused by the new padding happen before the
                // fade-in starts.
                root.post(new Runnable() {
                    @Override
                    public void run() {
                        root.animate().alpha(1f).setDuration(300).start();
                    }
                });
            }
        });
    }

    public void dismiss(){
        isShown = false;
        // tooltipRect stops updating here, but the frame stays attached until the 300 ms fade
        // ends.
        parent.getViewTreeObserver().removeGlobalOnLayoutListener(vto);
        root.post(new Runnable() {
            @Override
            public void run() {
                root.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removal and callback run only after the fade ends, so the listener is
                        // called once the frame is gone.
                        parent.removeView(root);
                        if(onTooltipClosedListener != null){
                            onTooltipClosedListener.tooltipOverlayClosed();
                        }
                    }
                }).start();
            }
        });
    }

    public boolean isShown() {
        return isShown;
    }

}
