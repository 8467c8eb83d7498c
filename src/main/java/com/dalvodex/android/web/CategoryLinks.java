package com.dalvodex.android.web;

import com.dalvodex.android.notification.Notification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Which notification categories a page of the site shows, so that viewing the page clears them.
 */
public class CategoryLinks {

    private static final Map<String, List<Notification.Category>> CATEGORIES = new LinkedHashMap<>();

    static {
        CATEGORIES.put(Links.MESSAGING_RECENTS, Arrays.asList(Notification.Category.CHAT));
        CATEGORIES.put(Links.CONTACTS_LIKESME, Arrays.asList(Notification.Category.COMPLIMENT));
        CATEGORIES.put(Links.CONTACTS_FAVORITES, Arrays.asList(Notification.Category.COMPLIMENT));
        CATEGORIES.put(Links.CONTACTS_MATCHES, Arrays.asList(Notification.Category.MATCH));
        CATEGORIES.put(Links.CONTACTS_VISITORS, Arrays.asList(Notification.Category.VISIT));
        CATEGORIES.put(Links.PROFILE_PICTURE, Arrays.asList(Notification.Category.PHOTO));
        CATEGORIES.put(Links.QOD, Arrays.asList(Notification.Category.QOD));
    }

    private CategoryLinks() {
    }

    /** The categories of the page, a path relative to the site host; empty for other pages. */
    public static List<Notification.Category> getCategories(String page) {
        List<Notification.Category> categories = new ArrayList<>();
        if (page == null) {
            return categories;
        }
        for (Map.Entry<String, List<Notification.Category>> entry : CATEGORIES.entrySet()) {
            if (page.startsWith(entry.getKey()) || page.startsWith("/app" + entry.getKey())) {
                categories.addAll(entry.getValue());
            }
        }
        return categories;
    }
}
