/*
 * Hosts the image source picker as a bottom sheet inside a CoordinatorLayout. Expand, peek and
 * hide record the wanted state and apply it to the BottomSheetBehavior. That behavior is fetched
 * only on attach, so calls made before attach take effect then. A callback marks the handle active
 * while the sheet moves, and runs an optional task once the sheet reports hidden.
 */
package com.lanrotro.plantix.forum.post.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.beldarix.GartenBank.preview.R;

public class ChooseImageSourceWidget extends FrameLayout {

    @BindView
    public ChooseImageSourceWidgetView widgetView;

    /**
     * A single callback instance is registered with the behavior, and it reads widgetView and
     * onHiddenRunnable from this widget.
     */
    public BottomSheetArrowHandleCallback bottomSheetCallback = new BottomSheetArrowHandleCallback();
    public BottomSheetBehavior behavior;
    public final int peekHeight;
    public Runnable onHiddenRunnable;
    /**
     * Starts hidden and keeps the last requested state, which onAttachedToWindow applies again.
     */
    public int bottomSheetState = BottomSheetBehavior.STATE_HIDDEN;

    public ChooseImageSourceWidget(@NonNull Context context) {
        this(context, null);
    }

    public ChooseImageSourceWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseImageSourceWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.bottomsheet_image_sources, this);

        // Binding must come before reading the peek height, since widgetView is null until then.
        ButterKnife.bind(this, this);
        peekHeight = widgetView.getPeekHeight();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Prevent click through
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The cast requires the parent to be a CoordinatorLayout; any other parent's layout params
        // throw ClassCastException here.
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) getLayoutParams();

        if (isAttachedToWindow()
                && peekHeight >= 0
                && layoutParams != null) {

            behavior = (BottomSheetBehavior) layoutParams.getBehavior();

            if (behavior != null) {
                // The peek height comes from the inner view, which sizes it to two grid rows plus
                // padding and a fixed bar. The false argument sets it without animation.
                behavior.setPeekHeight(peekHeight, false);
                behavior.addBottomSheetCallback(bottomSheetCallback);
                behavior.setState(bottomSheetState);
            }
        }
    }

    public void hide() {
        // Dropping any pending task keeps an earlier hide(task) from running when this hide
        // completes.
        onHiddenRunnable = null;
        setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public void hide(@Nullable final Runnable afterHiddenTask) {
        this.onHiddenRunnable = afterHiddenTask;
        setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void setBottomSheetState(int state) {
        bottomSheetState = state;
        if (behavior != null) {
            behavior.setState(bottomSheetState);
        }
    }

    public void expand() {
        setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void peek() {
        setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void setOnImageSelectionListener(ChooseImageSourceWidgetView.OnImageSelectionListener onImageSelectionListener) {
        widgetView.setOnImageSelectionListener(onImageSelectionListener);
    }

    public class BottomSheetArrowHandleCallback extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public void onStateChanged(@NonNull View v, int newState) {
            // The handle is active only while the sheet is dragging or settling.
            widgetView.handle.setHandleActive(newState == BottomSheetBehavior.STATE_DRAGGING
                    || newState == BottomSheetBehavior.STATE_SETTLING);
            if (onHiddenRunnable != null && newState == BottomSheetBehavior.STATE_HIDDEN) {
                // The task runs once and is then cleared, so later hidden states do not repeat it.
                onHiddenRunnable.run();
                onHiddenRunnable = null;
            }
        }

        @Override
        public void onSlide(@NonNull View v, float slideOffset) {
        }
    }
}
