/*
 * Uploads one diagnosis image in the background and turns the server's detection result into
 * analytics events, an optional notification, preference flags and WorkManager output data. run
 * enqueues a network-constrained one-time request tagged "diagnosis_upload" and returns its id so
 * callers can observe the output. doWork first sets the image state to 0, uploads inside a
 * performance trace, and retries on IOException before marking the image -1 and failing. A
 * successful result is dispatched on its subtype in several consecutive blocks: tracking,
 * notification, preferences and output. The subtype also picks both the numeric "state" written to
 * the output and the screen the notification opens.
 */
package com.lanrotro.plantix.diagnosis.workers;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.base.activities.MainActivity;
import com.lanrotro.plantix.base.activities.MainActivityStack;
import com.lanrotro.plantix.data.database.room.converter.CropListConverter;
import com.lanrotro.plantix.domain.AccountInfoRepository;
import com.lanrotro.plantix.domain.CropDetected;
import com.lanrotro.plantix.domain.CropGroupDetected;
import com.lanrotro.plantix.domain.DiagnosisImageDetectionResult;
import com.lanrotro.plantix.domain.DiagnosisImageRepository;
import com.lanrotro.plantix.domain.ObjectDetected;
import com.lanrotro.plantix.domain.PathogenDetected;
import com.lanrotro.plantix.domain.QualityIssueDetected;
import com.lanrotro.plantix.domain.VirusVectorMapping;
import com.lanrotro.plantix.notifications_android.VibratePattern;
import com.lanrotro.plantix.repositories.AccountInfoRepositoryImpl;
import com.lanrotro.plantix.tracking.Firebase;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;
import com.lanrotro.plantix.tracking.adjust.AdjustTracking;
import com.lanrotro.plantix.tracking.adjust.CustomAdjustEvent;
import com.lanrotro.plantix.ui.util.ABTestUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class ImageUploadWorker extends Worker {

    /**
     * doWork casts this to AccountInfoRepositoryImpl whenever a qualifying pathogen is detected,
     * so it must be that implementation.
     */
    public AccountInfoRepository accountInfoRepository;
    public DiagnosisImageRepository diagnosisImageRepository;

    public ImageUploadWorker(@NonNull Context appContext,
                             @NonNull WorkerParameters params,
                             AccountInfoRepository accountInfoRepository,
                             DiagnosisImageRepository diagnosisImageRepository) {
        super(appContext, params);
        this.accountInfoRepository = accountInfoRepository;
        this.diagnosisImageRepository = diagnosisImageRepository;
    }

    @SuppressWarnings("deprecation")
    public @NonNull
    Result doWork() {
        // The key must match the one written by run. A missing id throws instead of returning a
        // failure result.
        String imageId = getInputData().getString("arg_image_id");
        if (imageId == null) {
            throw new IllegalArgumentException("Received null image id.");
        }

        // The trace is stopped in the finally block, so its duration covers only the upload call,
        // whether the call succeeds, retries or fails.
        final Trace trace = FirebasePerformance.getInstance().newTrace("diagnosis_upload_duration");
        trace.start();

        // Mark the image as being synced in the local image repository.
        diagnosisImageRepository.updateImageState(imageId, 0);

        DiagnosisImageDetectionResult result;
        try {
            String packageName = getApplicationContext().getPackageName();
            // The connection type string and the package name are sent along with the image in the
            // upload call.
            String network = ABTestUtils.TabsColoring.getConnectionType(getApplicationContext());
            result = diagnosisImageRepository.uploadImage(imageId, packageName, network);
        } catch (IOException e) {
            //upload to server failed
            boolean shouldRetry = getRunAttemptCount() < 3;
            if (shouldRetry) {
                return Result.retry();
            } else {
                diagnosisImageRepository.updateImageState(imageId, -1);
                return Result.failure();
            }
        } finally {
            trace.stop();
        }

        // If result is null, no analytics fire, no notification is posted, no preference changes,
        // and the output chain at the end reaches its throwing else branch.
        if (result != null) {
            if (result instanceof CropGroupDetected) {
                // Only the first crop of the group is tracked, so the group's crop list must hold
                // at least one entry.
                String cropKey = ((CropGroupDetected) result).getCrops().get(0).getKey();
                Bundle bundle = new Bundle();
                bundle.putString("crop_id", cropKey);
                Firebase.track("diagnosis_detect_crop_group", bundle);
                // Crop group, crop and pathogen detections all send the same tracking event with
                // the hashed user id. Object and quality-issue results skip it.
                AdjustTracking.getInstance().trackEvent(CustomAdjustEvent.DIAGNOSIS_DETECT_CROP_OR_DISEASE, Firebase.INSTANCE.getHashedUserId());
            } else if (result instanceof CropDetected) {
                String cropKey = ((CropDetected) result).getCrop().getKey();
                Bundle bundle = new Bundle();
                bundle.putString("crop_id", cropKey);
                Firebase.track("diagnosis_detect_crop", bundle);
                AdjustTracking.getInstance().trackEvent(CustomAdjustEvent.DIAGNOSIS_DETECT_CROP_OR_DISEASE, Firebase.INSTANCE.getHashedUserId());
            } else if (result instanceof PathogenDetected) {
                int pathogenId = ((PathogenDetected) result).getPathogenId();
                String cropKey = ((PathogenDetected) result).getCrop().getKey();
                Bundle bundle = new Bundle();
                bundle.putInt("pathogen_id", pathogenId);
                bundle.putString("crop_id", cropKey);
                Firebase.track("diagnosis_detect_pathogen", bundle);
                AdjustTracking.getInstance().trackEvent(CustomAdjustEvent.DIAGNOSIS_DETECT_CROP_OR_DISEASE, Firebase.INSTANCE.getHashedUserId());
            } else if (result instanceof ObjectDetected) {
                Firebase.track("diagnosis_detect_object", null);
            } else if (result instanceof QualityIssueDetected) {
                // The label is chosen by the enum constant's position, not its name. The first
                // constant is reported as "ornamental" and the fifth as "too_far", and any later
                // constant sends nothing. Reordering the enum changes the labels sent.
                switch (((QualityIssueDetected) result).getIssue().ordinal()) {
                    case 0:
                        UnifiedAnalytics.onDiagnosisDetectOther("ornamental");
                        break;
                    case 1:
                        UnifiedAnalytics.onDiagnosisDetectOther("additional");
                        break;
                    case 2:
                        UnifiedAnalytics.onDiagnosisDetectOther("bad_image");
                        break;
                    case 3:
                        UnifiedAnalytics.onDiagnosisDetectOther("blurry");
                        break;
                    case 4:
                        UnifiedAnalytics.onDiagnosisDetectOther("too_far");
                        break;
                }
            }
        }

        // This value is the notification channel id passed to NotificationCompat.Builder. The same
        // string is also hard-coded in sendValidImageNotification and used as the WorkManager tag
        // in run.
        String type = "diagnosis_upload";

        // Notifications are only posted while the activity observer reports that the camera
        // activity is not running. The preference and output steps below run either way.
        if (!App.get().activityObserver.isCameraActivityRunning) {
            if (result instanceof CropGroupDetected) {
                // The numbers 1, 2 and 3 here are the cases of createIntentForState, not the
                // output "state" values further down. In the output, a crop group is 3 and a
                // pathogen is 1.
                sendValidImageNotification(imageId, 1, null);
            } else if (result instanceof CropDetected) {
                sendValidImageNotification(imageId, 2, null);
            } else if (result instanceof PathogenDetected) {
                sendValidImageNotification(imageId, 3, ((PathogenDetected) result).getPathogenId());
            } else if (result instanceof ObjectDetected || result instanceof QualityIssueDetected) {
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                Resources resources = App.getLocalizedResources();
                String invalidTitle = resources.getString(R.string.notification_diagnosis_upload_invalid_title);
                String invalidMessage = resources.getString(R.string.notification_diagnosis_upload_invalid_message);
                bigTextStyle.bigText(invalidMessage);
                // Passing an empty list makes createIntentForDeeplink use request code 0 and add
                // no stacked screens, so a tap simply opens MainActivity.
                PendingIntent pendingIntent = createIntentForDeeplink(new ArrayList<>());

                NotificationCompat.Builder builder = new NotificationCompat.Builder(App.get(), type)
                        .setSmallIcon(R.drawable.notification_icon)
                        .setContentTitle(invalidTitle)
                        .setContentText(invalidMessage)
                        .setStyle(bigTextStyle)
                        .setOngoing(false)
                        .setCategory("status")
                        .setAutoCancel(true)
                        .setVibrate(VibratePattern.MEDIUM.getPattern())
                        .setContentIntent(pendingIntent);

                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(App.get());
                // Invalid results post under id 201 and valid ones under id 200. Each kind
                // therefore replaces its own earlier notification but leaves the other in place.
                notificationManagerCompat.notify(null, 201, builder.build());
            }
        }


        if (result instanceof PathogenDetected) {
            int pathogenId = ((PathogenDetected) result).getPathogenId();
            // Any pathogen id other than 999999 sets both the red-dot and the diagnosis-feedback
            // preference to true, whether or not a notification was shown above.
            if (pathogenId != 999999) {
                // Both preferences are cast to PeatPreferences.PreferenceImpl to call set, so the
                // repository must expose that implementation type.
                AccountInfoRepositoryImpl accountInfoRepositoryImpl = (AccountInfoRepositoryImpl) accountInfoRepository;
                ((PeatPreferences.PreferenceImpl) accountInfoRepositoryImpl.showRedDotPref).set(Boolean.TRUE);
                ((PeatPreferences.PreferenceImpl) accountInfoRepositoryImpl.showDiagnosisFeedbackPref).set(Boolean.TRUE);
            }
        }

        HashMap<String, Object> outputData = new HashMap<>();
        // Output state codes are 1 for pathogen, 2 for crop, 3 for crop group, 4 for quality issue
        // and 5 for object. Only the first three carry "image_id". Observers must read the keys
        // that belong to each state.
        if (result instanceof PathogenDetected) {
            outputData.put("state", 1);
            outputData.put("image_id", imageId);
            outputData.put("crop_key", ((PathogenDetected) result).getCrop().getKey());
            outputData.put("pathogen_id", ((PathogenDetected) result).getPathogenId());
        } else if (result instanceof CropDetected) {
            outputData.put("state", 2);
            outputData.put("image_id", imageId);
            outputData.put("crop_key", ((CropDetected) result).getCrop().getKey());
        } else if (result instanceof CropGroupDetected) {
            outputData.put("state", 3);
            outputData.put("image_id", imageId);
            // Data only holds primitives, strings and their arrays, so the crop list is converted
            // with CropListConverter.fromArrayList before it is stored.
            outputData.put("crop_keys", CropListConverter.fromArrayList(((CropGroupDetected) result).getCrops()));
        } else if (result instanceof QualityIssueDetected) {
            outputData.put("state", 4);
            // For a quality issue the output carries the issue's key rather than its ordinal,
            // unlike the analytics switch above.
            outputData.put("cause", ((QualityIssueDetected) result).getIssue().getKey());
            outputData.put("reference_image_url", ((QualityIssueDetected) result).getReferenceImageUrl());
        } else if (result instanceof ObjectDetected) {
            outputData.put("state", 5);
            outputData.put("object_text", ((ObjectDetected) result).getObjectFeedbackText());
        } else {
            // This branch is also reached for a null result, so such an upload ends with an
            // exception after the image state was left at 0.
            throw new IllegalArgumentException("Unknown diagnosis detection state.");
        }

        Data output = new Data.Builder()
                .putAll(outputData)
                .build();

        // Success is returned only after the notification and preference side effects, so
        // observers reading this output can rely on them having happened.
        return Result.success(output);
    }


    /**
     * Posts the "result ready" notification. A tap opens MainActivity and then stacks the
     * detection screen built by createIntentForState. pathogenId is only read when state is 3 and
     * must then be non-null.
     */
    public final void sendValidImageNotification(String imageId, int state, Integer pathogenId) {
        Resources resources = App.getLocalizedResources();
        String validMessage = resources.getString(R.string.notification_diagnosis_upload_valid_message);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.get(), "diagnosis_upload")
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(resources.getString(R.string.notification_diagnosis_upload_valid_title))
                .setContentText(validMessage)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(validMessage))
                .setOngoing(false)
                .setCategory("status")
                .setAutoCancel(true)
                .setVibrate(VibratePattern.MEDIUM.getPattern());
        ArrayList<Intent> intents = new ArrayList<>();
        intents.add(createIntentForState(imageId, state, pathogenId));
        PendingIntent pendingIntent = createIntentForDeeplink(intents);
        builder.setContentIntent(pendingIntent);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(App.get());
        notificationManagerCompat.notify(null, 200, builder.build());
    }

    @NonNull
    private Intent createIntentForState(String imageId, int state, Integer pathogenId) {
        Intent startIntent;
        // States -1 and 0 mirror the in-progress and failed image states and always throw here, as
        // does any number above 3. For example, state 2 yields the crop-detected intent for the
        // image id.
        switch (state) {
            case -1:
                throw new IllegalArgumentException("Can't handle sync failed state.");
            case 0:
                throw new IllegalArgumentException("Can't handle in sync state.");
            case 1:
                startIntent = PlantixAuth.createStartCropGroupDetectedIntent(getApplicationContext(), imageId);
                break;
            case 2:
                startIntent = PlantixAuth.createStartCropDetectedIntent(getApplicationContext(), imageId);
                break;
            case 3:
                if (pathogenId == null) {
                    throw new IllegalArgumentException("Can't handle a null pathogen id in case of a pathogen detected diagnosis.");
                }
                // A non-null vector id selects the virus screen that receives both the pathogen
                // and vector ids. Otherwise the pathogen screen is addressed by name, and its
                // extras are keyed by plain strings that the target activity must read under the
                // same names.
                Integer vectorId = VirusVectorMapping.INSTANCE.getVectorPathogenId(pathogenId);
                if (vectorId != null) {
                    startIntent = PlantixAuth.createStartVirusDetectedWithAutoMatchedIntent(getApplicationContext(), imageId, pathogenId, vectorId);
                } else {
                    startIntent = PlantixAuth.createIntent(getApplicationContext(), "diagnosis.PathogenDetectedActivity");
                    startIntent.putExtra("Diagnosis.EXTRA_IMAGE_ID", imageId);
                    startIntent.putExtra("Diagnosis.EXTRA_SHOW_AUTO_MATCH_FEEDBACK", true);
                }
                break;
            default:
                throw new IllegalArgumentException("Can't handle unknown state.");
        }
        return startIntent;
    }

    @NonNull
    private PendingIntent createIntentForDeeplink(ArrayList<Intent> intents) {
        // MainActivity receives OPEN_SCREEN 0, plus the list of activities to stack when one is
        // given. An empty list leaves OPEN_ACTIVITIES unset.
        Intent intentForApp = new Intent(App.get(), MainActivity.class);
        // The intent is started from a notification outside any activity, so it needs its own
        // task.
        intentForApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentForApp.putExtra(MainActivityStack.OPEN_SCREEN, 0);
        if (!intents.isEmpty()) {
            intentForApp.putParcelableArrayListExtra(MainActivityStack.OPEN_ACTIVITIES, intents);
        }


        // The request code keeps the plain and the stacked-screen notifications on separate
        // PendingIntents. FLAG_UPDATE_CURRENT then applies the latest extras within each kind.
        PendingIntent pendingIntent = PendingIntent.getActivity(App.get(), intents.isEmpty() ? 0 : 1, intentForApp, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Unlike the metadata worker, this enqueues plain rather than unique work. Two calls for the
     * same image id therefore upload it twice. The returned UUID identifies the request whose
     * output data carries the detection result.
     */
    public static UUID run(Application context, String imageId) {
        Data data = new Data.Builder()
                .putString("arg_image_id", imageId)
                .build();
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // The "diagnosis_upload" tag lets callers observe or cancel all such uploads together,
        // beside the single request identified by the returned id.
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(ImageUploadWorker.class)
                .setInputData(data)
                .setConstraints(constraints)
                .addTag("diagnosis_upload")
                .build();
        WorkManager.getInstance(context).enqueue(workRequest);
        return workRequest.getId();
    }
}
