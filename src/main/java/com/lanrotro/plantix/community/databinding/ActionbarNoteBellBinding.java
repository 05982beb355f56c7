/*
 * Attaches the actionbar_note_bell layout directly to a caller-supplied parent and exposes its
 * bell image and bell_dot text view. inflate adds the views to that parent and hands the parent to
 * bind, which looks up each child and makes the parent the binding's root.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionbarNoteBellBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView bell;

  @NonNull
  public final TextView bellDot;

  public ActionbarNoteBellBinding(@NonNull View rootView, @NonNull AppCompatImageView bell,
      @NonNull TextView bellDot) {
    this.rootView = rootView;
    this.bell = bell;
    this.bellDot = bellDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarNoteBellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent becomes the root, so it is checked explicitly here, because the annotation alone
    // does not stop a null from being passed.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.actionbar_note_bell, parent);
    return bind(parent);
  }

  @NonNull
  public static ActionbarNoteBellBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block leaves id holding the first lookup that returned null, so the exception
    // below names that resource; for example, a parent holding bell but lacking bell_dot reports
    // bell_dot.
    missingId: {
      id = R.id.bell;
      AppCompatImageView bell = ViewBindings.findChildViewById(rootView, id);
      if (bell == null) {
        break missingId;
      }

      id = R.id.bell_dot;
      TextView bellDot = ViewBindings.findChildViewById(rootView, id);
      if (bellDot == null) {
        break missingId;
      }

      return new ActionbarNoteBellBinding(rootView, bell, bellDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
