/*
 * Puts a full-screen Overlay on top of an activity's decor view and swaps one content view into it
 * at a time. The first addView attaches the overlay in a posted runnable, after the decor view has
 * been laid out, so it can be padded to the visible display frame; it then posts the content.
 * Later calls only post the swap. latestContent is shared between addView and the queued
 * runnables, so when several calls race only the newest view gets attached. inflateDummy builds a
 * sample list and passes it through addView.
 */
package com.beldarix.plantix.ui.contentoverlay;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ContentOverlay {

    /**
     * Set by the first addView so the overlay is added to decorView at most once; later calls go
     * straight to postAddContent.
     */
    private boolean added = false;
    /**
     * View from the newest addView call; queued runnables compare against it and drop any older
     * view.
     */
    private View latestContent;

    private final Activity activity;
    private final Window window;
    private final ViewGroup decorView;
    private final Overlay overlay;


    public ContentOverlay(Activity activity) {
        this.activity = activity;
        this.window = activity.getWindow();
        this.decorView = (ViewGroup) window.getDecorView();
        this.overlay = new Overlay(activity);
    }

    public void addView(final View view) {
        latestContent = view;
        // Clears the shown content right away, so the old view is gone before the posted swap
        // runs.
        overlay.removeAllViews();
        if(!added) {
            added = true;
            prepareAndAddContent(view);
        } else {
            postAddContent(view);
        }
    }

    private void prepareAndAddContent(final View view) {
        // Posting delays the work until the decor view has been laid out, so
        // getWindowVisibleDisplayFrame and getMeasuredHeight return real values.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                Rect rectangle = new Rect();
                decorView.getWindowVisibleDisplayFrame(rectangle);
                // Top padding is the frame's top edge; bottom padding is decor height minus frame
                // bottom. For example, a decor height of 1920 and a frame bottom of 1794 give 126
                // px, and Math.abs keeps the value non-negative.
                overlay.setPadding(0, rectangle.top, 0, Math.abs(decorView.getMeasuredHeight() - rectangle.bottom));
                decorView.addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                // The content swap is posted again on the overlay, so it runs only after the
                // overlay is attached.
                postAddContent(view);
            }
        });
    }

    private void postAddContent(final View view) {
        overlay.post(new Runnable() {
            @Override
            public void run() {
                // A newer addView call happened before this ran, so this view is stale and is
                // skipped.
                if (view != latestContent) {
                    return;
                }
                overlay.removeAllViews();
                // -1, -1 is MATCH_PARENT for both sides; addContent also records the view as the
                // one the overlay slides.
                overlay.addContent(view, new ViewGroup.LayoutParams(-1, -1));
            }
        });
    }

    // Shows a sample list of numbered rows in the overlay
    public void inflateDummy() {
        // Inflated without a parent, so the layout params come from the call in postAddContent.
        View dummy = LayoutInflater.from(activity).inflate(R.layout.dummy, null, false);
        RecyclerView recyclerView = dummy.findViewById(R.id.dummy_RV);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new RecyclerView.Adapter() {

            // Fixed at 100 by the initializer below, so the list shows rows 0 to 99.
            private final int amount;

            { this.amount = 100; }

            private class ViewHolder extends RecyclerView.ViewHolder {
                ViewHolder(View itemView) {
                    super(itemView);
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Rows are plain TextViews built in code, with no layout resource.
                TextView v = new TextView(parent.getContext());
                v.setTextSize(50);
                v.setGravity(Gravity.CENTER);
                v.setPadding(32,32,32,32);
                return new ViewHolder(v);
            }

            // Row text is the adapter position, so labels run from 0 to 99.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(position+"");
            }

            @Override
            public int getItemCount() { return amount; }
        });

        addView(dummy);
    }
}
