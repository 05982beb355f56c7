/*
 * Backs the account screen's RecyclerView: it holds a single list of AccountItem objects, and for
 * each position the delegates manager asks the registered delegates which one accepts the item,
 * then lets that delegate create and bind the row. Each delegate owns one item type, and the
 * adapter itself only holds the list and the delegates.
 */
package com.lanrotro.plantix.account.adapter;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.lanrotro.plantix.account.delegate.ActionListener;
import com.lanrotro.plantix.account.delegate.CommunityRankItemDelegate;
import com.lanrotro.plantix.account.delegate.FeedbackItemDelegate;
import com.lanrotro.plantix.account.delegate.ProfileDelegate;
import com.lanrotro.plantix.account.delegate.RateItemDelegate;
import com.lanrotro.plantix.account.delegate.ShareItemDelegate;
import com.lanrotro.plantix.account.delegate.SurveyItemDelegate;
import com.lanrotro.plantix.account.delegate.TabsDelegate;
import com.lanrotro.plantix.account.delegate.WebCardItemDelegate;
import com.lanrotro.plantix.account.model.AccountItem;

import java.util.ArrayList;
import java.util.List;

public class AccountItemsAdapter extends AbsDelegationAdapter<List<AccountItem>> {
    public AccountItemsAdapter(ActionListener actionListener) {
        delegatesManager.addDelegate(new TabsDelegate(actionListener));
        delegatesManager.addDelegate(new ProfileDelegate(actionListener));
        delegatesManager.addDelegate(new RateItemDelegate(actionListener));
        delegatesManager.addDelegate(new ShareItemDelegate(actionListener));
        delegatesManager.addDelegate(new SurveyItemDelegate(actionListener));
        delegatesManager.addDelegate(new WebCardItemDelegate(actionListener));
        delegatesManager.addDelegate(new FeedbackItemDelegate(actionListener));
        // Gets no listener, unlike the others; its rows only display data.
        delegatesManager.addDelegate(new CommunityRankItemDelegate());
        // Starts with an empty list so getItemCount returns 0 instead of failing before any items
        // are set.
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
