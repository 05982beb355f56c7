/*
 * Shows a full-screen dialog with a zoomable image, an optional title and a "more" button that
 * offers to save the image to public storage. The constructor starts a resized load with the
 * dialog as its callback. Only after that succeeds, and only when canDownload is set, is the
 * original bitmap requested into DownloadImageExecutor, whose onBitmapLoaded stores originalImage
 * and reveals the more button. A long press or the more button then opens a save menu, which
 * writes a JPEG on a background task, has the media scanner index it and offers an "open"
 * snackbar. Connectivity events from EventBus show or hide the more button and retry the original
 * load, from the constructor's registration until onStop.
 */
package com.lanrotro.plantix.forum.post.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.ui.ZoomableAppCompatImageView;
import com.lanrotro.plantix.service.connectivity.ConnectivityInfo;
import com.lanrotro.plantix.util.Events;
import com.lanrotro.plantix.util.Toaster;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Callback so the resized load reports back through onSuccess and onError, and
 * InteractionListener so taps and long presses on the zoomable image arrive here.
 */
public class DetailedImageDialog extends AppCompatDialog implements Callback,
        ZoomableAppCompatImageView.InteractionListener {
    private static final PLogger LOG = PLogger.forClass(DetailedImageDialog.class);
    private static final String PLANTIX_IMAGE_DIRECTORY = "Plantix Community";
    private static final String TIME_FORMAT = "yyyyMMdd_HHmmssSSS";
    private final ZoomableAppCompatImageView zoomableImage;
    /**
     * Set once in the constructor; the tap handler toggles the title only when it is true.
     */
    private boolean hasTitle = false;
    /**
     * These two flags track the faded state of the title and the more button, starting true
     * because both views begin fully opaque.
     */
    private boolean titleShown = true;
    private boolean moreShown = true;
    private final TextView titleTextView;
    private final View quitBtn;
    private final View progressBar;
    /**
     * One Target instance is reused by every prepareMoreOptions call, so a retry after
     * reconnecting delivers into the same handler.
     */
    private final DownloadImageExecutor downloadImageExecutor = new DownloadImageExecutor();
    private final View moreBtn;
    /**
     * Gates both the original-bitmap request and the more-button fade; when false the more button
     * never becomes visible.
     */
    private final boolean canDownload;
    /**
     * Stays null until the original bitmap arrives; onLongPress and onEvent test it to decide
     * whether saving is possible or a reload is needed.
     */
    private Bitmap originalImage = null;
    private final FrameLayout snackbarHolder;

    public DetailedImageDialog(Context context, Uri fullUri, @Nullable String title, boolean canDownload) {
        super(context);
        this.canDownload = canDownload;

        // Android requires window features to be requested before content is added, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View decorView = getWindow().getDecorView();
        final WindowManager.LayoutParams wmlp = getWindow().getAttributes();

        // Full width and height with zero padding and no background make the dialog cover the
        // screen without the default dialog frame.
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        decorView.requestLayout();
        decorView.setPadding(0, 0, 0, 0);
        decorView.setBackgroundDrawable(null);

        setContentView(R.layout.dialog_detailed_image);

        zoomableImage = (ZoomableAppCompatImageView) findViewById(R.id.dialog_detailed_image_imageView);
        titleTextView = (TextView) findViewById(R.id.dialog_detailed_image_title);
        snackbarHolder = (FrameLayout) findViewById(R.id.dialog_detailed_snackbarHolder);
        quitBtn = findViewById(R.id.dialog_detailed_image_quitBtn);
        progressBar = findViewById(R.id.dialog_detailed_image_progress_container);
        moreBtn = findViewById(R.id.dialog_detailed_more);

        final ProgressBar progressBarProgress = (ProgressBar) findViewById(R.id.dialog_detailed_image_progress);
        progressBarProgress.getIndeterminateDrawable()
                .setColorFilter(context.getResources()
                                .getColor(R.color.grey),
                        PorterDuff.Mode.SRC_IN
                );
        // The more button stays hidden until DownloadImageExecutor receives the original bitmap.
        moreBtn.setVisibility(View.GONE);

        // callback(this) makes onSuccess or onError run once this resized load finishes; on
        // failure the error drawable is shown in its place.
        zoomableImage.loadResized(fullUri)
                .error(R.drawable.vec_weather_alert_general_sign)
                .callback(this)
                .run();
        zoomableImage.setInteractionListener(this);
        quitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        hasTitle = title != null;
        if (hasTitle) {
            titleTextView.setText(title);
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        // Registers for connectivity events handled by onEvent; onStop removes the registration.
        EventBus.getDefault()
                .register(this);
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
        prepareMoreOptions();
    }

    /**
     * Runs after a successful resized load and again from onEvent whenever the device is connected
     * while originalImage is still null.
     */
    private void prepareMoreOptions() {
        LOG.d("prepareMoreOptions()");
        if (canDownload) {
            zoomableImage.loadOriginalBitmap(downloadImageExecutor);
        } else {
            moreBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError() {
        progressBar.setVisibility(View.GONE);
        Toaster.showShortText(R.string.unexpected_error);
    }

    @Override
    public void onSimpleImageTap() {
        LOG.d("Simple press");
        handleTitleUi();
        handleMoreButtonUi();
    }

    private void handleTitleUi() {
        // Only alpha is animated over 400 ms, so a faded view still occupies its place in the
        // layout and can still receive clicks.
        if (hasTitle && titleShown) {
            titleShown = false;
            titleTextView.clearAnimation();
            titleTextView.animate()
                    .alpha(0)
                    .setDuration(400)
                    .start();
        } else if (hasTitle) {
            titleShown = true;
            titleTextView.clearAnimation();
            titleTextView.animate()
                    .alpha(1)
                    .setDuration(400)
                    .start();
        }

    }

    private void handleMoreButtonUi() {
        // moreShown is also read by the more button's click listener, so clicks on the faded
        // button are ignored.
        if (canDownload && moreShown) {
            moreShown = false;
            moreBtn.clearAnimation();
            moreBtn.animate()
                    .alpha(0)
                    .setDuration(400)
                    .start();
        } else if (canDownload) {
            moreShown = true;
            moreBtn.animate()
                    .alpha(1)
                    .setDuration(400)
                    .start();
        }
    }

    @Override
    public void onLongPress() {
        if (originalImage != null) {
            showPopUp(quitBtn, originalImage, Gravity.TOP);
        }
    }

    /**
     * Every menu item click consumes the event and closes the menu, but only action_save_image
     * starts saving the given bitmap.
     */
    private void showPopUp(View anchor, final Bitmap image, int gravity) {
        final PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor, gravity);
        popupMenu.inflate(R.menu.menu_save_image);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                popupMenu.dismiss();
                if (item.getItemId() == R.id.action_save_image) {
                    startStoring(image);
                }
                return true;
            }
        });
        popupMenu.show();
    }

    private void startStoring(final Bitmap bm) {
        // onPreExecute and onPostExecute run on the UI thread around the background write; a null
        // File result signals failure.
        new AsyncTask<Bitmap, Void, File>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected File doInBackground(Bitmap... bitmaps) {
                final Bitmap bm = bitmaps[0];
                File outputFile;
                OutputStream fOut;
                try {
                    // Targets the public Pictures directory plus the PLANTIX_IMAGE_DIRECTORY
                    // subfolder; the mkdirs result is ignored, so a missing folder surfaces as an
                    // exception from FileOutputStream and the catch returns null.
                    final File root = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                    + File.separator + PLANTIX_IMAGE_DIRECTORY + File.separator
                    );
                    root.mkdirs();
                    // Millisecond-resolution timestamp, formatted with Locale.US so the file name
                    // uses ASCII digits whatever the device locale.
                    final String timeStamp = new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new Date());
                    final String imageName = timeStamp + ".jpg";

                    outputFile = new File(root, imageName);
                    fOut = new FileOutputStream(outputFile);
                } catch (Exception e) {
                    FirebaseException.printAndReport(e);
                    return null;
                }
                // Kept apart from the first try so the already-open stream can be closed on
                // failure; compress returning false also yields a null result, after the stream is
                // closed.
                try {
                    final boolean compressed = bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    if (!compressed) {
                        FirebaseException.printAndReport(new IllegalStateException(
                                "Could not compress image with File[" + outputFile + "]"));
                        outputFile = null;
                    }
                } catch (Exception e) {
                    FirebaseException.printAndReport(e);
                    outputFile = null;
                    // The failure has already been reported, so any error from this close is
                    // dropped.
                    try {
                        fOut.close();
                    } catch (Exception ignored) {
                    }
                }
                return outputFile;
            }

            @Override
            protected void onPostExecute(@Nullable File outputFile) {
                progressBar.setVisibility(View.GONE);
                if (outputFile != null) {
                    // The media scan makes gallery apps index the new file before the snackbar
                    // offers to open it.
                    MediaScannerConnection.scanFile(getContext(), new String[]{outputFile.getPath()},
                            new String[]{"image/*"}, null
                    );
                    showSnackbar(outputFile);
                } else {
                    Toaster.showUnexpectedError(false);
                }
            }
        }.execute(bm);
    }

    /**
     * The snackbar is anchored to snackbarHolder inside the dialog's own layout, and its action
     * opens the saved file in an external viewer.
     */
    private void showSnackbar(final File imageFile) {
        final Snackbar snackbar = Snackbar.make(snackbarHolder, R.string.save_image_done, BaseTransientBottomBar.LENGTH_SHORT);
        snackbar.setAction(R.string.open, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startImageViewFor(imageFile);
            }
        });
        snackbar.show();
    }

    private void startImageViewFor(final File imagePath) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        final Uri targetUri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            targetUri = Uri.fromFile(imagePath);
        } else {
            targetUri = FileProvider.getUriForFile(getContext(), "com.beldarix.GartenBank.preview.provider", imagePath);
        }
        intent.setDataAndType(targetUri, "image/*");
        // Lets the receiving viewer read the content Uri without holding storage permission
        // itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getContext().startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault()
                .unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.ConnectivityChangedEvent connectivityChangedEvent) {
        LOG.d("onEvent.ConnectivityChangedEvent()", connectivityChangedEvent);
        final ConnectivityInfo info = connectivityChangedEvent.info;
        if (canDownload) {
            if (info.isConnected()) {
                if (originalImage == null) {
                    prepareMoreOptions();
                } else {
                    moreBtn.setVisibility(View.VISIBLE);
                }
            } else {
                moreBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the original-size bitmap requested by prepareMoreOptions: success stores it and
     * wires the more button to open the save menu at the bottom, failure hides the button, and the
     * pre-load hook does nothing.
     */
    private class DownloadImageExecutor implements Target {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            LOG.d("Loaded images from: " + from);
            if (moreBtn != null) {
                originalImage = bitmap;
                moreBtn.setVisibility(View.VISIBLE);
                moreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (moreShown) {
                            showPopUp(moreBtn, originalImage, Gravity.BOTTOM);
                        }
                    }
                });
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            if (moreBtn != null) {
                moreBtn.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }
}
