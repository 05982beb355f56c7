/*
 * A vertically scrolling list that accepts only a PostDetailsUiAdapter, which it registers itself
 * with before attaching. It can also jump to the last item once the next layout pass has run.
 */
package com.lanrotro.plantix.forum.post.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.lanrotro.plantix.forum.post.ui.adapter.PostDetailsUiAdapter;

public class PostDetailsUiRecyclerView extends RecyclerView {

    public PostDetailsUiRecyclerView(Context context) {
        this(context, null);
    }

    public PostDetailsUiRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostDetailsUiRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor sets a vertical linear layout here, so layout XML does not need to
        // supply a layout manager.
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    @Deprecated
    public void setAdapter(Adapter adapter) {
        // Don't use this!
    }

    public void setAdapter(PostDetailsUiAdapter adapter) {
        // Registration happens before the base attach, so the adapter already knows this view when
        // the list first queries it.
        adapter.registerRecyclerView(this);
        super.setAdapter(adapter);
    }

    public void scrollToLast() {
        if (getAdapter() != null) {
            // Posting defers the scroll until after pending layout, so newly added items are
            // included in getItemCount.
            post(new Runnable() {
                @Override
                public void run() {
                    startNestedScroll(SCROLL_AXIS_VERTICAL);
                    scrollToPosition(getAdapter().getItemCount() - 1);
                    stopNestedScroll();
                }
            });
        }
    }
}
