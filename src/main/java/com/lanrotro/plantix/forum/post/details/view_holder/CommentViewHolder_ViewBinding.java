/*
 * Connects a CommentViewHolder's view fields to the child views of one comment row, and releases
 * them again. The constructor looks up each of the ten ids in the source view, checking the type
 * of every one except moreMenu and progress, which are kept as plain View. unbind clears the same
 * fields so the holder stops referring to the row's views, and it can run only once per instance.
 */
package com.lanrotro.plantix.forum.post.details.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.forum.post.details.ui.CommunityTextSwitcher;
import com.lanrotro.plantix.forum.ui.StatesView;
import com.lanrotro.plantix.ui.imagepager.ImagePagerView;

public class CommentViewHolder_ViewBinding implements Unbinder {
    public CommentViewHolder target;

    /**
     * Each lookup throws when its id is missing, with a message naming the field. The row layout
     * must therefore contain all ten ids, and each must have the expected view class.
     */
    public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {
        this.target = target;

        target.date = Utils.findRequiredViewAsType(source, R.id.post_details_comment_item_date, "field 'date'", TextView.class);
        target.moreMenu = Utils.findRequiredView(source, R.id.post_details_comment_item_moreMenu, "field 'moreMenu'");
        target.text = Utils.findRequiredViewAsType(source, R.id.post_details_comment_item_text, "field 'text'", CommunityTextSwitcher.class);
        target.translateBtn = Utils.findRequiredViewAsType(source, R.id.post_details_comment_item_translateBtn, "field 'translateBtn'", MaterialButton.class);
        target.imagePagerView = Utils.findRequiredViewAsType(source, R.id.post_details_comment_item_imagePager, "field 'imagePagerView'", ImagePagerView.class);
        target.voteStatesView = Utils.findRequiredViewAsType(source, R.id.post_details_comment_item_statesView, "field 'voteStatesView'", StatesView.class);
        target.progress = Utils.findRequiredView(source, R.id.post_details_comment_item_progress, "field 'progress'");
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.post_details_comment_item_userName, "field 'userNameTv'", TextView.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.post_details_comment_item_userImage, "field 'userImage'", ImageView.class);
        target.bestSolutionBtn = Utils.findRequiredViewAsType(source, R.id.post_details_comment_item_bestSolutionBtn, "field 'bestSolutionBtn'", MaterialButton.class);
    }

    @Override
    public void unbind() {
        // target is read and cleared before the fields are touched, so a second call throws
        // instead of silently nulling an already released holder.
        CommentViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.date = null;
        target.moreMenu = null;
        target.text = null;
        target.translateBtn = null;
        target.imagePagerView = null;
        target.voteStatesView = null;
        target.progress = null;
        target.userNameTv = null;
        target.userImage = null;
        target.bestSolutionBtn = null;
    }
}
