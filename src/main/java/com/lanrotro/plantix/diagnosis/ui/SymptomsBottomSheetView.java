/*
 * The content of a bottom sheet placed in a CoordinatorLayout: a chevron handle above a scrolling
 * symptoms template. The constructor inflates the template and binds both this view and a
 * SymptomsViewHolder. After the first layout, it sets the peek height to the confirm text's
 * bottom, capped at a quarter of the screen height. setupBehavior then links the sheet's
 * BottomSheetBehavior once the view is both attached and measured, whichever happens last. The
 * sheet callback keeps the chevron's direction, its active state and its click action in line with
 * the sheet state.
 */
package com.lanrotro.plantix.diagnosis.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.AnimatedChevronHandle;

public class SymptomsBottomSheetView extends LinearLayout {
    @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.diagnosis_symptoms_compare_info_handleChevron)
    public AnimatedChevronHandle arrowHandle;
    @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.diagnosis_symptoms_compare_info_scrollView)
    public NestedScrollView scrollContent;

    public SymptomsViewHolder pathogenInfoViewHolder;

    public BottomSheetBehavior<? extends View> behavior;
    public OnPreparationDoneListener onPreparationDoneListener;
    /**
     * Stays -1 until the first layout has measured it, which blocks setupBehavior.
     */
    public int peekHeight = -1;
    public boolean isSetupDone = false;

    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Points up when collapsed and down in every other state.
            arrowHandle.setIdleDirection(newState == BottomSheetBehavior.STATE_COLLAPSED ? AnimatedChevronHandle.IdleDirection.UP : AnimatedChevronHandle.IdleDirection.DOWN);
            arrowHandle.setHandleActive(newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_SETTLING);
            // Only the settled expanded and collapsed states swap the click action; other states
            // keep the previous one.
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                arrowHandle.setOnClickListener(v -> collapse());
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                arrowHandle.setOnClickListener(v -> expandFully());
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    public SymptomsBottomSheetView(@NonNull Context context) {
        this(context, null);
    }

    public SymptomsBottomSheetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SymptomsBottomSheetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackground(ContextCompat.getDrawable(context, R.drawable.background_top_rounded));
        inflate(context, com.beldarix.GartenBank.preview.diagnosis.R.layout.template_pathogen_symptoms, this);
        ButterKnife.bind(this);

        // Binding installed a collapse click listener, and this turns clicks off until the sheet
        // callback sets its own listener, which makes the handle clickable again.
        arrowHandle.setClickable(false);
        pathogenInfoViewHolder = new SymptomsViewHolder();
        // A second bind fills the holder's fields from this view's inflated hierarchy, so it must
        // follow the inflate.
        ButterKnife.bind(pathogenInfoViewHolder, this);

        // For example, a 2000 px tall screen caps the peek height at 500.
        int maxPeekHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.25);
        pathogenInfoViewHolder.confirmText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the measurement runs only once.
                pathogenInfoViewHolder.confirmText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int scrollY = scrollContent.getTop();
                int confirmTextY = pathogenInfoViewHolder.confirmText.getBottom();
                // For example, a scroll top of 120 and a confirm text bottom of 300 give 420,
                // which is below a 500 cap, so 420 is used.
                peekHeight = Math.min(maxPeekHeight, scrollY + confirmTextY);
                setupBehavior();
            }
        });
    }


    public void collapse() {
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public void expandFully() {
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing the flag makes each new attach redo the setup and register the callback again.
        isSetupDone = false;
        setupBehavior();
    }

    @Override
    public void onDetachedFromWindow() {
        // The behavior is null if setup never found one, so there is nothing to remove.
        if (behavior != null) {
            behavior.removeBottomSheetCallback(bottomSheetCallback);
        }
        super.onDetachedFromWindow();
    }

    public void setOnPreparationDoneListener(OnPreparationDoneListener onPreparationDoneListener) {
        this.onPreparationDoneListener = onPreparationDoneListener;
    }

    /**
     * Runs from both onAttachedToWindow and the layout listener, and acts only on the call where
     * it is not yet done, the view is attached and the peek height is known. The cast throws
     * ClassCastException if the parent set layout params of another type.
     */
    public final void setupBehavior() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) getLayoutParams();
        if (!isSetupDone && isAttachedToWindow() && peekHeight >= 0 && layoutParams != null) {
            behavior = (BottomSheetBehavior<? extends View>) layoutParams.getBehavior();
            if (behavior != null) {
                behavior.setPeekHeight(peekHeight, false);
                behavior.addBottomSheetCallback(bottomSheetCallback);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // Calls the callback by hand so the handle matches the collapsed state at once.
                bottomSheetCallback.onStateChanged(this, behavior.getState());

                if (onPreparationDoneListener != null) {
                    onPreparationDoneListener.onPreparationDone(peekHeight);
                }
                // Set only when a behavior was found, so a later attach can retry if the layout
                // params held none.
                isSetupDone = true;
            }
        }
    }

    /**
     * Receives the peek height in pixels once setup has finished.
     */
    public interface OnPreparationDoneListener {
        void onPreparationDone(int peekHeight);
    }
}
