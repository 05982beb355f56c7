/*
 * Shows two drop-down lists of uids: users the current user follows, and that user's followers,
 * both filled from one profile load. onCreate asks the user manager for the profile through the
 * refresh listener. Its success handler puts the values of the following and followers maps into
 * one FollowAdapter per list. Each row loads its own profile by uid and, when tapped, opens a user
 * popup whose follow toggles update that row and the viewer's following map. mySelectedLanguage,
 * read once in onCreate, sets the language in which each row's country name is shown.
 */
package com.lanrotro.plantix.forum.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.BaseActivity;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.ui.collection_view.CollectionsItemAdapter;
import com.lanrotro.plantix.forum.ui.collection_view.CollectionsListDropDown;
import com.lanrotro.plantix.forum.ui.collection_view.UserCollectionsListAdapter;
import com.lanrotro.plantix.forum.ui.collection_view.UserCollectionsListItemView;
import com.lanrotro.plantix.forum.user.dialog.UserPopupDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UserFollowListActivity extends BaseActivity {
    private static final PLogger LOG = PLogger.forClass(UserFollowListActivity.class);
    private CollectionsListDropDown usersIFollowList;
    private CollectionsListDropDown myFollowersList;
    private IUserManager userManager;
    /**
     * A language code that becomes the display Locale for the country names in the rows.
     */
    private String mySelectedLanguage;

    public static void show(Context context) {
        context.startActivity(new Intent(context, UserFollowListActivity.class));
    }

    /**
     * The first call builds an adapter from a copy of the map's values and opens the list without
     * animation. Later calls keep the adapter and the uid list it was built with, and only tell it
     * to redraw and animate the list open.
     */
    private void refreshList(CollectionsListDropDown list, Map<String, String> follows, UserProfile user) {
        CollectionsItemAdapter adapter = list.getAdapter();
        if (adapter == null) {
            list.setAdapter(new FollowAdapter(UserFollowListActivity.this,
                    user, new ArrayList<>(follows.values())));
            list.openContentInstant();
        } else {
            list.getAdapter().notifyDataSetChanged();
            list.openContent();
        }
    }

    /**
     * The field shares its name with the refresh() method; Java keeps fields and methods in
     * separate namespaces. Both onCreate and refresh() load the profile through this listener.
     */
    private IUserManager.UserOperationListener refresh = new IUserManager.UserOperationListener() {
        @Override
        public void onSuccess(UserProfile user) {
            Map<String, String> userIFollow = user.getFollowing();
            Map<String, String> myFollowers = user.getFollowers();
            LOG.d("myFollowersAmount = " + myFollowers.size());
            LOG.d("iFollowAmount = " + userIFollow.size());

            refreshList(usersIFollowList, userIFollow, user);
            refreshList(myFollowersList, myFollowers, user);
        }

        @Override
        public void onFailure(@NonNull Exception e) {
            Crashlytics.logException(e);
            Toast.makeText(UserFollowListActivity.this, "Something went wrong.",
                    Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_follow);

        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_user_follow_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.activity_user_follower_title));

        usersIFollowList = (CollectionsListDropDown) findViewById(R.id.activity_user_follow_usersIFollowList);
        myFollowersList = (CollectionsListDropDown) findViewById(R.id.activity_user_follow_myFollowersList);

        userManager = IUserManager.Factory.create();
        mySelectedLanguage = userManager.getSelectedLanguage();

        userManager.getProfile(refresh);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reloads the profile through the same listener, so refreshList reuses the existing adapters.
     */
    private void refresh() {
        userManager.getProfile(refresh);
    }

    /**
     * Only the Up arrow is handled, and it acts like back. Any other item returns false so the
     * framework can handle it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean processed;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                processed = true;
                break;
            default:
                processed = false;
                break;
        }
        return processed;
    }

    /**
     * Follow changes made in the dialog drive the row's spinner and selected state, so the row
     * reflects the toggle without reloading the list. The new state also goes into myProfile, from
     * which the rows are bound again.
     */
    private void showUserPopUp(View v, final UserProfile myProfile, @Nullable final UserProfile userProfile, final UserCollectionsListItemView view) {
        LOG.t("showUserPopUp()", userProfile);
        // The popup is built from the target user's meta data, and its follow controls act on that
        // user.
        final UserPopupDialog userPopupDialog = UserPopupDialog.showFor(v.getContext(), userProfile.getMeta());
        userPopupDialog.setOnFollowInteractionListener(new UserPopupDialog.OnFollowInteractionListener() {
            @Override
            public void onFollowingStateChangeStarted(UserPopupDialog dialog) {
                view.setLoading(true);
            }

            @Override
            public void onFollowingStateChangeDone(UserPopupDialog dialog, boolean isFollowingNewState) {
                view.setLoading(false);
                view.setSelected(isFollowingNewState);
                // Each uid is stored as both key and value, as UserProfile.Update does.
                if (isFollowingNewState) {
                    myProfile.getFollowing().put(userProfile.getUid(), userProfile.getUid());
                } else {
                    myProfile.getFollowing().remove(userProfile.getUid());
                }
            }

            @Override
            public boolean consumeUiUpdate(UserPopupDialog dialog) {
                // Takes over the UI update by closing the dialog
                dialog.dismiss();
                return true;
            }
        });
    }

    /**
     * Adapter over a fixed list of uids. Every row shares the same myProfile instance, so a follow
     * toggle made through one row also shows in rows bound later.
     */
    private class FollowAdapter extends UserCollectionsListAdapter<String> {

        private final List<String> userIdList;
        private final UserProfile myProfile;

        FollowAdapter(Context context, UserProfile myProfile, List<String> userIdList) {
            super(context);
            this.myProfile = myProfile;
            this.userIdList = userIdList;
        }

        @Override
        public boolean isItemRelevantForSearch(CharSequence searchText, int itemPosition) {
            // Search matches the uid text, not the displayed name. Both sides are trimmed and
            // lowercased before the substring test. Example: uid "AbC12" matches the search "
            // bc1".
            String item = getItem(itemPosition);
            return item != null &&
                    item.trim().toLowerCase().contains(searchText.toString().trim().toLowerCase());
        }

        @Override
        protected void fillViewInformation(final UserCollectionsListItemView view, int position) {
            final String uid = getItem(position);
            // The tag records which uid the row shows, so the asynchronous callback can tell
            // whether the row has been reused meanwhile.
            view.setTag(uid);
            view.setLoading(true);
            UserProfile.getProfil(uid, new OnLoadCompleteListener<UserProfile>() {
                @Override
                public void onLoadComplete(@Nullable UserProfile userProfile, @Nullable LoadException e) {
                    // != compares references, so it only matches the exact String instance set as
                    // the tag in this call.
                    if (view.getTag() != uid) {
                        // The row was rebound to another item while this load was running.
                        return;
                    }
                    if (userProfile != null) {
                        view.setUserImage(userProfile.getImageUrlThumb());
                        view.setUserName(userProfile.getName());
                        // Example: with mySelectedLanguage "de" and a user with language "en" and
                        // country "US", the row shows the United States' name in German.
                        Locale selectedLanguage = new Locale(mySelectedLanguage);
                        Locale userLocale = new Locale(userProfile.getLanguage(), userProfile.getCountry());
                        view.setUserLocation(userLocale.getDisplayCountry(selectedLanguage));
                        // Uses the viewer's profile captured when the adapter was built, which
                        // a follow toggle in the popup keeps up to date.
                        boolean isFollowing = FollowAdapter.this.myProfile.isFollowing(userProfile.getUid());
                        view.setSelected(isFollowing);

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showUserPopUp(v, FollowAdapter.this.myProfile, userProfile, view);
                            }
                        });
                    }

                    // Loading ends whether or not a profile arrived. With a null profile, the row
                    // gets no new name, image or click listener.
                    view.setLoading(false);
                }
            });
        }

        @Nullable
        @Override
        public String getItem(int position) {
            // Positions outside the list throw instead of returning null, so null comes back only
            // if the list itself holds null.
            return userIdList.get(position);
        }

        @Override
        public int getCount() {
            return userIdList.size();
        }
    }
}
