/*
 * Hosts a camera fragment and turns captured JPEG bytes into timestamped files under the public
 * Pictures directory. onCreate picks the first target file before anything else, and installs the
 * fragment only if that succeeds; the fragment also acts as the key and save listener. Hardware
 * keys trigger its takePhoto, photoTaken hands the bytes to a background SavingPhotoTask, and
 * photoSaved announces the file on the event bus, picks the next file name and forwards to the
 * fragment. Upload results that arrive over the bus while the activity is resumed go back to the
 * fragment and, when enabled, appear in a colored snackbar.
 */
package com.lanrotro.plantix.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.AppSettings;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.camera.interfaces.KeyEventsListener;
import com.lanrotro.plantix.camera.interfaces.PhotoSavedListener;
import com.lanrotro.plantix.camera.interfaces.PhotoTakenCallback;
import com.lanrotro.plantix.camera.interfaces.RawPhotoTakenCallback;
import com.lanrotro.plantix.home.PhotoBoardingDoneEvent;
import com.lanrotro.plantix.model.Response;
import com.lanrotro.plantix.util.AnalyticsHelper;
import com.lanrotro.plantix.util.BuildFlavor;
import com.lanrotro.plantix.util.Events;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class CameraActivity extends BaseActivity implements PhotoTakenCallback,
        PhotoSavedListener, RawPhotoTakenCallback {

    /**
     * Millisecond precision keeps captures taken within the same second from sharing a file name.
     */
    private static final String TIME_FORMAT = "yyyyMMdd_HHmmssSSS";
    /**
     * True from savePhoto until photoSaved; while true, onBackPressed does nothing.
     */
    private boolean saving;
    private CameraFragment fragment;
    /**
     * Read only in onCreate; while false, results are shown whatever the setting says, and each
     * pause posts the onboarding-done event.
     */
    private boolean isPhotoBoardingDone;

    private KeyEventsListener keyEventsListener;
    private PhotoSavedListener photoSavedListener;
    private File imageFile;
    private String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        isPhotoBoardingDone = AppSettings.IS_PHOTO_BOARDING_DONE.get(false);

        // A null file means the Pictures subdirectory could not be created, so the activity closes
        // without ever adding the fragment.
        imageFile = createImageFile();
        if (imageFile != null) {
            path = imageFile.getPath();
            init();
        } else {
            Toast.makeText(this, "Please insert an SD card before using the camera.",
                    Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so upload results reach this screen only
        // while it is in the foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // The flag is not changed here, so every pause repeats the sticky post until the activity
        // is created again with the setting stored as done.
        if (!isPhotoBoardingDone) {
            PhotoBoardingDoneEvent.postSticky();
        }
    }

    /**
     * Delivered on the main thread because both handlers touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.UploadEvent event) {
        // The fragment is null if onCreate finished early, and isAdded skips it before the replace
        // transaction has attached it.
        if (fragment != null && fragment.isAdded()) {
            fragment.onServerResult(event);
        }

        if (canShowResponse()) {
            showResponse(event);
        }
    }

    private boolean canShowResponse() {
        boolean isAlphaAsDefault = BuildFlavor.ALPHA.isCurrent();
        // The setting defaults to on only in the alpha build flavor; users still in photo
        // onboarding see results regardless.
        return AppSettings.SHOW_CAMERA_RESPONSE.get(isAlphaAsDefault) || !isPhotoBoardingDone;
    }

    private void showResponse(Events.UploadEvent event) {
        final Snackbar snackbar = Snackbar.make(
                (FrameLayout) findViewById(R.id.fragment_content), "", Snackbar.LENGTH_INDEFINITE);
        TextView snackbartext = (TextView) snackbar.getView().findViewById(
                R.id.snackbar_text);
        snackbartext.setMaxLines(8);
        // Each net adds at most one line, built from its top response only; every list must be
        // non-null because size() is called on it.
        appendResultToSnackBar(snackbartext, event.responses, "Default");
        // Labels are padded to seven characters so the colons line up across lines.
        appendResultToSnackBar(snackbartext, event.plantNet, "Plant  ");
        appendResultToSnackBar(snackbartext, event.objectsNet, "Object ");
        appendResultToSnackBar(snackbartext, event.environmentNet, "Environ");

        snackbar.setActionTextColor(Color.GREEN)
                .setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                })
                .show();
    }

    private void appendResultToSnackBar(TextView snackbartext, List<Response> responseList,
                                        String netName) {
        // An empty list adds nothing, so if all four lists are empty the snackbar shows no text.
        if (responseList.size() > 0) {
            Response response = responseList.get(0);
            snackbartext.append(coloredSimilarityString(response, netName));
        }
    }

    private Spannable coloredSimilarityString(Response response, String netName) {
        String name = response.name;
        int similarity = response.similarity;
        // The trailing newline puts each net on its own line, e.g. "Plant  : Tomato 82%
        // similarity".
        Spannable spannable = new SpannableString(netName + ": " + name + " " + similarity
                + "% similarity \n");
        // Bands: 75 and up green, 50–74 yellow, 25–49 orange, anything lower, including negatives,
        // red; a similarity of 60 fails the first test and matches the second, giving yellow.
        if (response.similarity >= 75) {
            spannable.setSpan(new ForegroundColorSpan(Color.GREEN), 0, spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (response.similarity < 75 && response.similarity >= 50) {
            spannable.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (response.similarity < 50 && response.similarity >= 25) {
            spannable.setSpan(new ForegroundColorSpan(Color.rgb(255, 156, 0)), 0,
                    spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    private void init() {
        // The variety key is optional; startFor always supplies it.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_VARIETY_KEY)) {
            fragment = CameraFragment.newInstance(getIntent().getStringExtra(EXTRA_VARIETY_KEY));
        } else {
            fragment = CameraFragment.newInstance();
        }
        // The same fragment receives key presses and save notifications, so it must implement both
        // interfaces.
        keyEventsListener = fragment;
        photoSavedListener = fragment;
        getSupportFragmentManager().beginTransaction().replace(
                R.id.fragment_content, fragment).commit();
    }

    @Override
    public void photoTaken(byte[] data, int orientation) {
        // Uses the path field, which is set in onCreate and refreshed after each save.
        savePhoto(data, path, orientation);
    }

    @Override
    public void rawPhotoTaken(byte[] data) {
        // Raw frames are only logged, never stored.
        Timber.d("rawPhotoTaken: data[%1d]", data.length);
    }

    private void savePhoto(byte[] data, String path, int orientation) {
        // Set before the task starts so that back is blocked while the file is being written.
        saving = true;
        SavingPhotoTask savingPhotoTask = new SavingPhotoTask(data, path, orientation, this);
        savingPhotoTask.execute();
    }

    @Override
    public void photoSaved(String path, String name) {
        AnalyticsHelper.sendImageTakenEvent();
        saving = false;
        // Lets the media scanner index the new JPEG so that it shows up in the gallery.
        MediaScannerConnection.scanFile(this, new String[]{path}, new String[]{"image/jpeg"}, null);

        boolean deleteImageOnServer = App.get().getPreferences().getBoolean("delete_image_server", false);
        // Posts the file that was just written, so this must happen before imageFile is replaced
        // below.
        EventBus.getDefault().post(new Events.PictureFileEvent(imageFile, deleteImageOnServer));

        // The parameter path shadows the field, so this.path is needed to point the next capture
        // at the fresh file.
        imageFile = createImageFile();
        this.path = imageFile.getPath();
        CameraUtil.incrementImageCapturedCounter();

        if (photoSavedListener != null) {
            photoSavedListener.photoSaved(path, name);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key; unlisted keys return false and keep their default
        // system handling.
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                break;
            // Volume up, volume down and the camera key all act as the shutter.
            case KeyEvent.KEYCODE_VOLUME_UP:
                keyEventsListener.takePhoto();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                keyEventsListener.takePhoto();
                break;
            case KeyEvent.KEYCODE_CAMERA:
                keyEventsListener.takePhoto();
                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }

    public File createImageFile() {
        //Create the storage directory if it does not exist
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES),
                getString(R.string.app_name));
        File file = null;
        if (!mediaStorageDir.exists()) {
            // Returning null here is what makes onCreate close the activity.
            if (!mediaStorageDir.mkdirs()) {
                Timber.d("Failed to create media directory");
                return null;
            }
        }

        //Create a media file name
        String timeStamp = new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new Date());
        file = new File(mediaStorageDir.getPath() + File.separator + "IMG_"
                + timeStamp + ".jpg");

        return file;
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while a save is in progress, so the activity stays open until
        // photoSaved runs.
        if (!saving) {
            super.onBackPressed();
        }
    }

    public static void startFor(Context context, String varietyKey) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(EXTRA_VARIETY_KEY, varietyKey);
        context.startActivity(intent);
    }

    /**
     * Prefixed with the class name so the extra cannot collide with other intent keys.
     */
    private static final String EXTRA_VARIETY_KEY =
            CameraActivity.class.getName() + ".EXTRA_VARIETY_KEY";
}
