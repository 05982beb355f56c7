/*
 * Looks up the twelve views of a post row and stores them in the holder. These are the user image
 * and name, progress, solved label, share and translate buttons, date, image pager, title, text,
 * stats and answer count. Unbind nulls each of them and the stored target.
 */
package com.lanrotro.plantix.forum.post.postlist.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.forum.post.details.ui.CommunityTextSwitcher;
import com.lanrotro.plantix.forum.ui.PostUserNameTextView;
import com.lanrotro.plantix.forum.ui.StatesView;
import com.lanrotro.plantix.ui.imagepager.ImagePagerView;
import com.lanrotro.plantix.ui.view.ShareButton;

public class PostItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public PostItemDelegate.ViewHolder target;

  @UiThread
  public PostItemDelegate$ViewHolder_ViewBinding(PostItemDelegate.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id, or if a typed lookup finds another
    // class; the message names the field.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.post_list_item_userImage, "field 'userImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.post_list_item_userName, "field 'userName'", PostUserNameTextView.class);
    // progress and solvedLabel are held as plain Views, so only their presence is checked.
    target.progress = Utils.findRequiredView(source, R.id.post_list_item_progress, "field 'progress'");
    target.solvedLabel = Utils.findRequiredView(source, R.id.post_list_item_solvedLabel, "field 'solvedLabel'");
    target.share = Utils.findRequiredViewAsType(source, R.id.post_list_item_share, "field 'share'", ShareButton.class);
    target.translateBtn = Utils.findRequiredViewAsType(source, R.id.post_list_item_translate, "field 'translateBtn'", MaterialButton.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.post_list_item_date, "field 'date'", TextView.class);
    target.postImages = Utils.findRequiredViewAsType(source, R.id.post_list_item_images, "field 'postImages'", ImagePagerView.class);
    // Title and text use the same switcher type but separate ids.
    target.postTitle = Utils.findRequiredViewAsType(source, R.id.post_list_item_title, "field 'postTitle'", CommunityTextSwitcher.class);
    target.postText = Utils.findRequiredViewAsType(source, R.id.post_list_item_text, "field 'postText'", CommunityTextSwitcher.class);
    target.postStats = Utils.findRequiredViewAsType(source, R.id.post_list_item_stats, "field 'postStats'", StatesView.class);
    target.postAnswers = Utils.findRequiredViewAsType(source, R.id.post_list_item_answerCount, "field 'postAnswers'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostItemDelegate.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields, so the check above catches any later call.
    this.target = null;

    // Every field set in the constructor is nulled here, so a new required view needs a line in
    // both places.
    target.userImage = null;
    target.userName = null;
    target.progress = null;
    target.solvedLabel = null;
    target.share = null;
    target.translateBtn = null;
    target.date = null;
    target.postImages = null;
    target.postTitle = null;
    target.postText = null;
    target.postStats = null;
    target.postAnswers = null;
  }
}
