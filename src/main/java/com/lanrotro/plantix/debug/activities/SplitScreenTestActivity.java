/*
 * A debug screen for SplitScreen with two ZoomableImagePagers. The top pager loads one remote
 * image. The bottom pager loads that same image plus five more, and both start at index 0. A
 * button flips the split orientation between 0 and 1 and redraws the view. ButterKnife fills the
 * view fields through SplitScreenTestActivity_ViewBinding, so bind must run after setContentView
 * and before any field is used.
 */
package com.lanrotro.plantix.debug.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.FullScreenImage;
import com.lanrotro.plantix.ui.view.SplitScreen;
import com.lanrotro.plantix.ui.zoomable_image.ZoomableImagePager;

import java.util.ArrayList;

public class SplitScreenTestActivity extends Activity {
    /**
     * These fields are public so the binding class can assign them directly.
     */
    @BindView(R.id.splitView)
    public SplitScreen splitView;
    @BindView(R.id.image_pager)
    public ZoomableImagePager imagePager;
    @BindView(R.id.top_image_pager)
    public ZoomableImagePager topImages;
    @BindView(R.id.switchOrientation)
    public View switchOrientation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.split_layout_test);
        // bind fills the @BindView fields from the layout just set; calling it before
        // setContentView would make the required-view lookups fail.
        ButterKnife.bind(this);

        ArrayList<FullScreenImage> topList = new ArrayList<>();
        topList.add(new FullScreenImage(Uri.parse("https://c.mowalls.net/media/wallpapers_1080x1920/animals/1/1/cute-cat-animal-mobile-wallpaper-1080x1920-7227-3637961408.jpg")));
        topImages.startLoading(topList, 0);

        // Copying topList puts the top image first, and five more are added, so the bottom pager
        // gets six images.
        ArrayList<FullScreenImage> bottomList = new ArrayList<>(topList);
        bottomList.add(new FullScreenImage(Uri.parse("https://s-media-cache-ak0.pinimg.com/originals/1e/b4/f1/1eb4f12d0db735fc96566c750e76aefe.jpg")));
        bottomList.add(new FullScreenImage(Uri.parse("https://s-media-cache-ak0.pinimg.com/originals/60/9c/41/609c417a3a7e79be093f9b981784e43c.jpg")));
        bottomList.add(new FullScreenImage(Uri.parse("https://s-media-cache-ak0.pinimg.com/originals/a0/c1/34/a0c13448c8abee8b708441bc697a4dfa.jpg")));
        bottomList.add(new FullScreenImage(Uri.parse("https://s-media-cache-ak0.pinimg.com/originals/35/cd/83/35cd8393e7c09f54dee1c368bae18e3a.jpg")));
        bottomList.add(new FullScreenImage(Uri.parse("http://wallpapers.pictures/media/very-cute-kitty-wallpaper-background-1080x1920.jpg")));
        imagePager.startLoading(bottomList, 0);

        switchOrientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the orientation: 1 becomes 0, and any other value, including 0, becomes
                // 1.
                int splitOrientation = splitView.getSplitOrientation() == 1
                        ? 0
                        : 1;
                // The field is written directly, and invalidate asks for a redraw so the new
                // orientation shows on the next draw.
                splitView.splitOrientation = splitOrientation;
                splitView.invalidate();
            }
        });
    }
}
