package com.dalvodex.android.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.dalvodex.android.notification.Notification.Category;
import com.dalvodex.android.utils.InternalPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WebRulesTest {

    @Test
    public void theSitesHostsAreWhitelisted() {
        InternalPrefs.setLandingPage("https://www.partner-site.example");
        assertTrue(WebActivityUtils.isWhiteListed(Uri.parse("https://www.partner-site.example/mobileindex.html")));
        assertTrue(WebActivityUtils.isWhiteListed(Uri.parse("https://de.app.example/x")));
        assertTrue(WebActivityUtils.isWhiteListed(Uri.parse("http://APP.example/")));
        assertFalse(WebActivityUtils.isWhiteListed(Uri.parse("https://app.example.evil.example/")));
        assertFalse(WebActivityUtils.isWhiteListed(Uri.parse("https://notapp.example/")));
        assertFalse(WebActivityUtils.isWhiteListed(Uri.parse("mailto:help@app.example")));
        assertFalse(WebActivityUtils.isWhiteListed(Uri.parse("market://details?id=x")));
    }

    @Test
    public void magazinePressAndDownloadsAreBlacklisted() {
        assertTrue(WebActivityUtils.isBlacklisted(Uri.parse("https://de.app.example/magazin/love")));
        assertTrue(WebActivityUtils.isBlacklisted(Uri.parse("https://de.app.example/Press/2026")));
        assertTrue(WebActivityUtils.isBlacklisted(Uri.parse("https://de.app.example/files/terms.PDF")));
        assertFalse(WebActivityUtils.isBlacklisted(Uri.parse("https://de.app.example/mobileindex.html#/magazin")));
        assertFalse(WebActivityUtils.isBlacklisted(Uri.parse("mailto:help@app.example")));
    }

    @Test
    public void thePickersAnswerBecomesTheUploadList() {
        Uri one = Uri.parse("content://media/1");
        Uri two = Uri.parse("content://media/2");
        assertNull(WebActivityUtils.prepareImagerUri(null));
        assertNull(WebActivityUtils.prepareImagerUri(new Intent()));
        assertArrayEquals(new Uri[]{one}, WebActivityUtils.prepareImagerUri(new Intent().setData(one)));
        ClipData clip = ClipData.newRawUri("photos", one);
        clip.addItem(new ClipData.Item(two));
        Intent both = new Intent().setData(one);
        both.setClipData(clip);
        assertArrayEquals(new Uri[]{one, two}, WebActivityUtils.prepareImagerUri(both));
    }

    @Test
    public void pagesMapToTheCategoriesTheyShow() {
        assertEquals(Collections.singletonList(Category.VISIT), CategoryLinks.getCategories(Links.CONTACTS_VISITORS));
        assertEquals(Collections.singletonList(Category.CHAT), CategoryLinks.getCategories(Links.MESSAGING_RECENTS));
        assertEquals(Collections.singletonList(Category.COMPLIMENT), CategoryLinks.getCategories(Links.CONTACTS_FAVORITES));
        assertEquals(Collections.singletonList(Category.MATCH), CategoryLinks.getCategories("/app" + Links.CONTACTS_MATCHES));
        assertEquals(Collections.singletonList(Category.QOD), CategoryLinks.getCategories(Links.QOD + "?q=1"));
        assertEquals(Arrays.asList(Category.PHOTO), CategoryLinks.getCategories(Links.PROFILE_PICTURE));
        assertTrue(CategoryLinks.getCategories(Links.MY_PROFILE).isEmpty());
        assertTrue(CategoryLinks.getCategories(null).isEmpty());
    }
}
