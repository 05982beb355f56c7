/*
 * View binding for the user popup layout. inflate loads the layout and hands the root to bind.
 * bind looks up eight required children in a fixed order, binds the nested content view through
 * DialogUserPopupContentBinding, and keeps all of them in final fields. The first lookup that
 * fails stops the sequence and throws a NullPointerException naming that id.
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
import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.community_user_ui.R;

/**
 * Binds the user popup (dialog_user_popup): name, reputation, close icon, the profile block and
 * the row of follow, block and report buttons.
 */
public final class DialogUserPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton blockUserButton;

  @NonNull
  public final LinearLayout buttonFlow;

  @NonNull
  public final ImageView closeDialogIcon;

  /**
   * Holds a binding rather than a plain view, so the profile block's children are reached as
   * content.userImage, content.userRank and so on.
   */
  @NonNull
  public final DialogUserPopupContentBinding content;

  @NonNull
  public final MaterialButton followButton;

  @NonNull
  public final MaterialButton reportUserButton;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userReputation;

  private DialogUserPopupBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton blockUserButton, @NonNull LinearLayout buttonFlow,
      @NonNull ImageView closeDialogIcon, @NonNull DialogUserPopupContentBinding content,
      @NonNull MaterialButton followButton, @NonNull MaterialButton reportUserButton,
      @NonNull TextView userName, @NonNull TextView userReputation) {
    this.rootView = rootView;
    this.blockUserButton = blockUserButton;
    this.buttonFlow = buttonFlow;
    this.closeDialogIcon = closeDialogIcon;
    this.content = content;
    this.followButton = followButton;
    this.reportUserButton = reportUserButton;
    this.userName = userName;
    this.userReputation = userReputation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand only when attachToParent is true. In that case
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_user_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it runs, so a break out of this block leaves id at the view that
    // was missing.
    missingId: {
      id = R.id.block_user_button;
      MaterialButton blockUserButton = ViewBindings.findChildViewById(rootView, id);
      if (blockUserButton == null) {
        break missingId;
      }

      id = R.id.button_flow;
      LinearLayout buttonFlow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlow == null) {
        break missingId;
      }

      id = R.id.close_dialog_icon;
      ImageView closeDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogIcon == null) {
        break missingId;
      }

      id = R.id.content;
      // The included block is found as a plain View and then bound. If a child inside it is
      // missing, the nested bind throws with the inner id, before the lookups below run.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      DialogUserPopupContentBinding binding_content = DialogUserPopupContentBinding.bind(content);

      id = R.id.follow_button;
      MaterialButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.report_user_button;
      MaterialButton reportUserButton = ViewBindings.findChildViewById(rootView, id);
      if (reportUserButton == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_reputation;
      TextView userReputation = ViewBindings.findChildViewById(rootView, id);
      if (userReputation == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogUserPopupBinding((LinearLayout) rootView, blockUserButton, buttonFlow,
          closeDialogIcon, binding_content, followButton, reportUserButton, userName,
          userReputation);
    }
    // For example, a layout without follow_button passes the first four lookups and breaks at the
    // fifth. id then holds follow_button, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
