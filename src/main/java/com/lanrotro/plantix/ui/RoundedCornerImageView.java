package com.lanrotro.plantix.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rounded image view of ui.view under the name that the layouts and bindings use.
 */
public class RoundedCornerImageView extends com.lanrotro.plantix.ui.view.RoundedCornerImageView {

    public RoundedCornerImageView(Context context) {
        super(context);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
