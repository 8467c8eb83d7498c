/*
 * Post-purchase screen with two buttons, each of which starts the web view and then finishes this
 * activity, so back navigation does not return here.
 */
package com.dalvodex.android.ui.activities;

import android.os.Bundle;

import com.dalvodex.android.Intents;
import com.dalvodex.android.R;
import com.dalvodex.android.databinding.ActivityCongratulationBinding;
import com.dalvodex.android.di.ApplicationComponent;
import com.dalvodex.android.utils.InternalPrefs;
import com.dalvodex.android.web.Links;

/**
 * Shown after a verified purchase. Both ways out lead back into the web view; "show matches" opens
 * the matches page.
 */
public class CongratulationActivity extends BaseFragmentActivity {

    private ActivityCongratulationBinding binding;

    @Override
    protected void doInjectComponents(ApplicationComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    @Override
    protected void doSetContentView() {
        setContentView(R.layout.activity_congratulation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views come from this binding, so its root has to be the content view for the buttons
        // below to be on screen.
        binding = ActivityCongratulationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.congratulationsCloseBtn.setOnClickListener(v -> {
            Intents.startWebView(this);
            finish();
        });
        binding.showMatchesBtn.setOnClickListener(v -> {
            // The URL is the stored landing page with the matches path appended by plain string
            // concatenation.
            Intents.startWebViewWithUrl(this, InternalPrefs.getLandingPage() + Links.CONTACTS_MATCHES);
            finish();
        });
    }
}
