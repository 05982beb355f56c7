/*
 * Static helpers gathered in one class: building a sign-in Result from a FirebaseUser, the sign-in
 * Strategy contract and its provider types, small dialogs, styled text for user names, date tags
 * and pesticide dosage, vote count arithmetic, diagnosis screen intents, LiveData wrappers around
 * NetworkBoundResource, SQLite migration helpers, location permission checks, Realtime Database
 * reads through Tasks, and asset JSON loading with Moshi. The dosage path starts in
 * getAndCalculateStyledSpannable, which picks a formula by DosageUnit, builds the first line with
 * getStyledSpannable and then appends dilution, pump and refill lines through the append helpers.
 * Every method is static and the class keeps no shared state, so callers can use them in any
 * order.
 */
package com.lanrotro.plantix.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.CalendarView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.arch.core.util.Function;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.auth.internal.zzh;
import com.google.firebase.auth.internal.zzn;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.crop_calendar.data.CropStage;
import com.lanrotro.plantix.crop_calendar.data.StageTimeLineImpl;
import com.lanrotro.plantix.crop_calendar.dialog.SowingDateDialog;
import com.lanrotro.plantix.crop_calendar.dialog.SowingDateDialog$PickerDialog;
import com.lanrotro.plantix.crop_calendar.util.CropAdvisoryUtils;
import com.lanrotro.plantix.data.api.models.ape.LanguagesResponse;
import com.lanrotro.plantix.data.database.room.DatabaseInitializer;
import com.lanrotro.plantix.data.database.room.PeatDatabase;
import com.lanrotro.plantix.data.database.room.PrePopulationHandlerImpl;
import com.lanrotro.plantix.data.database.room.entities.LanguageEntity;
import com.lanrotro.plantix.dialog.SelectWeatherUnitDialog;
import com.lanrotro.plantix.domain.crop_advisory.AdvisoryWeek;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.domain.CropAdvisoryRepository;
import com.lanrotro.plantix.domain.MyVote;
import com.lanrotro.plantix.domain.Pesticide;
import com.lanrotro.plantix.domain.StageTimeLine;
import com.lanrotro.plantix.domain.TextReplacement;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.forum.dialog.AccountDialog$Callback;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.forum.post.dialog.ConfirmToDeleteDialog;
import com.lanrotro.plantix.inapplink.autocomplete.Replacement;
import com.lanrotro.plantix.inapplink.autocomplete.Replacement$Factory$1;
import com.lanrotro.plantix.inapplink.linkify.PathogenLinkStyle;
import com.lanrotro.plantix.inapplink.linkify.UserLinkStyle;
import com.lanrotro.plantix.library.Hosts;
import com.lanrotro.plantix.navigation.VirusVectorBundle;
import com.lanrotro.plantix.domain.plant_protection.DosageUnit;
import com.lanrotro.plantix.tasks.community.loading.StandardMarshaller;
import com.lanrotro.plantix.tasks.community.loading.WaitingForValueTask;
import com.lanrotro.plantix.ui.dialog.search_select.SingleSelectableSearchDialog;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.ui.view.PlantixFont;
import com.lanrotro.plantix.ui.view.SmartTextStyleSpan;
import com.lanrotro.plantix.unit.AreaUnit;
import com.lanrotro.plantix.unit.TemperatureUnit;
import com.lanrotro.plantix.unit.VolumeUnit;
import com.lanrotro.plantix.unit.WeightUnit;
import com.lanrotro.plantix.util.DateUtil;
import com.squareup.moshi.Moshi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import okio.BufferedSource;
import okio.Okio;

/**
 * Has no fields and only static methods, so nothing here depends on an instance or on earlier
 * calls.
 */
public final class PlantixAuth {
    /**
     * Success callback of a Strategy; it receives the fully filled Result, whose provider has
     * already been replaced with UNKNOWN if it could not be found.
     */
    public interface SignInSuccessListener {
        void onSignInSuccess(Result result);
    }

    /**
     * Serializable snapshot of a signed-in user. Explicit constructor arguments take priority,
     * gaps are filled from the user's provider entries, and the name is always capitalized and
     * checked before the constructor returns.
     */
    public static class Result implements Serializable {
        public final String id;
        public final boolean isNewUser;
        public String name;
        public Uri photoUri;
        /**
         * Starts as null so the constructor can tell whether it still needs a provider; the
         * constructor ends by replacing null with UNKNOWN, so a built Result never has a null
         * provider.
         */
        public Strategy.Type provider = null;

        /**
         * Casts user to zzn, so a FirebaseUser of any other class throws ClassCastException. A
         * non-null provider or name argument is kept and is never overwritten by the loop below.
         */
        public Result(FirebaseUser user, boolean isNewUser, Strategy.Type provider, String name) {
            Budgie.i("isNewUser: " + isNewUser);
            this.id = ((zzn) user).zzb.zza;
            this.isNewUser = isNewUser;
            if (provider != null) {
                this.provider = provider;
            }
            if (name != null) {
                this.name = name;
            }
            zzn internalUser = (zzn) user;
            // Walks the entries in zze in order, and for each field the first entry that has a
            // value wins. Name counts as missing while it is null or empty, and photo while it is
            // null.
            for (UserInfo userInfo : internalUser.zze) {
                if ((this.name == null || this.name.isEmpty()) && userInfo.getDisplayName() != null) {
                    this.name = userInfo.getDisplayName();
                }
                if (this.photoUri == null && userInfo.getPhotoUrl() != null) {
                    this.photoUri = userInfo.getPhotoUrl();
                }
                // With no provider yet, each entry's providerId is matched against the Type values
                // in declaration order. MAIL and MAIL_LINK share the providerId "password", so
                // this scan always picks MAIL and never yields MAIL_LINK.
                if (this.provider == null) {
                    String providerId = userInfo.getProviderId();
                    Strategy.Type[] values = Strategy.Type.values();
                    int length = values.length;
                    int i = 0;
                    Strategy.Type matchedType = null;
                    while (i < length) {
                        if (values[i].providerId.equals(providerId)) {
                            matchedType = values[i];
                            break;
                        }
                        i++;
                    }
                    // An unmatched providerId is reported but does not abort construction; it
                    // becomes UNKNOWN only for the check that follows.
                    if (matchedType == null) {
                        CaughtExceptionHandlerImpl.printAndReport(new IllegalArgumentException("Unknown Auth Provider: " + providerId));
                        matchedType = Strategy.Type.UNKNOWN;
                    }
                    // UNKNOWN is not stored, so provider stays null and a later entry with a known
                    // providerId can still set it; if none does, the check at the end sets
                    // UNKNOWN.
                    if (!matchedType.equals(Strategy.Type.UNKNOWN)) {
                        this.provider = matchedType;
                    }
                }
            }
            // Fallback when no argument and no entry supplied a usable name. The loop takes the
            // text before the first character with code 64, which is '@', and skips entries whose
            // e-mail is null, empty or has no '@'.
            if (this.name == null || this.name.isEmpty()) {
                String fallbackName = null;
                Budgie.t();
                // Use the local part of the first valid e-mail address as name.
                for (UserInfo userInfo : internalUser.zze) {
                    String email = userInfo.getEmail();
                    if (!(email == null || email.isEmpty() || email.indexOf(64) < 0)) {
                        fallbackName = email.substring(0, email.indexOf(64));
                        break;
                    }
                }
                // No usable e-mail in any entry: the failure is reported with the provider and a
                // random name from createDefaultName is used instead.
                if (fallbackName == null) {
                    CaughtExceptionHandlerImpl.printAndReport(new IllegalArgumentException("Could finally not gather name for user by provider: " + provider + "."));
                    fallbackName = PlantixAuth.createDefaultName();
                }
                this.name = fallbackName;
            }
            // Capitalization runs before validation, so the validator sees the final form. Any
            // non-zero result from UserNameValidator.validate replaces the name with a random
            // default name, which skips the validator.
            this.name = ABTestUtils.TabsColoring.capitalize(this.name);
            if (UserNameValidator.validate(this.name) != 0) {
                this.name = PlantixAuth.createDefaultName();
            }
            if (this.provider == null) {
                this.provider = Strategy.Type.UNKNOWN;
            }
        }

        /**
         * Unwraps the user from zzh.zza and delegates to the main constructor. Note the argument
         * order differs from it. Only the isNewUser argument is stored; the zzb.zzd value is
         * logged and then ignored.
         */
        public Result(AuthResult authResult, Strategy.Type type, String name, boolean isNewUser) {
            this(((zzh) authResult).zza, isNewUser, type, name);
            Budgie.d("firebaseIsNewUser: " + ((zzh) authResult).zzb.zzd);
        }

        /**
         * Produces, for example, Result{name='Ann', id='x1', provider=GOOGLE, isNewUser=true,
         * photoUri=null}.
         */
        public String toString() {
            StringBuilder builder = new StringBuilder("Result{name='");
            builder.append(this.name).append('\'').append(", id='");
            builder.append(this.id).append('\'').append(", provider=");
            builder.append(this.provider);
            builder.append(", isNewUser=");
            builder.append(this.isNewUser);
            builder.append(", photoUri=");
            builder.append(this.photoUri);
            builder.append('}');
            return builder.toString();
        }

        public String getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Returns null when no entry had a photo, otherwise the Uri's string form.
         */
        public String getPhotoURL() {
            Uri uri = this.photoUri;
            if (uri != null) {
                return uri.toString();
            }
            return null;
        }

        public Strategy.Type getProvider() {
            return this.provider;
        }
    }

    /**
     * Failure counterpart of SignInSuccessListener; it carries the Type of the strategy that
     * failed, a message and two boolean flags set by the strategy.
     */
    public interface SignInFailedListener {
        void onSignInFailed(Strategy.Type type, boolean flag, String message, boolean otherFlag);
    }

    /**
     * Contract for one sign-in method. execute starts the flow on an activity, handleRequest gets
     * the requestCode, resultCode and Intent of an activity result and reports whether it handled
     * them, and tearDown releases the strategy. Both listeners are passed to execute and again to
     * handleRequest, so either step can report the outcome.
     */
    public interface Strategy {
        void execute(AppCompatActivity activity, SignInSuccessListener successListener, SignInFailedListener failedListener);

        boolean handleRequest(int requestCode, int resultCode, Intent data, SignInSuccessListener successListener, SignInFailedListener failedListener);

        void tearDown();

        /**
         * Each type pairs a methodId with the providerId found on a user's entries. Only MAIL and
         * MAIL_LINK share a providerId, so they can be told apart by methodId only.
         */
        public enum Type {
            UNKNOWN("unknown", "unknown"),
            MAIL("password", "password"),
            MAIL_LINK("emailLink", "password"),
            GOOGLE("google.com", "google.com"),
            FACEBOOK("facebook.com", "facebook.com"),
            PHONE("phone", "phone");

            public final String methodId;
            public final String providerId;

            private Type(String methodId, String providerId) {
                this.methodId = methodId;
                this.providerId = providerId;
            }

            /**
             * Linear scan over the values by methodId. An unknown or null methodId matches
             * nothing, because each constant's methodId is non-null. It is reported and mapped to
             * UNKNOWN rather than thrown.
             */
            public static Type fromMethodId(String methodId) {
                for (Type type : values()) {
                    if (type.methodId.equals(methodId)) {
                        return type;
                    }
                }
                CaughtExceptionHandlerImpl.printAndReport(new IllegalArgumentException("Unknown Auth method: " + methodId));
                return UNKNOWN;
            }
        }
    }

    /**
     * Resolves the relative name through createIntent, so a non-Activity context also gets
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startMainActivity(Context context) {
        context.startActivity(createIntent(context, "base.activities.MainActivity"));
    }

    /**
     * Yes/no confirmation: only the yes button calls back. The no button has a null listener, so
     * it just closes the dialog as AlertDialog buttons do by default.
     */
    public static void showDialog(Context context, final ConfirmToDeleteDialog.ConfirmCallback confirmCallback, int titleRes, int messageRes) {
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(messageRes).setPositiveButton(R.string.action_yes,
                (dialog, which) -> confirmCallback.onYes()
        ).setNegativeButton(R.string.action_no, null).create().show();
    }

    /**
     * Same pattern as the confirmation dialog, but the caller picks the positive label and the
     * negative button uses the framework's cancel text.
     */
    public static void showDialog(Context context, final AccountDialog$Callback callback, int titleRes, int messageRes, int positiveRes) {
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(messageRes).setPositiveButton(positiveRes,
            (dialog, which) -> callback.onExecuteClicked()
        ).setNegativeButton(android.R.string.cancel, null).create().show();
    }

    /**
     * Checks coarse and fine location together; what counts as showing the dialog is decided by
     * the delegated TabsColoring method.
     */
    public static boolean shouldShowOpenSettingsDialog(Activity activity) {
        return ABTestUtils.TabsColoring.shouldShowOpenSettingsDialog(activity, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * The requestCode is captured and handed to TabsColoring.openSettings when the user taps the
     * open-settings button. Close only dismisses the dialog.
     */
    public static void showOpenSettingsDialog(Activity activity, int requestCode) {
        Runnable openSettings = () -> ABTestUtils.TabsColoring.openSettings(activity, requestCode);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle(R.string.permission_dialog_title);
        builder.setMessage(R.string.permission_dialog_message_location);
        builder.setPositiveButton(R.string.action_open_settings, (dialog, which) -> openSettings.run());
        builder.setNegativeButton(R.string.action_close, null);
        builder.show();
    }

    /**
     * Capitalizes first, then passes the text to the ellipsis helper with a limit of 20, and
     * styles the whole appended range with the text-button appearance.
     */
    public static Spannable createUserName(Context context, String userName) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text typed at either edge does not take the style.
        spannableStringBuilder.append(ABTestUtils.TabsColoring.ellipsisTextOnEnd(ABTestUtils.TabsColoring.capitalize(userName), 20), new TextAppearanceSpan(context, R.style.Plantix_TextButton), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Builds a relative time text followed by an optional host label with icon. A timestamp of
     * zero or less gives empty time text. A null hosts gives a plain SpannableString with just
     * that text, so it can be empty.
     */
    public static Spannable createDateTagSpannable(long timestamp, Hosts hosts, Context context) {
        String formattedRelative;
        if (timestamp > 0) {
            formattedRelative = DateUtil.getFormattedRelative(context, System.currentTimeMillis(), timestamp);
        } else {
            formattedRelative = "";
        }
        Spannable spannable;
        if (hosts != null) {
            // Icon size and end padding come from dimension resources (12dp and 2dp), already
            // converted to pixels for this device.
            int iconSize = context.getResources().getDimensionPixelSize(R.dimen.d_12dp);
            int iconPadding = context.getResources().getDimensionPixelSize(R.dimen.d_2dp);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(formattedRelative);
            spannable = spannableStringBuilder;
            Drawable drawable = ContextCompat.getDrawable(context, hosts.iconRes);
            // Bounds are set only when the drawable exists, because a Drawable with default zero
            // bounds draws nothing. A missing drawable leaves a null drawable on the span.
            if (drawable != null) {
                drawable.setBounds(0, 0, iconSize, iconSize);
            }
            SmartTextStyleSpan smartTextStyleSpan = new SmartTextStyleSpan();
            smartTextStyleSpan.drawable = drawable;
            smartTextStyleSpan.drawablePaddingEnd = iconPadding;
            // The separator is added only when there is time text before it. With timestamp 0 the
            // result is just the styled host label, with no leading separator.
            if (timestamp > 0) {
                spannableStringBuilder.append(" ").append("\u2022").append(" ");
            }
            spannableStringBuilder.append(context.getString(hosts.translatedRes), smartTextStyleSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable = new SpannableString(formattedRelative);
        }
        return spannable;
    }

    /**
     * Builds the dosage instruction text for one pesticide. The first line states the product
     * quantity for amount. When pumpSize is positive it adds per-pump and refill lines; otherwise
     * the area and weight cases add a total dilution line. An unmatched unit throws
     * IllegalArgumentException naming the pesticide id.
     */
    public static CharSequence getAndCalculateStyledSpannable(Resources resources, double amount, Pesticide pesticide, WeightUnit weightUnit, AreaUnit areaUnit, int pumpSize) {
        double dosage = pesticide.getDosage();
        double dilution = pesticide.getDilution();
        DosageUnit dosageUnit = DosageUnit.byKey(pesticide.getDosageUnit());
        // Cases follow the declaration order of DosageUnit.
        switch (dosageUnit.ordinal()) {
            case 0: {
                // Product per volume of spray. For example dosage 200 mL, dilution 100 and amount
                // 50 give 0.2 / 100 * 50 = 0.1 L. With a 15 L pump, the per-pump share is 0.1 / 50
                // * 15 = 0.03 L.
                double liters = VolumeUnit.MILLILITER.to(VolumeUnit.LITER, dosage) / dilution * amount;
                VolumeUnit volumeUnit = VolumeUnit.LITER;
                if (shouldUsePump(pumpSize)) {
                    String template = resources.getString(R.string.pesticides_detailed_application_to_volume);
                    String volume = ABTestUtils.TabsColoring.format(ABTestUtils.TabsColoring.formatFloatingPoint(amount), resources.getString(volumeUnit.unit));
                    SpannableStringBuilder spannableStringBuilder = getStyledSpannable(template, ABTestUtils.TabsColoring.format(liters, VolumeUnit.LITER, false, resources), volume);
                    double pump = pumpSize;
                    String pumpString = resources.getString(R.string.pesticide_detailed_application_pump_dilution);
                    String perPump = ABTestUtils.TabsColoring.format(liters / amount * pump, VolumeUnit.LITER, false, resources);
                    SpannableStringBuilder pumpSpannable = getStyledSpannable(pumpString, ABTestUtils.TabsColoring.format(pump, VolumeUnit.LITER, true, resources), perPump);
                    spannableStringBuilder.append(System.lineSeparator()).append(pumpSpannable);
                    // Here the refill count is based on amount itself, the spray volume, rather
                    // than a computed dilution volume as in the other cases.
                    appendRefillTimes(spannableStringBuilder, resources, pumpSize, amount);
                    return spannableStringBuilder;
                }
                return getStyledSpannable(resources.getString(R.string.pesticides_detailed_application_to_volume), ABTestUtils.TabsColoring.format(liters, VolumeUnit.LITER, false, resources), ABTestUtils.TabsColoring.format(ABTestUtils.TabsColoring.formatFloatingPoint(amount), resources.getString(volumeUnit.unit)));
            }
            case 1: {
                // Same formula as the volume case with grams converted to kilograms. The amount
                // line still uses liters, because amount is the spray volume here too.
                double kilograms = WeightUnit.Gram.to(WeightUnit.Kilogram, dosage) / dilution * amount;
                if (shouldUsePump(pumpSize)) {
                    String template = resources.getString(R.string.pesticides_detailed_application_to_volume);
                    String volume = ABTestUtils.TabsColoring.format(ABTestUtils.TabsColoring.formatFloatingPoint(amount), resources.getString(VolumeUnit.LITER.unit));
                    SpannableStringBuilder spannableStringBuilder = getStyledSpannable(template, ABTestUtils.TabsColoring.format(kilograms, WeightUnit.Kilogram, false, resources), volume);
                    double pump = pumpSize;
                    String pumpString = resources.getString(R.string.pesticide_detailed_application_pump_dilution);
                    String perPump = ABTestUtils.TabsColoring.format(kilograms / amount * pump, WeightUnit.Kilogram, false, resources);
                    SpannableStringBuilder pumpSpannable = getStyledSpannable(pumpString, ABTestUtils.TabsColoring.format(pump, VolumeUnit.LITER, true, resources), perPump);
                    spannableStringBuilder.append(System.lineSeparator()).append(pumpSpannable);
                    appendRefillTimes(spannableStringBuilder, resources, pumpSize, amount);
                    return spannableStringBuilder;
                }
                return getStyledSpannable(resources.getString(R.string.pesticides_detailed_application_to_volume), ABTestUtils.TabsColoring.format(kilograms, WeightUnit.Kilogram, false, resources), ABTestUtils.TabsColoring.format(ABTestUtils.TabsColoring.formatFloatingPoint(amount), resources.getString(VolumeUnit.LITER.unit)));
            }
            case 2: {
                // Area-based dosage: both the dilution volume and the product quantity scale with
                // amount after converting through areaUnit.to(AreaUnit.Hectare, …).
                double dilutionVolume = areaUnit.to(AreaUnit.Hectare, dilution) * amount;
                double milliliters = areaUnit.to(AreaUnit.Hectare, amount) * dosage;
                // Any positive amount shows at least 1 mL, so a tiny field never rounds to a zero
                // quantity. An amount of zero keeps 0 because the clamp is skipped.
                if (amount > 0.0) {
                    milliliters = Math.max(1.0, milliliters);
                }
                SpannableStringBuilder spannableStringBuilder = getStyledSpannable(resources.getString(R.string.pesticides_detailed_application_to_area), ABTestUtils.TabsColoring.format(ABTestUtils.TabsColoring.formatFloatingPoint(amount), resources.getString(areaUnit.unit)), ABTestUtils.TabsColoring.format(milliliters, VolumeUnit.MILLILITER, false, resources));
                if (shouldUsePump(pumpSize)) {
                    appendMlDilutionForPump(spannableStringBuilder, resources, milliliters, dilutionVolume, pumpSize);
                    return spannableStringBuilder;
                }
                appendDilution(spannableStringBuilder, resources, dilutionVolume);
                return spannableStringBuilder;
            }
            case 3: {
                double dilutionVolume = areaUnit.to(AreaUnit.Hectare, dilution) * amount;
                // Unlike the millilitre area case, this converts dosage rather than amount. The
                // product is the same for a linear conversion, and the 1 g minimum applies the
                // same way.
                double grams = areaUnit.to(AreaUnit.Hectare, dosage) * amount;
                if (amount > 0.0) {
                    grams = Math.max(1.0, grams);
                }
                SpannableStringBuilder spannableStringBuilder = getStyledSpannable(resources.getString(R.string.pesticides_detailed_application_to_area), ABTestUtils.TabsColoring.format(ABTestUtils.TabsColoring.formatFloatingPoint(amount), resources.getString(areaUnit.unit)), ABTestUtils.TabsColoring.format(grams, WeightUnit.Gram, false, resources));
                if (shouldUsePump(pumpSize)) {
                    appendGramDilutionForPump(spannableStringBuilder, resources, grams, dilutionVolume, pumpSize);
                    return spannableStringBuilder;
                }
                appendDilution(spannableStringBuilder, resources, dilutionVolume);
                return spannableStringBuilder;
            }
            case 4: {
                // Seed treatment: amount is a seed weight in weightUnit, converted to kilograms.
                // The result is clamped to at least 1 g for any positive amount.
                double dilutionVolume = weightUnit.to(WeightUnit.Kilogram, dilution) * amount;
                double grams = weightUnit.to(WeightUnit.Kilogram, amount) * dosage;
                if (amount > 0.0) {
                    grams = Math.max(1.0, grams);
                }
                SpannableStringBuilder spannableStringBuilder = getStyledSpannable(resources.getString(R.string.pesticides_detailed_application_to_seeds), ABTestUtils.TabsColoring.format(ABTestUtils.TabsColoring.formatFloatingPoint(amount), resources.getString(weightUnit.unit)), ABTestUtils.TabsColoring.format(grams, WeightUnit.Gram, false, resources));
                if (shouldUsePump(pumpSize)) {
                    appendGramDilutionForPump(spannableStringBuilder, resources, grams, dilutionVolume, pumpSize);
                    return spannableStringBuilder;
                }
                appendDilution(spannableStringBuilder, resources, dilutionVolume);
                return spannableStringBuilder;
            }
            case 5: {
                double dilutionVolume = weightUnit.to(WeightUnit.Kilogram, dilution) * amount;
                // Seed treatment in millilitres. Unlike the gram seed case, there is no 1 mL
                // minimum here, so small amounts can show fractions below 1.
                double milliliters = dosage * weightUnit.to(WeightUnit.Kilogram, amount);
                if (shouldUsePump(pumpSize)) {
                    SpannableStringBuilder spannableStringBuilder = getStyledSpannable(resources.getString(R.string.pesticides_detailed_application_to_seeds), ABTestUtils.TabsColoring.format(ABTestUtils.TabsColoring.formatFloatingPoint(amount), resources.getString(weightUnit.unit)), ABTestUtils.TabsColoring.format(milliliters, VolumeUnit.MILLILITER, false, resources));
                    appendMlDilutionForPump(spannableStringBuilder, resources, milliliters, dilutionVolume, pumpSize);
                    return spannableStringBuilder;
                }
                SpannableStringBuilder spannableStringBuilder = getStyledSpannable(resources.getString(R.string.pesticides_detailed_application_to_seeds), ABTestUtils.TabsColoring.format(ABTestUtils.TabsColoring.formatFloatingPoint(amount), resources.getString(weightUnit.unit)), ABTestUtils.TabsColoring.format(milliliters, VolumeUnit.MILLILITER, false, resources));
                appendDilution(spannableStringBuilder, resources, dilutionVolume);
                return spannableStringBuilder;
            }
            default:
                throw new IllegalArgumentException("No case found '" + dosageUnit + "' for pesticide with id = '" + pesticide.getPesticideId() + "'");
        }
    }

    /**
     * Each of the two values gets a medium-weight font span over exactly its own length at the
     * index found in the template. So first and second must be the exact strings substituted for
     * the placeholders.
     */
    public static SpannableStringBuilder getStyledSpannable(String format, String first, String second) {
        Locale locale = Locale.getDefault();
        // Span positions come from the unformatted template, so the format may hold only the two
        // placeholders for first and second.
        int[] startIndices = ABTestUtils.TabsColoring.getStartIndices(format, first, second);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.format(locale, format, new Object[]{first, second}));
        spannableStringBuilder.setSpan(PlantixFont.robotoMedium(), startIndices[0], startIndices[0] + first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(PlantixFont.robotoMedium(), startIndices[1], startIndices[1] + second.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Adds the per-pump gram line, the grams per liter of dilution times the pump size, then the
     * refill line. For example 500 g over 200 L with a 16 L pump gives 40 g per pump. A
     * dilutionVolume of 0 makes the double division yield Infinity or NaN rather than throw.
     */
    public static SpannableStringBuilder appendGramDilutionForPump(SpannableStringBuilder spannableStringBuilder, Resources resources, double grams, double dilutionVolume, int pumpSize) {
        double pump = pumpSize;
        String template = resources.getString(R.string.pesticide_detailed_application_pump_dilution);
        SpannableStringBuilder styledSpannable = getStyledSpannable(template, ABTestUtils.TabsColoring.format(pump, VolumeUnit.LITER, true, resources), ABTestUtils.TabsColoring.format((grams / dilutionVolume) * pump, WeightUnit.Gram, false, resources));
        spannableStringBuilder.append(System.lineSeparator()).append(styledSpannable);
        return appendRefillTimes(spannableStringBuilder, resources, pumpSize, dilutionVolume);
    }

    /**
     * Millilitre twin of appendGramDilutionForPump: same per-pump formula and same refill line,
     * with the share formatted in millilitres.
     */
    public static SpannableStringBuilder appendMlDilutionForPump(SpannableStringBuilder spannableStringBuilder, Resources resources, double milliliters, double dilutionVolume, int pumpSize) {
        double pump = pumpSize;
        String template = resources.getString(R.string.pesticide_detailed_application_pump_dilution);
        SpannableStringBuilder styledSpannable = getStyledSpannable(template, ABTestUtils.TabsColoring.format(pump, VolumeUnit.LITER, true, resources), ABTestUtils.TabsColoring.format((milliliters / dilutionVolume) * pump, VolumeUnit.MILLILITER, false, resources));
        spannableStringBuilder.append(System.lineSeparator()).append(styledSpannable);
        return appendRefillTimes(spannableStringBuilder, resources, pumpSize, dilutionVolume);
    }

    /**
     * Appends the total dilution line only when dilutionVolume is positive; zero, negative and NaN
     * leave the builder unchanged. The span index comes from the raw template, so the template
     * must contain "%s" with nothing before it whose length changes on formatting.
     */
    public static SpannableStringBuilder appendDilution(SpannableStringBuilder spannableStringBuilder, Resources resources, double dilutionVolume) {
        if (dilutionVolume > 0.0d) {
            String template = resources.getString(R.string.pesticides_detailed_application_dilution);
            int placeholderIndex = template.indexOf("%s");
            CharSequence dilutionText = ABTestUtils.TabsColoring.format(dilutionVolume, VolumeUnit.LITER, false, resources);
            SpannableString spannableString = new SpannableString(String.format(Locale.getDefault(), template, new Object[]{dilutionText}));
            spannableString.setSpan(PlantixFont.robotoMedium(), placeholderIndex, placeholderIndex + dilutionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(System.lineSeparator()).append(spannableString);
        }
        return spannableStringBuilder;
    }

    /**
     * Only called from pump branches, so pumpSize is always positive here. Rounding works in half
     * steps: 200 / 15 = 13.33 rounds to 13, which is below 13.33, so it becomes 13.5. 13.7 rounds
     * to 14 and stays 14, and 12.5 rounds up to 13.
     */
    public static SpannableStringBuilder appendRefillTimes(SpannableStringBuilder spannableStringBuilder, Resources resources, int pumpSize, double totalVolume) {
        double refills = totalVolume / pumpSize;
        double round = (int) Math.round(refills);
        // Round up to the next half refill.
        if (refills > round) {
            round += 0.5d;
        }
        boolean isWholeNumber = true;
        String template = resources.getString(R.string.pesticide_detailed_application_pump_refill);
        int placeholderIndex = template.indexOf("%s");
        if (round - Math.floor(round) != 0.0d) {
            isWholeNumber = false;
        }
        // Whole counts print without a decimal, so "13" rather than "13.0". Halves use
        // Double.toString, which always prints a dot whatever the locale used to format the
        // template.
        String refillText = isWholeNumber ? String.valueOf((int) round) : String.valueOf(round);
        SpannableString spannableString = new SpannableString(String.format(Locale.getDefault(), template, new Object[]{refillText}));
        spannableString.setSpan(PlantixFont.robotoMedium(), placeholderIndex, placeholderIndex + refillText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(System.lineSeparator()).append(spannableString);
        return spannableStringBuilder;
    }

    /**
     * Zero or a negative pump size means no pump is in use, so the plain dilution line is shown
     * instead of the per-pump and refill lines.
     */
    public static boolean shouldUsePump(int pumpSize) {
        return pumpSize > 0;
    }

    /**
     * Creates a missing target first; a missing parent directory makes that throw IOException.
     * FileOutputStream truncates an existing target. The file is copied in 1 KB chunks until read
     * reports no more bytes, and try-with-resources closes both streams even on failure.
     */
    public static void copyFile(File source, File target) throws IOException {
        if (!target.exists()) {
            target.createNewFile();
        }
        try (InputStream inputStream = new FileInputStream(source);
             OutputStream outputStream = new FileOutputStream(target)) {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read > 0) {
                    outputStream.write(buffer, 0, read);
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Returns value unchanged when min <= value <= max, both ends included. Otherwise it throws
     * IllegalArgumentException; an inverted range such as [1;-1] throws before value is looked at.
     * For example interval(2, -1, 1) throws and interval(-1, -1, 1) returns -1.
     */
    public static int interval(int value, int min, int max) {
        if (min <= max) {
            boolean inRange = false;
            boolean aboveMin = value >= min;
            if (aboveMin && value <= max) {
                inRange = true;
            }
            if (inRange) {
                return value;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("Integer value is not in the closed interval of [");
            sb.append(min);
            sb.append(";");
            sb.append(max);
            sb.append("]. Is: ");
            sb.append(value);
            throw new IllegalArgumentException(sb.toString());
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Illegal closed interval of [");
        sb.append(min);
        sb.append(";");
        sb.append(max);
        sb.append("]. Min must be lesser than min!");
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Unlike a MutableLiveData that never had a value, this one already holds null, so observers
     * receive null once. setValue must run on the main thread.
     */
    @Deprecated
    public static <T> LiveData<T> getEmpty() {
        MutableLiveData<T> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.setValue(null);
        return mutableLiveData;
    }

    /**
     * Type -1 returns the text unchanged, 0 applies pathogen link styling and 1 applies user link
     * styling. Any other type is reported and the text comes back unstyled instead of throwing.
     */
    public static CharSequence getTextStyled(int type, CharSequence charSequence) {
        if (type == -1) {
            return charSequence;
        }
        if (type == 0) {
            return PathogenLinkStyle.styleText(charSequence, false);
        }
        if (type != 1) {
            CaughtExceptionHandlerImpl.printAndReport(new IllegalArgumentException("Can't find style for replacement of type: " + type + "."));
            return charSequence;
        }
        return UserLinkStyle.styleText(charSequence);
    }

    /**
     * Copies without transforming. Null or empty input returns the shared immutable empty list, so
     * adding to that result throws UnsupportedOperationException, while a non-empty input yields a
     * new, modifiable ArrayList.
     */
    public static <T> List<T> map(Collection<? extends T> collection) {
        if (collection == null || collection.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList<T> arrayList = new ArrayList<>(collection.size());
        arrayList.addAll(collection);
        return arrayList;
    }

    /**
     * Wraps each Replacement in order into a TextReplacement adapter; a null list throws
     * NullPointerException.
     */
    public static List<TextReplacement> toTextReplacements(List<Replacement> list) {
        ArrayList<TextReplacement> arrayList = new ArrayList<>(list.size());
        for (Replacement replacement : list) {
            arrayList.add(new Replacement$Factory$1(replacement));
        }
        return arrayList;
    }

    /**
     * Null and empty keys both map to null without calling Crop.fromKey; fromCrop below is the
     * reverse and maps null back to null.
     */
    public static Crop toCrop(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        return Crop.fromKey(key);
    }

    public static String fromCrop(Crop crop) {
        if (crop != null) {
            return crop.key;
        }
        return null;
    }

    /**
     * Both votes must be -1, 0 or 1 or interval throws. The count changes by max(0, new) - max(0,
     * old): count 5, old 1, new 0 gives 4, and count 3, old -1, new 1 gives 4. When count is 0 and
     * old is 1, old is treated as 0, so the count cannot drop to -1.
     */
    public static int getUpvoteCount(int count, int oldVote, int newVote) {
        interval(oldVote, -1, 1);
        interval(newVote, -1, 1);
        int max = Math.max(0, newVote);
        int previousVote = 0;
        if (count != 0 || oldVote != 1) {
            previousVote = oldVote;
        }
        return count + (max - Math.max(0, previousVote));
    }

    /**
     * Tapping the direction already chosen returns 0, clearing the vote. Otherwise it returns 1
     * for an upvote tap and -1 for a downvote tap. An upvoted post tapped down gives -1.
     */
    public static int getVoteValue(MyVote myVote, boolean upvote) {
        if ((myVote.isUpvoted() && upvote) || (myVote.isDownvoted() && !upvote)) {
            return 0;
        }
        return upvote ? 1 : -1;
    }

    /**
     * Mirror of getUpvoteCount on the negative side: count + min(0, old) - min(0, new). Count 4,
     * old -1, new 0 gives 3, and count 2, old 0, new -1 gives 3. With count 0 and old -1 the old
     * vote is ignored, so the result never goes below zero.
     */
    public static int getDownvoteCount(int count, int oldVote, int newVote) {
        interval(oldVote, -1, 1);
        interval(newVote, -1, 1);
        int min = Math.min(0, oldVote);
        if (count == 0 && oldVote == -1) {
            min = 0;
        }
        return count + (min - Math.min(0, newVote));
    }

    public static Intent createIntent(Context context, String className) {
        // className is relative; "diagnosis.CropDetectedActivity" becomes
        // "com.lanrotro.plantix.diagnosis.CropDetectedActivity" inside this app's package.
        Intent intent = new Intent().setClassName(context.getPackageName(), getFullClassName(className));
        if (!(context instanceof Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Splits each stage of the timeline into AdvisoryWeek ranges, with stages ordered by
     * STAGE_ORDER_COMPARATOR. The cast to StageTimeLineImpl throws for any other StageTimeLine.
     * startDay carries over between stages, so each stage's first week begins where the previous
     * stage ended.
     */
    public static Map<String, SortedSet<AdvisoryWeek>> createStageWeeksFor(StageTimeLine stageTimeLine) {
        TreeMap<String, SortedSet<AdvisoryWeek>> stageWeeks = new TreeMap<>(CropStage.STAGE_ORDER_COMPARATOR);
        StageTimeLineImpl timeLine = (StageTimeLineImpl) stageTimeLine;
        int startDay = 0;
        for (String stage : timeLine.stages) {
            TreeSet<AdvisoryWeek> weeks = new TreeSet<>();
            int[] startAndEndWeekNumber;
            if (CropStage.PreSeedling.isEqualKey(stage)) {
                startAndEndWeekNumber = timeLine.getStartAndEndWeekNumber(stage);
            } else {
                startAndEndWeekNumber = timeLine.getStartAndEndWeekNumberIgnorePreSeedlingStage(stage);
            }
            int endDayInCycle = timeLine.getEndDayInCycle(stage);
            int weekNumber = startAndEndWeekNumber[0];
            while (weekNumber <= startAndEndWeekNumber[1]) {
                // Each week ends seven days after its start, capped at the stage's last cycle day.
                // For example startDay 3 gives 10, cut back to 7, so the week is 3–7 and the next
                // starts at 7. An endDayInCycle of 12 caps a week starting at 7 to end at 12.
                int endDay = startDay + 7;
                if (endDay > endDayInCycle) {
                    endDay = endDayInCycle;
                } else {
                    // Align the week end to a multiple of seven days.
                    int remainder = endDay % 7;
                    if (remainder != 0) {
                        endDay -= remainder;
                    }
                }
                // Pre-seedling weeks are counted down towards sowing.
                int displayedWeek = CropStage.PreSeedling.isEqualKey(stage) ? startAndEndWeekNumber[1] - weekNumber + 1 : weekNumber;
                weeks.add(new AdvisoryWeek(startDay, endDay, displayedWeek, stage));
                weekNumber++;
                startDay = endDay;
            }
            stageWeeks.put(stage, weeks);
        }
        return stageWeeks;
    }

    /**
     * A non-null vectorId opens the vector screen with a bundle built as (imageId, vectorId,
     * pathogenId), which is not the order of this method's parameters. Without a vector, only the
     * image id is sent to the detected screen.
     */
    public static Intent createStartPathogenDetectedIntent(Context context, String imageId, int pathogenId, Integer vectorId) {
        if (vectorId != null) {
            Intent intent = createIntent(context, "diagnosis.PathogenVectorActivity");
            intent.putExtra("Diagnosis.EXTRA_IMAGE_ID", imageId);
            intent.putExtra("Diagnosis.EXTRA_VECTOR_CLOSE_ON_HOME_UP", true);
            intent.putExtra("Diagnosis.EXTRA_VIRUS_VECTOR_BUNDLE", new VirusVectorBundle(imageId, vectorId.intValue(), pathogenId));
            return intent;
        }
        Intent intent = createIntent(context, "diagnosis.PathogenDetectedActivity");
        intent.putExtra("Diagnosis.EXTRA_IMAGE_ID", imageId);
        return intent;
    }

    /**
     * Same screen and image extra as the no-vector path above, plus the flag that asks for
     * user-match feedback.
     */
    public static Intent createStartPathogenDetectedWithUserMatchedIntent(Context context, String imageId) {
        Intent intent = createIntent(context, "diagnosis.PathogenDetectedActivity");
        intent.putExtra("Diagnosis.EXTRA_IMAGE_ID", imageId);
        intent.putExtra("Diagnosis.EXTRA_SHOW_USER_MATCH_FEEDBACK", true);
        return intent;
    }

    /**
     * The virus screen receives only the bundle, which already holds the image id, plus the
     * user-match feedback flag.
     */
    public static Intent createStartVirusDetectedWithUserMatchedIntent(Context context, String imageId, int pathogenId, int vectorId) {
        Intent intent = createIntent(context, "diagnosis.PathogenVirusDetectedActivity");
        intent.putExtra("Diagnosis.EXTRA_VIRUS_VECTOR_BUNDLE", new VirusVectorBundle(imageId, vectorId, pathogenId));
        intent.putExtra("Diagnosis.EXTRA_SHOW_USER_MATCH_FEEDBACK", true);
        return intent;
    }

    public static Intent createStartCropGroupDetectedIntent(Context context, String imageId) {
        Intent intent = createIntent(context, "diagnosis.CropGroupDetectedActivity");
        intent.putExtra("Diagnosis.EXTRA_IMAGE_ID", imageId);
        return intent;
    }

    public static Intent createStartCropDetectedIntent(Context context, String imageId) {
        Intent intent = createIntent(context, "diagnosis.CropDetectedActivity");
        intent.putExtra("Diagnosis.EXTRA_IMAGE_ID", imageId);
        return intent;
    }

    /**
     * Differs from the user-matched virus intent only in setting the auto-match feedback flag
     * instead.
     */
    public static Intent createStartVirusDetectedWithAutoMatchedIntent(Context context, String imageId, int pathogenId, int vectorId) {
        Intent intent = createIntent(context, "diagnosis.PathogenVirusDetectedActivity");
        intent.putExtra("Diagnosis.EXTRA_VIRUS_VECTOR_BUNDLE", new VirusVectorBundle(imageId, vectorId, pathogenId));
        intent.putExtra("Diagnosis.EXTRA_SHOW_AUTO_MATCH_FEEDBACK", true);
        return intent;
    }

    /**
     * Plain prefix concatenation with no check that the class exists; a wrong name fails only when
     * the activity is started.
     */
    public static String getFullClassName(String className) {
        return "com.lanrotro.plantix." + className;
    }

    /**
     * Two nulls are equal; exactly one null is not. Lists of different sizes are unequal;
     * otherwise the result is whether first contains every element of second, so order is ignored.
     */
    public static <T> boolean equalElementsNoOrder(List<T> first, List<T> second) {
        boolean equal = false;
        if (first == null || second == null) {
            if (first == null && second == null) {
                equal = true;
            }
            return equal;
        } else if (first.size() != second.size()) {
            return false;
        } else {
            return first.containsAll(second);
        }
    }

    /**
     * Wraps an existing value in an already-set LiveData so it can be returned where a stream is
     * expected; like getEmpty, it must be called on the main thread.
     */
    public static <T> LiveData<T> forResult(T value) {
        MutableLiveData<T> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.setValue(value);
        return mutableLiveData;
    }

    /**
     * Recomputes on every emission of the source. Success applies function to the data and wraps
     * it as a new success. Loading, empty and failure are re-emitted under the new type, keeping
     * the throwable. A null resource, or one in none of these states, returns null, which leaves
     * switchMap without a source, so nothing further is emitted until the next input.
     */
    public static <X, Y> LiveData<NetworkBoundResource<Y>> mapOnSuccess(LiveData<NetworkBoundResource<X>> liveData, final Function<X, Y> function) {
        return Transformations.switchMap(liveData, new Function<NetworkBoundResource<X>, LiveData<NetworkBoundResource<Y>>>() {
            public LiveData<NetworkBoundResource<Y>> apply(NetworkBoundResource<X> networkBoundResource) {
                if (networkBoundResource != null) {
                    if (networkBoundResource.isSuccess()) {
                        return PlantixAuth.forResult(NetworkBoundResource.success(function.apply(networkBoundResource.getData())));
                    }
                    if (networkBoundResource.isLoading()) {
                        return PlantixAuth.forResult(NetworkBoundResource.loading());
                    }
                    if (networkBoundResource.isEmpty()) {
                        return PlantixAuth.forResult(NetworkBoundResource.empty());
                    }
                    if (networkBoundResource.isFailure()) {
                        return PlantixAuth.forResult(NetworkBoundResource.error(networkBoundResource.getThrowable()));
                    }
                }
                return null;
            }
        });
    }

    /**
     * Like mapOnSuccess, but on success it switches to the LiveData that function returns. Its
     * later emissions pass straight through until the source emits again and replaces it.
     */
    public static <X, Y> LiveData<NetworkBoundResource<Y>> switchMapOnSuccess(LiveData<NetworkBoundResource<X>> liveData, final Function<X, LiveData<NetworkBoundResource<Y>>> function) {
        return Transformations.switchMap(liveData, new Function<NetworkBoundResource<X>, LiveData<NetworkBoundResource<Y>>>() {
            public LiveData<NetworkBoundResource<Y>> apply(NetworkBoundResource<X> networkBoundResource) {
                if (networkBoundResource != null) {
                    if (networkBoundResource.isSuccess()) {
                        return function.apply(networkBoundResource.getData());
                    }
                    if (networkBoundResource.isLoading()) {
                        return PlantixAuth.forResult(NetworkBoundResource.loading());
                    }
                    if (networkBoundResource.isEmpty()) {
                        return PlantixAuth.forResult(NetworkBoundResource.empty());
                    }
                    if (networkBoundResource.isFailure()) {
                        return PlantixAuth.forResult(NetworkBoundResource.error(networkBoundResource.getThrowable()));
                    }
                }
                return null;
            }
        });
    }

    /**
     * nextInt(1000) + 100 gives 100 to 1099, so names run from "User100" to "User1099"; they are
     * random and not guaranteed unique.
     */
    public static String createDefaultName() {
        StringBuilder sb = new StringBuilder();
        sb.append("User");
        sb.append(new Random().nextInt(1000) + 100);
        return sb.toString();
    }

    /**
     * Returns defaultValue, which may itself be null, when the key is missing or its text is not
     * an integer. Surrounding spaces also fail, so " 42" gives the default while "42" gives 42.
     */
    public static Integer getInt(Map<String, String> map, String key, final Integer defaultValue) {
        String value = map.get(key);
        if (value != null) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * A missing key or empty value gives an immutable empty list. Otherwise it splits on commas
     * and trims each part: "a, b" gives [a, b], "a,,b" keeps an empty middle element, and a
     * trailing comma is dropped by split. The returned list is fixed-size.
     */
    public static List<String> getStringList(Map<String, String> map, String key) {
        String value = map.get(key);
        if (value == null) {
            value = "";
        }
        if (value.isEmpty()) {
            return Collections.emptyList();
        }
        String[] split = value.split(",");
        for (int i = 0; i < split.length; i++) {
            split[i] = split[i].trim();
        }
        return Arrays.asList(split);
    }

    /**
     * Checks table_info first, so running the same migration twice is harmless. The statement runs
     * through the mDelegate of FrameworkSQLiteDatabase, so any other SupportSQLiteDatabase
     * implementation throws ClassCastException.
     */
    public static void addColumnIfNotExists(SupportSQLiteDatabase database, String table, String column, String columnType) {
        if (!isColumnExists(database, table, column)) {
            StringBuilder sb = new StringBuilder();
            sb.append("ALTER TABLE ");
            sb.append(table);
            sb.append(" ADD COLUMN ");
            sb.append(column);
            sb.append(" ");
            sb.append(columnType);
            ((FrameworkSQLiteDatabase) database).mDelegate.execSQL(sb.toString());
        }
    }

    /**
     * Builds, for example, ALTER TABLE t ADD COLUMN x INTEGER NOT NULL DEFAULT '0'. SQLite refuses
     * to add a NOT NULL column without a non-null default, which is why both clauses come
     * together. The default is always quoted, and a null defaultValue is written as the text null
     * inside quotes.
     */
    public static void addColumnIfNotExists(SupportSQLiteDatabase database, String table, String column, String columnType, boolean notNull, String defaultValue) {
        if (!isColumnExists(database, table, column)) {
            String notNullClause = notNull ? " NOT NULL " : "";
            StringBuilder sb = new StringBuilder();
            sb.append("ALTER TABLE ");
            sb.append(table);
            sb.append(" ADD COLUMN ");
            sb.append(column);
            sb.append(" ");
            sb.append(columnType);
            sb.append(notNullClause);
            sb.append(" DEFAULT '");
            sb.append(defaultValue);
            sb.append("'");
            ((FrameworkSQLiteDatabase) database).mDelegate.execSQL(sb.toString());
        }
    }

    public static boolean isColumnExists(SupportSQLiteDatabase database, String table, String column) {
        Cursor cursor = ((FrameworkSQLiteDatabase) database).query(new SimpleSQLiteQuery("PRAGMA table_info(" + table + ")", null));
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    if (column.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("name")))) {
                        cursor.close();
                        return true;
                    }
                }
            } catch (Throwable th) {
                cursor.close();
                throw th;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    public static boolean isTableExists(SupportSQLiteDatabase database, String table) {
        Cursor cursor = ((FrameworkSQLiteDatabase) database).query(new SimpleSQLiteQuery("PRAGMA table_info(" + table + ")", null));
        boolean exists;
        try {
            exists = cursor.moveToFirst() && cursor.getCount() > 0;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        cursor.close();
        return exists;
    }

    /**
     * IF EXISTS makes dropping a missing table a no-op instead of an error; dropIndex below does
     * the same for indexes.
     */
    public static void dropTable(SupportSQLiteDatabase database, String table) {
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("DROP TABLE IF EXISTS " + table);
    }

    public static void dropIndex(SupportSQLiteDatabase database, String index) {
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("DROP INDEX IF EXISTS " + index);
    }

    /**
     * Prepends prefix with SQLite's || operator, so "abc" with prefix "p_" becomes "p_abc". Empty
     * and null values are left alone. Running it twice prefixes twice, so a migration must apply
     * it only once.
     */
    public static void updateAddPrefixToTextColumn(SupportSQLiteDatabase database, String table, String column, String prefix) {
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ");
        sb.append(table);
        sb.append(" SET ");
        sb.append(column);
        sb.append(" = '");
        sb.append(prefix);
        sb.append("' || ");
        sb.append(column);
        sb.append(" WHERE ");
        sb.append(column);
        sb.append(" != '' AND ");
        sb.append(column);
        sb.append(" IS NOT NULL");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL(sb.toString());
    }

    /**
     * True if either location permission is permanently denied, even when the other is not.
     */
    public static boolean hasUserPermanentlyDeniedPermission(Activity activity) {
        return ABTestUtils.TabsColoring.hasUserPermanentlyDenied(activity, "android.permission.ACCESS_COARSE_LOCATION") || ABTestUtils.TabsColoring.hasUserPermanentlyDenied(activity, "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * Delegates with both location permissions; request and requestCode are passed through so the
     * helper can also ask for them.
     */
    public static boolean checkPermission(Activity activity, boolean request, int requestCode) {
        return ABTestUtils.TabsColoring.checkPermission(activity, request, requestCode, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});
    }

    /**
     * Checks against the application context without prompting; 0 is
     * PackageManager.PERMISSION_GRANTED, and both permissions must be granted.
     */
    public static boolean checkPermission() {
        return ContextCompat.checkSelfPermission(App.get(), "android.permission.ACCESS_COARSE_LOCATION") == 0 && ContextCompat.checkSelfPermission(App.get(), "android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    /**
     * Lenient form of get: it passes failIfNotExists as false and uses a StandardMarshaller with
     * shouldFailOnNull cleared to turn the snapshot into nodeClass.
     */
    public static <Node> Task<Node> tryGet(DatabaseReference databaseReference, Class<Node> nodeClass) {
        StandardMarshaller standardMarshaller = new StandardMarshaller(nodeClass);
        standardMarshaller.shouldFailOnNull = false;
        return get(databaseReference, standardMarshaller, false);
    }

    /**
     * Builds a chain: an already completed Task holding the reference, then WaitingForValueTask to
     * read the snapshot, then continuation to convert it into Node. A null reference or
     * continuation throws NullPointerException with the given message.
     */
    public static <Node> Task<Node> get(DatabaseReference databaseReference, Continuation<DataSnapshot, Node> continuation, boolean failIfNotExists) {
        nonNull(databaseReference, "Object required to be non null!");
        Task forResult = Tasks.forResult(databaseReference);
        WaitingForValueTask waitingForValueTask = new WaitingForValueTask(databaseReference);
        waitingForValueTask.failIfNotExists = failIfNotExists;
        Task continueWithTask = forResult.continueWithTask(waitingForValueTask);
        nonNull(continuation, "Object required to be non null!");
        return continueWithTask.continueWith(continuation);
    }

    /**
     * Returns its argument so checks can be written inline, as in get; a null throws
     * NullPointerException carrying message.
     */
    public static <RETURN> RETURN nonNull(RETURN returnValue, String message) {
        if (returnValue != null) {
            return returnValue;
        }
        throw new NullPointerException(message);
    }

    /**
     * A null value throws NullPointerException with a fixed text, not the caller's message, which
     * is used only for the empty case. Whitespace-only strings pass.
     */
    public static String notEmpty(String value, String message) {
        nonNull(value, "String which should not be empty is null!");
        if (!value.isEmpty()) {
            return value;
        }
        throw new IllegalArgumentException(message);
    }

    /**
     * Edits the Editable in place and returns it, so watchers and spans see the deletions.
     * Unchanged text returns the same instance without edits, and all-whitespace text is cleared.
     * Since trimmed starts with a non-whitespace character, indexOf always finds it at the true
     * trimmed start.
     */
    public static Editable trim(Editable editable) {
        String text = editable.toString();
        String trimmed = text.trim();
        int length = text.length();
        int trimmedLength = trimmed.length();
        if (length == trimmedLength) {
            return editable;
        }
        if (trimmedLength == 0) {
            return editable.delete(0, editable.length());
        }
        // Trimming edits the Editable in place, front first, then back. For example "  ab "
        // (length 5, trimmed "ab" starting at 2) loses two leading chars, leaving "ab " of length 3.
        // The tail is then cut from 3 - (5 - 4) = 2 to 3.
        int trimmedStart = text.indexOf(trimmed);
        return editable.delete(0, trimmedStart).delete(editable.length() - (length - (trimmedStart + trimmedLength)), editable.length());
    }

    /**
     * Reads lang.json from the application's assets as a list of LanguagesResponse and inserts one
     * LanguageEntity per entry. When the asset cannot be read, loadJsonMoshi returns null and
     * nothing is inserted.
     */
    public static void populateLanguages(DatabaseInitializer.PrePopulationHandler prePopulationHandler, PeatDatabase peatDatabase) {
        List<LanguagesResponse> list = loadJsonMoshi(((PrePopulationHandlerImpl) prePopulationHandler).application, "lang.json", ABTestUtils.TabsColoring.newParameterizedType(List.class, LanguagesResponse.class));
        if (list != null) {
            ArrayList<LanguageEntity> arrayList = new ArrayList<>(list.size());
            for (LanguagesResponse languagesResponse : list) {
                arrayList.add(new LanguageEntity(languagesResponse.getLanguageIso(), languagesResponse.getLanguageName(), languagesResponse.getCropIds()));
            }
            peatDatabase.languageDao().insertLanguages(arrayList);
        }
    }

    /**
     * Builds a fresh Moshi for each call and closes the asset source through try-with-resources.
     * An IOException while opening or parsing returns null; other exceptions from the adapter
     * still propagate.
     */
    public static <T> T loadJsonMoshi(Context context, String fileName, java.lang.reflect.Type type) {
        try (BufferedSource source = Okio.buffer(Okio.source(context.getAssets().open(fileName)))) {
            Moshi moshi = new Moshi.Builder().build();
            return moshi.<T>adapter(type).fromJson(source);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Limits the picker to the advisory window: the earliest date is one day inside the past limit
     * and the latest is the future limit after now. A chosen date goes straight to
     * callback.onSelectDate.
     */
    public static void show(Context context, Date date, final SowingDateDialog.Callback callback) {
        long currentMilliseconds = CropAdvisoryUtils.getCurrentMilliseconds();
        SowingDateDialog$PickerDialog pickerDialog = new SowingDateDialog$PickerDialog(context, date, callback::onSelectDate);
        CalendarView datePicker = pickerDialog.datePicker;
        datePicker.setMinDate((currentMilliseconds - CropAdvisoryRepository.MIN_TIME_FOR_PAST_CROP_ADVISORIES) + TimeUnit.DAYS.toMillis(1));
        pickerDialog.datePicker.setMaxDate(currentMilliseconds + CropAdvisoryRepository.MAX_TIME_FOR_FUTURE_CROP_ADVISORIES);
        pickerDialog.show();
    }

    /**
     * Offers every TemperatureUnit and marks the one equal to temperatureUnit; a null unit leaves
     * none marked. Search is hidden, and the chosen item is unwrapped back to its unit for the
     * listener. Returns the dialog, which is already showing.
     */
    public static SingleSelectableSearchDialog show(Context context, TemperatureUnit temperatureUnit, SelectWeatherUnitDialog.Listener listener) {
        ArrayList<SelectWeatherUnitDialog.SearchableLocale> arrayList = new ArrayList<>();
        for (TemperatureUnit unit : TemperatureUnit.values()) {
            SelectWeatherUnitDialog.SearchableLocale searchableLocale = new SelectWeatherUnitDialog.SearchableLocale(unit);
            searchableLocale.isSelected = unit.equals(temperatureUnit);
            arrayList.add(searchableLocale);
        }
        SingleSelectableSearchDialog singleSelectableSearchDialog = new SingleSelectableSearchDialog(context, context.getString(R.string.settings_weather_temp_unit_dialog_title), arrayList,
                selected -> listener.onTemperatureUnitSelected(((SelectWeatherUnitDialog.SearchableLocale) selected).unit));
        singleSelectableSearchDialog.showSearch(false);
        singleSelectableSearchDialog.show();
        return singleSelectableSearchDialog;
    }
}
