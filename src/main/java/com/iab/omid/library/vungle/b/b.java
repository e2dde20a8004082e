/*
 * Tracks app visibility from activity start and stop callbacks and pushes the resulting state to
 * every ad session in the shared registry. A single eagerly built instance is registered with the
 * Application through b(), armed by e() and disarmed by f(). While disarmed, the flag still
 * changes but no session or callback is told. On stop, the state flips only when the process is no
 * longer foreground-important and no active session's view holds window focus.
 */
package com.iab.omid.library.vungle.b;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.vungle.adsession.k;

/** Listens for Activity level callbacks for closing and opening the app. */
public class b implements Application.ActivityLifecycleCallbacks {
  private static b instance = new b();
  private boolean foreground;
  private boolean enabled;
  /**
   * Optional listener. f() clears it, so it must be set again after each re-enable.
   */
  private a callback;

  private b() {}

  public static b a() {
    return instance;
  }

  /**
   * Registration happens only for an Application context; any other Context is silently ignored,
   * and then no callbacks ever arrive.
   */
  public void b(@NonNull Context applicationContext) {
    if (applicationContext instanceof Application)
      ((Application) applicationContext).registerActivityLifecycleCallbacks(this);
  }

  public void c(a callback) {
    this.callback = callback;
  }

  /**
   * Resets the flag to false and pushes that state to all sessions at once, so they start in sync
   * before any activity callback arrives.
   */
  public void e() {
    enabled = true;
    foreground = false;
    h();
  }

  public void f() {
    enabled = false;
    foreground = false;
    callback = null;
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
  @VisibleForTesting
  ActivityManager.RunningAppProcessInfo g() {
    ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
    // Fills the record with the current process's state; only its importance field is read.
    ActivityManager.getMyMemoryState(appProcessInfo);
    return appProcessInfo;
  }

    @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {
    // Not needed.
  }

    @Override
  public void onActivityStarted(Activity activity) {
    d(false);
  }

  @Override
  public void onActivityStopped(Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      // Any importance other than foreground counts as stopped.
      boolean stopped = g().importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
      boolean unfocused = true;
      for (k adSession : com.iab.omid.library.vungle.b.a.a().e()) {
        if (adSession.i()) {
          View v = adSession.g();
          if (v != null && v.hasWindowFocus()) unfocused = false;
        }
      }
      d(stopped && unfocused); // Don't change state while an ad session's view still has window focus.
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
    // Not needed.
  }

    @Override
  public void onActivityPaused(Activity activity) {
    // Not needed.
  }

    @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    // Not needed.
  }

    @Override
  public void onActivityDestroyed(Activity activity) {
    // Not needed.
  }

  /**
   * Acts only on a real change, so repeated starts or stops cause no duplicate pushes. For
   * example, d(true) with the flag false sets it; when enabled, sessions then get h(false) and the
   * callback gets a(false).
   */
  private void d(boolean foreground) {
    if (this.foreground != foreground) {
      this.foreground = foreground;
      if (enabled) {
        h();
        if (callback != null) callback.a(!foreground);
      }
    }
  }

  private void h() {
    boolean background = !foreground;
    for (k adSession : com.iab.omid.library.vungle.b.a.a().c()) {
      adSession.k().h(background);
    }
  }

  public interface a {
    void a(boolean move);
  }
}
