/*
 * Renders a CommunityRankItem row with reputation points, a rank icon and title, and a
 * followers/following line that is hidden when both counts are zero. The delegate matches items by
 * type alone, and every bind redraws all views and ignores partialChanges. Its holder always
 * reports that moves should animate.
 */
package com.lanrotro.plantix.account.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.account.model.AccountItem;
import com.lanrotro.plantix.account.model.CommunityRankItem;
import com.lanrotro.plantix.account.ui.MovingViewHolder;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CommunityRankItemDelegate extends AbsDelegate<CommunityRankItem, CommunityRankItemDelegate.ViewHolder> {

    @Override
    public boolean isForViewType(@NonNull AccountItem item, @NonNull List<AccountItem> items, int position) {
        return item instanceof CommunityRankItem;
    }

    @Override
    public void bindViewHolder(@NonNull CommunityRankItem item, @NonNull ViewHolder holder, @Nullable Set<Integer> partialChanges) {
        holder.reputation.setText(holder.itemView.getResources().getString(R.string.profile_reputation_points, item.reputation));
        holder.rankImage.setImageResource(item.userRank.drawable);
        holder.rankTitle.setText(item.userRank.name);
        // Visibility is set in both branches because a recycled holder may still be GONE or
        // VISIBLE from its previous item.
        if(item.followersCount == 0 && item.isFollowingCount == 0) {
            holder.metaData.setVisibility(View.GONE);
        } else {
            holder.metaData.setVisibility(View.VISIBLE);
            // With 12 followers and 3 following this yields "12 <followers title>  •  3
            // <following>", with digits formatted in the default locale.
            holder.metaData.setText(String.format(Locale.getDefault(), "%d %s  •  %d %s",
                    item.followersCount,
                    holder.itemView.getResources().getString(R.string.profile_followers_title),
                    item.isFollowingCount,
                    holder.itemView.getResources().getString(R.string.profile_following)
            ));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only for layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_rank_item, parent, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends MovingViewHolder {
        @BindView(R.id.account_rank_item_reputation)
        public TextView reputation;

        @BindView(R.id.account_rank_item_rankImage)
        public ImageView rankImage;

        @BindView(R.id.account_rank_item_rankTitle)
        public TextView rankTitle;

        @BindView(R.id.account_rank_item_metaData)
        public TextView metaData;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields, which stay null until this runs.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public boolean shouldAnimateMove() {
            // Unconditional, unlike the banner holders, whose answer changes after a click.
            return true;
        }
    }
}
