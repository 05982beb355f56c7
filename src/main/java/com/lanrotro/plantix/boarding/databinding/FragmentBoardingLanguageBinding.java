/*
 * Holds the language fragment's layout: a greeting title, a subheading, a RecyclerView item list,
 * terms-of-use text and an accept button under a ConstraintLayout root. Only bind is offered, so
 * the fragment inflates the view itself. bind checks five ids in order and throws on the first one
 * missing, so a holder never carries a null child.
 */
package com.lanrotro.plantix.boarding.databinding;

import com.lanrotro.plantix.boarding.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class FragmentBoardingLanguageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final AppCompatTextView helloTitle;

  /**
   * itemList is only the RecyclerView; this class sets neither its adapter nor its layout manager.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final AppCompatTextView subHead;

  @NonNull
  public final TextView termsOfUse;

  public FragmentBoardingLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acceptButton, @NonNull AppCompatTextView helloTitle,
      @NonNull RecyclerView itemList, @NonNull AppCompatTextView subHead,
      @NonNull TextView termsOfUse) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.helloTitle = helloTitle;
    this.itemList = itemList;
    this.subHead = subHead;
    this.termsOfUse = termsOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoardingLanguageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each id is assigned before its lookup so that, on break, the error path reads the id that
    // failed. For example, a missing item_list leaves id at R.id.item_list.
    missingId: {
      id = R.id.accept_button;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.hello_title;
      AppCompatTextView helloTitle = ViewBindings.findChildViewById(rootView, id);
      if (helloTitle == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.sub_head;
      AppCompatTextView subHead = ViewBindings.findChildViewById(rootView, id);
      if (subHead == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      // The fields keep references to views inside rootView's hierarchy, so a holder kept after
      // that hierarchy is discarded still points at its old views.
      return new FragmentBoardingLanguageBinding((ConstraintLayout) rootView, acceptButton,
          helloTitle, itemList, subHead, termsOfUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
