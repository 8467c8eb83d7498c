/*
 * Fetches, on a single background thread, whether the backend wants a rating prompt, then shows
 * the dialog on the main thread, and the chosen stars go back to the backend on the same thread.
 * Each AppRater asks only once in its lifetime, so one shared instance gives one question per run.
 */
package com.dalvodex.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.dalvodex.android.databinding.RatingDialogContentBinding;
import com.dalvodex.android.services.UserService;
import com.insparx.android.logging.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asks the backend once per app run whether the member should be asked for a rating, and if so
 * shows the rating dialog. The rating is sent to the backend.
 */
public class AppRater {
    private static final String TAG = AppRater.class.getSimpleName();

    private final UserService userService;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Set before the request starts, so a second appLaunched during the request returns at once.
     */
    private boolean asked;

    public AppRater(UserService userService) {
        this.userService = userService;
    }

    public void appLaunched(Activity activity, boolean isPremium) {
        if (asked) {
            return;
        }
        asked = true;
        Logger.d(TAG, "appLaunched, premium: " + isPremium);
        executor.execute(() -> {
            boolean show = userService.showRatingOverlay();
            main.post(() -> {
                // The activity may have finished while the backend answered, so this is checked on
                // the main thread right before the dialog is shown.
                if (show && !activity.isFinishing()) {
                    showRateDialog(activity);
                }
            });
        });
    }

    private void showRateDialog(Activity activity) {
        RatingDialogContentBinding binding = RatingDialogContentBinding.inflate(activity.getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        binding.ratingBarClose.setOnClickListener(v -> dialog.dismiss());
        binding.sendRatingBtn.setOnClickListener(v -> {
            // Stars are truncated to whole numbers: 3.5 is sent as 3.
            int rating = (int) binding.ratingBar.getRating();
            executor.execute(() -> userService.submitOverlayRating(rating));
            dialog.dismiss();
        });
        dialog.show();
    }
}
