/*
 * Tests how a state reaches an ad session's publisher and a registered callback when an activity
 * stops. Before each test, both collections from a.a() are emptied, and b.a() gets f, then b with
 * the application, then c with a callback that records into told. The process is then listed as
 * cached in the shadow ActivityManager. Each test adds one session, calls b.a().e(), stops an
 * activity and compares the recorded lists.
 */
package com.iab.omid.library.vungle.b;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.view.View;

import com.iab.omid.library.vungle.adsession.k;
import com.iab.omid.library.vungle.publisher.AdSessionStatePublisher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class bTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * published collects each state passed to the session's publisher; told collects each value
     * passed to the callback.
     */
    private final List<Boolean> published = new ArrayList<>();
    private final List<Boolean> told = new ArrayList<>();
    private final AdSessionStatePublisher publisher = new AdSessionStatePublisher() {
        @Override
        public void h(boolean state) {
            published.add(state);
        }
    };

    @Before
    public void registerAndEnable() {
        // The collections are shared across tests, so they are cleared first; a session left from
        // an earlier test would add its own entries to published.
        a.a().c().clear();
        a.a().e().clear();
        b.a().f();
        b.a().b(app);
        b.a().c(told::add);
        // The app's process is no longer in the foreground.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), new String[]{app.getPackageName()});
        // IMPORTANCE_CACHED puts the process outside the foreground in the process list that the
        // shadow ActivityManager returns.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    private void addSession(View adView) {
        k session = new k(adView, true, publisher);
        a.a().c().add(session);
        a.a().e().add(session);
    }

    @Test
    public void stoppedActivityChangesTheStateOfSessionsAndCallback() {
        addSession(new View(app));
        // After this call, published is expected to hold exactly one true.
        b.a().e();
        assertEquals(Collections.singletonList(true), published);

        // Pausing and stopping a plain activity is expected to turn published into [true, false]
        // and told into [false].
        Robolectric.buildActivity(Activity.class).setup().pause().stop();

        assertEquals(List.of(true, false), published);
        assertEquals(Collections.singletonList(false), told);
    }

    @Test
    public void focusedSessionViewKeepsTheState() {
        // A view that reports window focus is expected to keep the state at true, so nothing
        // further reaches either list.
        addSession(new View(app) {
            @Override
            public boolean hasWindowFocus() {
                return true;
            }
        });
        b.a().e();

        Robolectric.buildActivity(Activity.class).setup().pause().stop();

        assertEquals(Collections.singletonList(true), published);
        assertEquals(Collections.emptyList(), told);
    }
}
