/*
 * Starts activities only after the package manager confirms something can handle the intent, and
 * returns whether one was started. An intent that nothing handles is reported through
 * FirebaseException as an ActivityNotFoundException and yields false.
 */
package com.lanrotro.plantix.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.List;

public class IntentUtil {

    private static final PLogger LOG = PLogger.forClass(IntentUtil.class);

    public static boolean startActivityView(@NonNull Context ctx, @NonNull Uri uri) {
        return startActivity(ctx, new Intent(Intent.ACTION_VIEW, uri));
    }

    public static boolean startActivityView(@NonNull Context ctx, @NonNull Uri uri, @Nullable Uri data) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (data != null) {
            // Intent.setData replaces the URI given to the constructor, so a non-null data takes
            // the place of uri.
            intent.setData(data);
        }
        return startActivity(ctx, intent);
    }

    public static boolean startActivity(@NonNull Context ctx, @NonNull Intent intent) {
        LOG.t("startActivity(context)");
        // Short-circuit evaluation means start runs only when at least one activity resolves.
        return canBeResolved(ctx, intent) && start(ctx, intent);
    }

    public static boolean canBeResolved(@NonNull Context ctx, @NonNull Intent intent) {
        LOG.t("canBeResolved()");
        // logNotResolvable always returns false, so this reports and then returns false when
        // nothing matches.
        return getResolveInfos(ctx, intent).size() > 0 || logNotResolvable(intent);
    }

    public static List<ResolveInfo> getResolveInfos(@NonNull Context ctx, @NonNull Intent intent) {
        return LOG.r("getResolveInfos()", ctx.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY));
    }

    private static boolean start(@NonNull Context ctx, @NonNull Intent intent) {
        LOG.t("start()");
        if (!(ctx instanceof Activity)) {
            // A context that is not an Activity, such as the application, needs the new-task flag
            // to launch an activity; the caller's intent is changed in place.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
        return true;
    }

    private static boolean logNotResolvable(@NonNull Intent intent) {
        FirebaseException.printAndReport(new ActivityNotFoundException("Can't resolve Intent : " + intent));
        return false;
    }
}
