/*
 * Feeds a RecyclerView with a picker button at position 0 followed by one thumbnail per Uri in
 * uris, so adapter position p shows uris[p - 1]. getItemViewType picks the holder type by
 * position, and onCreateViewHolder inflates the matching layout. onBindViewHolder attaches click
 * handlers that forward to the listener, which must be a CameraActivity because the clicks cast
 * it. Thumbnails are loaded with Picasso and given rounded corners.
 */
package com.lanrotro.plantix.diagnosis.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.diagnosis.CameraActivity;
import com.lanrotro.plantix.ui.transformer.RoundedCornersTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class CameraGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int TYPE_IMAGE = 0;
	private static final int TYPE_BUTTON = 1;
	public final List<Uri> uris = new ArrayList<>();
	public final ActionListener actionListener;
	/**
	 * Corner radius in pixels. -1 means not yet read; the first image bind fills it from
	 * resources, and later binds reuse it.
	 */
	public int imageCorners = -1;
	/**
	 * Read at click time, so changing it takes effect without rebinding the button.
	 */
	public boolean galleryButtonEnabled = true;

	public CameraGalleryAdapter(ActionListener actionListener) {
		this.actionListener = actionListener;
	}

	@Override
	public int getItemCount() {
		// One extra slot for the button, so an empty uris list still shows one item.
		return uris.size() + 1;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (position == 0) {
			holder.itemView.setOnClickListener(v -> {
				if (galleryButtonEnabled) {
					((CameraActivity) actionListener).openGalleryPicker();
				}
			});
		} else if (holder instanceof GalleryImageHolder) {
			// Position 3 maps to uris.get(2). The Uri is captured so the click reports the image
			// bound to this holder.
			Uri uri = uris.get(position - 1);
			holder.itemView.setOnClickListener(view -> {
				((CameraActivity) actionListener).onGalleryImagePicked(uri);
			});

			RequestCreator requestCreator = Picasso.get().load(uri);
			// Picasso's centerCrop needs a target size, so the resize must come first.
			requestCreator.resizeDimen(R.dimen.d_96dp, R.dimen.d_96dp);
			requestCreator.centerCrop();
			Context context = holder.itemView.getContext();
			if (imageCorners < 0) {
				imageCorners = context.getResources().getDimensionPixelSize(R.dimen.d_4dp);
			}
			requestCreator.transform(new RoundedCornersTransformation(uri, imageCorners));
			requestCreator.into(((GalleryImageHolder) holder).image, null);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType == TYPE_BUTTON) {
			View view = inflate(parent, R.layout.camera_gallery_button_item);
			return new ButtonHolder(view);
		} else if (viewType == TYPE_IMAGE) {
			View view = inflate(parent, R.layout.camera_gallery_item);
			return new GalleryImageHolder(view);
		}
		throw new IllegalStateException("Unknown item type: " + viewType);
	}

	@NonNull
	private View inflate(@NonNull ViewGroup parent, int layoutId) {
		return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return TYPE_BUTTON;
		} else {
			return TYPE_IMAGE;
		}
	}

	public static class GalleryImageHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.camera_gallery_item_img)
		public ImageView image;

		public GalleryImageHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public static class ButtonHolder extends RecyclerView.ViewHolder {
		public ButtonHolder(View itemView) {
			super(itemView);
		}
	}

	public interface ActionListener { }
}
