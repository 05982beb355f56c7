/*
 * Reply composer view: a vertical layout inflated from reply_layout that holds a disease-aware
 * text field, a send button, an attachment menu and a horizontal strip of image thumbnails.
 * Callers open it with showForParentComment or showForSubComment and feed images through addImage
 * or setImages. They read the text back via the OnSendListener and the attached images via
 * getImages. The inner ImageAdapter owns the wrapped Uris and the current selection, which both
 * onSelect and the remove-image listener change. After image changes, updateUiAdAddedImageContent
 * re-syncs the menu mode, the selection and the visibility of the strip.
 */
package com.lanrotro.plantix.forum.ui;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.image.Image;
import com.lanrotro.plantix.forum.ui.inapplink.DiseaseAutoCompleteEditText;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ReplyLayout extends LinearLayout {

    private final ImageAdapter imageAdapter = new ImageAdapter();
    private final DiseaseAutoCompleteEditText enterText;
    private @Nullable OnSendListener onSendListener;
    private final AppCompatImageView sendBtn;
    private final RecyclerView imagesRecyclerView;
    private final AttachmentView topMenu;
    private final CardView topMenuHolder;
    private final CardView enterContent;
    /**
     * Pixel elevation for the text card when it stands alone in sub-comment mode; whenever the
     * menu card is shown the elevation is set to 0 instead.
     */
    private final int defaultElevation;
    private @Nullable OnChooseImageListener onImageChooseListener;
    private @Nullable OnDeleteListener onDeleteListener;

    public interface OnSendListener {
        void onSend(EditText editText, String stringWithDiseaseLinks);
    }

    public ReplyLayout(Context context) {
        this(context, null, 0);
    }

    public ReplyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReplyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        // Attaches reply_layout's views to this layout, so the findViewById calls below resolve
        // against them.
        inflate(context, R.layout.reply_layout, this);

        defaultElevation = getResources().getDimensionPixelSize(R.dimen.d_8dp);

        enterContent = (CardView) findViewById(R.id.replay_layout_enterTextContent);
        topMenuHolder = (CardView) findViewById(R.id.replay_layout_topMenuHolder);
        imagesRecyclerView = (RecyclerView) findViewById(R.id.replay_layout_pictureRv);
        topMenu = (AttachmentView) findViewById(R.id.replay_layout_topMenu);
        enterText = (DiseaseAutoCompleteEditText) findViewById(R.id.replay_layout_enterText);
        sendBtn = (AppCompatImageView) findViewById(R.id.replay_layout_sendBtn);

        sendBtn.setImageResource(R.drawable.vec_post_send);
        sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendListener != null) {
                    // Passes the field itself, so the listener can read or clear it, together with
                    // getConvertedText's output as the second argument.
                    onSendListener.onSend(enterText, enterText.getConvertedText());
                }
            }
        });

        // The thumbnail strip starts hidden and only appears once updateUiAdAddedImageContent
        // finds at least one image.
        imagesRecyclerView.setVisibility(View.GONE);
        imagesRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        imagesRecyclerView.setAdapter(imageAdapter);

        // Initial menu state: deletable and without content; both show methods later override
        // deleteable per mode.
        topMenu.setDeleteListener(getDeleteListener());
        topMenu.setDeleteable(true);
        topMenu.setHasContent(false);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean eventConsumed = false;
        // Only ACTION_DOWN is judged. Returning true for it in the lower content band claims the
        // gesture, while returning false above it lets the gesture pass to whatever lies behind.
        // Example: with a measured height of 1000 and content heights 200 + 100 + 80, the rect
        // spans y 0..620, so a down at y 700 is consumed and one at y 300 is not.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rect = getTouchAreaRect();

            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                // The whole Container is as tall as the view. But we only - really- want the user
                // to touch on the top part of the view. (Here). So:
                // Intercept all touch events below.

                eventConsumed = true;
            }
        }

        return eventConsumed;
    }

    /**
     * Spans the full width from the top down to the height left after subtracting the three
     * content views' measured heights, so it is only meaningful after a measure pass.
     */
    private Rect getTouchAreaRect() {
        // Only the top part, 'real' content part of the view should get touch events.
        final int enterHeight = enterContent.getMeasuredHeight();
        final int imageListHeight = imagesRecyclerView.getMeasuredHeight();
        final int menuHeight = topMenuHolder.getMeasuredHeight();
        final int touchableViews = enterHeight + imageListHeight + menuHeight;
        final int parentWidth = getMeasuredWidth();
        final int parentHeight = getMeasuredHeight();

        // The left, top, right, bottom.
        return new Rect(0, 0, parentWidth, parentHeight - touchableViews);
    }

    public void setOnSendListener(@Nullable OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    /**
     * Parent-comment mode: the attachment menu is shown with its add- and remove-image listeners
     * wired, and updateUiAdAddedImageContent then picks attachment mode or selection mode. The
     * text card's elevation is set to 0 in this mode.
     */
    public void showForParentComment(boolean isEdit) {
        setVisibility(View.VISIBLE);
        enterText.requestFocus();

        // The keyboard is requested after focus so that it targets the reply field.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(enterText, 0);

        topMenu.setOnRemoveImageListener(getRemoveImageListener());
        topMenu.setOnAddImageListener( getAddImageListener());
        topMenu.setDeleteable(isEdit);
        topMenuHolder.setVisibility(View.VISIBLE);

        updateUiAdAddedImageContent();

        enterContent.setCardElevation(0f);
    }

    /**
     * Refresh run after images are added, set or removed. With images, it leaves attachment mode
     * and, if nothing is selected yet, selects the first image, which also opens the menu's button
     * group. With none, it returns to attachment mode with the group closed. Example: after
     * addImage on an empty list the count is 1 and lastSelection is null, so item 0 becomes
     * selected.
     */
    private void updateUiAdAddedImageContent() {
        boolean hasImage = imageAdapter.getItemCount() > 0;
        topMenuHolder.setCardBackgroundColor(getResources().getColor(R.color.primary));
        topMenu.setAttachIconColor(ContextCompat.getColor(getContext(), R.color.white));
        topMenu.setHasContent(hasImage);

        if (hasImage) {
            topMenu.dismissCurrentMode();
            if (imageAdapter.lastSelection == null) {
                onSelect(imageAdapter.uris.get(0));
            }
        } else {
            topMenu.goInAttachmentMode();
            topMenu.closeButtonGroup();
        }

        if (hasImage) {
            imagesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            imagesRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Sub-comment mode has no image handling: listeners are removed, the content flag is cleared
     * and the strip is hidden. The menu card shows only when editing; otherwise the text card
     * keeps defaultElevation.
     */
    public void showForSubComment(boolean isEdit) {
        setVisibility(View.VISIBLE);
        enterText.requestFocus();

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(enterText, 0);

        topMenuHolder.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        topMenuHolder.setCardBackgroundColor(getResources().getColor(R.color.primary));
        enterContent.setCardElevation(isEdit ? 0f : defaultElevation);

        topMenu.setAttachIconColor(ContextCompat.getColor(getContext(), R.color.white));
        topMenu.setDeleteable(isEdit);
        topMenu.closeButtonGroup();
        topMenu.dismissCurrentMode();
        topMenu.setOnRemoveImageListener(null);
        topMenu.setOnAddImageListener(null);
        topMenu.setHasContent(false);

        imagesRecyclerView.setVisibility(View.GONE);
    }

    public void setText(String text) {
        enterText.setText(text);
    }

    /**
     * Appends, then refreshes, so the first image added also becomes selected.
     */
    public void addImage(Uri uri) {
        imageAdapter.addImage(uri);
        updateUiAdAddedImageContent();
    }

    /**
     * Appends each image's best thumbnail URL to the existing list rather than replacing it.
     */
    public void setImages(List<Image> images) {
        imageAdapter.setImages(images);
        updateUiAdAddedImageContent();
    }

    private OnClickListener getDeleteListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete();
                }
            }
        };
    }

    private OnClickListener getAddImageListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageChooseListener != null) {
                    onImageChooseListener.onChoose();
                }
            }
        };
    }

    private OnClickListener getRemoveImageListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only the selected image; with no selection the click does nothing.
                // Clearing lastSelection before the refresh lets the first remaining image be
                // auto-selected.
                if (imageAdapter.lastSelection != null) {
                    imageAdapter.remove(imageAdapter.lastSelection);
                    imageAdapter.lastSelection = null;
                    updateUiAdAddedImageContent();
                }
            }
        };
    }

    public void hide() {
        setVisibility(View.GONE);
        enterText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(enterText.getWindowToken(), 0);
    }

    /**
     * Copies the Uris out in display order into a new list.
     */
    public List<Uri> getImages() {
        List<Uri> uris = new ArrayList<>();
        for (UriWrapper uri: imageAdapter.getAllImages()) {
            uris.add(uri.uri);
        }
        return uris;
    }

    /**
     * Empties the list and the selection and hides the strip, leaving the attachment menu state
     * unchanged.
     */
    public void clearImages() {
        imageAdapter.clearAll();
        imagesRecyclerView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In layout preview only, three empty Uris fill the strip; loadImage shows a drawable for
        // them.
        if (isInEditMode()) {
            addImage(Uri.EMPTY);
            addImage(Uri.EMPTY);
            addImage(Uri.EMPTY);
        }
    }

    /**
     * Holds the UriWrapper items and the selected one; the outer class's onSelect reads and writes
     * its fields directly.
     */
    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<UriWrapper> uris = new ArrayList<>();
        private UriWrapper lastSelection = null;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reply_picture_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final UriWrapper wrapper = uris.get(position);
            final ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.replay_picture_item_img);
            // Loading is posted so the resize reads the ImageView's measured width and height
            // later instead of during binding, when they may still be zero.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    loadImage(wrapper.uri, imageView);
                }
            });

            // The selected state is rebound from the wrapper each time, so onSelect only has to
            // notify the affected positions.
            holder.itemView.setSelected(wrapper.isSelected);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelect(wrapper);
                }
            });
        }

        private void loadImage(Uri image, ImageView imageView) {
            // Compared by reference with Uri.EMPTY, as added by onFinishInflate; outside edit mode
            // such items are not loaded.
            if (image != Uri.EMPTY) {
                Picasso.get()
                    .load(image)
                    .resize(imageView.getMeasuredWidth(), imageView.getMeasuredHeight())
                    .centerCrop()
                    .into(imageView);
            } else {
                if (isInEditMode()) {
                    imageView.setImageResource(R.drawable.additional);
                }
            }
        }

        @Override
        public int getItemCount() {
            return uris.size();
        }

        public void addImage(Uri uri) {
            addToDataSet(uri);
            // The new item is always last, so its position is size - 1.
            notifyItemInserted(uris.size() - 1);
        }

        private void addToDataSet(Uri uri) {
            UriWrapper wrapper = new UriWrapper();
            wrapper.isSelected = false;
            wrapper.uri = uri;
            uris.add(wrapper);
        }

        public void remove(UriWrapper last) {
            // The index is read before removal so that notifyItemRemoved gets the old position.
            int index = uris.indexOf(last);
            uris.remove(last);
            notifyItemRemoved(index);
        }

        public void clearAll() {
            uris.clear();
            lastSelection = null;
            notifyDataSetChanged();
        }

        /**
         * Builds the wrappers without per-item notifications, then refreshes the whole list once.
         */
        public void setImages(List<Image> images) {
            for (Image image: images) {
                addToDataSet(Uri.parse(image.getBestThumbURL()));
            }
            notifyDataSetChanged();
        }

        public List<UriWrapper> getAllImages() {
            return uris;
        }

        private class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Moves the selection to uri: the previous wrapper's flag is cleared, the new one is marked,
     * opening of the menu's button group is posted, and both positions are notified so their
     * selected states rebind. Reselecting the current item does nothing. Example: with the
     * selection at index 0, tapping index 2 notifies items 2 and 0.
     */
    private void onSelect(UriWrapper uri) {
        if (imageAdapter.lastSelection != uri) {
            final int lastIndex;
            final int currentIndex;

            if (imageAdapter.lastSelection == null) {
                lastIndex = -1;
            } else {
                imageAdapter.lastSelection.isSelected = false;
                lastIndex = imageAdapter.uris.indexOf(imageAdapter.lastSelection);
            }

            uri.isSelected = true;
            imageAdapter.lastSelection = uri;
            topMenu.post(new Runnable() {
                @Override
                public void run() {
                    topMenu.openButtonGroup();
                }
            });

            currentIndex = imageAdapter.uris.indexOf(uri);
            if (currentIndex >= 0) {
                imageAdapter.notifyItemChanged(currentIndex);
            }

            if (lastIndex >= 0) {
                imageAdapter.notifyItemChanged(lastIndex);
            }
        }
    }

    public interface OnChooseImageListener {
        void onChoose();
    }

    public interface OnDeleteListener {
        void onDelete();
    }

    public void setOnImageChooseListener(@Nullable OnChooseImageListener onImageChooseListener) {
        this.onImageChooseListener = onImageChooseListener;
    }

    public void setOnDeleteListener(@Nullable OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Pairs an attached Uri with its selected flag, which binding applies through
     * itemView.setSelected.
     */
    private class UriWrapper {

        private Uri uri;
        private boolean isSelected = false;
    }
}
