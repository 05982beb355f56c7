/*
 * Chip group adapter for crops, where each chip's object is an Item pairing a crop with the label
 * shown on the chip.
 */
package com.lanrotro.plantix.forum.post.adapter;

import android.content.Context;

import com.lanrotro.plantix.domain.crop.Crop;

public class CropsChipGroupAdapter extends AbsChipGroupAdapter {
    public CropsChipGroupAdapter(OnChipRemoveListener onChipRemoveListener) {
        super(onChipRemoveListener);
    }

    @Override
    public CharSequence getTextFor(Object chipObject, Context context) {
        // Chips must hold Item objects; any other type throws ClassCastException here.
        Item item = (Item) chipObject;
        return item.name;
    }

    @Override
    public Object getUniqueReference(int position) {
        // The Item itself is the reference. Item does not override equals, so two Items for the
        // same crop count as different chips.
        return items.get(position);
    }

    public static class Item {
        public final String name;
        public final Crop crop;

        public Item(Crop crop, String name) {
            this.name = name;
            this.crop = crop;
        }
    }
}
