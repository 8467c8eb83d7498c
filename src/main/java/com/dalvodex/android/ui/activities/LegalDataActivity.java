/*
 * Shows a legal page in a WebView, using the URL passed in the launching intent. JavaScript is
 * enabled and a device-specific user agent is used. The progress overlay is turned on directly
 * before loading and turned off when the page finishes or fails. The close button clears the
 * reload-page preference and finishes the activity.
 */
package com.dalvodex.android.ui.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dalvodex.android.Intents;
import com.dalvodex.android.R;
import com.dalvodex.android.databinding.LegalDataActivityBinding;
import com.dalvodex.android.di.ApplicationComponent;
import com.dalvodex.android.utils.DeviceUtils;
import com.dalvodex.android.utils.InternalPrefs;
import com.insparx.android.logging.Logger;

public class LegalDataActivity extends BaseFragmentActivity {
	
	private static final String TAG = LegalDataActivity.class.getSimpleName();
	
	WebView webView;
	private LegalDataActivityBinding binding;
	
	
	/**
	 * This screen needs no injected services, so the method is left empty.
	 */
	@Override
	protected void doInjectComponents(ApplicationComponent injector) {
	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = LegalDataActivityBinding.inflate(getLayoutInflater());
		LinearLayout view = binding.getRoot();
		// Lets the root pad itself for the system bars.
		view.setFitsSystemWindows(true);
		setContentView(view);
		
		webView = binding.legalWebview;
		webView.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Logger.d(TAG, "onPageLoadStarted: " + url);
				super.onPageStarted(view, url, favicon);
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				Logger.d(TAG, "onPageLoadFinished: " + url);
				// Sets the overlay's visibility directly rather than through hideProgress, so the
				// base class counter is not involved.
				progress.setVisibility(View.INVISIBLE);
				super.onPageFinished(view, url);
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode, String msg, String url) {
				Logger.w(TAG, "onReceivedLoadError: " + errorCode + "; \"" + msg + "\"; url: " + url);
				// Also hides the overlay on a load error, so a failed page does not leave the
				// spinner up.
				progress.setVisibility(View.INVISIBLE);
				super.onReceivedError(view, errorCode, msg, url);
			}
		});
		
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		
		settings.setUserAgentString(DeviceUtils.getUserAgent(webView.getContext()));
		
		progress.setVisibility(View.VISIBLE);
		
		// Precondition: the intent must carry extras with EXTRA_LEGAL_URL. getExtras() returns
		// null for an intent without extras, and the next line would then throw.
		Bundle extras = getIntent().getExtras();
		String legalUrl = extras.getString(Intents.EXTRA_LEGAL_URL);
		// Loads the URL with no additional HTTP headers.
		webView.loadUrl(legalUrl, null);
		
		findViewById(R.id.legal_data_close_btn)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						InternalPrefs.setReloadPage(false);
						finish();
					}
				});
	}
	
	@Override
	protected void doSetContentView() {
		setContentView(R.layout.legal_data_activity);
	}
}
