/*
 * Drives LoginActivity's form against the backend from AppHarness.useBackend, with the landing
 * page fixed to SITE. A right password must finish the activity, store a login token and start
 * WebActivity on the site's login address carrying that token. Wrong or empty credentials must
 * show the default error toast, keep the activity open and store no token.
 */
package com.dalvodex.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dalvodex.android.AppHarness;
import com.dalvodex.android.R;
import com.dalvodex.android.utils.InternalPrefs;
import com.dalvodex.android.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String SITE = "https://de.app.example";

    @Before
    public void setUp() throws Exception {
        AppHarness.useBackend();
        InternalPrefs.setLandingPage(SITE);
    }

    private static LoginActivity submit(String username, String password) {
        // Each call builds and sets up a new activity, so the loop below never sees state from an
        // earlier submission.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_username)).setText(username);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        activity.findViewById(R.id.activity_login_submit).performClick();
        return activity;
    }

    @Test
    public void aRightPasswordOpensTheSiteWithTheLoginToken() {
        LoginActivity activity = submit("anna@mail.example", "anna-secret");
        AppHarness.waitFor(activity::isFinishing);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String token = InternalPrefs.getLoginToken();
        // The expected address is built from the stored token, so the same token must appear both
        // in InternalPrefs and in the hostname extra.
        assertEquals(SITE + "/login?target=/mobileindex.html&dl=" + token, web.getStringExtra(WebActivity.EXTRA_HOSTNAME));
        assertTrue(token.length() > 10);
    }

    @Test
    public void aWrongPasswordOrEmptyFieldsShowTheDefaultError() {
        // The activity is only built and not set up, which is enough to read a string resource
        // without running the login screen's lifecycle.
        String error = Robolectric.buildActivity(LoginActivity.class).get().getString(R.string.default_error);
        for (String[] credentials : new String[][]{{"anna@mail.example", "wrong"}, {"", ""}}) {
            // The reset keeps a toast from the previous iteration from satisfying the wait below.
            ShadowToast.reset();
            LoginActivity activity = submit(credentials[0], credentials[1]);
            AppHarness.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(activity.isFinishing());
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertNull(InternalPrefs.getLoginToken());
        }
    }
}
