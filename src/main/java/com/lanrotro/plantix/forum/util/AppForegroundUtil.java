package com.lanrotro.plantix.forum.util;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.forum.log.PLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Used to get the current foreground state of the Application.
 *
 */
public class AppForegroundUtil {
  /**
   * Activities are tracked by class, so two live instances of one Activity class count once, and
   * pausing either removes the class.
   */
  private static final PLogger LOG = PLogger.forClass(AppForegroundUtil.class);
  /**
   * In milliseconds. A resume within 1000 ms of the last pause is treated as switching between
   * Activities, not a return from background.
   */
  private static final long BACKGROUND_TRESHOLD = 1000L;
  private static Set<Class<?>> runningActivites = new HashSet<>();
  private static Class<?> currentActivity = null;
  private static long lastActivityPausedAt = 0;

  /**
   * Get the current foreground state of the app. Is true if any of the Activities is in Foreground
   * and no Activity paused within the last BACKGROUND_TRESHOLD. Use methods in activtiy to register
   * them to this class:
   * <code>
   *  {@code
   *    public void onResume() {
   *        AppForegroundUtil.onResume(this);
   *    }
   *
   *    public void onPause() {
   *        AppForegroundUtil.onPause(this);
   *    }
   * }
   *</code>
   *
   * @return true if App is in Foreground, false if in Background
   */
  public static synchronized boolean isAppInForeground() {
    // This needs both a resumed Activity and more than 1000 ms since the last pause. A pause 500
    // ms ago still reports false.
    return LOG.t("isAppInForeground()", !runningActivites.isEmpty() && backgroundTresholdReached()
    );
  }

  public static synchronized void onResume(Activity resumed) {
    final Class<?> clazz = resumed.getClass();
    LOG.t("onResume()", clazz.getSimpleName());
    runningActivites.add(clazz);
    currentActivity = clazz;
    // This only logs. It logs only when this is the sole tracked Activity and no pause happened in
    // the last 1000 ms.
    if (runningActivites.size() == 1 && backgroundTresholdReached()) {
      LOG.i("App is now in foreground!");
    }
  }

  public static synchronized void onPause(Activity paused) {
    final Class<?> clazz = paused.getClass();
    LOG.t("onPause()", clazz.getSimpleName());
    runningActivites.remove(clazz);
    // currentActivity is cleared only if it is the Activity being paused. A later resume of
    // another Activity may already have replaced it.
    if (currentActivity != null && currentActivity.equals(clazz)) {
      currentActivity = null;
    }
    // The pause time is recorded even when other Activities are still tracked, so any pause
    // restarts the 1000 ms window.
    lastActivityPausedAt = System.currentTimeMillis();
    if (runningActivites.size() == 0 && backgroundTresholdReached()) {
      LOG.i("App is now in background!");
    }
  }

  /**
   * This tries to prevent the App to be in background, when Activites are just restarting (eg on
   * creation).
   *
   * @return whether times since an Activity paused is greater than BACKGROUND_TRESHOLD.
   */
  private static boolean backgroundTresholdReached() {
    // Strictly greater than. With lastActivityPausedAt at 0 before any pause, this is true from
    // the start.
    return System.currentTimeMillis() - lastActivityPausedAt > BACKGROUND_TRESHOLD;
  }

  public List<Class<?>> getRunningActivities() {
    LOG.t("getRunningActivities()");
    // The copy means callers cannot change the tracked set.
    return new ArrayList<>(runningActivites);
  }

  @Nullable
  public Class<?> getCurrentActivity() {
    LOG.t("getCurrentActivity()", currentActivity != null ? currentActivity.getSimpleName() : null);
    return currentActivity;
  }
}
