/*
 * Shows notifications in a RecyclerView, newest first, with each one wrapped in per-row UI state:
 * checked, pending removal and read. Rows come in through addAll or addToTop, and onBindViewHolder
 * draws them and wires their clicks. A long click, or any click while select mode is on, toggles a
 * row through select, which reports the change to the StateListener. A swipe delete goes through
 * registerForDelete, which swaps the row for an undo view. undoItem restores the row, while
 * removeCurrentItemToDelete or the next registerForDelete drops it and calls onDelete. The data
 * list, the registered item and the select-mode flag are shared by all of these paths.
 */
package com.lanrotro.plantix.notifications.adapter;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.fcm.model.handler.notification.PlantixNotification;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.post.data.SuitableTime;
import com.lanrotro.plantix.notifications.ui.FlipAnimator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    private static final PLogger LOG = PLogger.forClass(NotificationAdapter.class);
    /**
     * Sorts by creation time, descending: times 300, 100 and 200 sort to 300, 200, 100. Equal
     * times return 0, and Collections.sort is stable, so rows with equal times keep their
     * insertion order.
     */
    private static final Comparator<UiDataWrapper> COMPARATOR = new Comparator<UiDataWrapper>() {
        @Override
        public int compare(UiDataWrapper o1, UiDataWrapper o2) {
            // descending compare result
            long o1CreatedAt = o1.note.getBuiltFrom().getCreatedAt();
            long o2CreatedAt = o2.note.getBuiltFrom().getCreatedAt();
            if (o1CreatedAt > o2CreatedAt) {
                return -1;
            }
            if (o1CreatedAt == o2CreatedAt) {
                return 0;
            }
            return 1;
        }
    };

    /**
     * addAll keeps this list in descending time order, but addToTop puts its item at index 0
     * without sorting or checking for duplicates.
     */
    private final List<UiDataWrapper> data = new ArrayList<>();
    private UserProfile myUser;
    /**
     * At most one row waits here at a time for its swipe delete to be committed; null means none
     * is waiting.
     */
    private UiDataWrapper itemRegisteredToDelete = null;
    /**
     * A no-arg Handler uses the looper of the thread that builds the adapter, and posted work runs
     * after the current event has returned.
     */
    private final Handler handler = new Handler();
    private boolean isInSelectMode = false;

    private final StateListener stateListener;

    public NotificationAdapter(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void addToTop(PlantixNotification notification) {
        UiDataWrapper wrapper = new UiDataWrapper(notification);
        data.add(0, wrapper);
        notifyItemInserted(0);
    }

    public void setMyUser(UserProfile myUser) {
        this.myUser = myUser;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return NotificationViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(final NotificationViewHolder holder, int position) {
        final UiDataWrapper item = data.get(position);
        // Stays false until setMyUser has been called, so the follow indicator stays hidden before
        // then.
        final boolean isFollowing = myUser != null && myUser.isFollowing(item.note.getUserId());

        holder.text.setText(item.note.getText());
        holder.typeTitle.setText(item.note.getTitle());
        holder.typeIcon.setImageResource(item.note.getIconResource());

        SuitableTime time = new SuitableTime(item.note.getBuiltFrom().getCreatedAt());
        holder.timeAgo.setText(time.getSuitableAsString());

        // Holders are recycled and a flip may have left rotation or alpha behind, so both faces
        // are reset here. A checked row shows the back image and an unchecked row shows the front.
        holder.image.setAlpha(item.isChecked ? 0f : 1f);
        holder.imageBack.setAlpha(item.isChecked ? 1f : 0f);
        holder.image.setRotationY(0);
        holder.imageBack.setRotationY(0);

        final boolean followed = isFollowing;
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                select(item, holder, followed);
                return true;
            }
        };

        holder.imageContainer.setOnLongClickListener(longClickListener);
        holder.textContainer.setOnLongClickListener(longClickListener);

        holder.undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undoItem(holder.getAdapterPosition());
            }
        });
        holder.imageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInSelectMode) {
                    select(item, holder, followed);
                }
                else {
                    item.note.onImageClick(v.getContext(), false);
                }
            }
        });

        holder.crossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder may no longer be bound, for example during a remove animation, and
                // then there is no row to delete.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // removeItem only drops the row, so the listener must be told here.
                removeItem(position);
                stateListener.onDelete(item.note);
            }
        });
        holder.textContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (isInSelectMode) {
                    select(item, holder, followed);
                }
                else {
                    // Marks the row read locally and rebinds it so its background and time style
                    // update. Posting the note's own click handler defers it until after this
                    // click event has returned.
                    item.isRead = true;
                    notifyItemChanged(holder.getAdapterPosition());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            item.note.onTextClick(v.getContext(), true);
                        }
                    });
                }
            }
        });

        holder.loadImage(item.note);
        holder.setBackground(item);
        holder.setStateStyles(item);

        // A fade started by select may still be running on a recycled holder, so it is cancelled
        // and alpha is reset before visibility is chosen.
        holder.followIndicator.animate().cancel();
        holder.followIndicator.setAlpha(1f);
        if (isFollowing) {
            holder.followIndicator.setVisibility(item.isChecked ? View.GONE : View.VISIBLE);
        }
        else {
            holder.followIndicator.setVisibility(View.GONE);
        }

        // A row that is pending removal keeps showing its undo background after being scrolled
        // away and rebound.
        if (item.isPendingToRemove) {
            holder.goIntoUndoMode();
        }
        else {
            holder.goIntoNormalMode();
        }
    }

    /**
     * Toggles the checked flag and animates the current holder in place rather than rebinding it.
     * FlipAnimator turns to the back image when the row is checked. The background color fades
     * toward getStateColor, and for followed users the indicator fades out over 400 ms. The
     * listener then gets the new state.
     */
    private void select(UiDataWrapper item, NotificationViewHolder holder, boolean isFollowing) {
        item.isChecked = !item.isChecked;
        FlipAnimator.flipView(App.get(), holder.imageBack, holder.image, item.isChecked);
        holder.animateBackground(item);
        if(isFollowing) {
            holder.followIndicator.clearAnimation();
            holder.followIndicator.animate().alpha(item.isChecked ? 0f : 1f).setDuration(400).start();
        }
        stateListener.onSelect(item.note, item.isChecked);
    }

    /**
     * Clears every checked flag and posts a rebind for each position that was checked. A position
     * is taken when the loop runs, so if the list changes before the post runs, the rebind hits
     * whichever row is at that index then.
     */
    private void clearAllSelection() {
        int position = 0;
        for (UiDataWrapper uiDataWrapper : data) {
            if (uiDataWrapper.isChecked) {
                uiDataWrapper.isChecked = false;
                handler.post(createNotifiedUnselectedRunnable(position));
            }
            position++;
        }
    }

    /**
     * Returns the smallest final position among the added items so the caller can scroll there. It
     * returns 0 when the list was empty before the call, and -1 when nothing was added to a
     * non-empty list. Example: existing times [300, 100] plus an added [200] sort to [300, 200,
     * 100], so 200 is found at 1 and 1 is returned.
     */
    public int addAll(List<PlantixNotification> plantixNotifications) {
        boolean wasEmpty = data.isEmpty();
        int topPosition = -1;

        List<UiDataWrapper> addedList = toWrapperList(plantixNotifications);
        data.addAll(addedList);
        Collections.sort(data, COMPARATOR);

        if (wasEmpty) {
            topPosition = 0;
            notifyItemRangeInserted(0, data.size());
        }
        else {
            // Sorting the added items the same way means their inserts are notified top-down. Each
            // position passed to notifyItemInserted then already counts the added rows above it.
            Collections.sort(addedList, COMPARATOR);
            for (UiDataWrapper added : addedList) {
                // indexOf matches by unique id through UiDataWrapper.equals, so it returns the
                // first wrapper with that id, which may be an existing one.
                int newPosition = data.indexOf(added);
                if (topPosition == -1 || newPosition < topPosition) {
                    topPosition = newPosition;
                }

                if (newPosition >= 0) {
                    LOG.d(added.note.getBuiltFrom().getUniqueId() + " added, position " + newPosition);
                    notifyItemInserted(newPosition);
                }
            }
        }

        return topPosition;
    }

    private List<UiDataWrapper> toWrapperList(List<PlantixNotification> plantixNotifications) {
        List<UiDataWrapper> wrapperList = new ArrayList<>();
        for (PlantixNotification notification : plantixNotifications) {
            wrapperList.add(new UiDataWrapper(notification));
        }
        return wrapperList;
    }

    /**
     * Loops over a copy and posts one removal per matching wrapper. Each runnable looks up its
     * index when it runs, so earlier removals shifting the list do not skew later ones.
     */
    public void remove(List<PlantixNotification> selectedNotes) {
        for (UiDataWrapper uiDataWrapper : new ArrayList<>(data)) {
            if (selectedNotes.contains(uiDataWrapper.note)) {
                handler.post(createNoteRemoveRunnable(uiDataWrapper));
            }
        }
    }

    private Runnable createNoteRemoveRunnable(final UiDataWrapper wrapper) {
        return new Runnable() {
            @Override
            public void run() {
                int index = data.indexOf(wrapper);
                data.remove(wrapper);
                notifyItemRemoved(index);
            }
        };
    }

    private Runnable createNotifiedUnselectedRunnable(final int position) {
        return new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(position);
            }
        };
    }

    /**
     * Drops the registration and shows the normal row again, so no onDelete is sent for this item.
     */
    private void undoItem(int adapterPosition) {
        itemRegisteredToDelete = null;
        data.get(adapterPosition).isPendingToRemove = false;
        notifyItemChanged(adapterPosition);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Drops the row at this position and any registration without telling the listener; the caller
     * is expected to do that.
     */
    private void removeItem(int adapterPosition) {
        itemRegisteredToDelete = null;
        data.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
    }

    /**
     * The new row is marked first, while toDeletePosition still points at it. Committing the
     * previous registration afterwards removes a row and can shift indices, which would make the
     * position wrong if done first.
     */
    public void registerForDelete(int toDeletePosition) {
        UiDataWrapper item = updateItemStateForDelete(toDeletePosition);
        removeCurrentItemToDelete();
        itemRegisteredToDelete = item;
    }

    @NonNull
    private UiDataWrapper updateItemStateForDelete(int toDeletePosition) {
        UiDataWrapper item = data.get(toDeletePosition);
        item.isPendingToRemove = true;
        // Gives toDeletePosition again unless an earlier wrapper has the same unique id.
        int indexToUpdate = data.indexOf(item);
        notifyItemChanged(indexToUpdate);
        return item;
    }

    public boolean hasItemToDelete() {
        return itemRegisteredToDelete != null;
    }

    /**
     * Commits the registered delete: removes the row with an animation, tells the listener, then
     * clears the registration. Does nothing when no row is registered.
     */
    public void removeCurrentItemToDelete() {
        if (itemRegisteredToDelete != null) {
            int position = data.indexOf(itemRegisteredToDelete);
            data.remove(itemRegisteredToDelete);
            notifyItemRemoved(position);
            stateListener.onDelete(itemRegisteredToDelete.note);
            itemRegisteredToDelete = null;
        }
    }

    /**
     * Negative positions, such as RecyclerView.NO_POSITION, return false before the list is read.
     */
    public boolean isUndoPosition(int adapterPosition) {
        return adapterPosition >= 0 && data.get(adapterPosition).isPendingToRemove;
    }

    /**
     * Leaving select mode unchecks every row; entering it changes no rows.
     */
    public void setInSelectMode(boolean inSelectMode) {
        this.isInSelectMode = inSelectMode;
        if (!inSelectMode) {
            clearAllSelection();
        }
    }

    public boolean isInSelectMode() {
        return this.isInSelectMode;
    }

    /**
     * Animates the removal of every row but keeps the select mode and any registered delete,
     * without calling onDelete.
     */
    public void clear() {
        int size = data.size();
        data.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Unlike clear, resets select mode and drops the registered delete without calling onDelete,
     * then redraws everything at once.
     */
    public void clearInstant() {
        data.clear();
        isInSelectMode = false;
        itemRegisteredToDelete = null;
        notifyDataSetChanged();
    }

    /**
     * Returns a new list in display order, so changing it does not touch the adapter.
     */
    public List<PlantixNotification> getAllNotifications() {
        List<PlantixNotification> out = new ArrayList<>();
        for (UiDataWrapper wrapper : data) {
            out.add(wrapper.note);
        }
        return out;
    }

    /**
     * onSelect gets the new checked state of the row. onDelete is called once a row is actually
     * removed, through the cross icon or a committed swipe.
     */
    public interface StateListener {
        void onDelete(PlantixNotification notification);

        void onSelect(PlantixNotification note, boolean isMarkedForDelete);
    }

    /**
     * Equality and hash use only the unique id taken from the source notification. isRead starts
     * from the source but is changed only here when the text is clicked.
     */
    private class UiDataWrapper {
        final PlantixNotification note;
        boolean isPendingToRemove;
        boolean isChecked;
        boolean isRead;
        String id;

        UiDataWrapper(PlantixNotification notification) {
            this.note = notification;
            this.isRead = notification.getBuiltFrom().isRead();
            this.id = notification.getBuiltFrom().getUniqueId();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            UiDataWrapper that = (UiDataWrapper) o;

            return id.equals(that.id);

        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }

    /**
     * The foreground layer holds the content and can be moved by translationX. The background
     * layer holds the undo view shown for a row that is pending removal.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final View foreground;
        private final View foregroundBackgroundIndicator;
        private final View background;
        private final View deleteIndicator;
        private final View undo;

        private final TextView text;
        private final TextView typeTitle;
        private final TextView timeAgo;

        private final View imageContainer;
        private final View textContainer;
        private final ImageView image;
        private final ImageView imageBack;
        private final ImageView typeIcon;

        private final View trashIcon;
        private final View crossIcon;
        private final View followIndicator;
        /**
         * Resolved once per holder, so a bind does not look up these colors again.
         */
        private final int normalColor;
        private final int checkedColor;
        private final int notReadColor;

        private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        private final ColorDrawable foregroundBackgroundDrawable;

        /**
         * Holds the last background color animation; it is cancelled before a new one starts or a
         * bind sets the color outright.
         */
        private ValueAnimator animator;

        private NotificationViewHolder(View itemView) {
            super(itemView);
            foreground = itemView.findViewById(R.id.foreground);
            foregroundBackgroundIndicator = itemView.findViewById(R.id.foreground_backgroundIndicator);
            background = itemView.findViewById(R.id.background);
            deleteIndicator = itemView.findViewById(R.id.notification_item_deleteIndicator);
            text = (TextView) itemView.findViewById(R.id.notification_item_text);
            typeTitle = (TextView) itemView.findViewById(R.id.notification_item_type_title);
            timeAgo = (TextView) itemView.findViewById(R.id.notification_item_time_ago);
            typeIcon = (ImageView) itemView.findViewById(R.id.notification_item_type_icon);
            image = (ImageView) itemView.findViewById(R.id.notification_item_image);
            imageBack = (ImageView) itemView.findViewById(R.id.notification_item_image_back);
            imageContainer = itemView.findViewById(R.id.notification_item_image_container);
            textContainer = itemView.findViewById(R.id.notification_item_text_container);
            undo = itemView.findViewById(R.id.notification_item_undoText);
            trashIcon = itemView.findViewById(R.id.notification_item_trashIcon);
            crossIcon = itemView.findViewById(R.id.notification_item_crossIcon);
            followIndicator = itemView.findViewById(R.id.notification_item_image_followIndicator);

            normalColor = ContextCompat.getColor(itemView.getContext(), R.color.white);
            checkedColor = ContextCompat.getColor(itemView.getContext(), R.color.grey);
            notReadColor = ContextCompat.getColor(itemView.getContext(), R.color.primary_ultra_light);

            foregroundBackgroundDrawable = new ColorDrawable();
        }


        public static NotificationViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
            return new NotificationViewHolder(view);
        }

        /**
         * Moves the trash icon to the side the swipe reveals. A positive dX puts it at the start
         * edge and a negative dX at the end edge, while zero leaves it as it was.
         */
        public void drawBackground(float dX) {
            if (dX != 0) {
                if (dX > 0) {
                    LOG.d("RIGHT dX= " + dX);
                    ((FrameLayout.LayoutParams)trashIcon.getLayoutParams()).gravity= Gravity.START | Gravity.CENTER_VERTICAL;
                }
                else {
                    LOG.d("LEFT dX= " + dX);
                    ((FrameLayout.LayoutParams)trashIcon.getLayoutParams()).gravity= Gravity.END | Gravity.CENTER_VERTICAL;
                }
                trashIcon.requestLayout();
            }
        }

        /**
         * Shows the normal row again and moves the foreground back to where a swipe began.
         */
        public void reset() {
            LOG.d("RESET");
            goIntoNormalMode();
            foreground.setTranslationX(0);
        }

        void goIntoUndoMode() {
            LOG.d("goIntoUndoMode");
            foreground.setVisibility(View.GONE);
            deleteIndicator.setVisibility(View.GONE);
            background.setVisibility(View.VISIBLE);
        }

        void goIntoNormalMode() {
            LOG.d("goIntoNormalMode");
            foreground.setVisibility(View.VISIBLE);
            deleteIndicator.setVisibility(View.VISIBLE);
            background.setVisibility(View.GONE);
        }

        /**
         * Read rows get the grey ripple and unread rows the white one. Any running color animation
         * is cancelled first, because it would otherwise keep overwriting the color set here.
         */
        public void setBackground(UiDataWrapper wrapper) {
            if (wrapper.isRead) {
                textContainer.setBackgroundResource(R.drawable.ripple_grey);
            }
            else {
                textContainer.setBackgroundResource(R.drawable.ripple_white);
            }
            if (animator != null) {
                animator.cancel();
            }
            foregroundBackgroundDrawable.setColor(getStateColor(wrapper));
            ViewCompat.setBackground(foregroundBackgroundIndicator, foregroundBackgroundDrawable);
        }

        /**
         * Fades from the drawable's current color to the state color over 400 ms. If an earlier
         * fade is cut short, the new one starts from wherever the color stopped.
         */
        void animateBackground(UiDataWrapper item) {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            int targetColor = getStateColor(item);
            animator = ValueAnimator.ofObject(argbEvaluator, foregroundBackgroundDrawable.getColor(), targetColor);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    foregroundBackgroundDrawable.setColor((int) animation.getAnimatedValue());
                }
            });
            animator.setDuration(400);
            animator.start();
        }

        /**
         * Checked wins over read: a checked row is grey, a read row is white, and an unread row is
         * primary_ultra_light.
         */
        @ColorInt
        private int getStateColor(UiDataWrapper item) {
            return item.isChecked ? checkedColor : item.isRead ? normalColor : notReadColor;
        }

        void loadImage(PlantixNotification note) {
            // The default icon is set first so a recycled holder never shows the previous row's
            // image. A null or empty URL leaves that icon in place.
            image.setImageResource(R.mipmap.notification_icon);
            note.getImageUrl(new PlantixNotification.ImageLoadedCallback() {
                @Override
                public void onImageLoaded(@Nullable String url) {
                    if (url != null && !url.isEmpty()) {
                        Picasso.get()
                                .load(url)
                                .error(R.mipmap.notification_icon)
                                .placeholder(R.mipmap.notification_icon)
                                .into(image);
                    }
                }
            });
        }

        /**
         * Read rows show the time in the secondary color at normal weight, and unread rows in the
         * primary color at medium weight.
         */
        public void setStateStyles(UiDataWrapper item) {
            if(item.isRead) {
                timeAgo.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.secondary_text));
                timeAgo.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            }
            else {
                timeAgo.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.primary));
                timeAgo.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            }
        }
    }
}
