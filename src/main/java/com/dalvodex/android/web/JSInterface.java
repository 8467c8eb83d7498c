package com.dalvodex.android.web;

import android.webkit.JavascriptInterface;

import com.dalvodex.android.App;
import com.dalvodex.android.reporting.Event;
import com.dalvodex.android.reporting.EventContext;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.insparx.android.logging.Logger;

import java.lang.reflect.Type;
import java.util.Map;

public class JSInterface {

  private static final String TAG = JSInterface.class.getSimpleName();
  private static final String EVENT_TYPE = "event";
  private Gson gson = new GsonBuilder().create();

  /**
   * Called from the webview with a JSON object string. Its "event" key must hold one of the
   * values of the {@link Event} enum; all other entries are passed on as the event context.
   */
  @JavascriptInterface
  public void emit(String json) {
    Logger.i(TAG, "Received event: " + json);
    try {
      // Gson returns null for empty input. The containsKey call below then throws, which the
      // generic handler logs.
      Map<String, Object> eventDetails = parseJson(json);
      if (eventDetails.containsKey(EVENT_TYPE)) {
        // The key is removed first so "event" is not passed on in the context. An unknown name
        // makes valueOf throw IllegalArgumentException; a non-string value throws
        // ClassCastException and is caught below.
        Event event = Event.valueOf((String) eventDetails.remove(EVENT_TYPE));
        App.get().getEventListener().onEvent(event, new EventContext(eventDetails));
      }
    } catch (IllegalArgumentException e) {
      Logger.e(TAG, "No such event " + json, e);
    } catch (Exception e) {
      Logger.e(TAG, "Failed to emit event " + json, e);
    }
  }

  /**
   * With this target type, Gson turns JSON numbers into Double and nested objects into maps.
   */
  protected Map<String, Object> parseJson(String json) {
    Type mapType = new TypeToken<Map<String, Object>>() {
    }.getType();

    return gson.fromJson(json, mapType);
  }
}
