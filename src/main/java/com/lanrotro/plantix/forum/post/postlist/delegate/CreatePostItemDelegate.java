/*
 * Shows the create-post card in the post list. On each bind, one click listener goes on both the
 * card and its button. It logs the open event and starts the compose screen. The new-task flag is
 * added when the context is not an activity.
 */
package com.lanrotro.plantix.forum.post.postlist.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.forum.post.activity.ComposePostActivity;
import com.lanrotro.plantix.forum.post.postlist.model.PostListItemType;
import com.lanrotro.plantix.forum.post.postlist.model.StaticPostListItem;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;

import java.util.List;

public class CreatePostItemDelegate extends AbsPostListItemDelegate<StaticPostListItem, CreatePostItemDelegate.ViewHolder> {

    public CreatePostItemDelegate() {
        super(R.layout.post_list_create_post_item, PostListItemType.CREATE_POST);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StaticPostListItem item, @NonNull ViewHolder holder, @NonNull List<Object> payloads) {
        View.OnClickListener openComposeActivity = v -> {
            // Logs the open with "feed_card" as its source before the screen starts.
            UnifiedAnalytics.onCommunityOpenCreatePost("feed_card");
            Context context = v.getContext();
            ComposePostActivity.IntentBuilder builder = new ComposePostActivity.IntentBuilder(context);
            // Starting an activity from a non-activity context needs a new task
            if (!(builder.context instanceof Activity)) {
                builder.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Started from the builder's own context, which is the clicked view's context passed
            // in above.
            builder.context.startActivity(builder.intent);
        };
        holder.button.setOnClickListener(openComposeActivity);
        // Clicks anywhere on the card act like the button.
        holder.itemView.setOnClickListener(openComposeActivity);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.post_list_create_post_item_btn)
        public View button;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills button from the row view; a missing view throws here, when the holder is
            // created.
            ButterKnife.bind(this, itemView);
        }
    }
}
