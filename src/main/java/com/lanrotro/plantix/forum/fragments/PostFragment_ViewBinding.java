/*
 * Binds and releases the three views PostFragment uses. The constructor looks up each view in the
 * source view by id and assigns it to a field of the fragment, and unbind clears those fields
 * again.
 */
package com.lanrotro.plantix.forum.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class PostFragment_ViewBinding implements Unbinder {
    public PostFragment target;

    public PostFragment_ViewBinding(PostFragment target, View source) {
        this.target = target;

        // Utils.findRequiredView throws if the id is absent from source; the quoted text names the
        // field in that error message.
        target.queryClickBlock = Utils.findRequiredView(source, R.id.fragment_posts_query_click_blocker, "field 'queryClickBlock'");
        target.postListRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_posts_recyclerview, "field 'postListRecyclerView'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_posts_swiperefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PostFragment target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.queryClickBlock = null;
        target.postListRecyclerView = null;
        target.swipeRefresh = null;
    }
}
