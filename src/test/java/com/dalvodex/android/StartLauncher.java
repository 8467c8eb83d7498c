/*
 * Runs under the Robolectric runner but only prints, asserting nothing. It launches StartActivity
 * against a fresh test backend and waits until either the country dropdown becomes clickable or
 * the error view is switched in. It then prints the text of the screen's main views, and when the
 * dropdown works it opens the country dialog and prints each row's letter and label.
 */
package com.dalvodex.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvodex.android.ui.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The start command (see README): the backend stand-in on this machine, the app pointed at it,
 * StartActivity launched as the launcher does. Prints what the screen shows. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLauncher {

    /** The view's text, or "(hidden)" when it is not shown (on screen) or not visible (in a row). */
    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // isShown also checks the parents, so attached views use it; adapter rows are never
        // attached and would always read as hidden, so for them only their own visibility counts.
        boolean shown = view.isAttachedToWindow() ? view.isShown() : view.getVisibility() == View.VISIBLE;
        return shown ? view.getText().toString() : "(hidden)";
    }

    @Test
    public void start() throws Exception {
        BackendServer backend = AppHarness.useBackend();
        System.out.println("backend stand-in: " + backend.url());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(App.get(), StartActivity.class);
        // setup runs create, start, resume and makes the window visible.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        // Robolectric records the intent the activity started during setup without running it;
        // only its action is printed.
        System.out.println("asks for: " + shadowOf(activity).getNextStartedActivity().getAction());
        // Delivers a permission result with empty arrays, after which the activity is expected to
        // load its country list.
        activity.onRequestPermissionsResult(103, new String[0], new int[0]);
        TextView dropdown = activity.findViewById(R.id.dropdown_select_country);
        // Either the dropdown gets its click listener once the list has loaded, or the
        // ViewSwitcher shows its second child, the error; waitFor fails after ten seconds.
        AppHarness.waitFor(() -> dropdown.hasOnClickListeners()
                || ((android.widget.ViewSwitcher) activity.findViewById(R.id.error_switcher)).getDisplayedChild() == 1);

        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + text(root, R.id.main_activity_select_country_text));
        System.out.println("dropdown: " + text(root, R.id.dropdown_select_country));
        System.out.println("save button: " + text(root, R.id.btn_save));
        System.out.println("error: " + text(root, R.id.country_selection_error_text));
        // On the error path there is no picker to open, so nothing more is printed.
        if (!dropdown.hasOnClickListeners()) {
            return;
        }
        dropdown.performClick();
        // The dialog's view exists only after its fragment transaction has run on the main looper,
        // which waitFor idles.
        AppHarness.waitFor(() -> activity.getFragmentManager().findFragmentByTag("CountrySelectDialog") != null
                && activity.getFragmentManager().findFragmentByTag("CountrySelectDialog").getView() != null);
        ListView list = activity.getFragmentManager().findFragmentByTag("CountrySelectDialog").getView()
                .findViewById(R.id.domain_select_list);
        System.out.println("country picker offers:");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built straight from the adapter, since the ListView need not have laid
            // out its rows.
            View row = list.getAdapter().getView(i, null, list);
            String letter = text(row, R.id.country_item_letter);
            // A hidden letter prints as a blank so the labels stay aligned.
            System.out.println("  " + ("(hidden)".equals(letter) ? " " : letter) + "  " + text(row, R.id.country_item_label));
        }
        backend.stop();
    }
}
