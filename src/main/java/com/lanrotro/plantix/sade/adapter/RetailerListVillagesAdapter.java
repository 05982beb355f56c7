/*
 * Shows village names as checkable chips. Each ChipItem holds a name and a selection flag. Binding
 * sets the chip's colour and checked state from the item, then listens for toggles, which write
 * the new state back to the item, report it to the listener and animate the background between two
 * colours. The holder tracks currentColor, so a new animation starts from whatever colour is
 * showing, even mid-animation. Rebinding or detaching cancels a running animation. Callers fill
 * chipItems and must notify the adapter themselves, since nothing here does.
 */
package com.lanrotro.plantix.sade.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.google.android.material.chip.Chip;
import com.beldarix.GartenBank.preview.sade.R;
import com.lanrotro.plantix.sade.RetailerListActivity;

import java.util.ArrayList;
import java.util.List;

public class RetailerListVillagesAdapter extends RecyclerView.Adapter {
    /**
     * Filled by callers; chip toggles change the items' isSelected flags, so this list always
     * holds the current selection.
     */
    public final List<ChipItem> chipItems = new ArrayList<>();
    public final VillageSelectionListener villageSelectionListener;

    public RetailerListVillagesAdapter(@NonNull final VillageSelectionListener villageSelectionListener) {
        super();
        this.villageSelectionListener = villageSelectionListener;
    }

    @Override
    public int getItemCount() {
        return chipItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only ever creates ChipViewHolder, so this cast holds for every holder
        // this adapter receives.
        final ChipViewHolder holder = (ChipViewHolder)viewHolder;
        final ChipItem item = chipItems.get(position);
        final VillageSelectionListener listener = villageSelectionListener;
        holder.bind(item, listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The layout's root must be a Chip, or this cast throws. Passing false leaves attaching
        // the view to RecyclerView.
        final Chip chipView = (Chip)inflater.inflate(R.layout.retailer_list_village_chip_item, parent, false);
        return new ChipViewHolder(chipView);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        final ChipViewHolder chipHolder = (ChipViewHolder) holder;
        super.onViewDetachedFromWindow(chipHolder);
        // Stops an animator that would otherwise keep recolouring a chip that is off screen or
        // about to be reused.
        chipHolder.stopAnimator();
    }

    public static class ChipItem {
        public final String text;
        /**
         * Selection is stored on the item, not on the view, so it survives recycling and is
         * restored on the next bind.
         */
        public boolean isSelected;

        public ChipItem(String text) {
            this.text = text;
        }
    }

    public interface VillageSelectionListener {
        /**
         * Called only for user toggles, not when bind restores the checked state, because bind
         * removes the listener first.
         */
        void onVillageSelectionChange(@NonNull String villageName, boolean selected);
    }

    public static class ChipViewHolder extends RecyclerView.ViewHolder {
        public final Chip chipView;
        @BindColor(R.color.colorPrimaryLight) public int selectColor;
        @BindColor(R.color.white) public int deselectColor;
        public Animator backgroundAnimator;
        /**
         * The background colour last applied, whether by bind or by an animation frame; the next
         * animation starts from it.
         */
        public int currentColor;

        public ChipViewHolder(@NonNull Chip chipView) {
            super(chipView);
            this.chipView = chipView;
            ButterKnife.bind(this, chipView);
        }

        void bind(@NonNull final ChipItem item, @NonNull final VillageSelectionListener listener) {
            // Cancels the previous item's animation so that its frames cannot overwrite the colour
            // set for this item.
            stopAnimator();
            currentColor = item.isSelected ? selectColor : deselectColor;
            chipView.setChipBackgroundColor(ColorStateList.valueOf(currentColor));
            chipView.setText(item.text);
            // Without this, setChecked would fire the listener from the previous bind, flipping
            // that old item's flag and reporting a change nobody made.
            chipView.setOnCheckedChangeListener(null);
            chipView.setChecked(item.isSelected);
            chipView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.isSelected = isChecked;
                ((RetailerListActivity) listener).onVillageSelectionChange(item.text, isChecked);
                animateBackground(item.isSelected);
            });
        }

        public final void animateBackground(boolean isSelected) {
            stopAnimator();
            // Interpolates per ARGB channel from the colour showing now. Example: toggling off
            // halfway through a select animation runs from the halfway colour back to white, with
            // no jump.
            final ValueAnimator animator = ValueAnimator.ofArgb(currentColor, isSelected ? selectColor : deselectColor);
            animator.addUpdateListener((anim) -> {
                // Kept in step every frame, so a cancel leaves currentColor equal to the colour
                // actually shown.
                currentColor = (int) anim.getAnimatedValue();
                chipView.setChipBackgroundColor(ColorStateList.valueOf(currentColor));
            });
            backgroundAnimator = animator;
            animator.start();
        }

        public void stopAnimator() {
            // backgroundAnimator is null until the first toggle; a finished animator needs no
            // cancel.
            if (backgroundAnimator != null && backgroundAnimator.isRunning()) {
                backgroundAnimator.cancel();
            }
        }
    }
}
