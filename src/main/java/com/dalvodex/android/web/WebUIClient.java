/*
 * Handles page-load callbacks for the app's WebView and decides which navigations stay inside it.
 * Page start, finish and load errors are logged and forwarded to the owning WebActivity, and SSL
 * errors cancel the load. shouldOverrideUrlLoading sends blacklisted or non-whitelisted addresses
 * out to an external page, in one case after a dialog, and on allowed logout or login-dummy paths
 * it can save the host as landing page and logs the user out before letting the WebView load.
 */
package com.dalvodex.android.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.dalvodex.android.App;
import com.dalvodex.android.Intents;
import com.dalvodex.android.model.Brand;
import com.dalvodex.android.services.UserService;
import com.dalvodex.android.utils.InternalPrefs;
import com.insparx.android.logging.Logger;

public class WebUIClient extends WebViewClient {

  private static final String TAG = WebUIClient.class.getSimpleName();

  /**
   * The activity receives page events and hosts the dialogs and intents started here; the WebView
   * passed to the constructor is not kept.
   */
  private WebActivity webActivity;
  private UserService userService;

  public WebUIClient(WebView webView, WebActivity webActivity, UserService userService) {
    this.webActivity = webActivity;
    this.userService = userService;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    Logger.d(TAG, "onPageLoadStarted: " + url);
    webActivity.onPageStarted(view, url);
    super.onPageStarted(view, url, favicon);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    Logger.d(TAG, "onPageLoadFinished: " + url);
    webActivity.onPageLoadComplete(view, url);
    super.onPageFinished(view, url);
  }

  @Override
  public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
    Logger.w(TAG, "onReceivedLoadError: " + errorCode + "; \"" + description + "\"; url: " + failingUrl);

    // The activity returns true when it has handled the error, and only otherwise does the default
    // WebViewClient handling run.
    if (!webActivity.onError(failingUrl, errorCode, description)) {
      super.onReceivedError(view, errorCode, description, failingUrl);
    }
  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    Logger.d(TAG, "onReceivedSslError: " + error);
    // Cancelling stops loading any page whose certificate check fails, with no prompt to the user.
    handler.cancel();
  }

  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
    // Nothing is intercepted here; the default response is logged and returned, so the WebView
    // fetches the resource itself.
    WebResourceResponse interceptedResourceResponse = super.shouldInterceptRequest(view, url);
    Logger.v(TAG, "shouldInterceptLoadRequest: " + url + "; response: " + interceptedResourceResponse);
    return interceptedResourceResponse;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
    Uri uri = request.getUrl();
    Logger.v(TAG, "shouldOverrideUrlLoading: " + uri);

    if (uri != null) {
      Logger.d(TAG, "path: " + uri.getPath());

      // A URI leaves the WebView when it is on the blacklist or missing from the whitelist, either
      // rule alone being enough.
      if (WebActivityUtils.isBlacklisted(uri) || !WebActivityUtils.isWhiteListed(uri)) {
        // This branch runs only when Brand.BE2's name is "ACADEMIC_SINGLES"; a host containing
        // "dorredex" plus a logged-in own account whose branch ends in "-AS" shows the dialog
        // instead of leaving at once, and any exception, such as from a null host or branch, falls
        // through to the external load.
        if ("ACADEMIC_SINGLES".equals(Brand.BE2.name())) {
          try {
            if (uri.getHost().contains("dorredex") && UserService.isLoggedIn() && userService.getOwnAccount() != null && userService.getOwnAccount().getBranch().endsWith("-AS")) {
              showUseDorreDexAppDialog(uri);
              return true;
            }
          } catch (Exception e) {
            //do nothing
          }

        }
        Intents.loadExternalPage(webActivity, uri);
        return true;

      } else {
        if (uri.getPath().toLowerCase().contains("logout") || uri.getPath().toLowerCase().contains("login-dummy")) {
          if (uri.getHost() != InternalPrefs.getLandingPage()) {
            String landingPage = "https://" + uri.getHost();
            InternalPrefs.setLandingPage(landingPage);
            InternalPrefs.setBranchLandingPage(landingPage);
          }
          App.get().onLogout(false);
        }
        // Returning false lets the WebView load the allowed URL itself, including right after
        // logout.
        return false;
      }
    }
    webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
    return true;
  }

  /**
   * Offers three choices: Browser opens the URI externally, App opens a store listing through a
   * market URI, and Reset resets the app and restarts it.
   */
  private void showUseDorreDexAppDialog(Uri uri) {
    AlertDialog.Builder builder = new AlertDialog.Builder(webActivity);
    builder.setTitle("Wrong application?");
    builder.setMessage("Please use the official application for your profile or open it in the browser.");
    builder.setNegativeButton("Browser", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        Intents.loadExternalPage(webActivity, uri);
      }
    });
    builder.setPositiveButton("App", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.dorredex.android"));
        webActivity.startActivity(intent);
      }
    });
    builder.setNeutralButton("Reset", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        App.get().reset(true);
        App.get().restart();
      }
    });

    builder.create().show();
  }

  @Override
  public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
    // Returning false leaves every key event to the WebView.
    return false;
  }

}
