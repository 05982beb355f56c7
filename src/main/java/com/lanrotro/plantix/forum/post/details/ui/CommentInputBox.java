/*
 * Comment composer view built from a text input with user-tag completion, a horizontal strip of
 * attached images, a row of user suggestion chips, an attach button and a send button. Callers
 * drive it with open, clearAll, activate and deactivate, and hand in listeners for sending,
 * sending an edit and height changes. Visibility and hint changes go through prepareTransition so
 * they animate when a transition has been set. isOpen, isEditingComment and editComment hold the
 * edit state, and clearAll resets all three.
 */
package com.lanrotro.plantix.forum.post.details.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.chip.Chip;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.Image;
import com.lanrotro.plantix.domain.UserProfile;
import com.lanrotro.plantix.forum.post.details.adapter.CreateCommentImageAdapter;
import com.lanrotro.plantix.forum.post.details.model.CommentModel;
import com.lanrotro.plantix.inapplink.autocomplete.Replacement;
import com.lanrotro.plantix.inapplink.view.AutoCompleteTagEditText;
import com.lanrotro.plantix.ui.view.SingleLineChipGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommentInputBox extends ConstraintLayout {
    @BindView(R.id.comment_user_profile_image)
    public ImageView userImage;
    @BindView(R.id.comment_images)
    public RecyclerView commentImages;
    @BindView(R.id.comment_send_image_btn)
    public View attachBtn;
    @BindView(R.id.comment_input)
    public AutoCompleteTagEditText input;
    @BindView(R.id.comment_send_btn)
    public View sendBtn;
    @BindView(R.id.comment_user_sugestion_chips)
    public SingleLineChipGroup chips;

    public final CreateCommentImageAdapter imageAdapter = new CreateCommentImageAdapter();
    public final ChipAdapter chipAdapter = new ChipAdapter();
    /**
     * Holds the comment being edited. clearAll nulls it together with isEditingComment.
     */
    public CommentModel editComment;
    public OnSendListener onSendListener;
    public OnSendEditListener onSendEditListener;
    public OnHeightChangedListener onHeightChangedListener;
    public boolean isOpen = false;
    public boolean isEditingComment = false;
    public Transition uiTransition;

    /**
     * Records the height and reports every size change to the height listener when one is set.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        currentHeight = h;
        if (onHeightChangedListener != null) {
            onHeightChangedListener.onHeightChanged(h);
        }
    }

    /**
     * Stays -1 until the first size change arrives.
     */
    public int currentHeight = -1;

    public CommentInputBox(Context context) {
        this(context, null);
    }

    public CommentInputBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentInputBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setFocusable(true);
        setFocusableInTouchMode(true);

        // The layout must be inflated into this view before binding, or the bound fields would not
        // resolve. Send starts disabled until activate checks the text.
        View.inflate(context, R.layout.post_details_comment_box, this);
        ButterKnife.bind(this, this);
        sendBtn.setEnabled(false);

        commentImages.setVisibility(GONE);
        LinearLayoutManager imageListLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);

        commentImages.setLayoutManager(imageListLayoutManager);

        chips.setAdapter(chipAdapter);

        // The observer is registered before the adapter is attached, so the first inserted image
        // already reveals the hidden strip.
        imageAdapter.registerAdapterDataObserver(emptyObserver);
        commentImages.setAdapter(imageAdapter);

        // Caps the input at 17% of the screen height. On a 2000 px tall screen that is 2000 × 0.17
        // = 340 px, and the int cast truncates any fraction.
        input.setMaxHeight((int) (getResources().getDisplayMetrics().heightPixels * 0.17f));

        // Gaining focus opens the suggestion chips, when there are any, and shows the longer hint.
        // Losing focus only restores the short hint and leaves the chips as they are.
        input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                open();
                showExtendedHint();
            } else {
                showNormalHint();
            }
        });
    }

    /**
     * Resets text, focus, attached images, chips and edit state. It then calls activate, so the
     * controls end up enabled and the send button follows the now-cleared text.
     */
    public void clearAll() {
        prepareTransition();
        input.getText().clear();
        input.clearFocus();
        // The strip is also hidden directly below, so it ends up gone even if the adapter reports
        // no removal.
        imageAdapter.dispatchChanges(Collections.<Image>emptyList());
        commentImages.setVisibility(GONE);
        chips.setVisibility(GONE);
        editComment = null;
        isEditingComment = false;
        isOpen = false;
        activate();
        requestLayout();
    }

    public void open() {
        // Does nothing when no users are suggested, so isOpen stays false and the chips stay
        // hidden.
        if (chipAdapter.users.size() > 0) {
            prepareTransition();
            isOpen = true;
            chips.setVisibility(VISIBLE);
        }
    }

    /**
     * The remove flag is set before the full rebind, so every image row redraws without its remove
     * control while the box is disabled.
     */
    public void deactivate() {
        prepareTransition();
        input.setEnabled(false);
        imageAdapter.showRemove = false;
        imageAdapter.notifyDataSetChanged();
        chips.setEnabled(false);
        sendBtn.setEnabled(false);
        attachBtn.setEnabled(false);
    }

    public void activate() {
        attachBtn.setEnabled(true);
        input.setEnabled(true);
        imageAdapter.showRemove = true;
        imageAdapter.notifyDataSetChanged();
        chips.setEnabled(true);
        // Send is enabled only when the trimmed text is non-null and non-empty.
        sendBtn.setEnabled(input.getTrimmedText() != null && input.getTrimmedText().length() > 0);
    }

    public CommentModel getEditComment() {
        return editComment;
    }

    public void setOnSendEditListener(OnSendEditListener onSendEditListener) {
        this.onSendEditListener = onSendEditListener;
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    public void setOnAttachButtonClickListener(@Nullable View.OnClickListener listener) {
        this.attachBtn.setOnClickListener(listener);
    }


    public void setUiTransition(Transition uiTransition) {
        this.uiTransition = uiTransition;
    }

    /**
     * The delayed transition must begin before a view change so that the change is animated.
     * Without a transition it does nothing. The parent is cast to ViewGroup.
     */
    public final void prepareTransition() {
        if (uiTransition != null) {
            TransitionManager.beginDelayedTransition((ViewGroup) getParent(), uiTransition);
        }
    }

    public final void showExtendedHint() {
        prepareTransition();
        input.setHint(R.string.post_content_answer_hint_extended);
        input.requestLayout();
    }

    public final void showNormalHint() {
        prepareTransition();
        input.setHint(R.string.post_content_answer_hint);
        input.requestLayout();
    }

    // Shows the image list only while the adapter holds images.
    public final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        // Only insertions and removals can change whether the list is empty, so only those events
        // update visibility.
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            changeVisibility();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            changeVisibility();
        }

        // isShown guards against starting a transition when the strip is already in the wanted
        // state.
        private void changeVisibility() {
            if (imageAdapter.getItemCount() > 0 && !commentImages.isShown()) {
                prepareTransition();
                commentImages.setVisibility(VISIBLE);
            } else if (imageAdapter.getItemCount() == 0 && commentImages.isShown()) {
                prepareTransition();
                commentImages.setVisibility(GONE);
            }
        }
    };

    /**
     * Builds one chip per entry in users. Callers fill that list, and open shows the chips only
     * while it is non-empty.
     */
    public class ChipAdapter extends SingleLineChipGroup.Adapter {
        public final List<UserProfile> users = new ArrayList<>();

        @SuppressLint("SetTextI18n")
        @Override
        public Chip getChip(int position, Chip recycledChip, ViewGroup parent) {
            final Chip chip;
            // A recycled chip is reused, and its text and click listener are set anew for the
            // current position.
            if (recycledChip == null) {
                chip = (Chip) LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_chip_template, parent, false);
            } else {
                chip = recycledChip;
            }
            final UserProfile userProfile = users.get(position);
            chip.setText("@" + userProfile.getName());
            // Tapping a chip appends a tag for that user to the input.
            chip.setOnClickListener(v -> input.appendUserTag(userProfile));
            return chip;
        }

        @Override
        public int getChipId(int position) {
            // The chip id is the hash of the user's uid, so two uids with equal hashes get the
            // same id.
            return users.get(position).getUid().hashCode();
        }

        @Override
        public int getCount() {
            return users.size();
        }
    }

    public interface OnSendListener {
        void onSend(CommentInputBox inputBox, String text, List<Replacement> replacements, List<Image> images);
    }

    public interface OnSendEditListener {
        /**
         * The edit callback receives added and removed images as separate lists, together with the
         * comment being edited.
         */
        void onSendEdit(CommentInputBox inputBox, String text, List<Replacement> replacements, List<Image> imagesToAdd, List<Image> imagesToRemove, CommentModel editedComment);
    }

    public interface OnHeightChangedListener {
        void onHeightChanged(int height);
    }
}
