/*
 * Holder type that MoveViewHolderAnimator may slide sideways; shouldAnimateMove decides this for
 * each holder.
 */
package com.lanrotro.plantix.account.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MovingViewHolder extends RecyclerView.ViewHolder {
    public MovingViewHolder(View itemView) {
        super(itemView);
    }


    public abstract boolean shouldAnimateMove();
}
