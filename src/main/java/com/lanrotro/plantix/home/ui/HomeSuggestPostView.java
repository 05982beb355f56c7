/*
 * Lays out one row view per adapter item in a vertical, centred LinearLayout, and can replace the
 * rows with an indeterminate spinner or an italic empty-state text. A DataSetObserver registered
 * on the current adapter rebuilds all rows on each change. setAdapter moves the observer to the
 * new adapter and forces an immediate rebuild. The constructor creates the spinner and the empty
 * text once, and they are reused afterwards.
 */
package com.lanrotro.plantix.home.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrotro.plantix.R;

public class HomeSuggestPostView extends LinearLayout {

    private Adapter adapter;
    private DataSetObserver observer = new Observer();
    private ProgressBar progressBar;
    private TextView emptyText;

    public HomeSuggestPostView(Context context) {
        this(context, null);
    }

    public HomeSuggestPostView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSuggestPostView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);

        // Both the spinner and the empty text wrap their content, take the d_16dp margin on every
        // side and are centred by this layout's gravity.
        MarginLayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int size = getResources().getDimensionPixelSize(R.dimen.d_16dp);
        layoutParams.topMargin = size;
        layoutParams.bottomMargin = size;
        layoutParams.rightMargin = size;
        layoutParams.leftMargin = size;
        progressBar.setLayoutParams(layoutParams);

        emptyText = new TextView(context);

        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        size = getResources().getDimensionPixelSize(R.dimen.d_16dp);
        layoutParams.topMargin = size;
        layoutParams.bottomMargin = size;
        layoutParams.rightMargin = size;
        layoutParams.leftMargin = size;
        emptyText.setLayoutParams(layoutParams);
        emptyText.setText(R.string.home_screen_no_suggested_posts);
        emptyText.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);

    }

    /**
     * Unregisters the old adapter first, so its changes stop rebuilding this view. The new adapter
     * must be non-null, and notifyDataSetChanged makes the observer build the rows, or show the
     * empty text, right away.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        removeAllViews();
        adapter.registerDataSetObserver(observer);
        adapter.notifyDataSetChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void onPostAdded(int position) {
        // Passes the child currently at this position as the view to reuse. During a rebuild only
        // earlier rows exist, so that child is null and the adapter creates a new row. Inserting
        // at position shifts any later children one place on.
        View rowView = adapter.getView(position, getChildAt(position), this);
        addView(rowView, position);
    }
    
    public void showLoading() {
        removeAllViews();
        addView(progressBar);
    }

    public void showAsEmpty() {
        removeAllViews();
        addView(emptyText);
    }

    private class Observer extends DataSetObserver {
        @Override
        public void onChanged() {
            // Every change, whatever its size, discards all rows and re-creates them from position
            // 0; a count of 0 shows the empty text instead.
            if(adapter.getCount() == 0) {
                showAsEmpty();
            } else {
                removeAllViews();
                for (int i = 0; i < adapter.getCount(); i++) {
                    onPostAdded(i);
                }
            }
        }
    }
}
