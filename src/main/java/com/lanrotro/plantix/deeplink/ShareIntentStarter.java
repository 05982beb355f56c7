package com.lanrotro.plantix.deeplink;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.language.LanguageHelper;
import com.lanrotro.plantix.tracking.Firebase;
import com.lanrotro.plantix.ui.util.ABTestUtils.TabsColoring;
import com.lanrotro.plantix.util.BuildType;
import com.lanrotro.plantix.util.Toaster;

import java.io.File;

public class ShareIntentStarter {
    /**
     * Receives the ActivityNotFoundException raised when the chooser cannot start, so the failure
     * is reported instead of propagating to the caller.
     */
    public final CaughtExceptionHandler exceptionHandler = new CaughtExceptionHandlerImpl();

    /**
     * Only the path of this URI is used, to build a File, so it must name a file the provider
     * authority below can serve; FileProvider.getUriForFile throws IllegalArgumentException
     * otherwise.
     */
    public Uri imageUri = null;
    public String shareText = null;

    public void share(@NonNull Context context, @Nullable String selectedCountryCode, @NonNull ShareLink link) {
        final String chooserText = context.getString(R.string.action_share);
        StringBuilder shareText = new StringBuilder();
        // Example: shareText "See this" and a link value L give "See this L"; with a null or empty
        // shareText the sent text is just L.
        if (this.shareText != null && this.shareText.length() != 0) {
            shareText.append(this.shareText);
            shareText.append(" ");
        }
        shareText.append(link.link);

        final Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // NEW_TASK lets the intent start from a non-Activity context such as an application
        // context.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.putExtra(Intent.EXTRA_TITLE, chooserText);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText.toString());

        if (imageUri != null) {
            sendIntent.setType("image/*");
            final String imagePath = imageUri.getPath();
            final File imageFile;
            if (imagePath != null) {
                imageFile = new File(imagePath);
            } else {
                imageFile = null;
            }
            final Uri readableImageUri;
            if (imageFile != null) {
                // The receiving app cannot open a raw file path, so the file is exposed as a
                // content URI, and it becomes readable only through the read grant added below.
                readableImageUri = FileProvider.getUriForFile(context, "com.beldarix.GartenBank.preview.provider", imageFile);
            } else {
                readableImageUri = null;
            }
            if (readableImageUri != null) {
                sendIntent.putExtra(Intent.EXTRA_STREAM, readableImageUri);
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else {
            sendIntent.setType("text/plain");
        }

        // Debug builds also copy the bare link to the clipboard and show a debug toast.
        if (BuildType.DEBUG.isCurrent()) {
            TabsColoring.copyTextToClipboard("DeepLink Plantix", link.link);
            Toaster.showShortDebugText("Copied to clipboard.");
        }

        // The WhatsApp probe runs on a copy of the intent, so sendIntent gets a package only in
        // the WhatsApp branch; a null from resolveActivity means no WhatsApp activity accepts this
        // action and type.
        boolean shareWithWhatsApp = LanguageHelper.isSouthAsiaCountry(selectedCountryCode)
                && context.getPackageManager().resolveActivity(new Intent(sendIntent).setPackage("com.whatsapp"), 0) != null;
        if (shareWithWhatsApp) {
            // Share straight away with WhatsApp.
            context.startActivity(sendIntent.setPackage("com.whatsapp"));
            trackShare(link, "whatsApp");
        } else {
            try {
                // Show share chooser.
                Intent chooserIntent = Intent.createChooser(sendIntent, chooserText);
                // The chooser needs its own NEW_TASK flag, because the flag on the wrapped intent
                // does not apply when the chooser itself is started.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooserIntent);
            } catch (ActivityNotFoundException e) {
                // A failed start is reported and shown as a long toast; control then reaches
                // trackShare, so a "chooser" share event is still logged.
                exceptionHandler.report(e);
                Toaster.showLongText(R.string.error_share_with);
            }
            trackShare(link, "chooser");
        }
    }

    /**
     * Logs Firebase's standard SHARE event: the item id and content type come from the link, and
     * the method parameter holds the label passed in ("whatsApp" or "chooser" from share), stored
     * as null when none is given.
     */
    public final void trackShare(@NonNull ShareLink link, @Nullable String contentOriginScreen) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, link.analyticsItemId);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, link.analyticsContentType);
        bundle.putString(FirebaseAnalytics.Param.METHOD, contentOriginScreen);
        Firebase.track(FirebaseAnalytics.Event.SHARE, bundle);
    }
}
