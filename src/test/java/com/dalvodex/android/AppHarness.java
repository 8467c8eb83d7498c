package com.dalvodex.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dalvodex.android.config.BuildPreferences;
import com.dalvodex.android.utils.InternalPrefs;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Joins the app under test to the backend stand-in, the way the AppConfig screen does. */
public final class AppHarness {
    private static BackendServer backend;

    private AppHarness() {
    }

    public static synchronized BackendServer backend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        return backend;
    }

    /** Fresh preferences, API calls going to the given host. */
    public static void useHost(String url) {
        App app = App.get();
        freshWorkManager();
        InternalPrefs.clearAll();
        app.getSharedPreferences(BuildPreferences.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(BuildPreferences.API_URL, url).putBoolean(BuildPreferences.CUSTOM_HOST, true).commit();
        app.reset(true);
    }

    /** A backend stand-in with fresh data, the app's API calls going to it. */
    public static synchronized BackendServer useBackend() throws IOException {
        if (backend != null) {
            backend.stop();
        }
        backend = BackendServer.start(0);
        useHost(backend.url());
        return backend;
    }

    /** Logs in through the app's AuthService and fetches the account, as the web login ends. */
    public static void logIn(String username, String password) {
        App app = App.get();
        assertTrue(app.authService.login(username, password, com.dalvodex.android.model.Brand.ACADEMIC_SINGLES));
        app.userService.account();
        InternalPrefs.setAuthenticated(true);
    }

    /**
     * Robolectric makes a new application and main looper for each test, but WorkManager keeps its
     * first instance in static fields; dropping it lets the app's WorkManager start on demand
     * again, with this test's application.
     */
    private static void freshWorkManager() {
        try {
            for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
                java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until every run of the app's unique work of that name has finished. */
    public static void waitForWork(String uniqueWorkName) {
        androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(App.get());
        waitFor(() -> {
            try {
                return workManager.getWorkInfosForUniqueWork(uniqueWorkName).get().stream()
                        .allMatch(info -> info.getState().isFinished());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
