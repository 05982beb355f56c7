/*
 * Adapter for a list of MyImageItem rows. MyImageItem.DiffCallback compares old and new lists, and
 * one delegate, holding the given action listener, renders each row.
 */
package com.lanrotro.plantix.my_images.adapter;

import com.lanrotro.plantix.my_images.models.MyImageItem;
import com.lanrotro.plantix.ui.recyclerview.adapter.AbsListDifferDelegationAdapter;

public class MyImagesAdapter extends AbsListDifferDelegationAdapter<MyImageItem> {
    public MyImagesAdapter(MyImagesActionListener actionListener) {
        super(new MyImageItem.DiffCallback());
        delegatesManager.addDelegate(new MyImageDelegate(actionListener));
    }
}
