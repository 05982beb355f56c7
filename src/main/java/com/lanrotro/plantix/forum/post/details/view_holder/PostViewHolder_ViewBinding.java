/*
 * Connects a PostViewHolder's title, text, vote view, translate button, progress view and share
 * button to the child views of the post row, and releases them again. The constructor looks up
 * each id in the source view and checks its type, except for progress, which is kept as a plain
 * View. unbind nulls the same six fields and can succeed only once per instance.
 */
package com.lanrotro.plantix.forum.post.details.view_holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.forum.post.details.ui.CommunityTextSwitcher;
import com.lanrotro.plantix.forum.ui.StatesView;
import com.lanrotro.plantix.ui.view.ShareButton;

public class PostViewHolder_ViewBinding implements Unbinder {
    public PostViewHolder target;

    /**
     * Each lookup throws when its id is missing, so the post layout must contain all six ids with
     * the expected view classes.
     */
    public PostViewHolder_ViewBinding(PostViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.post_details_item_title, "field 'title'", CommunityTextSwitcher.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.post_details_item_text, "field 'text'", CommunityTextSwitcher.class);
        target.voteStatesView = Utils.findRequiredViewAsType(source, R.id.post_details_item_statesView, "field 'voteStatesView'", StatesView.class);
        target.translateBtn = Utils.findRequiredViewAsType(source, R.id.post_details_item_translateBtn, "field 'translateBtn'", MaterialButton.class);
        target.progress = Utils.findRequiredView(source, R.id.post_details_item_progress, "field 'progress'");
        target.share = Utils.findRequiredViewAsType(source, R.id.post_details_item_share, "field 'share'", ShareButton.class);
    }

    @Override
    public void unbind() {
        // Clearing target before the fields makes a second unbind throw instead of repeating the
        // release.
        PostViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.text = null;
        target.voteStatesView = null;
        target.translateBtn = null;
        target.progress = null;
        target.share = null;
    }
}
