/*
 * Pages through full-screen images, each shown in a pinch-zoomable PhotoView loaded with Picasso.
 * startLoading fills the adapter's image list and selects a page. instantiateItem inflates a
 * ViewHolder per page, records it in holderPositions and loads a preview first; the holder's
 * LoadCallback then requests the full image into a target that keeps the current zoom. Load states
 * go to ImageStateChangeListener when a page is created, loaded or fails, and again when it is
 * selected. Swipes are blocked while the current image is zoomed, so a drag pans the photo
 * instead.
 */
package com.lanrotro.plantix.ui.zoomable_image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.ui.view.FullScreenImage;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ZoomableImagePager extends ViewPager {

    /**
     * One adapter instance lives as long as the pager; startLoading replaces its contents rather
     * than creating a new adapter.
     */
    public final ImagePagerAdapter adapter = new ImagePagerAdapter();
    public final OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (onSelectionChangedListener != null) {
                onSelectionChangedListener.onChanged(position, adapter.getCount());
            }

            if (imageStateChangeListener != null) {
                ViewHolder viewHolder = adapter.holderPositions.get(position);
                if (viewHolder != null) {
                    imageStateChangeListener.onStateChange(viewHolder.imageState, position);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    public ImageStateChangeListener imageStateChangeListener;
    public OnSelectionChangedListener onSelectionChangedListener;
    public OnOutsidePhotoTapListener outsidePhotoTapListener;
    public TapListener tapListener;
    /**
     * Read from the layout attribute; when true, each page's image uses CENTER_CROP.
     */
    public boolean imageFitsBounds = true;
    public final OnPhotoTapListener onPhotoTapListener = new OnPhotoTapListener() {
        @Override
        public void onPhotoTap(ImageView imageView, float xPercentage, float yPercentage) {
            if (tapListener != null) {
                tapListener.onImageTap();
            }
        }
    };

    public ZoomableImagePager(Context context) {
        this(context, null);
    }

    public ZoomableImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZoomableImagePager);
            // Index 0 is the first attribute in the ZoomableImagePager styleable; the default of
            // true stays unless the attribute is set.
            if (a.hasValue(0)) {
                imageFitsBounds = a.getBoolean(0, true);
            }
            a.recycle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean imageZoomed = false;
        ViewHolder viewHolder = adapter.holderPositions.get(getCurrentItem());
        if (viewHolder != null) {
            // Rounding the scale up treats anything above 1 as zoomed. A scale of 1.0 or 0.8 gives
            // 1, so paging proceeds; 1.2 gives 2, so the pager stops intercepting and the
            // PhotoView receives the drag.
            imageZoomed = Math.ceil((viewHolder.zoomView.getScale())) != 1;
        }
        if (imageZoomed) {
            return false;
        }

        try {
            // An IllegalArgumentException from the pager's own handling is logged and treated as
            // no interception instead of crashing.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Budgie.e(e);
            return false;
        }
    }

    public void setImageStateChangeListener(ImageStateChangeListener imageStateChangeListener) {
        this.imageStateChangeListener = imageStateChangeListener;
    }

    public void setOnOutSideImageClickedListener(OnOutsidePhotoTapListener listener) {
        this.outsidePhotoTapListener = listener;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.onSelectionChangedListener = listener;
    }

    public void setTapListener(TapListener listener) {
        this.tapListener = listener;
    }

    public void startLoading(Collection<? extends FullScreenImage> collection,
                             int position) {
        // Removing before adding keeps the listener registered only once when startLoading is
        // called repeatedly.
        removeOnPageChangeListener(pageChangeListener);
        addOnPageChangeListener(pageChangeListener);
        setAdapter(adapter);
        adapter.fullScreenImages.clear();
        adapter.fullScreenImages.addAll(collection);
        // Because getItemPosition returns POSITION_NONE, this rebuilds every instantiated page for
        // the new list.
        adapter.notifyDataSetChanged();
        // false jumps straight to the requested page without a scroll animation.
        setCurrentItem(position, false);
    }

    public class ImagePagerAdapter extends PagerAdapter {
        public final List<FullScreenImage> fullScreenImages = new ArrayList<>();
        /**
         * Maps page positions to live holders. Only pages the pager has instantiated and not yet
         * destroyed are present, so lookups may return null.
         */
        public final SparseArray<ViewHolder> holderPositions = new SparseArray<>();

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            holderPositions.remove(position);
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return fullScreenImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.zoomable_image_item, container, false);
            FullScreenImage fullScreenImage = fullScreenImages.get(position);
            ViewHolder viewHolder = new ViewHolder(view, position);
            if (imageFitsBounds) {
                viewHolder.zoomView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Every new page starts in the loading state, and the listener is told so before any
            // Picasso request can complete.
            viewHolder.imageState = 0;
            if (imageStateChangeListener != null) {
                imageStateChangeListener.onStateChange(0, viewHolder.position);
            }

            // Show the preview first; the full image is loaded once the preview has loaded
            final Uri showUri;
            // If the preview URI is set and differs from the full URI, the preview loads now and
            // the full URI is stored as hdUri for the callback. If the preview is missing or
            // identical, the full URI loads directly and hdUri is cleared, so no second request
            // follows.
            if (fullScreenImage.previewUri != null && !fullScreenImage.uri.equals(fullScreenImage.previewUri)) {
                showUri = fullScreenImage.previewUri;
                viewHolder.loadCallback.hdUri = fullScreenImage.uri;
            } else {
                viewHolder.loadCallback.hdUri = null;
                showUri = fullScreenImage.uri;
            }
            RequestCreator requestCreator = Picasso.get()
                    .load(showUri);
            requestCreator.into(viewHolder.zoomView, viewHolder.loadCallback);
            viewHolder.zoomView.setOnPhotoTapListener(onPhotoTapListener);
            viewHolder.zoomView.setOnOutsidePhotoTapListener(outsidePhotoTapListener);
            // The tag records the page position on the view; isViewFromObject matches against the
            // same view object returned here.
            view.setTag(position);
            container.addView(view);
            holderPositions.put(position, viewHolder);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object.equals(view);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as gone, so each notifyDataSetChanged destroys and recreates
            // all pages instead of reusing them.
            return POSITION_NONE;
        }
    }

    public class ViewHolder {

        public final int position;
        // 0 = loading, 1 = loaded, -1 = failed
        public int imageState = 0;
        public final LoadCallback loadCallback = new LoadCallback();
        /**
         * Picasso holds targets weakly, so this field keeps the full-image target reachable while
         * its request runs.
         */
        public final ZoomedAwareTarget zoomedAwareTarget = new ZoomedAwareTarget();

        @BindView(R.id.zoomImageView)
        public PhotoView zoomView;

        @BindView(R.id.load_progress)
        public ProgressBar progress;

        public ViewHolder(View view, int position) {
            this.position = position;
            ButterKnife.bind(this, view);
        }

        public final class LoadCallback implements Callback {
            public Uri hdUri;

            @Override
            public void onSuccess() {
                imageState = 1;
                if (imageStateChangeListener != null) {
                    imageStateChangeListener.onStateChange(1, position);
                }
                progress.setVisibility(GONE);
                if (hdUri != null) {
                    RequestCreator hdCreator = Picasso.get().load(hdUri);
                    hdCreator.placeholder(zoomView.getDrawable());
                    hdCreator.into(zoomedAwareTarget);
                }
                // Clearing hdUri means any later success on this callback starts no further
                // full-image request.
                hdUri = null;
            }


            @Override
            public void onError(Exception e) {
                imageState = -1;
                if (imageStateChangeListener != null) {
                    imageStateChangeListener.onStateChange(-1, position);
                }
            }
        }

        public final class ZoomedAwareTarget implements Target {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Matrix currentMatrix = new Matrix();
                zoomView.getAttacher().getSuppMatrix(currentMatrix);
                zoomView.setImageBitmap(bitmap);
                zoomView.getAttacher().setSuppMatrix(currentMatrix);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        }
    }
}
