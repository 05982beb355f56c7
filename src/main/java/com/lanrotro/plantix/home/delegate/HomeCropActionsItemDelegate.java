/*
 * Shows the crop-action row of the home list: up to three buttons, each visible only when the item
 * lists the matching action. Clicks are passed to the listener together with the crop key. The
 * ViewHolder keeps the colorBackground layer of the row background. colorizeBackground tints that
 * layer and the icon backgrounds of the buttons currently shown. The actions set is not read, so
 * every bind redraws all buttons.
 */
package com.lanrotro.plantix.home.delegate;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.home.model.HomeCropActionsItemModel;
import com.lanrotro.plantix.home.model.HomeItemModel;
import com.lanrotro.plantix.home.model.HomeItemType;
import com.lanrotro.plantix.home.ui.HomeColorHolder;
import com.lanrotro.plantix.home.ui.HomeColorizableViewHolder;
import com.lanrotro.plantix.home.ui.HomeCropAction;
import com.lanrotro.plantix.home.ui.HomeCropActionButton;

import java.util.List;
import java.util.Set;

public class HomeCropActionsItemDelegate extends AbsHomeItemDelegate {
    public HomeCropActionsItemDelegate(@NonNull HomeItemActionListener homeItemActionListener) {
        super(HomeItemType.CROP_ACTIONS, homeItemActionListener);
    }

    @UiThread
    @Override
    public void bindViewHolder(@NonNull HomeItemModel item, @NonNull RecyclerView.ViewHolder holder, @NonNull Set actions) {
        HomeCropActionsItemModel cropActionsItem = (HomeCropActionsItemModel) item;
        ViewHolder viewHolder = (ViewHolder) holder;
        List<HomeCropAction> homeCropActions = cropActionsItem.homeCropActions;
        // Each button's view id picks its HomeCropAction; an unknown id leaves the action null.
        for (HomeCropActionButton button : viewHolder.buttons) {
            HomeCropAction cropAction = null;

            switch (button.getId()) {
                case R.id.button_advisory:
                    cropAction = HomeCropAction.ADVISORY;
                    break;
                case R.id.button_fertilizer:
                    cropAction = HomeCropAction.FERTILIZER_CALCULATOR;
                    break;
                case R.id.button_pests:
                    cropAction = HomeCropAction.PATHOGENS;
                    break;
                default:
                    break;
            }

            // A button whose action the item does not list, or whose id is unknown, is set to GONE
            // so it takes no space in the row.
            if (cropAction != null && homeCropActions.contains(cropAction)) {
                button.setIcon(cropAction.icon);
                final HomeCropAction finalCropAction = cropAction;
                // The lambda reads viewHolder.cropKey when the button is clicked, not when it is
                // bound, so a click uses the key the holder has at that moment.
                button.setOnClickListener((v) ->
                        homeItemActionListener.onCropActionClicked(
                                v.getContext(),
                                finalCropAction,
                                viewHolder.cropKey
                        )
                );
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        }
        // Setting the key after the listeners still works, because the listeners read the field
        // only at click time.
        viewHolder.cropKey = cropActionsItem.crop.key;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(inflate(R.layout.home_item_crop_action_buttons, parent));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements HomeColorizableViewHolder {
        @BindViews({R.id.button_advisory, R.id.button_fertilizer, R.id.button_pests})
        public List<HomeCropActionButton> buttons;
        public String cropKey;
        public Drawable background;

        @UiThread
        public ViewHolder(@NonNull View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The row background must be a LayerDrawable, or this cast throws. If no layer has the
            // colorBackground id, findDrawableByLayerId returns null and colorizeBackground fails.
            LayerDrawable drawable = (LayerDrawable) v.getBackground();
            background = drawable.findDrawableByLayerId(R.id.colorBackground);
            // The ripple color does not depend on the item, so it is set once per holder instead
            // of on every bind.
            @ColorInt int buttonRippleColor = ContextCompat.getColor(v.getContext(), R.color.soft_grey);
            for (HomeCropActionButton button : buttons) {
                button.setButtonRippleColor(buttonRippleColor);
            }
        }

        @Override
        public boolean colorizeBackground(HomeColorHolder colorHolder) {
            // SRC_ATOP tints only the non-transparent pixels of the layer with the secondary
            // color.
            background.setColorFilter(colorHolder.secondaryColor, PorterDuff.Mode.SRC_ATOP);
            for (HomeCropActionButton button : buttons) {
                // isShown skips buttons that are GONE or not on screen. A button made visible by a
                // later bind keeps its old icon color until colorizeBackground runs again.
                if (button.isShown()) {
                    button.setIconBackgroundColor(colorHolder.secondaryLightColor);
                }
            }
            return false;
        }
    }
}
