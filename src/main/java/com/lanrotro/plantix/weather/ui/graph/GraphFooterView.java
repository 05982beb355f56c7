/*
 * A footer tile with an icon container and a text line, both found by id once the layout is
 * inflated. Callers can place a view into the icon container, set the text, and shrink the icon
 * container's height so the tile fits a smaller slot.
 */
package com.lanrotro.plantix.weather.ui.graph;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;

public class GraphFooterView extends RelativeLayout {

    private FrameLayout iconContent;
    private TextView footerTextView;

    public GraphFooterView(Context context) {
        this(context, null);
    }

    public GraphFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GraphFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both ids must exist in the inflated layout; the setters below use these fields directly.
        iconContent = (FrameLayout) findViewById(R.id.icon_container);
        footerTextView = (TextView) findViewById(R.id.text);
    }

    public void setIconContent(View innerContent) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The added view is stretched to fill the container in both directions.
        iconContent.addView(innerContent, lp);
    }


    public void setText(String text) {
        footerTextView.setText(text);
    }

    public void reduceIconSizeBy(int size) {
        // Subtracts from the container's current layout height; requestLayout makes the smaller
        // height take effect.
        iconContent.getLayoutParams().height = iconContent.getLayoutParams().height - size;
        iconContent.requestLayout();
    }
}
