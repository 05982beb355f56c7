/*
 * Gives typed access to the views of one inflated layout whose root is a NestedScrollView. The
 * static bind method finds each required child by ID and passes them, with the root, to the
 * constructor. The scrollContent field is that same root object rather than a child. If a required
 * child is missing, bind reports the first absent ID in its lookup order and creates no binding.
 */
package com.lanrotro.plantix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.R;

public final class FragmentDebugM3CardsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton c1Action1;

  @NonNull
  public final MaterialButton c1Action2;

  @NonNull
  public final Barrier c1Barrier;

  @NonNull
  public final TextView c1Title;

  /**
   * Same object as rootView; bind sets it by casting the root, so it is never a separate child.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final MaterialCardView selectableCard;

  public FragmentDebugM3CardsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton c1Action1, @NonNull MaterialButton c1Action2,
      @NonNull Barrier c1Barrier, @NonNull TextView c1Title,
      @NonNull NestedScrollView scrollContent, @NonNull MaterialCardView selectableCard) {
    this.rootView = rootView;
    this.c1Action1 = c1Action1;
    this.c1Action2 = c1Action2;
    this.c1Barrier = c1Barrier;
    this.c1Title = c1Title;
    this.scrollContent = scrollContent;
    this.selectableCard = selectableCard;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugM3CardsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the ID that failed, which the
    // throw below relies on.
    int id;
    missingId: {
      id = R.id.c1_action1;
      MaterialButton c1Action1 = ViewBindings.findChildViewById(rootView, id);
      if (c1Action1 == null) {
        break missingId;
      }

      id = R.id.c1_action2;
      MaterialButton c1Action2 = ViewBindings.findChildViewById(rootView, id);
      if (c1Action2 == null) {
        break missingId;
      }

      id = R.id.c1_barrier;
      Barrier c1Barrier = ViewBindings.findChildViewById(rootView, id);
      if (c1Barrier == null) {
        break missingId;
      }

      id = R.id.c1_title;
      TextView c1Title = ViewBindings.findChildViewById(rootView, id);
      if (c1Title == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, because findChildViewById searches only below
      // the root. This cast runs before the selectable_card lookup, so a root of another type
      // fails here with ClassCastException even if that card is missing. It leaves id unchanged.
      NestedScrollView scrollContent = (NestedScrollView) rootView;

      id = R.id.selectable_card;
      MaterialCardView selectableCard = ViewBindings.findChildViewById(rootView, id);
      if (selectableCard == null) {
        break missingId;
      }

      return new FragmentDebugM3CardsBinding((NestedScrollView) rootView, c1Action1, c1Action2,
          c1Barrier, c1Title, scrollContent, selectableCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
