/*
 * Horizontal row of three equally wide image buttons, each linked through its tag to a Button
 * constant that carries a GraphType plus an active and a passive drawable. A click, or a call to
 * the public selectButton, marks one button selected and gives it its active image, while the
 * others get their passive image. Only clicks notify the ButtonListener. Images are assigned only
 * by these selection methods.
 */
package com.lanrotro.plantix.weather.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.weather.data.GraphType;

import java.util.HashSet;
import java.util.Set;

public class WeatherButtonGroup extends LinearLayout implements View.OnClickListener {

    @SuppressWarnings("FieldCanBeLocal")
    private AppCompatImageView leftBtn;
    @SuppressWarnings("FieldCanBeLocal")
    private AppCompatImageView middleBtn;
    @SuppressWarnings("FieldCanBeLocal")
    private AppCompatImageView rightBtn;

    /**
     * Holds the three buttons for the selection loops. HashSet gives no iteration order, which
     * does not matter because each button is updated on its own.
     */
    private Set<AppCompatImageView> btns = new HashSet<>();

    private ButtonListener buttonListener;

    public WeatherButtonGroup(Context context) {
        this(context, null);
    }

    public WeatherButtonGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherButtonGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        leftBtn = new AppCompatImageView(context);
        middleBtn = new AppCompatImageView(context);
        rightBtn = new AppCompatImageView(context);

        // The tag is the only link from a view back to its Button constant; both selectButton
        // methods cast it back.
        leftBtn.setTag(Button.left);
        middleBtn.setTag(Button.middle);
        rightBtn.setTag(Button.right);

        // Width 0 with weight 1 on each of the three views splits the row's width into equal
        // thirds.
        LinearLayout.LayoutParams imgBtnLayouParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        LinearLayout.LayoutParams imgBtnLayouParamsMiddle = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // These margins are raw pixels, so one-pixel gaps separate the middle button from its
        // neighbours.
        imgBtnLayouParamsMiddle.leftMargin = 1;
        imgBtnLayouParamsMiddle.rightMargin = 1;

        LinearLayout.LayoutParams imgBtnLayouParamsRight = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        Resources rs = getResources();
        int paddingAndMargin = rs.getDimensionPixelSize(R.dimen.d_8dp);
        leftBtn.setPadding(paddingAndMargin, paddingAndMargin, paddingAndMargin, paddingAndMargin);
        middleBtn.setPadding(paddingAndMargin, paddingAndMargin, paddingAndMargin, paddingAndMargin);
        rightBtn.setPadding(paddingAndMargin, paddingAndMargin, paddingAndMargin, paddingAndMargin);

        addView(leftBtn, imgBtnLayouParams);
        addView(middleBtn, imgBtnLayouParamsMiddle);
        addView(rightBtn, imgBtnLayouParamsRight);

        btns.add(leftBtn);
        btns.add(middleBtn);
        btns.add(rightBtn);

        for (AppCompatImageView b : btns) {
            b.setOnClickListener(this);
            b.setBackgroundResource(R.drawable.selector_ripple_white_bg_gradiant);
        }
    }

    @Override
    public void onClick(View v) {
        selectButton(v);
    }

    /**
     * If v is not one of the three buttons, all of them end up passive and selected stays null, so
     * the listener is not called.
     */
    private void selectButton(View v) {
        Button selected = null;
        for (AppCompatImageView b : btns) {
            Button tag = (Button) b.getTag();
            if (b == v) {
                b.setSelected(true);
                b.setImageResource(tag.active);
                selected = tag;
            } else {
                b.setSelected(false);
                b.setImageResource(tag.passive);
            }
        }
        if (selected != null && buttonListener != null) {
            buttonListener.onButtonSelected(selected);
        }
    }

    /**
     * Updates selection and images without notifying the listener, so a selection set from code
     * does not echo back. A null argument leaves all three passive.
     */
    public void selectButton(Button button) {
        for (AppCompatImageView b : btns) {
            Button tag = (Button) b.getTag();
            if (tag == button) {
                b.setSelected(true);
                b.setImageResource(tag.active);
            } else {
                b.setSelected(false);
                b.setImageResource(tag.passive);
            }
        }
    }

    public void setButtonListener(ButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    public enum Button {
        left(GraphType.Precipitation_Humidity, R.drawable.vec_weather_menu_precipitation_active, R.drawable.vec_weather_menu_precipitation_passive),
        middle(GraphType.Temperature, R.drawable.vec_weather_menu_temperature_active, R.drawable.vec_weather_menu_temperature_passive),
        right(GraphType.Wind, R.drawable.vec_weather_menu_wind_active, R.drawable.vec_weather_menu_wind_passive);

        /**
         * Drawable ids shown when the button is selected and when it is not.
         */
        private final int active;
        private final int passive;
        public final GraphType graphType;

        Button(GraphType graphType, @DrawableRes int active, @DrawableRes int passive) {
            this.graphType = graphType;
            this.active = active;
            this.passive = passive;
        }

        /**
         * Linear search over the three constants, so GraphType.Wind gives right. A GraphType with
         * no matching constant, or null, throws IllegalArgumentException.
         */
        public static Button getBy(GraphType graphType) {
            for (Button b : Button.values()) if (b.graphType == graphType) return b;
            throw new IllegalArgumentException("Unknown " + GraphType.class.getSimpleName() + "." + graphType);
        }
    }

    public interface ButtonListener {
        void onButtonSelected(Button button);
    }
}
