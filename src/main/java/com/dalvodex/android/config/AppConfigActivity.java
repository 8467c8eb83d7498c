/*
 * Puts AppConfigFragment into a root view with a generated id, and answers its change callback by
 * clearing all preferences, rebuilding the object graph and relaunching.
 */
package com.dalvodex.android.config;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvodex.android.App;
import com.dalvodex.android.databinding.ActivityAppConfigBinding;

/**
 * Developer screen for choosing the backend environment. A saved choice resets the app, which then
 * starts again against the new host.
 */
public class AppConfigActivity extends AppCompatActivity implements AppConfigFragment.AppConfigFragmentController {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAppConfigBinding binding = ActivityAppConfigBinding.inflate(getLayoutInflater());
        // The root needs an id so the fragment transaction has a container to place the fragment
        // into.
        binding.getRoot().setId(View.generateViewId());
        setContentView(binding.getRoot());
        // After recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.getRoot().getId(), AppConfigFragment.newInstance())
                    .commitNow();
        }
    }

    @Override
    public void onAppConfigChanged() {
        App.get().reset(true);
        App.get().restart();
        finish();
    }
}
