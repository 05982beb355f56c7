/*
 * Binds the post row holder's image, title, text and user/time views by id from the inflated row,
 * and unbind clears those fields. unbind throws on a second call because it nulls the target
 * reference first.
 */
package com.lanrotro.plantix.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotro.plantix.R;

public class HomePostListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomePostListAdapter.ViewHolder target;

  @UiThread
  public HomePostListAdapter$ViewHolder_ViewBinding(HomePostListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or holds another view type. All four views must
    // exist, including the image, which getView hides for posts without a thumbnail.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.suggest_post_item_image, "field 'imageView'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.suggest_post_item_title, "field 'titleTV'", TextView.class);
    target.textTV = Utils.findRequiredViewAsType(source, R.id.suggest_post_item_text, "field 'textTV'", TextView.class);
    target.userTimeTv = Utils.findRequiredViewAsType(source, R.id.suggest_post_item_userTime, "field 'userTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePostListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTV = null;
    target.textTV = null;
    target.userTimeTv = null;
  }
}
