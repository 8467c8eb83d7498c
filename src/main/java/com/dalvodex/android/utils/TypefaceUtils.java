/*
 * Loads font files from the app's assets and caches them by path, and can replace the platform's
 * system font table with the brand's fonts. overrideFonts builds a map of up to three fonts from
 * whichever files exist under fonts/ACADEMIC_SINGLES and installs it by reflection. getTypeface
 * loads any asset path once and then reuses it.
 */
package com.dalvodex.android.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import com.dalvodex.android.App;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TypefaceUtils {

  public static final String TYPEFACE_REGULAR = "fonts/ACADEMIC_SINGLES/regular.ttf";
  public static final String TYPEFACE_SEMIBOLD = "fonts/ACADEMIC_SINGLES/semibold.ttf";
  public static final String TYPEFACE_OPEN_SANS_ITALIC = "fonts/ACADEMIC_SINGLES/italic.ttf";
  public static final String TYPEFACE_DROIDSERIF_ITALIC = "fonts/DroidSerif-Italic.ttf";
  /**
   * Shared across threads; keys are asset paths, values the loaded typefaces.
   */
  private static Map<String, Typeface> TYPEFACES = new ConcurrentHashMap<>();

  public static void overrideFonts(final Context context) {
    overrideFontFromLollipop(context);
  }

  private static void overrideFontFromLollipop(final Context context) {
    try {
      final Map<String, Typeface> newMap = new HashMap<>();
      // Each font is added only if its file is listed in the asset folder, so a brand that ships
      // only regular.ttf gets a one-entry map.
      if (Arrays.asList(context.getResources().getAssets().list("fonts/ACADEMIC_SINGLES")).contains("regular.ttf")) {
        newMap.put("regular", Typeface.createFromAsset(context.getAssets(), TYPEFACE_REGULAR));
      }
      if (Arrays.asList(context.getResources().getAssets().list("fonts/ACADEMIC_SINGLES")).contains("semibold.ttf")) {
        newMap.put("semibold", Typeface.createFromAsset(context.getAssets(), TYPEFACE_SEMIBOLD));
      }
      if (Arrays.asList(context.getResources().getAssets().list("fonts/ACADEMIC_SINGLES")).contains("italic.ttf")) {
        newMap.put("italic", Typeface.createFromAsset(context.getAssets(), TYPEFACE_OPEN_SANS_ITALIC));
      }
      try {
        final Field staticField = Typeface.class.getDeclaredField("sSystemFontMap");
        staticField.setAccessible(true);
        // Replaces the private static map in Typeface with newMap, so that map then holds only the
        // names added above; if the field is missing or not writable, the error is printed and the
        // platform map is left as it was.
        staticField.set(null, newMap);

      } catch (NoSuchFieldException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("FONT", "Can not set custom font.");
    }
  }

  public static Typeface getDefault() {
    return getTypeface(TYPEFACE_REGULAR);
  }

  public static Typeface getTypeface(final Context context, final String path) {
    Typeface tf = null;
    try {
      tf = TYPEFACES.get(path);
      // A failed load caches nothing and returns null after logging, so callers must handle a null
      // typeface and the next call tries again.
      if (tf == null) {
        tf = Typeface.createFromAsset(context.getAssets(), path);
        TYPEFACES.put(path, tf);
      }
    } catch (Exception e) {
      Log.e(TypefaceUtils.class.getSimpleName(), "" + e.getMessage(), e);
    }
    return tf;
  }

  /**
   * Uses the application context from App, so no caller context is needed.
   */
  public static Typeface getTypeface(final String path) {
    return getTypeface(App.getContext(), path);
  }
}
