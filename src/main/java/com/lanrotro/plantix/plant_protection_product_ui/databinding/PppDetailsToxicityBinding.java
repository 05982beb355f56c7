/*
 * Binds the toxicity section layout, a ConstraintLayout root with eight required children: header
 * views, the product name, a symbol image, the toxic level text, a call-out InfoBox and two
 * barriers. inflate creates the layout unattached, optionally adds it to parent, and hands it to
 * bind, which looks the children up in declared order and stops at the first one missing. Every
 * child is held in a final field, so callers can fill the section without searching the hierarchy
 * again.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ui.view.InfoBox;

public final class PppDetailsToxicityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final InfoBox callOut;

  @NonNull
  public final Barrier headBarrier;

  @NonNull
  public final AppCompatImageView headIcon;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final TextView productName;

  @NonNull
  public final AppCompatImageView symbol;

  @NonNull
  public final TextView toxicLevel;

  public PppDetailsToxicityBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull InfoBox callOut, @NonNull Barrier headBarrier, @NonNull AppCompatImageView headIcon,
      @NonNull TextView headTitle, @NonNull TextView productName,
      @NonNull AppCompatImageView symbol, @NonNull TextView toxicLevel) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.callOut = callOut;
    this.headBarrier = headBarrier;
    this.headIcon = headIcon;
    this.headTitle = headTitle;
    this.productName = productName;
    this.symbol = symbol;
    this.toxicLevel = toxicLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PppDetailsToxicityBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below attaches when requested and needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ppp_details_toxicity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PppDetailsToxicityBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run from barrier to toxic_level; if, say, the first six succeed and symbol is
    // missing, id holds R.id.symbol when the block is left, and the exception message ends with
    // its full resource name.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.call_out;
      InfoBox callOut = ViewBindings.findChildViewById(rootView, id);
      if (callOut == null) {
        break missingId;
      }

      id = R.id.head_barrier;
      Barrier headBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headBarrier == null) {
        break missingId;
      }

      id = R.id.head_icon;
      AppCompatImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.symbol;
      AppCompatImageView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.toxic_level;
      TextView toxicLevel = ViewBindings.findChildViewById(rootView, id);
      if (toxicLevel == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException before the binding exists.
      return new PppDetailsToxicityBinding((ConstraintLayout) rootView, barrier, callOut,
          headBarrier, headIcon, headTitle, productName, symbol, toxicLevel);
    }
    // getResourceName gives the package, type and entry of the id, so the message identifies the
    // missing child even though id itself is just an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
