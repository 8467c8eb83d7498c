package com.dalvodex.android.web;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.dalvodex.android.utils.InternalPrefs;

import java.util.Arrays;
import java.util.List;

/**
 * Which links the web view keeps (whitelist) and which always leave the app (blacklist), and the
 * photo picker's answer as the web page wants it.
 */
public class WebActivityUtils {

    /** Domains of the site; their hosts and subdomains are whitelisted. */
    static final List<String> WHITELISTED_DOMAINS = Arrays.asList("app.example");

    /** Parts of the site that open outside the app: the magazine, press pages and downloads. */
    static final List<String> BLACKLISTED_PATHS = Arrays.asList("/magazin", "/press", "/jobs", ".pdf");

    private WebActivityUtils() {
    }

    /** An http(s) link to the landing page's host or to a host of the site's domains. */
    public static boolean isWhiteListed(Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase();
        String landingPage = InternalPrefs.getLandingPage();
        if (landingPage != null && host.equals(Uri.parse(landingPage).getHost())) {
            return true;
        }
        for (String domain : WHITELISTED_DOMAINS) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBlacklisted(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            return false;
        }
        path = path.toLowerCase();
        for (String blacklisted : BLACKLISTED_PATHS) {
            if (path.startsWith(blacklisted) || path.endsWith(blacklisted)) {
                return true;
            }
        }
        return false;
    }

    /** The picked images of a picker result, or null when nothing was picked. */
    public static Uri[] prepareImagerUri(Intent data) {
        if (data == null) {
            return null;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null && clipData.getItemCount() > 0) {
            Uri[] uris = new Uri[clipData.getItemCount()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = clipData.getItemAt(i).getUri();
            }
            return uris;
        }
        return data.getData() != null ? new Uri[]{data.getData()} : null;
    }
}
