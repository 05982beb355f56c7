/*
 * View binding for the popup's profile block. bind finds four required views under the
 * LinearLayout root and keeps them in final fields. It is reached either through inflate or from
 * DialogUserPopupBinding.bind on the included content view. A missing view makes bind throw a
 * NullPointerException naming its id.
 */
package com.lanrotro.plantix.community_user_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrotro.plantix.community_user_ui.R;

/**
 * Binds the user popup's profile block (dialog_user_popup_content): image, rank, location and languages.
 */
public final class DialogUserPopupContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userLanguage;

  @NonNull
  public final TextView userLocation;

  @NonNull
  public final TextView userRank;

  private DialogUserPopupContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView userImage,
      @NonNull TextView userLanguage, @NonNull TextView userLocation, @NonNull TextView userRank) {
    this.rootView = rootView;
    this.userImage = userImage;
    this.userLanguage = userLanguage;
    this.userLocation = userLocation;
    this.userRank = userRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserPopupContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view itself only on request. A null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.dialog_user_popup_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserPopupContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, language, location, rank. The first one that is missing ends
    // the block with id still set to it.
    missingId: {
      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_language;
      TextView userLanguage = ViewBindings.findChildViewById(rootView, id);
      if (userLanguage == null) {
        break missingId;
      }

      id = R.id.user_location;
      TextView userLocation = ViewBindings.findChildViewById(rootView, id);
      if (userLocation == null) {
        break missingId;
      }

      id = R.id.user_rank;
      TextView userRank = ViewBindings.findChildViewById(rootView, id);
      if (userRank == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another view type throws ClassCastException.
      return new DialogUserPopupContentBinding((LinearLayout) rootView, userImage, userLanguage,
          userLocation, userRank);
    }
    // For example, a layout lacking user_location passes the image and language lookups. The
    // message then names user_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
