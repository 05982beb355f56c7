/*
 * Supplies ImagePagerView with one image view per AdaptiveUrl in images, loading each in two
 * Picasso steps. getImageView inflates a fresh view on each call and returns it at once, while the
 * loads finish later.
 */
package com.lanrotro.plantix.diagnosis.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.AdaptiveUrl;
import com.lanrotro.plantix.ui.imagepager.ImagePagerView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class PathogenDetectedImagePagerAdapter extends ImagePagerView.Adapter {
	public final List<AdaptiveUrl> images = new ArrayList<>();

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public AppCompatImageView getImageView(int position, ViewGroup parent) {
		AppCompatImageView view = (AppCompatImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.image_pager_item, parent, false);
		AdaptiveUrl url = images.get(position);
		// The 200 by 200 request goes first, and only its success starts the 600 by 600 request.
		Uri uri = url.getUri(200, 200);

		// Show a small image first, then load the larger one with the small one as placeholder
		Picasso.get().load(uri).into(view, new Callback() {
			@Override
			public void onSuccess() {
				Uri largeUri = url.getUri(600, 600);
				RequestCreator requestCreator = Picasso.get().load(largeUri);
				// The drawable already shown becomes the placeholder, so the small image stays
				// visible while the large one loads.
				requestCreator.placeholder(view.getDrawable());
				requestCreator.into(view);
			}

			// On failure the large request is never made, and the view stays empty.
			@Override
			public void onError(Exception e) {
			}
		});
		return view;
	}
}
