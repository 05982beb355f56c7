/*
 * Connects a PathogenDeepLinkBottomSheet to its layout and handles its two buttons. The open
 * button marks the sheet as opened, cancels it, and starts the loaded pathogen's intent from the
 * hosting activity if data has arrived. The close button only cancels. unbind() clears the sheet's
 * view fields and both listeners, and it may run once only.
 */
package com.lanrotro.plantix.home.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.home.PathogenDeepLinkViewModel;

public class PathogenDeepLinkBottomSheet_ViewBinding implements Unbinder {
  public PathogenDeepLinkBottomSheet target;

  public View openBtnView;

  public View closeBtnView;

  @UiThread
  public PathogenDeepLinkBottomSheet_ViewBinding(final PathogenDeepLinkBottomSheet target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bottom_sheet_pathogen_openBtn, "field 'openBtn' and method 'onOpenClick'");
    target.openBtn = view;
    openBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This must be set before cancel, because onCancel reads it to log an open and to skip the
        // dismissal listener.
        target.openClicked = true;
        target.dialog.cancel();
        // requireActivity() throws if the fragment is no longer attached when the click is
        // handled.
        final Activity activity = target.requireActivity();
        final PathogenDeepLinkViewModel.PathogenInfoData infoData = target.infoData;
        // infoData stays null until a successful load. A click before then only closes the sheet.
        if (infoData != null) {
          activity.startActivity(infoData.intentToOpen);
        }
      }
    });
    target.pathogenTitleTv = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_pathogen_title, "field 'pathogenTitleTv'", TextView.class);
    target.pathogenTextTv = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_pathogen_text, "field 'pathogenTextTv'", TextView.class);
    target.pathogenImageView = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_pathogen_image, "field 'pathogenImageView'", AppCompatImageView.class);
    target.progress = Utils.findRequiredView(source, R.id.bottom_sheet_pathogen_progress, "field 'progress'");
    // The close button has no field on the sheet. It is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.bottom_sheet_pathogen_closeBtn, "method 'onCloseClick'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialog.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PathogenDeepLinkBottomSheet target = this.target;
    // A cleared target shows that unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openBtn = null;
    target.pathogenTitleTv = null;
    target.pathogenTextTv = null;
    target.pathogenImageView = null;
    target.progress = null;

    openBtnView.setOnClickListener(null);
    openBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
