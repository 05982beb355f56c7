/*
 * A constraint layout that inflates the focus crop list and an edit button, binds their views, and
 * forwards color changes and the crop selection listener to the list. The stored listener is also
 * what the edit button's click handler in the binding checks before acting.
 */
package com.lanrotro.plantix.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;

public class HomeFocusCropsView extends ConstraintLayout implements HomeColorChangeListener {
    @BindView(R.id.home_focus_crops_list)
    public FocusCropListView copList;
    @BindView(R.id.home_focus_crops_editBtnBg)
    public View editBg;
    public FocusCropListView.OnSelectListener selectListener;
    public FocusCropsItemModel data;

    public HomeFocusCropsView(Context context) {
        this(context, null);
    }

    public HomeFocusCropsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeFocusCropsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_focus_crops_view, this);

        // Binding must follow inflation, since the fields are looked up among the inflated
        // children.
        ButterKnife.bind(this, this);

        // Consume touches on the edit button background
        editBg.setOnTouchListener((v, event) -> true);
    }

    public FocusCropsItemModel getFocusCropsItemModel() {
        return data;
    }

    @Override
    public void onColorChange(HomeColorHolder colorHolder) {
        copList.setColor(colorHolder);
    }

    /**
     * Until this runs the edit button click does nothing, because the binding's handler requires a
     * non-null selectListener.
     */
    public void setCallback(FocusCropListView.OnSelectListener selectListener) {
        this.selectListener = selectListener;
        copList.setOnSelectListener(this.selectListener);
    }
}
