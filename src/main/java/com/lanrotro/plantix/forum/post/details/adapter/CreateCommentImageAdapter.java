/*
 * Shows the images attached to a comment being written, each with an optional remove button.
 * dispatchChanges replaces the displayed images list and sends DiffUtil's change set to the
 * RecyclerView. remove drops one image through dispatchChanges and records it in removedImages.
 * showRemove decides at bind time whether rows get a working remove button.
 */
package com.lanrotro.plantix.forum.post.details.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.Image;
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class CreateCommentImageAdapter extends RecyclerView.Adapter {
    public final List<Image> images = new ArrayList<>();
    public final List<Image> removedImages = new ArrayList<>();
    public boolean showRemove = true;

    public final void dispatchChanges(final List<Image> newList) {
        // The diff must be computed before images is cleared and refilled, and updates go out only
        // once the list holds the new contents, so reported positions match the list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new Diff(images, newList));
        images.clear();
        images.addAll(newList);
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void remove(Image image) {
        // Works on a copy so the diff can compare old with new; List.remove drops only the first
        // equal element, and the image is recorded as removed even if it was not found.
        final ArrayList<Image> newList = new ArrayList<>(images);
        newList.remove(image);
        dispatchChanges(newList);
        removedImages.add(image);
    }

    public final void loadImage(Uri uri, ImageView imageView) {
        // In the layout editor no Picasso load is made; a placeholder drawable is shown instead.
        if (!imageView.isInEditMode()) {
            RequestCreator requestCreator = Picasso.get().load(uri);
            requestCreator.resize(imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
            requestCreator.centerCrop();
            requestCreator.into(imageView, null);
        } else {
            imageView.setImageResource(R.drawable.vec_cc_empty_gallery);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder pictureHolder = (ViewHolder) holder;
        final Image image = images.get(position);
        // Posting defers the load until after layout, so the measured size used for resize is
        // known.
        pictureHolder.image.post(() -> loadImage(image.getThumbUri(), pictureHolder.image));
        pictureHolder.removeBtn.setOnClickListener(showRemove ? v -> remove(image) : null);
        pictureHolder.removeBtn.setVisibility(showRemove ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_details_create_comment_picture_item, parent, false);
        return new ViewHolder(v);
    }

    public class Diff extends SimpleDiffCallback<Image> {
        public Diff(List<Image> oldList, List<Image> newList) {
            super(oldList, newList);
        }

        @Override
        public boolean areItemsTheSame(Image oldItem, Image newItem) {
            // Items match by origin URL; an image with a null origin URL never matches, so
            // DiffUtil treats it as removed and inserted. Matched rows always count as unchanged,
            // so they get no change event.
            return oldItem.getUrlOrigin() != null && oldItem.getUrlOrigin().equals(newItem.getUrlOrigin());
        }

        @Override
        public boolean areContentsTheSame(Image oldItem, Image newItem) {
            return true;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.post_details_create_comment_image_item_imageView)
        public ImageView image;
        @BindView(R.id.post_details_create_comment_image_item_removeBtn)
        public View removeBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
