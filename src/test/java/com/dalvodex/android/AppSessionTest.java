/*
 * Robolectric tests of the App's session state: startup with an unreachable API host,
 * authentication from a staticMemberToken cookie, logout, and the stored cookie-overlay choice.
 * The tests that need a server first call AppHarness.useBackend, which clears preferences and
 * points the API at a fresh test backend. The cookie-overlay test works only on the Robolectric
 * app and its CookieManager.
 */
package com.dalvodex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import com.dalvodex.android.notification.Notification;
import com.dalvodex.android.reporting.AnalyticsListener;
import com.dalvodex.android.utils.InternalPrefs;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AppSessionTest {
    private static final String PAGE = "https://de.app.example/app/mobileindex.html";

    /**
     * Counts runs of the login callback; the assertions on it poll with AppHarness.waitFor rather
     * than expecting it to have run when updateAuthentication returns.
     */
    private final AtomicInteger logins = new AtomicInteger();

    @Test
    public void theAppStartsWithoutANetwork() {
        // Robolectric created the app with its default API host, which cannot be reached here.
        App app = App.get();
        assertNotNull(app.getApplicationComponent());
        assertTrue(app.getEventListener() instanceof AnalyticsListener);
        // Startup has stored the emulator flag; only the key's presence is checked.
        assertTrue(InternalPrefs.getDefaultPreferences().contains(InternalPrefs.PREFS_KEY_IS_EMULATOR));
        // The database is open: its tables are made on first use.
        assertNotNull(SQLite.select().from(Notification.class).queryList());
    }

    @Test
    public void onlyAStaticMemberTokenCookieAuthenticatesAndOnlyANewOneIsALogin() throws Exception {
        AppHarness.useBackend();
        // The cookie's name must be staticMemberToken; here that text is only another cookie's
        // value, so nothing is authenticated.
        App.get().updateAuthentication(PAGE, "session=1; other=staticMemberToken", logins::incrementAndGet);
        assertFalse(App.get().isAuthenticated());

        App.get().updateAuthentication(PAGE, "session=1; staticMemberToken=abc", logins::incrementAndGet);
        assertTrue(App.get().isAuthenticated());
        assertEquals("abc", InternalPrefs.getStaticToken());
        AppHarness.waitFor(() -> logins.get() == 1);

        // The repeated token is expected to add no login and the changed one to add one, for two
        // in all.
        App.get().updateAuthentication(PAGE, "staticMemberToken=abc", logins::incrementAndGet);
        App.get().updateAuthentication(PAGE, "staticMemberToken=def", logins::incrementAndGet);
        AppHarness.waitFor(() -> logins.get() == 2);
        assertEquals("def", InternalPrefs.getStaticToken());
    }

    @Test
    public void logoutClearsTheSessionButKeepsTheBranch() throws Exception {
        AppHarness.useBackend();
        AppHarness.logIn("anna@mail.example", "anna-secret");
        InternalPrefs.setLandingPage("https://de.app.example");
        InternalPrefs.setStaticToken("abc");
        CookieManager.getInstance().setCookie(PAGE, "staticMemberToken=abc");
        App.get().onLogout(true);
        assertFalse(App.get().isLoggedIn());
        assertFalse(App.get().isAuthenticated());
        assertNull(InternalPrefs.getAccessToken());
        assertNull(InternalPrefs.getStaticToken());
        assertFalse(CookieManager.getInstance().hasCookies());
        // Tokens, login state and every WebView cookie are cleared, but the landing page set
        // before logout survives.
        assertEquals("https://de.app.example", InternalPrefs.getLandingPage());
    }

    @Test
    public void theCookieOverlaysChoiceIsKept() {
        CookieManager cookies = CookieManager.getInstance();
        // No cookieOverlay cookie yet, so nothing is recorded.
        App.get().processCookieOverlay(cookies, PAGE);
        assertFalse(InternalPrefs.isConsentShown());

        // Setting the same cookie name again replaces its value, so each call sees only the newest
        // choice.
        cookies.setCookie(PAGE, "cookieOverlay=accepted");
        App.get().processCookieOverlay(cookies, PAGE);
        assertTrue(InternalPrefs.isConsentShown());
        assertTrue(InternalPrefs.isTrackingAllowed());

        cookies.setCookie(PAGE, "cookieOverlay=declined");
        App.get().processCookieOverlay(cookies, PAGE);
        assertFalse(InternalPrefs.isTrackingAllowed());
    }
}
