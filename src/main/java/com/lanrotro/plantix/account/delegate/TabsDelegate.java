/*
 * Renders the account list's tabs row as a TabLayout and turns tab taps into a selected position
 * on the account fragment. onCreateViewHolder inflates the layout and may recolor it, and
 * bindViewHolder rebuilds every tab from an AccountTabsItem on each bind. The holder itself stays
 * registered as the layout's listener and forwards each callback to a TabListener that is replaced
 * on every bind. TabListener reports the tab change to analytics and writes the position to the
 * fragment and its view model.
 */
package com.lanrotro.plantix.account.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.account.AccountFragment;
import com.lanrotro.plantix.account.model.AccountItem;
import com.lanrotro.plantix.account.model.AccountTabsItem;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;
import com.lanrotro.plantix.ui.util.ABTestUtils;

import java.util.List;
import java.util.Set;

public class TabsDelegate extends AbsDelegate {

    public final ActionListener actionListener;

    public TabsDelegate(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, @NonNull List items, int position) {
        // Only AccountTabsItem entries go to this delegate; the list and position arguments play
        // no part.
        return item instanceof AccountTabsItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        final TabLayout tabLayout = (TabLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.account_tabs_item, parent, false);
        // The colors are changed only when this flag returns true; otherwise the colors from the
        // inflated layout stay.
        if (ABTestUtils.TabsColoring.showNewColoring()) {
            final int colorPrimary = ContextCompat.getColor(parent.getContext(), R.color.colorPrimary);
            tabLayout.setSelectedTabIndicatorColor(colorPrimary);
            // Unselected tab text becomes light grey and selected text uses the same primary color
            // as the indicator.
            tabLayout.setTabTextColors(ContextCompat.getColor(parent.getContext(), R.color.light_grey), colorPrimary);
        }

        return new ViewHolder(tabLayout);
    }

    @Override
    public void bindViewHolder(@NonNull AccountItem item, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull Set payloads) {
        AccountTabsItem tabsItem = (AccountTabsItem) item;
        ViewHolder holder = (ViewHolder) viewHolder;

        List<AccountTabsItem.Tab> tabs = tabsItem.tabs;
        int currentTabPosition = tabsItem.currentTabPosition;
        // Detaching the holder first means removeAllTabs, addTab and select below fire no
        // callbacks into the listener left over from the previous bind.
        holder.tabLayout.removeOnTabSelectedListener(holder);
        holder.tabLayout.removeAllTabs();
        int index = 0;
        TabLayout.Tab currentSelect = null;
        for (AccountTabsItem.Tab tab : tabs) {
            TabLayout.Tab tabView = holder.tabLayout.newTab();
            tabView.setText(tab.tabTitle);
            // Passing true only when the layout is still empty selects the first tab as it is
            // added; every later tab is added unselected.
            holder.tabLayout.addTab(tabView, holder.tabLayout.getTabCount() == 0);
            // For example, with three tabs and currentTabPosition 1, the tab at index 1 is
            // selected after the loop. A position outside 0 to size-1 matches no tab and leaves
            // the first tab selected.
            if (index == currentTabPosition) {
                currentSelect = tabView;
            }
            index++;
        }

        if (currentSelect != null) {
            currentSelect.select();
        }

        // Reattaching only after the select call means restoring the stored position reaches no
        // listener and sends no analytics event.
        holder.tabLayout.addOnTabSelectedListener(holder);
        // Until the first bind this field is null, so the holder's callbacks do nothing.
        holder.tabSelectedListener = new TabListener(actionListener);
    }

    /**
     * The holder is one stable listener object that can be removed and re-added on every bind,
     * while the handling itself lives in tabSelectedListener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements TabLayout.OnTabSelectedListener {
        @BindView(R.id.tabs)
        public TabLayout tabLayout;
        public TabLayout.OnTabSelectedListener tabSelectedListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if (tabSelectedListener != null) {
                tabSelectedListener.onTabReselected(tab);
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tabSelectedListener != null) {
                tabSelectedListener.onTabSelected(tab);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (tabSelectedListener != null) {
                tabSelectedListener.onTabUnselected(tab);
            }
        }
    }

    public static class TabListener implements TabLayout.OnTabSelectedListener {

        public final ActionListener actionListener;

        public TabListener(ActionListener actionListener) {
            this.actionListener = actionListener;
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // A reselect is only reported to analytics with the flag set to true; no position is
            // written.
            UnifiedAnalytics.onChangeTab("profile_screen", true);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            UnifiedAnalytics.onChangeTab("profile_screen", false);
            int position = tab.getPosition();
            // The cast requires the ActionListener passed to the delegate to be an
            // AccountFragment; any other implementation throws ClassCastException on the first tab
            // tap.
            AccountFragment fragment = (AccountFragment) actionListener;
            fragment.tabPosition = position;
            // The position is kept in the fragment field and also pushed into the view model's
            // LiveData. setValue must run on the main thread, which holds for TabLayout callbacks.
            fragment.viewModel.selectedTabLiveData.setValue(position);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }
    }
}
