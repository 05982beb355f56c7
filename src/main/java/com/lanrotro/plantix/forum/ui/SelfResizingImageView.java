/*
 * Image view that loads its picture with Picasso at its own laid-out size. loadResized returns a
 * ResizeBuilder that stores the source (a Uri or a URL), the scale mode, the placeholder and error
 * drawables, an optional thumbnail URL and a callback; run() starts the load. Loading waits until
 * onSizeChanged has given the view a nonzero width and height, and each later size change retries
 * through reloadOnSizeChanged. Once the builder reaches success or error it is marked done and
 * loads no more; a new loadResized call replaces it. loadOriginalBitmap separately fetches the
 * unresized source into a Picasso Target.
 */
package com.lanrotro.plantix.forum.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.BoolSwitch;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

/**
 * ImageView that preserved some memory by size
 */
public class SelfResizingImageView extends AppCompatImageView {

    private static final PLogger LOG = PLogger.forClass(SelfResizingImageView.class);
    /**
     * Last size seen by onSizeChanged; 0 means not yet laid out, which hasSizes treats as not
     * ready.
     */
    private int height;
    private int width;
    /**
     * Current builder; onSizeChanged forwards size changes to it.
     */
    private ResizeBuilder mBuilder;
    private int uniqueHash;

    public SelfResizingImageView(Context context) {
        super(context);
    }

    public SelfResizingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfResizingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Equal sizes skip reloading, so repeated layout passes at the same size start no work.
        if (width == w && height == h) {
            LOG.v("Won't load, sizes are the same.");
        } else {
            width = w;
            height = h;
            if (mBuilder != null) {
                LOG.d("loadURL after onSizeChanged..");
                mBuilder.reloadOnSizeChanged();
            }
        }
    }

    private boolean hasSizes() {
        return width != 0 && height != 0;
    }

    public ResizeBuilder loadResized(Uri imageUri) {
        mBuilder = new ResizeBuilder(imageUri);
        return mBuilder;
    }

    public ResizeBuilder loadResized(String url) {
        mBuilder = new ResizeBuilder(url);
        return mBuilder;
    }

    /**
     * Fetches the source without resize or placeholder and with NO_STORE, so the full-size bitmap
     * is not kept in Picasso's memory cache. With no builder or no source, the target gets
     * onBitmapFailed(null) at once.
     */
    public void loadOriginalBitmap(Target target) {
        if (mBuilder != null) {
            final RequestCreator downloadRequest = mBuilder.getDownloadRequest();
            LOG.d("downloadRequest = " + downloadRequest);

            if (downloadRequest != null) {
                downloadRequest
                    .noPlaceholder()
                    .memoryPolicy(MemoryPolicy.NO_STORE)
                    .into(target);
            } else {
                target.onBitmapFailed(null);
            }
        } else {
            target.onBitmapFailed(null);
        }
    }

    public class ResizeBuilder implements com.squareup.picasso.Callback {

        /**
         * Scale modes applied in loadBigImage; CENTER_INSIDE is the default.
         */
        private static final int FIT = 0;
        private static final int CENTER_INSIDE = 1;
        private static final int CENTER_CROP = 2;
        private int resizeFormat = CENTER_INSIDE;
        /**
         * Keeps a second download from starting while one is under way; turned off again in
         * setSuccess and onError.
         */
        private BoolSwitch isLoading = new BoolSwitch(false);
        private Uri uri;
        private String url;
        private int errorRes;
        private int placeholderRes;
        private Callback callback;
        private String thumbUrl;
        /**
         * Set on success or on error; after that, run and size changes no longer load.
         */
        private boolean isDone;

        private ResizeBuilder(Uri uri) {
            this.uri = uri;
            LOG.v("ctor() id: " + getUniqueId());
        }

        private ResizeBuilder(String url) {
            this.url = url;
            LOG.v("ctor() id: " + getUniqueId());
        }

        /**
         * A source exists when a Uri is set or the URL is non-empty.
         */
        private boolean canLoad() {
            return uri != null || (url != null && !url.isEmpty());
        }

        /**
         * Compute the scale ratio that should be applied to a bitmap so that it fits inside the
         * View.This will scale up the image if its dimension are smaller then the View.
         */
        public ResizeBuilder centerInside() {
            this.resizeFormat = CENTER_INSIDE;
            return this;
        }

        /**
         * Compute the scale ratio that should be applied to a bitmap so that it fills the
         * View.This will scale up the image if its dimension are smaller then the View.
         */
        public ResizeBuilder centerCrop() {
            this.resizeFormat = CENTER_CROP;
            return this;
        }


        /**
         * Compute the scale ratio that should be applied to a bitmap so that it fits the
         * View. This will scale down the image if its dimension are larger then the View.
         */
        public ResizeBuilder fit() {
            this.resizeFormat = FIT;
            return this;
        }

        /**
         * Also becomes the error drawable unless error() ran earlier; calling error() afterwards
         * still overrides it.
         */
        public ResizeBuilder placeHolder(@DrawableRes int placeholderRes) {
            this.placeholderRes = placeholderRes;

            if (errorRes == 0) {
                errorRes = placeholderRes;
            }

            return this;
        }

        public ResizeBuilder error(@DrawableRes int errorRes) {
            this.errorRes = errorRes;
            return this;
        }

        public ResizeBuilder callback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public ResizeBuilder thumbnail(String url) {
            this.thumbUrl = url;
            return this;
        }

        /**
         * Unlike reloadOnSizeChanged, this reports a missing source and logs a repeated call after
         * completion.
         */
        public void run() {
            LOG.t("run() id: " + getUniqueId());
            if (canLoad()) {
                if (!isDone) {
                    loadWithPicasso();
                } else {
                    LOG.e("run() called, while images is already loaded.");
                }
            } else {
                FirebaseException.printAndReport(
                    new IllegalStateException("No image URL nor URI attached to image view to load!")
                );
            }
        }

        /**
         * Called from onSizeChanged; does nothing when there is no source.
         */
        private void reloadOnSizeChanged() {
            LOG.t("reloadOnSizeChanged() w: " + width + ", h: " + height);

            if (canLoad()) {
                loadWithPicasso();
            }
        }

        private void loadWithPicasso() {
            LOG.t("loadWithPicasso() id: " + getUniqueId());

            // Before layout the width and height are 0, so the load is deferred; onSizeChanged
            // then calls reloadOnSizeChanged, which comes back here.
            if (!hasSizes()) {
                LOG.d("No sizes. Wait for measure.");
                return;
            }

            if (isDone) {
                LOG.e("Won't load, images already loaded.");
                return;
            }

            // Skips when getAndTurnOn reports a load in progress; otherwise the switch stays on
            // until setSuccess or onError.
            if (isLoading.getAndTurnOn()) {
                LOG.w("Won't load, still downloading.");
                return;
            }

            LOG.i("start loading id: " + getUniqueId());

            // Thumbnails are only used on the URL path; a Uri goes straight to the full load.
            if (uri != null) {
                final RequestCreator creator = Picasso.get().load(uri);
                loadBigImage(creator, true);
            } else {
                final RequestCreator creator = Picasso.get().load(url);

                if (thumbUrl != null) {
                    loadThumbFirst(creator);
                } else {
                    loadBigImage(creator, true);
                }
            }
        }

        @Nullable
        public RequestCreator getDownloadRequest() {
            RequestCreator picassoLoader = null;

            if (uri != null) {
                picassoLoader = Picasso.get().load(uri);
            } else if (url != null && !url.isEmpty()) {
                picassoLoader = Picasso.get().load(url);
            }

            return picassoLoader;
        }

        /**
         * Two-step load: the thumbnail is drawn first, center-cropped to the view's size. On
         * success, the full URL is loaded with the drawable now shown as its placeholder, and this
         * builder receives the result. If the thumbnail URL equals the main URL, the thumbnail is
         * the final image. If the thumbnail fails, the full image is loaded through loadBigImage
         * with the configured placeholder.
         */
        private void loadThumbFirst(final RequestCreator bigImageLoader) {
            LOG.i("loadThumbFirst() id: " + getUniqueId());
            final Drawable placeholder = placeholderRes != 0 ? ContextCompat.getDrawable(getContext(), placeholderRes) : null;
            Picasso.get()
                .load(thumbUrl)
                .placeholder(placeholder)
                .resize(SelfResizingImageView.this.width, SelfResizingImageView.this.height)
                .centerCrop()
                .into(SelfResizingImageView.this, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        LOG.d("thumb load finished.");
                        if (thumbUrl.equals(url)) {
                            LOG.d("No big image to load. finish. ref: " + SelfResizingImageView.this.getId());
                            setSuccess();
                        } else {
                            Picasso.get()
                                .load(url)
                                .placeholder(getDrawable())
                                .resize(width, height)
                                .centerCrop()
                                .into(SelfResizingImageView.this, ResizeBuilder.this);
                        }
                    }

                    @Override
                    public void onError() {
                        FirebaseException.printAndReport("Could not load thumb url: " + thumbUrl);
                        loadBigImage(bigImageLoader, true);
                    }
                });
        }

        /**
         * Applies the placeholder, the error drawable and the scale mode to the request, then
         * targets this view with this builder as the callback.
         */
        private void loadBigImage(RequestCreator creator, boolean usePlaceholder) {
            LOG.i("loadBigImage() id: " + getUniqueId());

            if ((placeholderRes != 0) && usePlaceholder) {
                LOG.v("using placeholder");
                final Drawable placeholder = ContextCompat.getDrawable(getContext(), placeholderRes);
                creator.placeholder(placeholder);
            }

            if (errorRes != 0) {
                LOG.v("using error resource");
                creator.error(errorRes);
            }

            // FIT lets Picasso size the request from the target view, so only the other modes get
            // an explicit resize to the stored width and height.
            if (resizeFormat != FIT) {
                creator.resize(width, height);
            }

            switch (resizeFormat) {
            case FIT:
                creator.fit();
                break;

            case CENTER_CROP:
                creator.centerCrop();
                break;

            case CENTER_INSIDE:
            default:
                creator.centerInside();
                break;
            }

            creator.into(SelfResizingImageView.this, this);
        }

        /**
         * Picasso callback for the full-size load.
         */
        @Override
        public void onSuccess() {
            LOG.i("Big image successfuly loaded! id: " + getUniqueId());
            setSuccess();
        }

        private void setSuccess() {
            isDone = true;
            isLoading.turnOff();

            if (callback != null) {
                callback.onSuccess();
            } else {
                LOG.i("No callback set.");
            }
        }

        @Override
        public void onError() {
            LOG.e("onError() id: " + getUniqueId());
            FirebaseException.printAndReport("Could not load big image for " + SelfResizingImageView.class.getSimpleName()
                + ", url: " + url
                + ", uri: " + uri);
            // Errors also mark the builder done, so later size changes do not retry this source.
            isDone = true;
            isLoading.turnOff();

            if (callback != null) {
                callback.onError();
            }
        }
    }

    /**
     * Caches the identity hash for log lines; a hash of 0 is recomputed on each call.
     */
    private int getUniqueId() {
        if (uniqueHash == 0) {
            uniqueHash = System.identityHashCode(this);
        }
        return uniqueHash;
    }

}
