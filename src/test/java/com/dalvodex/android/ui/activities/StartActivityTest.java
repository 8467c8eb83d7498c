/*
 * Covers StartActivity. The tests pick a country branch from the backend's list, check that names
 * appear in the device language, and check the error view with retry when the list cannot load.
 * They also cover shortcuts that skip the picker for a saved landing page or a matching https
 * link. launch builds the activity from an intent, and answerPermission then denies the
 * notification request. startWithBranches waits until the dropdown gets a click listener, which
 * the tests take as the sign that branches have loaded. openPicker clicks the dropdown and waits
 * for the CountrySelectDialog fragment and its view.
 */
package com.dalvodex.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvodex.android.CountrySelectDialog;
import com.dalvodex.android.R;
import com.dalvodex.android.AppHarness;
import com.dalvodex.android.utils.InternalPrefs;
import com.dalvodex.android.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private static StartActivity launch(Intent intent) {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class, intent);
        return controller.setup().get();
    }

    private static void answerPermission(StartActivity activity) {
        // Request code 103 is answered with a denial. The tests still reach the branches or the
        // site afterwards.
        activity.onRequestPermissionsResult(103, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_DENIED});
    }

    /** A normal start against the backend stand-in, with the device in the given language. */
    private static StartActivity startWithBranches(Locale locale) throws Exception {
        Locale.setDefault(locale);
        AppHarness.useBackend();
        StartActivity activity = launch(new Intent());
        answerPermission(activity);
        TextView dropdown = activity.findViewById(R.id.dropdown_select_country);
        AppHarness.waitFor(dropdown::hasOnClickListeners);
        return activity;
    }

    private static CountrySelectDialog openPicker(StartActivity activity, TextView dropdown) {
        dropdown.performClick();
        AppHarness.waitFor(() -> activity.getFragmentManager().findFragmentByTag("CountrySelectDialog") != null);
        CountrySelectDialog dialog = (CountrySelectDialog) activity.getFragmentManager()
                .findFragmentByTag("CountrySelectDialog");
        AppHarness.waitFor(() -> dialog.getView() != null);
        return dialog;
    }

    private static List<String> countries(CountrySelectDialog dialog) {
        ListView list = dialog.getView().findViewById(R.id.domain_select_list);
        List<String> labels = new ArrayList<>();
        // Labels are read from fresh adapter views in adapter order, so the returned list shows
        // the dialog's own ordering.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            labels.add(((TextView) row.findViewById(R.id.country_item_label)).getText().toString());
        }
        return labels;
    }

    @Test
    public void choosingACountrySavesTheBranchAndOpensTheSite() throws Exception {
        StartActivity activity = startWithBranches(Locale.ENGLISH);
        TextView dropdown = activity.findViewById(R.id.dropdown_select_country);
        CountrySelectDialog dialog = openPicker(activity, dropdown);
        // In English, Austria comes first. Compare the German test, where Österreich sorts after
        // Deutschland.
        assertEquals(List.of("Austria", "Belgium", "Germany", "Switzerland (de)", "Switzerland (fr)"),
                countries(dialog));

        ListView list = dialog.getView().findViewById(R.id.domain_select_list);
        // Position 4 is Switzerland (fr) in the list just checked.
        list.performItemClick(list.getChildAt(4), 4, 4);
        AppHarness.waitFor(() -> true);
        assertEquals("Switzerland (fr)", dropdown.getText().toString());
        // Index 2 of the compound drawables is the end-side drawable, which must be present once a
        // country is chosen.
        assertNotNull(dropdown.getCompoundDrawables()[2]);
        TextView save = activity.findViewById(R.id.btn_save);
        assertEquals(View.VISIBLE, save.getVisibility());

        // Saving stores the branch address both as the landing page and as the branch landing
        // page, with country CH and language fr, and then starts WebActivity.
        save.performClick();
        assertEquals("https://fr.ch.app.example", InternalPrefs.getLandingPage());
        assertEquals("https://fr.ch.app.example", InternalPrefs.getBranchLandingPage());
        assertEquals("CH", InternalPrefs.getCountryCode());
        assertEquals("fr", InternalPrefs.getLanguageCode());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void countryNamesComeInTheDeviceLanguage() throws Exception {
        StartActivity activity = startWithBranches(Locale.GERMAN);
        CountrySelectDialog dialog = openPicker(activity, activity.findViewById(R.id.dropdown_select_country));
        // The German names change the order: Österreich now sorts after Deutschland and Belgien.
        assertEquals(List.of("Belgien", "Deutschland", "Österreich", "Schweiz (de)", "Schweiz (fr)"),
                countries(dialog));
        // English is set back so that later tests comparing English labels are not affected.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void aFailedBranchListShowsTheErrorViewAndRetryLoadsIt() throws Exception {
        BackendServer first = AppHarness.useBackend();
        // The server is started and then stopped only to learn a port the app already points at,
        // so the first branch request fails. A new server on the same port later lets retry
        // succeed without changing the app's host.
        int port = URI.create(first.url()).getPort();
        first.stop();
        StartActivity activity = launch(new Intent());
        answerPermission(activity);
        android.widget.ViewSwitcher switcher = activity.findViewById(R.id.error_switcher);
        // Child 1 of the switcher is the error view and child 0 the content. While the list is
        // missing, the dropdown has no click listener.
        AppHarness.waitFor(() -> switcher.getDisplayedChild() == 1);
        TextView dropdown = activity.findViewById(R.id.dropdown_select_country);
        assertFalse(dropdown.hasOnClickListeners());

        BackendServer backend = BackendServer.start(port);
        try {
            activity.findViewById(R.id.retry).performClick();
            AppHarness.waitFor(dropdown::hasOnClickListeners);
            assertEquals(0, switcher.getDisplayedChild());
            // After retry the same five branches as in the other tests are listed.
            assertEquals(5, countries(openPicker(activity, dropdown)).size());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aSavedLandingPageGoesStraightToTheSite() {
        // No backend is started here, so the outcome depends only on the saved landing page.
        AppHarness.useHost("http://127.0.0.1:1");
        InternalPrefs.setLandingPage("https://de.app.example");
        StartActivity activity = launch(new Intent());
        answerPermission(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The saved landing page is not passed along as an extra.
        assertNull(next.getStringExtra(WebActivity.EXTRA_HOSTNAME));
    }

    @Test
    public void aWhitelistedDeepLinkOpensTheSiteAndOthersStartNormally() {
        AppHarness.useHost("http://127.0.0.1:1");
        StartActivity linked = launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("dalvodex://de.app.example/mobileindex.html#/contacts/matches")));
        // The app's own scheme is ignored while logged out: the normal start asks for the permission.
        assertFalse(linked.isFinishing());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(linked).getNextStartedActivity().getAction());

        StartActivity web = launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://de.app.example/mobileindex.html#/contacts/matches")));
        Intent next = shadowOf(web).getNextStartedActivity();
        // A link to the site's mobileindex page is handed on unchanged as the hostname extra, and
        // the start screen finishes.
        assertEquals("https://de.app.example/mobileindex.html#/contacts/matches",
                next.getStringExtra(WebActivity.EXTRA_HOSTNAME));
        assertTrue(web.isFinishing());

        // A site page outside the accepted paths and a foreign host both fall back to the normal
        // start, which opens with the permission request.
        for (String link : new String[]{"https://de.app.example/magazin/love.html", "https://other.example/x"}) {
            StartActivity normal = launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            assertFalse(normal.isFinishing());
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(normal).getNextStartedActivity().getAction());
        }
    }
}
