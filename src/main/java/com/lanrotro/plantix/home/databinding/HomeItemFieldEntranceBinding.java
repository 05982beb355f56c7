/*
 * Exposes the eight required children of the field entrance layout as typed fields under a
 * ConstraintLayout root. inflate creates the layout and hands it to bind. bind looks each child up
 * in a fixed order and throws with the name of the first missing id, so a binding exists only when
 * all eight are present. The layout holds a second ConstraintLayout, fieldEntranceCard, inside the
 * root; both are kept, and getRoot returns only the outer one.
 */
package com.lanrotro.plantix.home.databinding;

import com.lanrotro.plantix.home.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class HomeItemFieldEntranceBinding implements ViewBinding {
    /**
     * This outer root is a different object from fieldEntranceCard; views added or removed through
     * getRoot act on this outer layout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Barrier contentBarrier;

    @NonNull
    public final MaterialButton fieldEntranceButton;

    /**
     * Found by id among the root's descendants, so it is never the root itself, even though both
     * are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout fieldEntranceCard;

    @NonNull
    public final AppCompatImageView fieldEntranceIllustration;

    @NonNull
    public final TextView fieldEntranceNewBadge;

    @NonNull
    public final TextView fieldEntranceText;

    @NonNull
    public final TextView fieldEntranceTitle;

    @NonNull
    public final TextView fieldsItemTitle;

    /**
     * Takes the root and the eight children in the same order bind collects them. There are no
     * checks, so nothing ties these views to one tree unless they come from bind.
     */
    public HomeItemFieldEntranceBinding(@NonNull ConstraintLayout rootView,
        @NonNull Barrier contentBarrier, @NonNull MaterialButton fieldEntranceButton,
        @NonNull ConstraintLayout fieldEntranceCard,
        @NonNull AppCompatImageView fieldEntranceIllustration,
        @NonNull TextView fieldEntranceNewBadge, @NonNull TextView fieldEntranceText,
        @NonNull TextView fieldEntranceTitle, @NonNull TextView fieldsItemTitle) {
        this.rootView = rootView;
        this.contentBarrier = contentBarrier;
        this.fieldEntranceButton = fieldEntranceButton;
        this.fieldEntranceCard = fieldEntranceCard;
        this.fieldEntranceIllustration = fieldEntranceIllustration;
        this.fieldEntranceNewBadge = fieldEntranceNewBadge;
        this.fieldEntranceText = fieldEntranceText;
        this.fieldEntranceTitle = fieldEntranceTitle;
        this.fieldsItemTitle = fieldsItemTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeItemFieldEntranceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout parameters only. The root is attached separately, once,
        // when attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.home_item_field_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeItemFieldEntranceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Eight lookups run from the barrier to the item title. If the badge and the item
            // title are both missing, the error names the badge's id because the badge is checked
            // first.
            id = R.id.content_barrier;
            Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
            if (contentBarrier == null) {
                break missingId;
            }

            id = R.id.field_entrance_button;
            MaterialButton fieldEntranceButton = ViewBindings.findChildViewById(rootView, id);
            if (fieldEntranceButton == null) {
                break missingId;
            }

            id = R.id.field_entrance_card;
            ConstraintLayout fieldEntranceCard = ViewBindings.findChildViewById(rootView, id);
            if (fieldEntranceCard == null) {
                break missingId;
            }

            id = R.id.field_entrance_illustration;
            // As with every lookup here, a view of a different class under this id makes the
            // assignment throw ClassCastException rather than reaching the null check.
            AppCompatImageView fieldEntranceIllustration = ViewBindings.findChildViewById(rootView, id);
            if (fieldEntranceIllustration == null) {
                break missingId;
            }

            id = R.id.field_entrance_new_badge;
            TextView fieldEntranceNewBadge = ViewBindings.findChildViewById(rootView, id);
            if (fieldEntranceNewBadge == null) {
                break missingId;
            }

            id = R.id.field_entrance_text;
            TextView fieldEntranceText = ViewBindings.findChildViewById(rootView, id);
            if (fieldEntranceText == null) {
                break missingId;
            }

            id = R.id.field_entrance_title;
            TextView fieldEntranceTitle = ViewBindings.findChildViewById(rootView, id);
            if (fieldEntranceTitle == null) {
                break missingId;
            }

            id = R.id.fields_item_title;
            TextView fieldsItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (fieldsItemTitle == null) {
                break missingId;
            }

            // The root cast needs a ConstraintLayout; the nested card passed beside it is a
            // different object.
            return new HomeItemFieldEntranceBinding((ConstraintLayout) rootView, contentBarrier,
                fieldEntranceButton, fieldEntranceCard, fieldEntranceIllustration,
                fieldEntranceNewBadge, fieldEntranceText, fieldEntranceTitle, fieldsItemTitle);
        }
        // getResourceName gives the readable id name for the message instead of the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
