/*
 * Holds typed references to the text, title, entrance button and tractor image of a card layout
 * whose root is a MaterialCardView rather than a ConstraintLayout. inflate creates the card and
 * passes it to bind. bind looks the four children up in order and either builds the binding or
 * throws, naming the first missing id. getRoot returns the card with its own type, so callers can
 * use card methods without a cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
public final class HomeItemCarnotEntranceBinding implements ViewBinding {
    /**
     * The root is a MaterialCardView, so bind's cast fails with ClassCastException if the layout's
     * root element is another view class.
     */
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final TextView carnotText;

    @NonNull
    public final TextView carnotTitle;

    @NonNull
    public final MaterialButton entranceButton;

    @NonNull
    public final AppCompatImageView tractorImage;

    public HomeItemCarnotEntranceBinding(@NonNull MaterialCardView rootView,
        @NonNull TextView carnotText, @NonNull TextView carnotTitle,
        @NonNull MaterialButton entranceButton, @NonNull AppCompatImageView tractorImage) {
        this.rootView = rootView;
        this.carnotText = carnotText;
        this.carnotTitle = carnotTitle;
        this.entranceButton = entranceButton;
        this.tractorImage = tractorImage;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeItemCarnotEntranceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent with a null parent throws NullPointerException at addView;
        // otherwise the parent only shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.home_item_carnot_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeItemCarnotEntranceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Checked as text, title, button, image. If the title and image are both missing, the
            // message carries the title id.
            id = R.id.carnot_text;
            TextView carnotText = ViewBindings.findChildViewById(rootView, id);
            if (carnotText == null) {
                break missingId;
            }

            id = R.id.carnot_title;
            TextView carnotTitle = ViewBindings.findChildViewById(rootView, id);
            if (carnotTitle == null) {
                break missingId;
            }

            id = R.id.entrance_button;
            MaterialButton entranceButton = ViewBindings.findChildViewById(rootView, id);
            if (entranceButton == null) {
                break missingId;
            }

            id = R.id.tractor_image;
            AppCompatImageView tractorImage = ViewBindings.findChildViewById(rootView, id);
            if (tractorImage == null) {
                break missingId;
            }

            return new HomeItemCarnotEntranceBinding((MaterialCardView) rootView, carnotText,
                carnotTitle, entranceButton, tractorImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
