/*
 * Runs a full-screen photo-capture screen on the legacy android.hardware.Camera API and tracks the
 * photos taken until their upload succeeds or a timeout passes. onCreate opens the back camera,
 * reads the supported sizes into per-ratio and per-quality maps, and applies the saved settings to
 * one shared Camera.Parameters object. Every later change (flash, focus, zoom, ratio, quality)
 * edits that object and pushes it to the camera through adjustCameraParameters. A capture goes
 * from the capture button to takePhoto, then to onFocused and pictureCallback. photoSaved then
 * records the file path and starts the upload timer, and onServerResult or the timeout reveals the
 * finish button that opens the result list.
 */
package com.lanrotro.plantix.camera;

import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.AppSettings;
import com.lanrotro.plantix.Constants;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.ResultListActivity;
import com.lanrotro.plantix.answers.disease.DiseaseAnswers;
import com.lanrotro.plantix.camera.interfaces.CameraParamsChangedListener;
import com.lanrotro.plantix.camera.interfaces.FocusCallback;
import com.lanrotro.plantix.camera.interfaces.KeyEventsListener;
import com.lanrotro.plantix.camera.interfaces.PhotoSavedListener;
import com.lanrotro.plantix.camera.interfaces.PhotoTakenCallback;
import com.lanrotro.plantix.camera.model.FlashMode;
import com.lanrotro.plantix.camera.model.FocusMode;
import com.lanrotro.plantix.camera.model.Quality;
import com.lanrotro.plantix.camera.model.Ratio;
import com.lanrotro.plantix.camera.ui.PhotoTransferIndicator;
import com.lanrotro.plantix.dialog.NoNetworkDialog;
import com.lanrotro.plantix.forum.backend.image.upload.Scale;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.tooltips.impl.exceutions.CameraTooltip;
import com.lanrotro.plantix.util.Events;
import com.lanrotro.plantix.util.TimeValue;
import com.lanrotro.plantix.util.Toaster;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import timber.log.Timber;

public class CameraFragment extends BaseFragment implements PhotoSavedListener, KeyEventsListener,
        CameraParamsChangedListener, FocusCallback {

    /**
     * Bundle and preference keys for the settings; prepareBundle, packSettings and the
     * on...Changed listeners all read and write under these same names.
     */
    public static final String FLASH_MODE = "flash_mode";
    public static final String FOCUS_MODE = "focus_mode";
    public static final String QUALITY = "quality";
    public static final String RATIO = "ratio";
    public static final String DELETE_IMAGE_SERVER = "delete_image_server";
    private static final String EXTRA_VARIETY_KEY = CameraFragment.class.getName() + ".EXTRA_VARIETY_KEY";
    /**
     * Ten seconds after the first saved photo, timeOutRunnable reveals the finish button even if
     * no upload result has arrived.
     */
    private static final long TIMEOUT_FOR_SHOW_BUTTON = TimeValue.ONE_SEC.times(10);
    private Camera camera;
    private CameraPreview cameraPreview;
    private ViewGroup previewContainer;
    private ImageButton flashModeButton;
    private FlashMode flashMode;
    private FocusMode focusMode;
    private Quality quality;
    private boolean deleteImageOnServer;
    private Ratio ratio;
    /**
     * Holds one preview size per supported ratio, built by buildPreviewSizesRatioMap; onCreate
     * checks it to decide whether the saved ratio is usable.
     */
    private Map<Ratio, Camera.Size> previewSizes;
    /**
     * Holds, for each ratio, a picture size per quality level, from buildPictureSizesRatioMap;
     * setPictureSize reads it.
     */
    private Map<Ratio, Map<Quality, Camera.Size>> pictureSizes;
    /**
     * Read once in onCreate and changed in place afterwards; adjustCameraParameters sends it to
     * whichever camera is current, including one reopened in onResume.
     */
    private Camera.Parameters parameters;
    private PhotoTakenCallback callback;
    private View mCapture;
    /**
     * Set only when the camera reports more than one flash mode; when false, the flash button is
     * hidden and initParams leaves the flash setting alone.
     */
    private boolean supportedFlash = false;
    private boolean hasMacroFocus;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Zoom step currently applied, kept between minZoomIndex (0) and maxZoomIndex (the camera's
     * getMaxZoom) by zoomIn and zoomOut.
     */
    private int zoomIndex;
    private int minZoomIndex;
    private int maxZoomIndex;
    private TextView mZoomRatioTextView;
    private List<Integer> zoomRatios;
    private AppCompatButton btnFinish;
    /**
     * Set by onServerResult; decides whether timeOutRunnable reports success or failure to the
     * indicator.
     */
    private boolean hasSingleSuccessfullyUpload = false;
    /**
     * True from the first photoSaved until the timeout or a server result, so the timeout is
     * posted only once per upload round.
     */
    private boolean isUploading;
    /**
     * Keeps the no-network dialog to a single appearance during the fragment's life.
     */
    private boolean dialogShown = false;
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by the 10-second timeout and onServerResult, which removes the pending run and posts
     * it at once. In both cases the finish button appears. The outcome depends on
     * hasSingleSuccessfullyUpload: with no success the indicator shows failure and the dialog may
     * open, otherwise it shows success.
     */
    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            btnFinish.setVisibility(View.VISIBLE);
            // Reports a no-network detection only when the timer ran out while still uploading;
            // after onServerResult isUploading is already false, so nothing is reported.
            if (isUploading) {
                DiseaseAnswers.Detection.noNetwork();
            }
            isUploading = false;
            if (!hasSingleSuccessfullyUpload) {
                Toaster.showShortDebugText("TimeOut");
                if (!dialogShown) {
                    showNoNetworkDialog();
                }
                photoTransferIndicator.onFailed();
            } else {
                photoTransferIndicator.onSuccess();
            }
        }
    };
    /**
     * File paths of saved photos in capture order; the finish button hands them to
     * ResultListActivity and the count label shows their number.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();
    private boolean isPhotoBoardingDone;
    /**
     * Passes a copy of the JPEG bytes to the host callback, then restarts the preview, because the
     * camera stops its preview after takePicture. The restart is skipped when the preview view has
     * left the window, and failures from a released camera are reported rather than thrown.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (callback != null)
                callback.photoTaken((byte[]) data.clone(), CameraPreview.DISPLAY_ORIENTATION);
            if (camera != null && cameraPreview != null && ViewCompat.isAttachedToWindow(cameraPreview)) {
                try {
                    camera.startPreview();
                    cameraPreview.onPictureTaken();
                } catch (Exception e) {
                    FirebaseException.printAndReport(new IllegalStateException("startPreview might be called after release()", e));
                }
            }
        }
    };
    private PhotoTransferIndicator photoTransferIndicator;
    private TextView photoCount;

    /**
     * Shows the dialog only while the fragment is added and has a view, so a timeout firing after
     * the view is gone shows nothing and leaves dialogShown false.
     */
    private void showNoNetworkDialog() {
        if (isAdded() && getView() != null) {
            dialogShown = true;
            NoNetworkDialog.show(getContext());
        }
    }

    /**
     * Both factories seed the arguments with the settings stored in preferences; this one adds no
     * variety key, so the finish button passes an empty variety.
     */
    public static CameraFragment newInstance() {
        CameraFragment fragment = new CameraFragment();
        Bundle args = prepareBundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the variety key so the finish button can pass it on to ResultListActivity with the
     * photo paths.
     */
    public static CameraFragment newInstance(String varietyKey) {
        CameraFragment fragment = new CameraFragment();
        Bundle args = prepareBundle();
        args.putString(EXTRA_VARIETY_KEY, varietyKey);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Turns the argument ids into settings, opens the back camera and, when that works, fits the
     * settings to what the hardware supports before applying them. If the camera cannot be opened,
     * getCameraInstance has already finished the activity, all setup here is skipped and
     * onCreateView shows the no-camera layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only logs when the quality argument is absent; the getInt call below then falls back to
        // id 1.
        Object myObject = getArguments().get(QUALITY);
        if (myObject == null) {
            Timber.d("Object null");
        }
        // The default ids here (quality 1, ratio 1, focus 2, flash 2) match the defaults in
        // prepareBundle.
        quality = Quality.getQualityById(getArguments().getInt(QUALITY, 1));
        Timber.d("Quality is " + quality.toString());
        ratio = Ratio.getRatioById(getArguments().getInt(RATIO, 1));
        focusMode = FocusMode.getFocusModeById(getArguments().getInt(FOCUS_MODE, 2));
        flashMode = FlashMode.getFlashModeById(getArguments().getInt(FLASH_MODE, 2));
        deleteImageOnServer = getArguments().getBoolean(DELETE_IMAGE_SERVER, false);
        camera = getCameraInstance(false);
        if (camera != null) {
            initScreenParams();
            parameters = camera.getParameters();
            zoomRatios = parameters.getZoomRatios();
            minZoomIndex = 0;
            zoomIndex = minZoomIndex;
            maxZoomIndex = parameters.getMaxZoom();
            previewSizes = buildPreviewSizesRatioMap(parameters.getSupportedPreviewSizes());
            pictureSizes = buildPictureSizesRatioMap(parameters.getSupportedPictureSizes());
            // If the camera has no preview size for the chosen ratio, switches between ratio ids 1
            // and 0, for example a saved id 1 with no match becomes 0. The replacement ratio is
            // not checked again.
            Camera.Size sizePreview = previewSizes.get(ratio);
            if (sizePreview == null) {
                ratio = ratio.getId() == 1 ? Ratio.getRatioById(0) : Ratio.getRatioById(1);
            }
            // Saves the possibly switched ratio so the next newInstance starts from it.
            App.get().getPreferences().edit().putInt(RATIO, ratio.getId()).apply();
            List<String> flashModes = parameters.getSupportedFlashModes();
            // A single reported mode counts as no flash, because there is nothing to switch
            // between.
            supportedFlash = flashModes != null && flashModes.size() > 1;
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            hasMacroFocus = supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO);
            // Without macro support the focus mode is forced to AUTO before initParams applies it.
            if (!hasMacroFocus) {
                focusMode = FocusMode.AUTO;
            }
            initParams();
            // Read here because onCreateView uses it to pick the finish button's role.
            isPhotoBoardingDone = AppSettings.IS_PHOTO_BOARDING_DONE.get(false);

            CameraTooltip.touchCameraSeen();
        }
    }

    /**
     * Inflates the camera layout and wires its controls only when onCreate obtained a camera;
     * otherwise the no-camera layout is returned with no listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (camera == null) {
            view = inflater.inflate(R.layout.fragment_no_camera, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_camera, container, false);

            try {
                previewContainer = (ViewGroup) view.findViewById(R.id.camera_preview);
            } catch (NullPointerException e) {
                throw new RuntimeException("You should add container that extends ViewGroup for CameraPreview.");
            }
            photoTransferIndicator = (PhotoTransferIndicator) view.findViewById(R.id.fragment_camera_transfer_indicator);
            photoCount = (TextView) view.findViewById(R.id.fragment_camera_img_count);

            // The capture button disables itself before taking a photo so repeated taps cannot
            // start overlapping captures. photoSaved re-enables it, and so does takePhoto when the
            // picture could not be started.
            mCapture = view.findViewById(R.id.capture);
            if (mCapture != null) {
                mCapture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCapture.setEnabled(false);
                        takePhoto();
                    }
                });
            }

            flashModeButton = (ImageButton) view.findViewById(R.id.flash_mode);
            if (flashModeButton != null) {
                // The click first cycles the mode and applies it to the camera, then stores the
                // new id in preferences through onFlashModeChanged.
                if (supportedFlash) {
                    flashModeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switchFlashMode();
                            onFlashModeChanged(flashMode.getId());
                        }
                    });
                    setFlashModeImage(flashMode);
                } else {
                    flashModeButton.setVisibility(View.GONE);
                }
            }

            // Runs after the views are found, because it sets layout params on previewContainer.
            setPreviewContainerSize(mScreenWidth, mScreenHeight, ratio);

            mZoomRatioTextView = (TextView) view.findViewById(R.id.zoom_ratio);
            // Shows the starting zoom label, zoom step 0.
            if (mZoomRatioTextView != null && zoomRatios != null) {
                setZoomRatioText(zoomIndex);
            }

            View cameraSettings = view.findViewById(R.id.camera_settings);
            if (cameraSettings != null) {
                view.findViewById(R.id.camera_settings).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This fragment is passed as the dialog's listener, so the choices come
                        // back through onQualityChanged, onRatioChanged, onFlashModeChanged and
                        // onFocusModeChanged.
                        CameraSettingsDialog.newInstance(packSettings(), CameraFragment.this).show(getFragmentManager(), "CamSettings");
                    }
                });
            }
            View controls = view.findViewById(R.id.controls_layout);
            if (controls != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                controls.setLayoutParams(params);
            }

            btnFinish = (AppCompatButton) view.findViewById(R.id.button_finish);
            // Until the onboarding photo is done, and only with the home-screen feature flag on,
            // the finish button shows a success label and simply goes back instead of opening
            // results.
            if (!isPhotoBoardingDone && Constants.Debug.HOME_SCREEN_FEATURE_ACTIVE) {
                btnFinish.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary));
                btnFinish.setText(R.string.home_photo_boarding_test_success);
                btnFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
            } else {
                btnFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The empty string is what is passed when the fragment was built without a
                        // variety key.
                        String variety = "";
                        if (getArguments() != null && getArguments().containsKey(EXTRA_VARIETY_KEY)) {
                            variety = getArguments().getString(EXTRA_VARIETY_KEY);
                        }
                        ResultListActivity.startWithImageMemoryFor(v.getContext(), imgPaths, variety);
                    }
                });
            }

            // Sets the count label as soon as the view exists, for example "0 " plus the plural
            // word for zero.
            updateTakenPhotoCount();
        }
        return view;
    }


    /**
     * The host activity must implement PhotoTakenCallback; any other activity makes this cast
     * throw ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callback = (PhotoTakenCallback) activity;
    }

    /**
     * The first resume finds the camera opened in onCreate and reconnects to it. After onPause has
     * released and cleared it, the camera is opened again and the stored parameters are applied to
     * it. In both cases a new preview view is added to the container.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (camera != null) {
            try {

                // A failed reconnect throws IOException; the error is reported and the activity is
                // closed, because the screen cannot work without the camera.
                camera.reconnect();
                initPreview();
            } catch (IOException e) {
                FirebaseException.printAndReport(e);
                Toaster.showUnexpectedError(true);
                final Activity activity = getActivity();
                if (isAdded() && activity != null) {
                    activity.finish();
                }

            }
        } else if (previewContainer != null) {
            // Reached only when a camera layout was inflated earlier, since previewContainer is
            // set only in that branch of onCreateView.
            camera = getCameraInstance(false);
            if (camera != null) {
                initParams();
                initPreview();
            }
        }
        // Points the tooltip at the capture button; mCapture is null on the no-camera layout.
        CameraTooltip.show(getActivity(), mCapture);
    }

    /**
     * Releases the camera so other apps can use it while paused. Stopping preview frames and
     * unregistering the surface callback first keeps them from reaching a released camera.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            camera.setPreviewCallback(null);
            cameraPreview.getHolder().removeCallback(cameraPreview);
            // The field is cleared before release so that onResume sees null and opens a new
            // camera.
            Camera oldCamera = camera;
            camera = null;
            oldCamera.release();
        }
        // The preview view is rebuilt on each resume, so the old one is removed here and its
        // reference dropped.
        if (previewContainer != null) {
            previewContainer.removeView(cameraPreview);
        }
        cameraPreview = null;
    }

    // Camera setup

    private void initPreview() {
        // Adds the preview and an overlay image view that shares the container, in that order, so
        // the overlay is drawn above the preview. The current focus mode is then handed to the new
        // preview.
        ImageView canvasFrame = new ImageView(activity);
        cameraPreview = new CameraPreview(activity, camera, canvasFrame, this, this);
        previewContainer.addView(cameraPreview);
        previewContainer.addView(canvasFrame);
        cameraPreview.setFocusMode(focusMode);
    }

    /**
     * On failure the activity is finished and null is returned; callers treat null as no camera.
     */
    private Camera getCameraInstance(boolean useFrontCamera) {
        Camera cam = null;
        try {
            cam = Camera.open(getCameraId(useFrontCamera));
        } catch (Exception e) {
            // The error is logged and a long toast explains that the camera is unavailable before
            // the activity closes.
            Timber.e(e, "Couln'T open Camera");
            Toaster.showLongText(R.string.lbl_camera_unavailable);
            getActivity().finish();
        }
        return cam;
    }

    /**
     * Returns the index of the first camera facing the requested way. It falls back to 0 when
     * there are cameras but none face that way, and returns -1 when the device reports no cameras.
     */
    private int getCameraId(boolean useFrontCamera) {
        int count = Camera.getNumberOfCameras();
        // The loop breaks at the first match, so for a back request on a device whose cameras are
        // [front, back] the result is 1.
        int result = -1;
        if (count > 0) {
            result = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK && !useFrontCamera) {
                    result = i;
                    break;
                } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && useFrontCamera) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Stores the display size in pixels; setPreviewContainerSize derives the preview height from
     * the width.
     */
    private void initScreenParams() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
    }

    // Camera callbacks

    @Override
    public void onFocused(Camera camera) {
        // When focus is reported, the shot is taken with only the JPEG callback. A failure ends
        // the activity after a toast and a crash-report entry.
        try {
            camera.takePicture(null, null, pictureCallback);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Taking picture failed", Toast.LENGTH_SHORT).show();
            Crashlytics.logException(e);
            getActivity().finish();
        }
    }

    // Camera settings

    private Bundle packSettings() {
        // Collects the current settings under the same keys that onCreate reads, so the settings
        // dialog starts from the present state.
        Bundle params = new Bundle();
        params.putInt(QUALITY, quality.getId());
        params.putInt(RATIO, ratio.getId());
        params.putInt(FOCUS_MODE, focusMode.getId());
        params.putInt(FLASH_MODE, flashMode.getId());
        params.putBoolean(DELETE_IMAGE_SERVER, deleteImageOnServer);
        return params;
    }

    /**
     * Fills the shared parameters from the current settings and then pushes them. A camera that
     * rejects them closes the activity.
     */
    private void initParams() {
        // Flash is left untouched on cameras with fewer than two flash modes.
        if (supportedFlash) {
            setFlashMode(parameters, flashMode);
        }
        setPreviewSize(parameters, ratio);
        setPictureSize(parameters, quality, ratio);
        setFocusMode(parameters, focusMode);
        try {
            adjustCameraParameters();
        } catch (Exception e) {
            Crashlytics.logException(e);
            Toast.makeText(getActivity(), "Could not open camera", Toast.LENGTH_LONG).show();
            getActivity().finish();
        }
    }

    /**
     * Preview is stopped around setParameters, because some settings, such as preview size, cannot
     * change while it runs. Every settings change goes through here, so each one briefly restarts
     * the preview.
     */
    private void adjustCameraParameters() {
        camera.stopPreview();
        camera.setParameters(parameters);
        camera.startPreview();
    }

    /**
     * The new quality is saved before it is applied; if the ratio has no size for it, the previous
     * picture size stays in the parameters.
     */
    @Override
    public void onQualityChanged(int id) {
        App.get().getPreferences().edit().putInt(QUALITY, id).apply();
        quality = Quality.getQualityById(id);
        setPictureSize(parameters, quality, ratio);
        adjustCameraParameters();
    }

    /**
     * A ratio change needs a new preview size, a new picture size and a resized preview container.
     * The picture size uses the current quality.
     */
    @Override
    public void onRatioChanged(int id) {
        App.get().getPreferences().edit().putInt(RATIO, id).apply();
        ratio = Ratio.getRatioById(id);
        setPreviewSize(parameters, ratio);
        setPictureSize(parameters, quality, ratio);
        adjustCameraParameters();
        setPreviewContainerSize(mScreenWidth, mScreenHeight, ratio);
    }

    /**
     * Only saves the id; the camera was already updated by switchFlashMode in the click handler.
     */
    @Override
    public void onFlashModeChanged(int id) {
        App.get().getPreferences().edit().putInt(FLASH_MODE, id).apply();
    }

    /**
     * The choice is always saved. It is applied to the camera and preview only when it is not
     * MACRO, or when the camera supports macro.
     */
    @Override
    public void onFocusModeChanged(int id) {
        App.get().getPreferences().edit().putInt(FOCUS_MODE, id).apply();
        focusMode = FocusMode.getFocusModeById(id);
        if ((focusMode == FocusMode.MACRO && hasMacroFocus) ||
                (focusMode != FocusMode.MACRO)) {
            setFocusMode(parameters, focusMode);
            adjustCameraParameters();
            cameraPreview.setFocusMode(focusMode);
        }
    }

    /**
     * Steps one zoom level and clamps it; at maxZoomIndex a zoomIn keeps the level and reapplies
     * it.
     */
    @Override
    public void zoomIn() {
        if (++zoomIndex > maxZoomIndex)
            zoomIndex = maxZoomIndex;
        setZoom(zoomIndex);
    }

    @Override
    public void zoomOut() {
        if (--zoomIndex < minZoomIndex)
            zoomIndex = minZoomIndex;
        setZoom(zoomIndex);
    }

    /**
     * takePicture on the preview reports whether a capture started. If it did, the indicator
     * switches to uploading; if not, the capture button is enabled again.
     */
    @Override
    public void takePhoto() {
        if (cameraPreview.takePicture()) {
            photoTransferIndicator.onUploading();
        } else if (mCapture != null) {
            mCapture.setEnabled(true);
        }
    }

    /**
     * Zoom goes through the same stop, set and start sequence as the other parameter changes, and
     * then the label is updated.
     */
    private void setZoom(int index) {
        parameters.setZoom(index);
        adjustCameraParameters();
        setZoomRatioText(index);
    }

    private void setZoomRatioText(int index) {
        if (mZoomRatioTextView != null && zoomRatios != null) {
            // The ratios come from getZoomRatios, which gives each step's zoom times 100; an entry
            // of 150 shows as 1.5.
            float value = (zoomRatios.get(index)) / 100.0f;
            mZoomRatioTextView.setText(getString(R.string.lbl_zoom_ratio_value, value));
        }
    }

    /**
     * Cycles AUTO to ON to OFF and back to AUTO, then updates the camera setting and the button
     * icon to match.
     */
    private void switchFlashMode() {
        switch (flashMode) {
            case AUTO: {
                flashMode = FlashMode.ON;
                break;
            }
            case ON: {
                flashMode = FlashMode.OFF;
                break;
            }
            case OFF: {
                flashMode = FlashMode.AUTO;
                break;
            }
        }
        setFlashMode(parameters, flashMode);
        setFlashModeImage(flashMode);
        adjustCameraParameters();
    }

    /**
     * Any mode other than MACRO ends up as FOCUS_MODE_AUTO on the camera.
     */
    private void setFocusMode(Camera.Parameters parameters, FocusMode focusMode) {
        switch (focusMode) {
            case AUTO:
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                break;
            case MACRO:
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                break;
            default:
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
    }

    /**
     * Converts the app's flash enum into the camera's flash-mode string.
     */
    private void setFlashMode(Camera.Parameters parameters, FlashMode flashMode) {
        switch (flashMode) {
            case AUTO:
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                break;
            case ON:
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                break;
            case OFF:
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                break;
        }
    }

    /**
     * Picks the button icon for each of the three flash states.
     */
    private void setFlashModeImage(FlashMode flashMode) {
        switch (flashMode) {
            case AUTO:
                flashModeButton.setImageResource(R.drawable.cam_flash_auto_icn);
                break;
            case ON:
                flashModeButton.setImageResource(R.drawable.cam_flash_fill_flash_icn);
                break;
            case OFF:
                flashModeButton.setImageResource(R.drawable.cam_flash_off_icn);
                break;
        }
    }

    /**
     * Does nothing when no sizes were found, when the ratio has no entry or when that quality is
     * missing; the earlier picture size then stays in effect.
     */
    private void setPictureSize(Camera.Parameters parameters, Quality quality, Ratio ratio) {
        if (!pictureSizes.isEmpty()) {
            if (parameters != null) {
                Map<Quality, Camera.Size> map = pictureSizes.get(ratio);
                if (map != null) {
                    Camera.Size size = map.get(quality);
                    if (size != null) {
                        parameters.setPictureSize(size.width, size.height);
                    }
                }
            }
        }
    }

    /**
     * Leaves the preview size unchanged when the ratio has no entry.
     */
    private void setPreviewSize(Camera.Parameters parameters, Ratio ratio) {
        if (!previewSizes.isEmpty()) {
            if (parameters != null) {
                Camera.Size size = previewSizes.get(ratio);
                if (size != null) {
                    parameters.setPreviewSize(size.width, size.height);
                }
            }
        }
    }

    private void setPreviewContainerSize(int screenWidth, int screenHeight, Ratio ratio) {
        // Integer arithmetic divides before multiplying. With a width of 1080, ratio.h of 3 and
        // ratio.w of 4, the result is 360 * 4 = 1440. When the width does not divide evenly, the
        // remainder is dropped before the multiplication.
        int height = (screenWidth / ratio.h) * ratio.w;
        previewContainer.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, height));
    }

    /**
     * Groups the supported picture sizes by the ratio Ratio.pickRatio gives them and drops sizes
     * it returns null for. Each group is sorted widest first and turned into one size per quality
     * level.
     */
    private Map<Ratio, Map<Quality, Camera.Size>> buildPictureSizesRatioMap(List<Camera.Size> pictureSizes) {
        for (Camera.Size cameraSize : pictureSizes) {
            Timber.d("Resolution: " + cameraSize.height + " x " + cameraSize.width);
        }
        // Result map plus an intermediate map of each ratio's raw size list.
        Map<Ratio, Map<Quality, Camera.Size>> map = new HashMap<>();
        Map<Ratio, List<Camera.Size>> ratioListMap = new HashMap<>();
        for (Camera.Size size : pictureSizes) {
            Ratio r = Ratio.pickRatio(size.width, size.height);
            if (r != null) {
                List<Camera.Size> sizes = ratioListMap.get(r);
                if (sizes == null) {
                    sizes = new ArrayList<>();
                    ratioListMap.put(r, sizes);
                }
                sizes.add(size);
            }
        }
        for (Ratio ratio : ratioListMap.keySet()) {
            List<Camera.Size> sizes = ratioListMap.get(ratio);
            // widest first
            Collections.sort(sizes, new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size lhs, Camera.Size rhs) {
                    // Sorts by descending width; equal widths keep their relative order, because
                    // Collections.sort is stable.
                    return lhs.width > rhs.width ? -1 : (lhs.width < rhs.width) ? 1 : 0;
                }
            });
            ratioListMap.put(ratio, sizes);
            Map<Quality, Camera.Size> sizeMap = getQualityCameraSizeMap(sizes);
            // When a ratio group cannot supply all three quality levels, the levels are picked
            // from every supported size instead, whatever its ratio.
            if (sizeMap.size() != 3) {
                sizeMap = getQualityCameraSizeMap(pictureSizes);
            }
            map.put(ratio, sizeMap);
        }
        return map;
    }

    /**
     * Walks the list from the end to the start, so for each level the last assignment, and the one
     * kept, is the first qualifying size in list order. For a list sorted widest first, with
     * widths 1920, 1600, 1280, 800 and 640, LOW becomes 800, MEDIUM 1280 and HIGH 1600.
     */
    private Map<Quality, Camera.Size> getQualityCameraSizeMap(List<Camera.Size> sizes) {
        Map<Quality, Camera.Size> sizeMap = new HashMap<>();
        ListIterator<Camera.Size> iterator = sizes.listIterator(sizes.size());
        while (iterator.hasPrevious()) {
            Camera.Size size = iterator.previous();
            // Square sizes are skipped for every level; the bounds 860, 1280 and 1680 cap the
            // width of LOW, MEDIUM and HIGH.
            if (size.width <= 860 && size.height != size.width) {
                sizeMap.put(Quality.LOW, size);
            }
            if (size.width <= 1280 && size.height != size.width) {
                sizeMap.put(Quality.MEDIUM, size);
            }
            if (size.width <= 1680 && size.height != size.width) {
                sizeMap.put(Quality.HIGH, size);
            }
        }
        return sizeMap;
    }

    /**
     * Keeps one preview size per ratio. A later size replaces the stored one when either its width
     * or its height is larger, so the result depends on the order the camera lists them.
     */
    private Map<Ratio, Camera.Size> buildPreviewSizesRatioMap(List<Camera.Size> previewSizes) {
        Map<Ratio, Camera.Size> map = new HashMap<>();
        for (Camera.Size size : previewSizes) {
            Ratio r = Ratio.pickRatio(size.width, size.height);
            if (r != null) {
                Camera.Size old = map.get(r);
                if (old == null || (old != null && (old.width < size.width || old.height < size.height))) {
                    map.put(r, size);
                }
            }
        }
        return map;
    }

    /**
     * Called once a photo file is written. The path is recorded and the count updated, the timeout
     * is started only for the first photo of an upload round, and the capture button becomes
     * usable again.
     */
    @Override
    public void photoSaved(String path, String name) {
        imgPaths.add(path);
        updateTakenPhotoCount();
        // Later photos in the same round neither restart nor extend the 10-second timer.
        if (!this.isUploading) {
            this.isUploading = true;
            uiHandler.postDelayed(timeOutRunnable, TIMEOUT_FOR_SHOW_BUTTON);
        }
        mCapture.setEnabled(true);
    }

    /**
     * Chooses the plural form from the resources for the count, for example "2 " followed by the
     * word for two images.
     */
    private void updateTakenPhotoCount() {
        int size = imgPaths.size();
        String imageQuantity = getContext().getResources().getQuantityString(R.plurals.image_uploads, size);
        photoCount.setText(size + " " + imageQuantity);
    }

    /**
     * Copies the stored settings into fragment arguments, with the same defaults onCreate falls
     * back to.
     */
    private static Bundle prepareBundle() {
        SharedPreferences sp = App.get().getPreferences();
        Bundle args = new Bundle();
        args.putInt(QUALITY, sp.getInt(QUALITY, 1));
        args.putInt(RATIO, sp.getInt(RATIO, 1));
        args.putInt(FOCUS_MODE, sp.getInt(FOCUS_MODE, 2));
        args.putInt(FLASH_MODE, sp.getInt(FLASH_MODE, 2));
        args.putBoolean(DELETE_IMAGE_SERVER, sp.getBoolean(DELETE_IMAGE_SERVER, false));
        return args;
    }

    /**
     * Maps the upload scale chosen by Scale.getBestForUpload to a quality id: ORIGINAL, EXTRA_HIGH
     * and HIGH give HIGH, NORMAL gives MEDIUM and anything else gives LOW.
     */
    private static int getBestUploadImageQualityByLatency() {
        final int quality;
        switch (Scale.getBestForUpload()) {
            case ORIGINAL:
                quality = Quality.HIGH.getId();
                break;
            case EXTRA_HIGH:
                quality = Quality.HIGH.getId();
                break;
            case HIGH:
                quality = Quality.HIGH.getId();
                break;
            case NORMAL:
                quality = Quality.MEDIUM.getId();
                break;
            default:
                quality = Quality.LOW.getId();
                break;
        }
        return quality;
    }

    /**
     * Marks the round as successful and shows success on the indicator, then runs timeOutRunnable
     * at once so the finish button appears without waiting.
     */
    public void onServerResult(Events.UploadEvent event) {
        Toaster.showShortDebugText("Got event open button");
        hasSingleSuccessfullyUpload = true;
        this.isUploading = false;
        photoTransferIndicator.onSuccess();
        // Removing the pending run first keeps the runnable from firing a second time when the 10
        // seconds end.
        uiHandler.removeCallbacks(timeOutRunnable);
        uiHandler.post(timeOutRunnable);
    }
}
