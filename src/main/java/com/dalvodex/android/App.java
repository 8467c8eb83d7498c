package com.dalvodex.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.dalvodex.android.di.ApiModule;
import com.dalvodex.android.di.ApplicationComponent;
import com.dalvodex.android.di.DaggerApplicationComponent;
import com.dalvodex.android.notification.NotificationService;
import com.dalvodex.android.reporting.AnalyticsListener;
import com.dalvodex.android.reporting.EventListener;
import com.dalvodex.android.reporting.InstallReferrerListener;
import com.dalvodex.android.services.AuthService;
import com.dalvodex.android.services.BigQueryService;
import com.dalvodex.android.services.I18nService;
import com.dalvodex.android.services.UserService;
import com.dalvodex.android.ui.activities.StartActivity;
import com.dalvodex.android.utils.DeviceUtils;
import com.dalvodex.android.utils.InternalPrefs;
import com.dalvodex.android.utils.PreferencesHelper;
import com.insparx.android.logging.Logger;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Application object: sets up preferences, database, the object graph and reporting, and keeps the
 * session state that the web view's login and logout change.
 */
public class App extends Application implements Configuration.Provider {
    private static final String TAG = App.class.getSimpleName();
    private static final String STATIC_MEMBER_TOKEN = "staticMemberToken";
    private static final String COOKIE_OVERLAY = "cookieOverlay";

    private static App instance;

    @Inject
    UserService userService;
    @Inject
    BigQueryService bigQueryService;
    @Inject
    I18nService i18nService;
    @Inject
    AuthService authService;

    private ApplicationComponent applicationComponent;
    private EventListener eventListener;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Told when the web view's cookies turned into a new login. */
    public interface OnLoginListener {
        void onLogin();
    }

    public static App get() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferencesHelper.initWithApplicationContext(this);
        FlowManager.init(this);
        initComponent();
        eventListener = new AnalyticsListener(this);
        DeviceUtils.checkEmulatorState(this);
        if (!InternalPrefs.isInstallEventCalled()) {
            new InstallReferrerListener(this);
        }
    }

    /** Builds the object graph; its REST client uses the API host saved at this moment. */
    private void initComponent() {
        applicationComponent = DaggerApplicationComponent.builder().apiModule(new ApiModule(this)).build();
        applicationComponent.inject(this);
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public boolean isLoggedIn() {
        return UserService.isLoggedIn();
    }

    public boolean isAuthenticated() {
        return InternalPrefs.isAuthenticated();
    }

    /**
     * A cookie with a staticMemberToken authenticates the app. A token not seen before counts as a
     * new login: the account is fetched, push registration starts and the listener is told.
     */
    public void updateAuthentication(String url, String cookie, OnLoginListener listener) {
        String token = cookieValue(cookie, STATIC_MEMBER_TOKEN);
        if (token == null || token.isEmpty()) {
            return;
        }
        boolean newLogin = !isAuthenticated() || !token.equals(InternalPrefs.getStaticToken());
        InternalPrefs.setStaticToken(token);
        InternalPrefs.setCookies(cookie);
        InternalPrefs.setAuthenticated(true);
        if (!newLogin) {
            return;
        }
        Logger.i(TAG, "authenticated on " + url);
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            userService.account();
            main.post(() -> {
                Intents.startSubscribeService(this);
                if (listener != null) {
                    listener.onLogin();
                }
            });
        });
    }

    /** Ends the session: tokens, user data and notifications go; cookies too when asked. */
    public void onLogout(boolean clearCookies) {
        Logger.i(TAG, "onLogout");
        InternalPrefs.clear();
        NotificationService.removeNotifications(this);
        if (clearCookies) {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }

    /**
     * The site's cookie overlay stores the member's choice in a cookie: "accepted" allows tracking,
     * any other value declines it. Either way the overlay counts as shown.
     */
    public void processCookieOverlay(CookieManager cookieManager, String url) {
        String choice = cookieValue(cookieManager.getCookie(url), COOKIE_OVERLAY);
        if (choice != null) {
            InternalPrefs.setConsentShown(true);
            InternalPrefs.setAllowTracking("accepted".equals(choice));
        }
    }

    /**
     * Clears the session (with clearAll also the landing page and every other preference) and
     * rebuilds the object graph, so the API host saved now is used.
     */
    public void reset(boolean clearAll) {
        onLogout(true);
        if (clearAll) {
            InternalPrefs.clearAll();
        }
        initComponent();
    }

    /** Starts the app again from its start screen, in a new task. */
    public void restart() {
        startActivity(new Intent(this, StartActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    private static String cookieValue(String cookie, String name) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name)) {
                return pair[1];
            }
        }
        return null;
    }
}
