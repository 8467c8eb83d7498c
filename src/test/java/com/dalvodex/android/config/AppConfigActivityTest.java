/*
 * Robolectric tests of the AppConfig screen. Typing a host and submitting saves it as a custom API
 * host, finishes the screen and restarts StartActivity, which must then load its list from that
 * host. With no host typed, the list entry picked decides the saved environment and API URL.
 */
package com.dalvodex.android.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvodex.android.App;
import com.dalvodex.android.AppHarness;
import com.dalvodex.android.R;
import com.dalvodex.android.ui.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigActivityTest {

    @Test
    public void aCustomHostIsSavedAndTheApiCallsGoThere() throws Exception {
        // AppHarness.backend starts the shared test server on first use and reuses it; unlike
        // useBackend it does not reset the preferences.
        String url = AppHarness.backend().url();
        AppConfigActivity activity = Robolectric.buildActivity(AppConfigActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.fragment_app_config_edit_custom_host)).setText(url);
        activity.findViewById(R.id.fragment_app_config_submit).performClick();

        assertEquals(url, BuildPreferences.getApiHost(activity));
        // A custom host's environment name is the upper-cased URL followed by -CUSTOM_HOST.
        assertEquals(url.toUpperCase() + "-CUSTOM_HOST", BuildPreferences.getEnvironment(activity));
        assertTrue(BuildPreferences.isCustomHost(activity));
        assertTrue(activity.isFinishing());
        // The restart intent is read from Robolectric's record of activities started in the
        // application.
        Intent restart = shadowOf(App.get()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());

        // The restarted app loads its branch list from the saved host.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, restart).setup().get();
        // Same empty permission result as at startup; the dropdown gets its click listener only
        // once the list has arrived from the saved host.
        start.onRequestPermissionsResult(103, new String[0], new int[0]);
        TextView dropdown = start.findViewById(R.id.dropdown_select_country);
        AppHarness.waitFor(dropdown::hasOnClickListeners);
    }

    @Test
    public void aListedEnvironmentIsSavedWhenNoHostIsTyped() {
        AppConfigActivity activity = Robolectric.buildActivity(AppConfigActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.fragment_app_config_environment_list);
        // Clicks position 1 with id 1, which the test expects to be the stage entry.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        activity.findViewById(R.id.fragment_app_config_submit).performClick();
        assertEquals("STAGE", BuildPreferences.getEnvironment(activity));
        assertEquals(activity.getString(R.string.url_stage), BuildPreferences.getApiHost(activity));
    }
}
