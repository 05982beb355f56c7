/*
 * Shows a tab strip row for PathogenTabsItem entries and turns tab changes into screen state.
 * bindViewHolder rebuilds the tabs from the item on every bind, restores the stored selection
 * while the holder's listener is detached, then attaches it again. The holder forwards TabLayout
 * events to a TabListener created per bind. That listener reports analytics and writes the chosen
 * position to the activity behind actionListener and to its view model's tabSelection.
 */
package com.lanrotro.plantix.library.delegate.pathogen_details;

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
import com.lanrotro.plantix.library.PathogenDetailActivity;
import com.lanrotro.plantix.library.model.pathogen_details.PathogenDetailItem;
import com.lanrotro.plantix.library.model.pathogen_details.PathogenTabsItem;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;
import com.lanrotro.plantix.ui.util.ABTestUtils;

import java.util.List;
import java.util.Set;

public class TabsDelegate extends AbsDelegate {

    /**
     * Handed to each TabListener this delegate creates during binding.
     */
    public final ActionListener actionListener;

    /**
     * The holder stays registered on the TabLayout and forwards events, so bindViewHolder can swap
     * in a new TabListener without touching the layout's own listener list.
     */
    public class ViewHolder extends AbsDelegate.ViewHolder implements TabLayout.OnTabSelectedListener {
        @BindView(R.id.tabs)
        public TabLayout tabLayout;

        /**
         * Assigned at the end of bindViewHolder; until then the null checks below drop every
         * event.
         */
        public TabLayout.OnTabSelectedListener tabSelectedListener;

        public ViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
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

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if (tabSelectedListener != null) {
                tabSelectedListener.onTabReselected(tab);
            }
        }
    }

    public static class TabListener implements TabLayout.OnTabSelectedListener {
        public final ActionListener actionListener;


        public TabListener(List<PathogenTabsItem.Tab> tabs, ActionListener actionListener) {
            this.actionListener = actionListener;

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            UnifiedAnalytics.onChangeTab("pathogen_screen", false);

            int position = tab.getPosition();
            // This cast requires actionListener to be a PathogenDetailActivity; any other
            // ActionListener throws ClassCastException on the first tab selection.
            PathogenDetailActivity activity = (PathogenDetailActivity) actionListener;
            // The position is kept both on the activity and in the view model's tabSelection,
            // which is what other code observes.
            activity.treatmentTabPos = position;
            activity.viewModel.tabSelection.setValue(position);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // A reselect only reports analytics with the reselect flag set; the position has not
            // changed, so no state is written.
            UnifiedAnalytics.onChangeTab("pathogen_screen", true);
        }
    }


    public TabsDelegate(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return item instanceof PathogenTabsItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // The root of the tabs layout must be a TabLayout for this cast to succeed.
        TabLayout view = (TabLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.pathogen_details_tabs_item, parent, false);
        // With the coloring test on, the indicator and selected text use colorPrimary and
        // unselected text uses light_grey. This runs once per new holder, so later rebinds keep
        // the colors.
        if(ABTestUtils.TabsColoring.showNewColoring()) {
            int tabIndicatorColor = ContextCompat.getColor(parent.getContext(), R.color.colorPrimary);
            view.setSelectedTabIndicatorColor(tabIndicatorColor);

            int colorGrey = ContextCompat.getColor(parent.getContext(), R.color.light_grey);
            view.setTabTextColors(colorGrey, tabIndicatorColor);
        }
        return new ViewHolder(view);
    }

    @Override
    public String getItemIdentifier(PathogenDetailItem item) {
        PathogenTabsItem tabsItem = (PathogenTabsItem) item;

        // The key ignores the item's contents, so every tabs item maps to the same identifier.
        return PathogenTabsItem.class.getSimpleName();
    }

    @Override
    public void bindViewHolder(PathogenDetailItem item, @NonNull AbsDelegate.ViewHolder viewHolder, Set payloads) {
        PathogenTabsItem tabsItem = (PathogenTabsItem) item;
        ViewHolder holder = (ViewHolder) viewHolder;

        List<PathogenTabsItem.Tab> tabs = tabsItem.tabs;
        int currentTabPos = tabsItem.currentTabPosition;

        // Detach the listener while the tabs are rebuilt so no selection events are reported
        holder.tabLayout.removeOnTabSelectedListener(holder);
        // Holders are reused, so each bind starts from an empty strip before adding the item's
        // tabs.
        holder.tabLayout.removeAllTabs();

        int pos = 0;
        TabLayout.Tab currentTab = null;

        for (PathogenTabsItem.Tab tab : tabs) {
            TabLayout.Tab newTab = holder.tabLayout.newTab().setText(tab.title);

            // Only the first tab added is selected on add, because the tab count is still 0 then,
            // so the strip has a selection even if currentTabPosition matches no tab.
            holder.tabLayout.addTab(newTab, holder.tabLayout.getTabCount() == 0);

            // With three tabs, a currentTabPosition of 1 picks the second tab; 5 or -1 matches
            // nothing and leaves the first tab selected.
            if (pos == currentTabPos) {
                currentTab = newTab;
            }

            pos++;
        }

        if (currentTab != null) {
            currentTab.select();
        }

        // Reattached only after select() so the restored selection is not reported as a user tab
        // change.
        holder.tabLayout.addOnTabSelectedListener(holder);
        holder.tabSelectedListener = new TabListener(tabsItem.tabs, actionListener);
    }
}
