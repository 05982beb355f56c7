/*
 * Shows a four-column grid of image sources and reports a tap to the listener. Camera and gallery
 * entries come first, then thumbnails for the given image URIs. The constructor derives the cell
 * size and the sheet peek height from the screen width, so the parent widget can read the peek
 * height right after inflation. Each item carries its own type code, 0 for a thumbnail and its
 * chooseType otherwise, and that code selects both the layout and the listener method.
 */
package com.lanrotro.plantix.forum.post.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.ui.recyclerview.decoration.DistanceDecoration;
import com.lanrotro.plantix.ui.view.AnimatedChevronHandle;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ChooseImageSourceWidgetView extends LinearLayout {

    @BindView
    public AnimatedChevronHandle handle;
    @BindView
    public RecyclerView list;

    public Adapter adapter;
    public OnImageSelectionListener onImageSelectionListener;
    public final int peekHeight;
    /**
     * Set only when a non-empty URI list was bound; while it is false, bindImages rebuilds the
     * list on each call.
     */
    public boolean imagesLoaded;

    public ChooseImageSourceWidgetView(@NonNull Context context) {
        this(context, null);
    }

    public ChooseImageSourceWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseImageSourceWidgetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        final int lineMargin = getResources().getDimensionPixelSize(R.dimen.d_2dp);
        // Example: a 1080-pixel-wide screen with a 4-pixel margin gives 1080 / 4 - 8 = 262 pixels
        // per cell.
        final int size = displayMetrics.widthPixels / 4 - 2 * lineMargin;
        adapter = new Adapter(size);
        // The peek shows two grid rows: with 262-pixel cells that is the top padding plus 524
        // pixels plus the fixed bar dimension.
        peekHeight = getPaddingTop()
                + 2 * size
                + getResources().getDimensionPixelSize(R.dimen.d_56dp);

        setNestedScrollingEnabled(false);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Views are bound here and not in the constructor, because the children exist only after
        // inflation has finished.
        ButterKnife.bind(this, this);
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        list.addItemDecoration(new DistanceDecoration(getResources().getDimensionPixelSize(R.dimen.d_2dp), 15));
        list.setClipToPadding(false);
        list.setAdapter(adapter);
    }

    public void setOnImageSelectionListener(@Nullable OnImageSelectionListener onImageSelectionListener) {
        this.onImageSelectionListener = onImageSelectionListener;
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public void bindImages(@NonNull List<Uri> imageUris) {
        if (imagesLoaded) {
            // Only load images once
            return;
        }
        // An empty URI list leaves the flag false, so a later call with images can still fill the
        // grid.
        imagesLoaded = !imageUris.isEmpty();
        final List<ChooseSourceItem> chooseSourceItems = new ArrayList<>();
        // Camera and gallery always take positions 0 and 1, with type codes 1 and 2, which the
        // listener receives as chooseType.
        chooseSourceItems.add(new OtherSourceItem(getResources().getString(R.string.choose_image_source_camera), 1));
        chooseSourceItems.add(new OtherSourceItem(getResources().getString(R.string.choose_image_source_gallery), 2));
        if (!imageUris.isEmpty()) {
            for (Uri imageUri : imageUris) {
                chooseSourceItems.add(new ImageChooseSourceItem(imageUri));
            }
        }
        // The adapter's list is replaced in place and every row is redrawn.
        adapter.chooseSourceItems.clear();
        adapter.chooseSourceItems.addAll(chooseSourceItems);
        adapter.notifyDataSetChanged();
    }

    public interface OnImageSelectionListener {

        void onImageQuickSelection(@NonNull Uri imageUri);

        /**
         * Receives the item's type code: 1 for camera or 2 for gallery, as bindImages builds the
         * list.
         */
        void onIntentSourceSelection(int chooseType);
    }

    public class Adapter extends RecyclerView.Adapter {

        public final int viewSize;
        public final List<ChooseSourceItem> chooseSourceItems = new ArrayList<>();

        public Adapter(int viewSize) {
            this.viewSize = viewSize;
        }

        @Override
        public int getItemCount() {
            return chooseSourceItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The item's type code doubles as the view type, so codes 1 and 2 share one layout and
            // 0 uses the thumbnail layout.
            return chooseSourceItems.get(position).getType();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View view;
            if (type == 0) {
                view = inflater.inflate(R.layout.choose_image_source_item, parent, false);
            } else {
                view = inflater.inflate(R.layout.choose_image_source_other_item, parent, false);
            }
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final ChooseSourceItem sourceItem = chooseSourceItems.get(position);
            sourceItem.bindTo(viewHolder, viewSize);
            // The listener is read at click time, so a listener set after binding still applies;
            // with none set, the tap is only logged.
            holder.itemView.setOnClickListener(v -> {
                if (onImageSelectionListener == null) {
                    Budgie.e("No listener for image source selection.");
                    return;
                }
                final int type = sourceItem.getType();
                // Any non-zero type goes to the intent callback; type 0 items are thumbnails, so
                // the cast to ImageChooseSourceItem holds.
                if (type != 0) {
                    onImageSelectionListener.onIntentSourceSelection(type);
                } else {
                    onImageSelectionListener.onImageQuickSelection(((ImageChooseSourceItem) sourceItem).imageUri);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each item supplies its view type code and binds its own content into a holder whose layout
     * matches that code.
     */
    public abstract static class ChooseSourceItem {
        public abstract int getType();

        public abstract void bindTo(ViewHolder viewHolder, int size);
    }

    public static class OtherSourceItem extends ChooseSourceItem {
        public final String text;
        public final int chooseType;

        public OtherSourceItem(String text, int chooseType) {
            this.text = text;
            this.chooseType = chooseType;
        }

        @Override
        public int getType() {
            // The chooseType given at construction is also the view type, so it must not be 0,
            // which marks thumbnails.
            return chooseType;
        }

        @Override
        public void bindTo(ViewHolder viewHolder, int size) {
            ((TextView) viewHolder.itemView.findViewById(R.id.choose_image_source_other_item_text)).setText(text);
        }
    }

    public static class ImageChooseSourceItem extends ChooseSourceItem {
        public final Uri imageUri;

        public ImageChooseSourceItem(Uri imageUri) {
            this.imageUri = imageUri;
        }

        @Override
        public int getType() {
            return 0;
        }

        @Override
        public void bindTo(ViewHolder viewHolder, int size) {
            final ImageView imageView = viewHolder.itemView.findViewById(R.id.choose_image_source_item_image);
            // Picasso loads the image and center-crops it to a size-by-size square, using the cell
            // size computed from the screen width.
            Picasso.get()
                    .load(imageUri)
                    .resize(size, size)
                    .centerCrop()
                    .into(imageView);
        }
    }
}
