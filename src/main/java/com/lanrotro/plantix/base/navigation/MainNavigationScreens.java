/*
 * Defines the three main screens, home, community and account, each with a fixed position, a
 * bottom-bar menu id, and a fragment and tab made on first use. Positions 0 to 2 are tied to the
 * menu ids in two places: the static mapId and mapPosition switches, and each screen's constructor
 * and getId. Adding or reordering a screen therefore means editing both. The screens list is fixed
 * in position order.
 */
package com.lanrotro.plantix.base.navigation;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.account.AccountFragment;
import com.lanrotro.plantix.base.MainScreenFragment;
import com.lanrotro.plantix.forum.fragments.PostFragment;
import com.lanrotro.plantix.home.HomeFragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class MainNavigationScreens {
    public final Home home;
    public final Community community;
    public final Account account;
    /**
     * Immutable list in position order, so screens.get(i).getPosition() equals i.
     */
    public final List<MainScreen> screens;

    public MainNavigationScreens() {
        home = new Home();
        community = new Community();
        account = new Account();
        // Wrapping Arrays.asList makes the list read-only, so callers can't add, remove or replace
        // screens.
        screens = Collections.unmodifiableList(Arrays.asList(home, community, account));
    }

    /**
     * Inverse of mapPosition; any position outside 0 to 2, including -1, throws.
     */
    public static int mapId(int position) {
        switch (position) {
            case 0:
                return R.id.navigation_home;
            case 1:
                return R.id.navigation_community;
            case 2:
                return R.id.navigation_account;
            default:
                throw new IllegalArgumentException("Can't find id for position: " + position);
        }
    }

    /**
     * Any other id throws; the message is built from App.get() resources, and getResourceName
     * itself throws if the id is not a resource.
     */
    public static int mapPosition(int itemId) {
        switch (itemId) {
            case R.id.navigation_home:
                return 0;
            case R.id.navigation_community:
                return 1;
            case R.id.navigation_account:
                return 2;
        }
        throw new IllegalArgumentException(
                "Can't find position for itemId: " + App.get().getResources().getResourceName(itemId));
    }

    public static abstract class AbsMainScreen implements MainScreen {

        public final int position;
        public MainScreenFragment fragment;
        public MainScreenTab tab;

        public AbsMainScreen(int position) {
            this.position = position;
        }

        public abstract MainScreenFragment createFragment();
        public abstract MainScreenTab createTab();

        /**
         * Created on the first call and the same instance returned afterwards; final, so
         * subclasses change only createFragment.
         */
        @Override
        public final MainScreenFragment getFragment() {
            if (fragment == null) {
                fragment = createFragment();
            }
            return fragment;
        }

        @Override
        public int getPosition() {
            return position;
        }

        /**
         * Same create-on-first-call pattern as getFragment, using createTab.
         */
        @Override
        public MainScreenTab getTab() {
            if (tab == null) {
                tab = createTab();
            }
            return tab;
        }
    }

    public static class Home extends AbsMainScreen {

        public Home() {
            super(0);
        }

        @Override
        public MainScreenFragment createFragment() {
            return new HomeFragment();
        }

        @Override
        public MainScreenTab createTab() {
            // The tab's menu id must match getId and mapId for position 0.
            return new MainScreenTab.TabImpl(R.string.tab_your_crops, R.drawable.ic_nav_advisory,
                    "MainScreen:Home:Tab", R.id.navigation_home);
        }

        @Override
        public int getId() {
            return R.id.navigation_home;
        }
    }

    public static class Community extends AbsMainScreen {

        public Community() {
            super(1);
        }

        @Override
        public MainScreenFragment createFragment() {
            return new PostFragment();
        }

        @Override
        public MainScreenTab createTab() {
            // The tab's menu id must match getId and mapId for position 1.
            return new MainScreenTab.TabImpl(R.string.tab_forum, R.drawable.ic_nav_community,
                    "MainScreen:Community:Tab", R.id.navigation_community);
        }

        @Override
        public int getId() {
            return R.id.navigation_community;
        }
    }

    public static class Account extends AbsMainScreen {

        public Account() {
            super(2);
        }

        @Override
        public MainScreenFragment createFragment() {
            return new AccountFragment();
        }

        @Override
        public MainScreenTab createTab() {
            // The tab's menu id must match getId and mapId for position 2.
            return new MainScreenTab.TabImpl(R.string.tab_profile, R.drawable.ic_profile_default,
                    "MainScreen:Account:Tab", R.id.navigation_account);
        }

        @Override
        public int getId() {
            return R.id.navigation_account;
        }
    }
}
