/*
 * Binds the views of the post details activity layout to the activity's fields and releases them
 * again under ButterKnife's Unbinder contract. The constructor looks up each view by id in source
 * and also resolves two colour ints from the source's context. unbind clears the view fields and
 * the stored target, so it can succeed only once.
 */
package com.lanrotro.plantix.forum.post.details.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.forum.post.details.ui.CommentInputBox;
import com.lanrotro.plantix.forum.ui.PostUserNameTextView;
import com.lanrotro.plantix.ui.imagepager.ImagePagerView;
import com.lanrotro.plantix.ui.view.FullScreenAppBarLayout;

public class PostDetailsActivity_ViewBinding implements Unbinder {
  public PostDetailsActivity target;

  public PostDetailsActivity_ViewBinding(PostDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout that drops
    // or retypes one of these views fails at bind time; the quoted field name appears in that
    // error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_post_details_appBar, "field 'appBarLayout'", FullScreenAppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_post_details_toolbar, "field 'toolbar'", Toolbar.class);
    target.creatorNameTv = Utils.findRequiredViewAsType(source, R.id.activity_post_details_creatorNameTv, "field 'creatorNameTv'", PostUserNameTextView.class);
    target.creatorImage = Utils.findRequiredViewAsType(source, R.id.activity_post_details_avatar, "field 'creatorImage'", ImageView.class);
    target.postDateTv = Utils.findRequiredViewAsType(source, R.id.activity_post_details_postDate, "field 'postDateTv'", TextView.class);
    target.imagePager = Utils.findRequiredViewAsType(source, R.id.activity_post_details_titleImage, "field 'imagePager'", ImagePagerView.class);
    target.imagePagerSpace = Utils.findRequiredViewAsType(source, R.id.activity_post_details_titleImageSpace, "field 'imagePagerSpace'", Space.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_post_details_swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.activity_post_details_content, "field 'content'", RecyclerView.class);
    target.commentInputBox = Utils.findRequiredViewAsType(source, R.id.activity_post_details_inputBox, "field 'commentInputBox'", CommentInputBox.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.activity_post_details_root, "field 'root'", ViewGroup.class);

    // The colours are plain ints, so unbind leaves them set.
    Context context = source.getContext();
    target.transparent = ContextCompat.getColor(context, android.R.color.transparent);
    target.black = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailsActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to the view hierarchy; code reading
    // them after this sees null.
    target.appBarLayout = null;
    target.toolbar = null;
    target.creatorNameTv = null;
    target.creatorImage = null;
    target.postDateTv = null;
    target.imagePager = null;
    target.imagePagerSpace = null;
    target.swipeRefreshLayout = null;
    target.content = null;
    target.commentInputBox = null;
    target.root = null;
  }
}
