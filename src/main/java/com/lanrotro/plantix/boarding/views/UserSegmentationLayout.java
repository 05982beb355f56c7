/*
 * A layout that offers three user types as single-choice buttons, plus skip and next buttons that
 * report to a listener. After inflation its child views are bound into the fields. bindUserTypes
 * then labels and wires the three buttons. Each click goes through selectTypeAndButton, which
 * keeps selectedButton, selectedType and the enabled state of next in step.
 */
package com.lanrotro.plantix.boarding.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.user_segmentation.UserType;

import java.util.List;

public class UserSegmentationLayout extends ConstraintLayout {

    @BindView(R.id.activity_user_segmentation_skip)
    public MaterialButton skipBtn;
    @BindView(R.id.activity_user_segmentation_next)
    public MaterialButton nextBtn;
    @BindView(R.id.activity_user_segmentation_buttonOne)
    public TextView buttonOne;
    @BindView(R.id.activity_user_segmentation_buttonTwo)
    public TextView buttonTwo;
    @BindView(R.id.activity_user_segmentation_buttonThree)
    public TextView buttonThree;

    public View selectedButton;
    public OnButtonClickListener onButtonClickListener;
    /**
     * SKIPPED means no choice has been made; next is enabled only while some other type is held
     * here.
     */
    public UserType selectedType = UserType.SKIPPED;

    public UserSegmentationLayout(Context context) {
        super(context);
    }

    public UserSegmentationLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserSegmentationLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until inflation has finished so the child views exist; the layout itself
        // is both the target and the source.
        ButterKnife.bind(this, this);
    }

    public final void bindButton(TextView button, UserType userType) {
        button.setOnClickListener(view -> selectTypeAndButton(userType, button));
        button.setText(userType.description);
    }

    /**
     * Example: clicking A selects it and enables next. Clicking B then deselects A and selects B.
     * Clicking B again clears the selection, sets SKIPPED and disables next.
     */
    public final void selectTypeAndButton(UserType userType, View button) {
        if (selectedButton == button) {
            unSelectLastButton();
            selectedType = UserType.SKIPPED;
        } else {
            unSelectLastButton();
            selectedButton = button;
            button.setSelected(true);
            selectedType = userType;
        }
        nextBtn.setEnabled(UserType.SKIPPED != selectedType);
    }

    /**
     * This leaves selectedType unchanged, so callers must reset it themselves.
     */
    public final void unSelectLastButton() {
        if (selectedButton != null) {
            selectedButton.setSelected(false);
        }
        selectedButton = null;
    }

    public void bindUserTypes(List<UserType> types) {
        // Exactly three types are required, one per button; any other count throws before any
        // button is bound.
        if (types.size() != 3) {
            throw new IllegalArgumentException("Only a count of 3 user types are supported by this layout.");
        }
        bindButton(buttonOne, types.get(0));
        bindButton(buttonTwo, types.get(1));
        bindButton(buttonThree, types.get(2));
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onSkipClicked();

        void onNextClicked(UserType userType);
    }
}
