package com.lanrotro.plantix.social.databinding;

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
import com.lanrotro.plantix.social.R;

public final class AcknowledgementItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView acknowledgeOrgImageView;

  @NonNull
  public final TextView textOrg;

  @NonNull
  public final TextView textCountry;

  public AcknowledgementItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView acknowledgeOrgImageView, @NonNull TextView textOrg, @NonNull TextView textCountry) {
    this.rootView = rootView;
    this.acknowledgeOrgImageView = acknowledgeOrgImageView;
    this.textOrg = textOrg;
    this.textCountry = textCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcknowledgementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acknowledgement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcknowledgementItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.acknowledge_org_imageView;
      ImageView acknowledgeOrgImageView = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeOrgImageView == null) {
        break missingId;
      }

      id = R.id.textOrg;
      TextView textOrg = ViewBindings.findChildViewById(rootView, id);
      if (textOrg == null) {
        break missingId;
      }

      id = R.id.textCountry;
      TextView textCountry = ViewBindings.findChildViewById(rootView, id);
      if (textCountry == null) {
        break missingId;
      }

      return new AcknowledgementItemBinding((LinearLayout) rootView, acknowledgeOrgImageView, textOrg, textCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
