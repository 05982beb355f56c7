/*
 * Butterknife binding for ImagePagerView. The constructor looks up three child views by id in the
 * source view and assigns them to the target's fields. unbind clears those fields and detaches the
 * target.
 */
package com.lanrotro.plantix.ui.imagepager;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.PageIndicatorSwitchView;

public class ImagePagerView_ViewBinding implements Unbinder {
  public ImagePagerView target;

  public ImagePagerView_ViewBinding(ImagePagerView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used only in that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_image_pager_viewpager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.view_image_pager_page_indicator, "field 'indicator'", PageIndicatorSwitchView.class);
    target.staticImage = Utils.findRequiredViewAsType(source, R.id.view_image_pager_staticImage, "field 'staticImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImagePagerView target = this.target;
    // A second unbind call finds target already null here and throws, because the line below
    // clears it on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.staticImage = null;
  }
}
