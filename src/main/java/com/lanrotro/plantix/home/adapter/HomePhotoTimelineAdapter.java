/*
 * Feeds a RecyclerView that shows the user's uploads as round thumbnails with a formatted date,
 * followed by one extra final row that opens the camera. New lists arrive through call, which
 * diffs them against the held copy and dispatches only the changes. Both row kinds share one
 * layout and one holder base class. For each upload, the photo holder loads the image with
 * Picasso, fades it in, parses the stored date and opens the detail screen on tap.
 */
package com.lanrotro.plantix.home.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.MyImageDetailActivity;
import com.lanrotro.plantix.camera.CameraActivity;
import com.lanrotro.plantix.controller.Varieties;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.post.data.SuitableTime;
import com.lanrotro.plantix.forum.ui.AppCompatCircleImageView;
import com.lanrotro.plantix.home.ui.UploadsDiffCallback;
import com.lanrotro.plantix.model.UploadMulti;
import com.lanrotro.plantix.util.MyImageHelper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class HomePhotoTimelineAdapter extends RecyclerView.Adapter<HomePhotoTimelineAdapter.TimeLineItemViewHolder> implements Action1<List<UploadMulti>> {

    /**
     * The new-photo type is given only to the last adapter position, and the photo type to every
     * other position.
     */
    private final static int NEW_PHOTO_ITEM_TYPE = 0;
    private final static int PHOTO_ITEM_TYPE = 1;

    /**
     * Holds the list last passed to call. Positions 0 to size-1 map into it, and position size is
     * the new-photo row.
     */
    private final List<UploadMulti> data = new ArrayList<>();
    private Drawable placeHolderImage;

    @Override
    public TimeLineItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NEW_PHOTO_ITEM_TYPE) {
            return NewPhotoViewHolder.create(parent);
        } else {
            return PhotoViewHolder.create(parent);
        }
    }

    @Override
    public void onBindViewHolder(TimeLineItemViewHolder holder, int position) {
        // Only photo rows read data. The new-photo row sits at position data.size(), so data.get
        // there would throw IndexOutOfBoundsException.
        if(holder.type == PHOTO_ITEM_TYPE) {
            UploadMulti item = data.get(position);
            holder.bind(item);
        }

    }

    @Override
    public int getItemCount() {
        // Adds one for the trailing new-photo row, so an empty upload list still shows that single
        // row.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 uploads the count is 4, so position 3 gets the new-photo type and
        // positions 0 to 2 get the photo type.
        return position == getItemCount() -1 ? NEW_PHOTO_ITEM_TYPE : PHOTO_ITEM_TYPE;
    }

    @Override
    public void call(List<UploadMulti> uploadMultis) {
        // The diff is computed against the old contents before data is replaced, and updates are
        // dispatched afterwards. Diff positions match adapter positions because the extra row
        // comes after every upload.
        UploadsDiffCallback diffCallback = new UploadsDiffCallback(data, uploadMultis);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        data.clear();
        data.addAll(uploadMultis);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Counts uploads only, without the new-photo row that getItemCount adds.
     */
    public int getPhotoCount() {
        return data.size();
    }

    static abstract class TimeLineItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Matches the view type the holder was created for; onBindViewHolder checks this instead
         * of the position.
         */
        private final int type;
        @BindView(R.id.photo_timeline_item_image)
        AppCompatCircleImageView imageView;
        @BindView(R.id.photo_timeline_item_text)
        TextView text;

        /**
         * Remembers the file last requested by this holder, so a rebind to the same image skips
         * the reload and the fade.
         */
        File lastImageFile;

        private final VectorDrawableCompat placeHolderDrawable;

        TimeLineItemViewHolder(View itemView, int type) {
            super(itemView);
            this.type = type;
            placeHolderDrawable = VectorDrawableCompat.create(itemView.getResources(), R.drawable.vec_image_placeholder_white, itemView.getContext().getTheme());
            // After this call imageView and text are set, so subclass constructors can use them
            // once super returns.
            ButterKnife.bind(this, itemView);
        }

        void bind(final UploadMulti item) {
            String dateString;
            File image = MyImageHelper.loadFileFor(item.getImageUri());

            // Reloads only for a fresh holder or a different file (File.equals compares paths). A
            // recycled holder bound again to the same upload keeps its current image.
            if (lastImageFile == null || !lastImageFile.equals(image)) {
                this.lastImageFile = image;
                // The view is hidden until Picasso finishes. Both callbacks animate alpha back to
                // 1, so it becomes visible again whether loading succeeds or fails.
                imageView.setAlpha(0f);

                // resizeDimen takes the pixel size from the dimension resource, and noFade turns
                // off Picasso's own fade so only the alpha animation runs.
                Picasso.get().load(image)
                        .placeholder(placeHolderDrawable)
                        .resizeDimen(R.dimen.time_line_image_size, R.dimen.time_line_image_size)
                        .noFade()
                        .centerCrop()
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                imageView.animate().alpha(1f).start();

                            }

                            @Override
                            public void onError(Exception e) {
                                imageView.animate().alpha(1f).start();
                            }
                        });
            }
            try {
                // Expects eight date digits, an underscore and six time digits. Locale.US keeps
                // parsing independent of the device locale.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
                Date date = sdf.parse(item.getDate());
                SuitableTime suitableTime = new SuitableTime(date.getTime());
                dateString = suitableTime.getDateString();
            } catch (ParseException e) {
                FirebaseException.printAndReport(e);
                dateString = "";
            }
            text.setText(dateString);
            // The listener is replaced on every bind, so a recycled holder opens the upload it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), MyImageDetailActivity.class);
                    // putExtra needs a Serializable here, so the probabilities object must
                    // implement it at runtime or the cast throws ClassCastException.
                    intent.putExtra(MyImageDetailActivity.UPLOAD_PROBABILITIES, (Serializable) item.getProbabilities());
                    intent.putExtra(MyImageDetailActivity.UPLOAD_URI, item.getImageUri());
                    intent.putExtra(MyImageDetailActivity.UPLOAD_DATE, item.getDate());
                    intent.putExtra(MyImageDetailActivity.UPLOAD_VARIETY, item.getVariety());
                    intent.putExtra(MyImageDetailActivity.DELETE_REFERENCE, item.getPicId());
                    view.getContext().startActivity(intent);

                }
            });
        }
    }

    /**
     * Trailing row: the icon, label and camera shortcut are set once at creation, since
     * onBindViewHolder never calls bind for this type.
     */
    private static class NewPhotoViewHolder extends TimeLineItemViewHolder {

        NewPhotoViewHolder(View itemView, int type) {
            super(itemView, type);
            imageView.setImageResource(R.drawable.vec_home_new_photo);
            text.setText(R.string.new_photo);
            text.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.primary));
            text.setAllCaps(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the camera with the ADDITIONAL variety key.
                    CameraActivity.startFor(view.getContext(), Varieties.ADDITIONAL.key);
                }
            });
        }

        @Override
        void bind(UploadMulti item) {
            //Don't bind to anything.
        }

        public static NewPhotoViewHolder create(ViewGroup parent) {
            // Uses the same layout as photo rows; only the constructor content differs.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_timeline_item, parent, false);
            return new NewPhotoViewHolder(view, NEW_PHOTO_ITEM_TYPE);
        }
    }

    /**
     * Photo row; all of its per-item behaviour comes from the base bind.
     */
    private static class PhotoViewHolder extends TimeLineItemViewHolder {

        PhotoViewHolder(View itemView, int type) {
            super(itemView, type);
        }

        static PhotoViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_timeline_item, parent, false);
            return new PhotoViewHolder(view, PHOTO_ITEM_TYPE);
        }
    }
}
