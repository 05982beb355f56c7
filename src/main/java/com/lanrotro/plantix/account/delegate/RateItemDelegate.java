/*
 * Shows the rate-the-app banner for AccountItem.Rate items and forwards its three buttons to the
 * fragment. Each bind re-arms the holder's animateMove flag and installs fresh click listeners. A
 * click clears the flag before calling the fragment, so shouldAnimateMove reports false from that
 * click until the holder is bound again.
 */
package com.lanrotro.plantix.account.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.account.AccountFragment;
import com.lanrotro.plantix.account.model.AccountItem;
import com.lanrotro.plantix.account.ui.MovingViewHolder;

import java.util.List;
import java.util.Set;

public class RateItemDelegate extends AbsDelegate<AccountItem.Rate, RateItemDelegate.ViewHolder> {

    /**
     * Must be an AccountFragment at click time; each handler casts it and would throw
     * ClassCastException otherwise.
     */
    public final ActionListener actionListener;

    public RateItemDelegate(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public boolean isForViewType(@NonNull AccountItem item, @NonNull List<AccountItem> items, int position) {
        return item instanceof AccountItem.Rate;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_rate_banner, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(@NonNull AccountItem.Rate item, @NonNull ViewHolder holder, @Nullable Set<Integer> partialChanges) {
        // Reset on every bind because a recycled holder may still carry false from a click on an
        // earlier banner.
        holder.animateMove = true;
        // setOnClickListener replaces the previous bind's listener, so only the current bind's
        // handlers fire.
        holder.close.setOnClickListener(view -> {
            holder.animateMove = false;
            ((AccountFragment)actionListener).onRateClosedClicked();
        });

        holder.laterBtn.setOnClickListener(view -> {
            holder.animateMove = false;
            ((AccountFragment)actionListener).onRateLaterClicked();
        });

        holder.rateBtn.setOnClickListener(view -> {
            holder.animateMove = false;
            ((AccountFragment)actionListener).onRateAppClicked();
        });
    }

    public static class ViewHolder extends MovingViewHolder {

        @BindView(R.id.account_rate_banner_close)
        public AppCompatImageView close;

        @BindView(R.id.account_rate_banner_btnLeft)
        public AppCompatButton laterBtn;

        @BindView(R.id.account_rate_banner_btnRight)
        public AppCompatButton rateBtn;

        /**
         * Read by shouldAnimateMove; true after construction and after each bind, false after any
         * button click.
         */
        public boolean animateMove;

        public ViewHolder(View itemView) {
            super(itemView);
            animateMove = true;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public boolean shouldAnimateMove() {
            return animateMove;
        }
    }

}
