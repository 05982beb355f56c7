/*
 * Shows the user's notification inbox and lets the user select, swipe away, bulk-delete and
 * undo-delete notifications. Loading starts only after the user profile is fetched: executeLoad
 * runs PlantixNotificationLoader, which reports back through onLoadComplete to fill the adapter.
 * The adapter reports selection and single deletions through onSelect and onDelete, and the
 * selectedNotes set then drives updateUi's title and menu icons. Bulk deletions take items out of
 * the adapter at once, but a SnackbarHelper deletes them from storage only when its undo snackbar
 * is dismissed. isLoading and the snackbars' shown state decide whether EventBus new-notification
 * events, received only between onResume and onPause, are added to the top.
 */
package com.lanrotro.plantix.notifications.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.lanrotro.plantix.AppSettings;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.SecondLevelActivity;
import com.lanrotro.plantix.fcm.model.FcmMessageStorage;
import com.lanrotro.plantix.fcm.model.PlantixNotificationLoader;
import com.lanrotro.plantix.fcm.model.handler.notification.FcmNotificationBuilder;
import com.lanrotro.plantix.fcm.model.handler.notification.PlantixNotification;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.notifications.adapter.NotificationAdapter;
import com.lanrotro.plantix.notifications.data.NotificationCountHandler;
import com.lanrotro.plantix.notifications.event.NewNotificationEvent;
import com.lanrotro.plantix.notifications.ui.DividerItemDecoration;
import com.lanrotro.plantix.notifications.ui.NotificationTouchHelper;
import com.lanrotro.plantix.ui.NotificationActionbarIcon;
import com.lanrotro.plantix.util.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationActivity extends SecondLevelActivity implements OnLoadCompleteListener<List<PlantixNotification>>,
        NotificationAdapter.StateListener {

    private static final PLogger LOG = PLogger.forClass(NotificationActivity.class);
    /**
     * The notifications currently selected through the adapter; when it is empty the adapter
     * leaves select mode and updateUi shows the normal title and icons.
     */
    private final Set<PlantixNotification> selectedNotes = new HashSet<>();
    private final NotificationAdapter adapter = new NotificationAdapter(this);
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private View emptyText;
    private SwipeRefreshLayout swipeRefresh;
    private Snackbar newNoteSnackbar;
    /**
     * True from the start of a load until onLoadComplete or a profile failure; while it is set,
     * new-notification events are dropped and updateUi leaves the empty text alone.
     */
    private boolean isLoading = false;
    /**
     * These three menu items stay null until onCreateOptionsMenu runs, which is why updateUi
     * null-checks each one.
     */
    private MenuItem bellIcon;
    private MenuItem deleteIcon;
    private MenuItem deleteAllIcon;
    private NotificationCountHandler notificationCountHandler = new NotificationCountHandler();
    /**
     * Filled by registerMenuItems; maps each checkable notification-type menu item to the
     * preference it toggles.
     */
    private Map<MenuItem, AppSettings> checkablePreferences = new HashMap<>();
    /**
     * showUndo replaces this on each bulk deletion; the first instance is never shown, so
     * isShown() is false until a deletion happens.
     */
    private SnackbarHelper undoSnackbar = new SnackbarHelper();

    public static void show(Context activity) {
        Intent i = getIntent(activity);
        // Starting an activity from a non-Activity context, such as an application or service
        // context, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(activity instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(i);
    }

    public static Intent getIntent(Context activity) {
        Intent i = new Intent(activity, NotificationActivity.class);
        // REORDER_TO_FRONT brings an existing instance of this activity forward instead of
        // stacking a second one.
        i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return i;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        recyclerView = (RecyclerView) findViewById(R.id.activity_notifications_list);
        progressBar = (ProgressBar) findViewById(R.id.activity_notifications_progress);
        emptyText = findViewById(R.id.activity_notifications_empty_text);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.activity_notifications_list_swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        // Starts in the loading state: progress shown, list kept in layout but invisible, and
        // empty text gone.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        emptyText.setVisibility(View.GONE);
        isLoading = true;
        recyclerView.setAdapter(adapter);
        // Swipe gestures on rows are routed through NotificationTouchHelper to the adapter.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new NotificationTouchHelper(adapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // The adapter needs the current user before items are added, so the load starts only in
        // onSuccess; on failure nothing loads and the list stays invisible.
        IUserManager.Factory.create().getProfile(new IUserManager.UserOperationListener() {
            @Override
            public void onSuccess(UserProfile user) {
                adapter.setMyUser(user);
                executeLoad();
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                Toaster.showUnexpectedError(true);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // An item the adapter holds as pending deletion is removed as soon as the user
                // starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && adapter.hasItemToDelete()) {
                    adapter.removeCurrentItemToDelete();
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // reload(false) leaves the progress bar hidden, so the SwipeRefreshLayout spinner
                // is the only indicator.
                isLoading = true;
                reload(false);
            }
        });
    }

    /**
     * Clears the selection, hides the list, marks all notifications as seen, then posts the load
     * so it runs on a later pass of the main thread.
     */
    private void reload(final boolean showProgress) {
        selectedNotes.clear();
        progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(View.INVISIBLE);
        emptyText.setVisibility(View.GONE);
        dismissAll();
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                executeLoad();
            }
        });
    }

    private void executeLoad() {
        new PlantixNotificationLoader(this).execute();
    }

    @Override
    public void onLoadComplete(@Nullable final List<PlantixNotification> list, @Nullable LoadException e) {
        // On a load error the list is made visible again with whatever the adapter already held;
        // it is not cleared.
        if (e != null) {
            Toaster.showUnexpectedError(true);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            swipeRefresh.setRefreshing(false);
            isLoading = false;
            updateUi();
            return;
        }
        // The adapter is emptied at once, while adding and the final visibility changes run in two
        // posted runnables; posts on the same view run in order, so the items are added before the
        // empty check.
        adapter.clearInstant();
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.addAll(list);
            }
        });
        Toaster.showShortDebugText("Loaded " + (list == null ? "null" : list.size() + " items."));
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // A null or zero-size list shows the empty text; for example, a load that returns
                // 0 items shows it and hides the progress bar.
                emptyText.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);
                isLoading = false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notification_activity, menu);
        bellIcon = menu.findItem(R.id.actionbar_bell_icon_counter);
        deleteIcon = menu.findItem(R.id.actionbar_delete_icon);
        deleteAllIcon = menu.findItem(R.id.actionbar_delete_all_icon);
        deleteIcon.setVisible(false);
        deleteAllIcon.setVisible(true);
        bellIcon.setVisible(true);
        NotificationActionbarIcon notificationActionbarIcon = (NotificationActionbarIcon)bellIcon.getActionView();
        // The count handler pushes unseen-notification counts to the bell's action view from here
        // on.
        notificationCountHandler.setUpdateListener(notificationActionbarIcon);
        notificationCountHandler.activate(true);
        notificationActionbarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });

        Toolbar toolbar = getToolbar();
        // The start inset becomes the sum of the d_86dp and d_2dp dimensions in pixels.
        int d_86dip = getResources().getDimensionPixelSize(R.dimen.d_86dp);
        int oneDip = getResources().getDimensionPixelSize(R.dimen.d_2dp);

        // Set the toolbar's start content inset, keeping the end inset.
        toolbar.setContentInsetsAbsolute(d_86dip + oneDip, toolbar.getContentInsetRight());
        registerMenuItems(menu);
        return true;
    }

    private void registerMenuItems(Menu menu) {
        register(menu.findItem(R.id.notify_answering), AppSettings.NOTIFICATIONS_NOTIFY_POST_ANSWER);
        register(menu.findItem(R.id.notify_follower_post), AppSettings.NOTIFICATIONS_NOTIFY_FOLLOWER_POST);
        register(menu.findItem(R.id.notify_following), AppSettings.NOTIFICATIONS_NOTIFY_NEW_FOLLOWER);
        register(menu.findItem(R.id.notify_upvote), AppSettings.NOTIFICATIONS_NOTIFY_UP_VOTE);
    }

    private void register(MenuItem menuItem, AppSettings preference) {
        checkablePreferences.put(menuItem, preference);
        // An item shows checked only when both the master push switch and its own preference are
        // on, each defaulting to true; with the master switch off, every item shows unchecked.
        boolean isChecked = AppSettings.PUSH_NOTIFICATIONS_ON.get(true) && preference.get(true);
        LOG.d("pref " + preference.name() + " is: " + isChecked);
        menuItem.setChecked(isChecked);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();
        if (checkablePreferences.containsKey(item)) {
            // The flipped check state is saved to the item's preference.
            item.setChecked(!item.isChecked());
            checkablePreferences.get(item).set(item.isChecked());
            // Checking an item while the master switch is off turns the master switch on and sets
            // every other mapped preference false. For example, checking upvote turns push on,
            // upvote true and the other three false.
            if (item.isChecked() && !AppSettings.PUSH_NOTIFICATIONS_ON.get(true)) {
                AppSettings.PUSH_NOTIFICATIONS_ON.set(true);
                // only one option is allowed.
                Set<Map.Entry<MenuItem, AppSettings>> entries = checkablePreferences.entrySet();
                for (Map.Entry<MenuItem, AppSettings> entry : entries) {
                    if (!entry.getKey().equals(item)) {
                        entry.getValue().set(false);
                    }
                }
            }
        } else if (id == android.R.id.home && !selectedNotes.isEmpty()) {
            unSelectAll();
        } else if (id == R.id.actionbar_delete_icon) {
            deleteAllSelected();
        } else if (id == R.id.actionbar_delete_all_icon) {
            deleteAll();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so onNewNotification receives events only while the
        // screen is in the foreground.
        EventBus.getDefault().register(this);
        notificationCountHandler.onResume();
        // Each resume marks all notifications as seen and refreshes the title, icons and empty
        // text.
        dismissAll();
        updateUi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        notificationCountHandler.onPause();
    }

    @Override
    protected int getToolbarTitleRes() {
        return R.string.activity_title_notifications;
    }

    @Override
    protected int getToolbarIdResource() {
        return R.id.activity_notification_toolbar;
    }

    @Override
    public void onSelect(PlantixNotification notification, boolean selected) {
        LOG.d(notification.getBuiltFrom().getUniqueId() + " selected = " + selected);
        if (selected) {
            selectedNotes.add(notification);
        } else {
            selectedNotes.remove(notification);
        }
        if (selectedNotes.isEmpty()) {
            adapter.setInSelectMode(false);
        } else {
            adapter.setInSelectMode(true);
        }
        updateUi();
    }

    @Override
    public void onDelete(PlantixNotification notification) {
        if(!notification.delete()) {
            Toaster.showUnexpectedError(true);
        }
    }

    /**
     * With three selected, for example, the title reads "3" with a close icon, and only the delete
     * icon shows; with none selected, the normal title, back arrow, bell and delete-all icon show.
     */
    private void updateUi() {
        ActionBar actionBar = getSupportActionBar();
        if (selectedNotes.isEmpty()) {
            actionBar.setTitle(R.string.activity_title_notifications);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        } else {
            actionBar.setTitle("" + selectedNotes.size());
            actionBar.setHomeAsUpIndicator(R.drawable.ic_clear_white_24dp);
        }
        if (deleteIcon != null) {
            deleteIcon.setVisible(!selectedNotes.isEmpty());
        }
        if (bellIcon != null) {
            bellIcon.setVisible(selectedNotes.isEmpty());
        }
        if (deleteAllIcon != null) {
            deleteAllIcon.setVisible(selectedNotes.isEmpty());
        }
        // Skipped while loading so the empty text does not flash before results arrive.
        if (!isLoading) {
            emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back clears an active selection first and leaves the screen only when nothing is
        // selected.
        if (selectedNotes.isEmpty()) {
            super.onBackPressed();
        } else {
            unSelectAll();
        }
    }

    private void deleteAll() {
        if (adapter.getItemCount() != 0) {
            // The adapter's contents are copied before clearing so the undo snackbar owns the
            // batch; storage deletion waits for the snackbar's dismissal.
            final List<PlantixNotification> deleted = new ArrayList<>(adapter.getAllNotifications());
            adapter.clear();
            selectedNotes.clear();
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    updateUi();
                    showUndo(deleted, true);
                }
            });
        }
    }

    private void deleteAllSelected() {
        // The guard checks the adapter's size, not the selection; an empty selection gives an
        // empty batch, which showUndo skips.
        if (adapter.getItemCount() != 0) {
            final List<PlantixNotification> deleted = new ArrayList<>(selectedNotes);
            // The adapter gets its own copy, while the selection itself is cleared only in the
            // posted runnable after the removal.
            adapter.remove(new ArrayList<>(selectedNotes));
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    selectedNotes.clear();
                    updateUi();
                    showUndo(deleted, false);
                }
            });
        }
    }

    private void showUndo(final List<PlantixNotification> deleted, boolean all) {
        // An empty batch shows no snackbar.
        if (!deleted.isEmpty()) {
            // Each batch gets a new helper, so an earlier helper still finishes its own dismissal
            // and deletes its own batch.
            undoSnackbar = new SnackbarHelper();
            undoSnackbar.showUndoDelete(deleted, all);
        }
    }

    private void unSelectAll() {
        if (adapter.getItemCount() != 0) {
            selectedNotes.clear();
            adapter.setInSelectMode(false);
            updateUi();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewNotification(NewNotificationEvent notificationEvent) {
        // An incoming notification is dropped during a load or while the undo or new-notification
        // snackbar is shown, so only one new-notification banner is shown at a time.
        if (isLoading || undoSnackbar.isShown() ||
                (newNoteSnackbar != null && newNoteSnackbar.isShown())) {
            return;
        }
        adapter.addToTop(notificationEvent.getPlantixNotification());
        // A long snackbar announces the new item, and its action scrolls the list to the top.
        newNoteSnackbar = Snackbar.make(recyclerView, R.string.notification_inbox_title, Snackbar.LENGTH_LONG)
                .setAction(R.string.scroll_to_top, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scrollToTop();
                    }
                });
        newNoteSnackbar.show();
    }

    private void scrollToTop() {
        dismissAll();
        // The smooth scroll is posted so it runs after marking everything as seen.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    private void dismissAll() {
        notificationCountHandler.setAllAsSeen();
    }

    /**
     * One per bulk deletion. It holds its deleted batch and deletes it from storage
     * when the snackbar is dismissed, unless undo was tapped.
     */
    private class SnackbarHelper extends BaseTransientBottomBar.BaseCallback<Snackbar> implements View.OnClickListener {
        /**
         * The batch this helper deletes; it is the copy made by deleteAll or deleteAllSelected.
         */
        private List<PlantixNotification> toDeleted;
        /**
         * Chooses the delete-all path, which also refreshes the system notification.
         */
        private boolean isAllDeletion;
        /**
         * Set in onShown and cleared in onDismissed; onNewNotification reads it to hold back new
         * items.
         */
        private boolean isShown;
        private boolean undoClicked = false;

        void showUndoDelete(List<PlantixNotification> toDeleted, boolean isAllDeletion) {
            this.toDeleted = toDeleted;
            this.isAllDeletion = isAllDeletion;
            // Reset on each show; the helper is both the snackbar's action listener and its
            // callback.
            undoClicked = false;
            Snackbar.make(recyclerView, R.string.notification_deleted, Snackbar.LENGTH_LONG)
                    .setAction(R.string.undo, this)
                    .addCallback(this)
                    .show();
        }

        @Override
        public void onDismissed(Snackbar transientBottomBar, int event) {
            if (undoClicked) {
                LOG.d("Undo clicked no deletion in backend.");
            } else {
                if (isAllDeletion) {
                    // Delete-all removes the batch messages from storage, then refreshes the shown
                    // system notification. Only the batch items are deleted one by one otherwise.
                    for (PlantixNotification note : toDeleted) {
                        note.delete();
                    }
                    FcmNotificationBuilder.updateCurrent();
                } else {
                    for (PlantixNotification selectedNote : toDeleted) {
                        selectedNote.delete();
                    }
                }
                // The batch is emptied after deleting, so nothing can be deleted a second time.
                toDeleted.clear();
            }
            isShown = false;

        }

        @Override
        public void onShown(Snackbar transientBottomBar) {
            super.onShown(transientBottomBar);
            isShown = true;
        }

        @Override
        public void onClick(View v) {
            // Marks undo first so the dismissal that follows skips the storage deletion.
            undoClicked = true;
            // The batch is re-added; a negative returned position skips the scroll, and updateUi
            // then refreshes the icons and empty text.
            int topMostPosition = adapter.addAll(toDeleted);
            if (topMostPosition >= 0) {
                recyclerView.scrollToPosition(topMostPosition);
            }
            updateUi();
        }

        public boolean isShown() {
            return isShown;
        }
    }

}
