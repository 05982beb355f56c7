/*
 * Renders a static header row above posts in the about-pathogen list. It takes items whose type is
 * 7, inflates a fixed layout for each holder, and binds no item data.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.diagnosis.R;

import java.util.List;

public class AboutPathogenPostsHeadItemDelegate extends AboutPathogenItemDelegate {

    public AboutPathogenPostsHeadItemDelegate() {
        // The base class compares this 7 with each item's getType() to route items here.
        super(7);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(inflateView(R.layout.about_pathogen_posts_head_item, parent));
    }

    /**
     * Empty on purpose, because nothing in the header layout varies with the item.
     */
    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
