/*
 * Builds the RecyclerView adapter for the pathogen detail screen by registering one delegate per
 * kind of PathogenDetailItem with the AdapterDelegates manager, which picks the delegate that
 * accepts each item in the list. Most delegates share the one ActionListener, so taps from
 * different rows all report to the same place. The text, sub-head, sub-headed text and progress
 * delegates take no listener. The list starts empty and is filled through the base class's items
 * field.
 */
package com.lanrotro.plantix.library.adapter;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.lanrotro.plantix.library.delegate.pathogen_details.ActionListener;
import com.lanrotro.plantix.library.delegate.pathogen_details.ButtonDelegate;
import com.lanrotro.plantix.library.delegate.pathogen_details.CropChipDelegate;
import com.lanrotro.plantix.library.delegate.pathogen_details.CropItemDelegate;
import com.lanrotro.plantix.library.delegate.pathogen_details.PathogenDetailsHeadDelegate;
import com.lanrotro.plantix.library.delegate.pathogen_details.PesticideDelegate;
import com.lanrotro.plantix.library.delegate.pathogen_details.PostItemDelegate;
import com.lanrotro.plantix.library.delegate.pathogen_details.ProgressItemDelegate;
import com.lanrotro.plantix.library.delegate.pathogen_details.SubHeadDelegate;
import com.lanrotro.plantix.library.delegate.pathogen_details.SubHeadedTextDelegate;
import com.lanrotro.plantix.library.delegate.pathogen_details.TabsDelegate;
import com.lanrotro.plantix.library.delegate.pathogen_details.TextDelegate;
import com.lanrotro.plantix.library.model.pathogen_details.PathogenDetailItem;

import java.util.ArrayList;
import java.util.List;

public class PathogenDetailAdapter extends AbsDelegationAdapter<List<PathogenDetailItem>> {

    /**
     * The manager asks delegates in the order they are added, so if two delegates accept the same
     * item, the one registered first wins.
     */
    public PathogenDetailAdapter(ActionListener actionListener) {
        delegatesManager.addDelegate(new PathogenDetailsHeadDelegate(actionListener));
        delegatesManager.addDelegate(new TabsDelegate(actionListener));
        delegatesManager.addDelegate(new SubHeadedTextDelegate());
        delegatesManager.addDelegate(new TextDelegate());
        delegatesManager.addDelegate(new SubHeadDelegate());
        delegatesManager.addDelegate(new PostItemDelegate(actionListener));
        delegatesManager.addDelegate(new PesticideDelegate(actionListener));
        delegatesManager.addDelegate(new ProgressItemDelegate());
        delegatesManager.addDelegate(new ButtonDelegate(actionListener));
        delegatesManager.addDelegate(new CropItemDelegate(actionListener));
        delegatesManager.addDelegate(new CropChipDelegate(actionListener));

        // The base class leaves items without an initial value, so it is set here to let
        // getItemCount return 0 before any data is assigned.
        items = new ArrayList<>();
    }

    /**
     * The count comes straight from items, so it depends on the constructor having set the list.
     */
    public int getItemCount() {
        return items.size();
    }
}
