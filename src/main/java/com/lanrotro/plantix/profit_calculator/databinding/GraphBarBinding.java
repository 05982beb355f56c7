/*
 * Binds one graph bar, a GraphBarView with a single bar icon, to typed fields. inflate builds it
 * from the graph_bar layout and passes its root to bind. bind finds the icon by id and throws a
 * NullPointerException naming that id if it is absent.
 */
package com.lanrotro.plantix.profit_calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrotro.plantix.profit_calculator.R;
import com.lanrotro.plantix.profit_calculator.ui.GraphBarView;

public final class GraphBarBinding implements ViewBinding {
  @NonNull
  public final GraphBarView rootView;

  @NonNull
  public final AppCompatImageView barIcon;

  public GraphBarBinding(@NonNull GraphBarView rootView, @NonNull AppCompatImageView barIcon) {
    this.rootView = rootView;
    this.barIcon = barIcon;
  }

  @Override
  @NonNull
  public GraphBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphBarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; root is added to parent only when attachToParent is true, and in
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.graph_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar_icon;
      AppCompatImageView barIcon = ViewBindings.findChildViewById(rootView, id);
      if (barIcon == null) {
        break missingId;
      }

      // The root must be a GraphBarView, or this cast throws ClassCastException.
      return new GraphBarBinding((GraphBarView) rootView, barIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
