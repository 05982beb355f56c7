/*
 * Binds a bottom-sheet layout whose NestedScrollView root holds a content ConstraintLayout and
 * three ViewStubs for the error, progress and success states. bind resolves content,
 * error_content, progress_content and success_content in that order and throws on the first absent
 * one. The stubs are returned uninflated, and the owner of the binding decides which one to
 * inflate.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDukaanProductsFinderBottomSheetBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout content;

  /**
   * A ViewStub removes itself from its parent once inflated. After errorContent.inflate() this
   * field still points to the removed stub, so the inflated content must be reached through the
   * view that inflate returns.
   */
  @NonNull
  public final ViewStub errorContent;

  @NonNull
  public final ViewStub progressContent;

  @NonNull
  public final ViewStub successContent;

  public FragmentDukaanProductsFinderBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout content, @NonNull ViewStub errorContent,
      @NonNull ViewStub progressContent, @NonNull ViewStub successContent) {
    this.rootView = rootView;
    this.content = content;
    this.errorContent = errorContent;
    this.progressContent = progressContent;
    this.successContent = successContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDukaanProductsFinderBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error_content;
      // An inflated stub has left the tree, so this lookup finds it only if bind runs before
      // inflation or if the inflated view carries the same id.
      ViewStub errorContent = ViewBindings.findChildViewById(rootView, id);
      if (errorContent == null) {
        break missingId;
      }

      id = R.id.progress_content;
      ViewStub progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.success_content;
      ViewStub successContent = ViewBindings.findChildViewById(rootView, id);
      if (successContent == null) {
        break missingId;
      }

      return new FragmentDukaanProductsFinderBottomSheetBinding((NestedScrollView) rootView, content,
          errorContent, progressContent, successContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
