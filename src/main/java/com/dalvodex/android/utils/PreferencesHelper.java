/*
 * Wraps an Android SharedPreferences file with typed getters and setters and hands out one shared
 * wrapper per file name. initWithApplicationContext must run first, because getDefaultPreferences
 * and getPreferences throw IllegalStateException until a context is stored. Lookups go through a
 * static cache keyed by the requested name, and every write goes through editor() and is saved
 * with apply().
 */
package com.dalvodex.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.dalvodex.android.model.Brand;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PreferencesHelper {

  private static final String DEFAULT_SUFFIX = "_preferences";
  /**
   * Cache keyed by the name given to getPreferences, before any suffix is added, so repeated calls
   * for one name return the same instance.
   */
  private static final Map<String, PreferencesHelper> sPreferences = new HashMap<>();

  /**
   * Application context stored by initWithApplicationContext and used to open every preferences
   * file.
   */
  private static Context sContext;

  private final SharedPreferences sharedPreferences;

  public PreferencesHelper(final SharedPreferences sharedPreferences) {
    this.sharedPreferences = sharedPreferences;
  }

  public static void initWithApplicationContext(@NonNull Context appContext) {
    sContext = appContext;
  }

  public static PreferencesHelper getDefaultPreferences() {
    checkContext();
    // The default file is named after the app's package name, plus the suffix rule applied in
    // getPreferences.
    return getPreferences(sContext.getPackageName());
  }

  private static void checkContext() {
    if (sContext == null) {
      throw new IllegalStateException("PreferencesHelper not initialized with application context!");
    }
  }

  public static PreferencesHelper getPreferences(final String name) {
    checkContext();
    PreferencesHelper prefs = sPreferences.get(name);
    if (prefs == null) {
      // The suffix is added only when the name of Brand.CDATE equals "ACADEMIC_SINGLES" ignoring
      // case; otherwise the file name is the requested name unchanged.
      prefs = new PreferencesHelper(sContext.getSharedPreferences(name + ("ACADEMIC_SINGLES".equalsIgnoreCase(Brand.CDATE.name()) ? DEFAULT_SUFFIX : ""), Context.MODE_PRIVATE));
      sPreferences.put(name, prefs);
    }
    return prefs;
  }

  public Map<String, ?> getAll() {
    return sharedPreferences.getAll();
  }

  public int getInt(final String key, final int defValue) {
    return sharedPreferences.getInt(key, defValue);
  }

  public boolean getBoolean(final String key, final boolean defValue) {
    return sharedPreferences.getBoolean(key, defValue);
  }

  public long getLong(final String key, final long defValue) {
    return sharedPreferences.getLong(key, defValue);
  }

  public double getDouble(final String key, final double defValue) {
    // Doubles are kept as their 64-bit pattern in a long slot, so the default is converted the
    // same way and a value written by putDouble reads back bit for bit.
    return Double.longBitsToDouble(sharedPreferences.getLong(key, Double.doubleToLongBits(defValue)));
  }

  public float getFloat(final String key, final float defValue) {
    return sharedPreferences.getFloat(key, defValue);
  }

  public String getString(final String key, final String defValue) {
    return sharedPreferences.getString(key, defValue);
  }

  public Set<String> getStringSet(final String key, final Set<String> defValues) {
    return sharedPreferences.getStringSet(key, defValues);
  }

  public void putLong(final String key, final long value) {
    // apply() updates memory at once and writes to disk in the background, so a following get sees
    // the new value but no write result is reported.
    editor().putLong(key, value).apply();
  }

  public void putInt(final String key, final int value) {
    editor().putInt(key, value).apply();
  }

  public void putDouble(final String key, final double value) {
    editor().putLong(key, Double.doubleToRawLongBits(value)).apply();
  }

  public void putFloat(final String key, final float value) {
    editor().putFloat(key, value).apply();
  }

  public void putBoolean(final String key, final boolean value) {
    editor().putBoolean(key, value).apply();
  }

  public void putString(final String key, final String value) {
    editor().putString(key, value).apply();
  }

  public void putStringSet(final String key, final Set<String> values) {
    editor().putStringSet(key, values).apply();
  }

  public void remove(final String key) {
    editor().remove(key).apply();
  }

  public boolean contains(final String key) {
    return sharedPreferences.contains(key);
  }

  public void clear() {
    editor().clear().apply();
  }

  /**
   * Each call returns a fresh editor; every caller here chains one change and applies it, which is
   * why the lint warning about uncommitted editors is suppressed.
   */
  @SuppressLint("CommitPrefEdits")
  private SharedPreferences.Editor editor() {
    return sharedPreferences.edit();
  }

}
