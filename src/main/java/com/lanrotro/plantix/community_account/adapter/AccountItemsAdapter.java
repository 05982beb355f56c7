/*
 * Shows account-screen entries of several kinds in a RecyclerView. One delegate is registered per
 * kind, and the delegation base class routes each position to the delegate that claims its item. A
 * single list is handed to the base class once. After that, updateItems changes it only in place
 * and pairs each swap of contents with DiffUtil change notifications.
 */
package com.lanrotro.plantix.community_account.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.lanrotro.plantix.community_account.delegate.ActionListener;
import com.lanrotro.plantix.community_account.delegate.AnchorItemDelegate;
import com.lanrotro.plantix.community_account.delegate.CommunityRankItemDelegate;
import com.lanrotro.plantix.community_account.delegate.FeedbackItemDelegate;
import com.lanrotro.plantix.community_account.delegate.ShareItemDelegate;
import com.lanrotro.plantix.community_account.delegate.SurveyBannerItemDelegate;
import com.lanrotro.plantix.community_account.delegate.SurveyFlowItemDelegate;
import com.lanrotro.plantix.community_account.delegate.SurveyItemFlowActionListener;
import com.lanrotro.plantix.community_account.delegate.WebCardItemDelegate;
import com.lanrotro.plantix.community_account.model.AccountItem;
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback;

import java.util.ArrayList;
import java.util.List;

public class AccountItemsAdapter extends AbsDelegationAdapter<List<AccountItem>> {
    /**
     * Shared by reference with the base class, so editing its contents is what changes the rows
     * shown. The field itself is never reassigned.
     */
    public final List<AccountItem> itemList = new ArrayList<>();

    public AccountItemsAdapter(@NonNull ActionListener actionListener, @NonNull SurveyItemFlowActionListener surveyItemFlowActionListener) {
        delegatesManager.addDelegate(new AnchorItemDelegate());
        delegatesManager.addDelegate(new FeedbackItemDelegate(actionListener));
        delegatesManager.addDelegate(new ShareItemDelegate(actionListener));
        delegatesManager.addDelegate(new SurveyBannerItemDelegate(actionListener));
        delegatesManager.addDelegate(new WebCardItemDelegate(actionListener));
        delegatesManager.addDelegate(new CommunityRankItemDelegate());
        delegatesManager.addDelegate(new SurveyFlowItemDelegate(surveyItemFlowActionListener));
        setItems(itemList);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void updateItems(List<AccountItem> items) {
        PayloadDiffCallback.Default callback = new PayloadDiffCallback.Default(this.itemList, items);
        // Runs before the clear below, while itemList still holds the old entries that the
        // callback compares against.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        itemList.clear();
        itemList.addAll(items);
        // Sent only once the list holds the new items, so when going from 3 to 5 rows,
        // getItemCount already returns 5 as the inserts arrive.
        result.dispatchUpdatesTo(this);
    }
}
