/*
 * Displays an icon above a text label, arranged vertically and centred horizontally, and
 * configured from XML attributes. The constructor reads optional attributes for the icon, its
 * height and width, the text style and the text. It then builds the image and text children.
 * setIcon and setIconText replace the content later.
 */
package com.lanrotro.plantix.weather.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;

public class WeatherIconItem extends LinearLayout {
    private final AppCompatImageView iconImageView;
    private final TextView textView;


    public WeatherIconItem(Context context) {
        this(context, null, 0);
    }

    public WeatherIconItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherIconItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The icon box defaults to a 64dp square; attributes can override each side.
        int width = getResources().getDimensionPixelSize(R.dimen.d_64dp);
        int height = width;
        // -1 means no icon: the `icon > 0` check below then skips setImageResource.
        int icon = -1;
        int textStyle = R.style.TextView_WeatherIconItem;
        String iconText = "--";
        if(attrs != null){
            // The attributes are read by styleable index: 0 is the icon resource, 2 the height, 1
            // the width, 3 the text appearance and 4 the label.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WeatherIconItem);
            if(array.hasValue(0)){
                icon = array.getResourceId(0, icon);
            }
            if(array.hasValue(2)){
                height = array.getDimensionPixelSize(2, height);
            }
            if(array.hasValue(1)){
                width = array.getDimensionPixelSize(1, height);
            }
            if(array.hasValue(3)){
                textStyle = array.getResourceId(3, textStyle);
            }
            if(array.hasValue(4)){
                iconText = array.getString(4);
            }
            array.recycle();
        }
        iconImageView = new AppCompatImageView(context);
        textView = new TextView(context);
        // A resource id of 0 or the -1 default leaves the image empty.
        if(icon > 0){
            iconImageView.setImageResource(icon);
        }
        textView.setTextAppearance(context, textStyle);
        addView(iconImageView, new LinearLayout.LayoutParams(width, height));
        addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // In the layout editor the "--" placeholder is always shown. At runtime it is applied only
        // if XML supplied some other text, so the label stays empty until setIconText is called.
        if(isInEditMode()){
            setIconText(iconText);
        }else if(!"--".equals(iconText)){
            setIconText(iconText);
        }
    }

    public void setIconText(String text){
        textView.setText(text);
    }

    public void setIcon(@DrawableRes int drawable) {
        iconImageView.setImageResource(drawable);
    }
}
