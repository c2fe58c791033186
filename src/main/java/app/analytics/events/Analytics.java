/*
 * Forwards analytics events to AppUtils.notifyResult, optionally gated by PercentageGate.
 * sendParams turns a map into one StringEvent per entry, and each of those is sampled on its own.
 * Maps with more than 20 entries are cut down to 20 sends, with priority keys going first.
 */
package app.analytics.events;

import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.info.AppUtils;
import app.android.util.PercentageGate;
import app.bridge.Strings;

public class Analytics {

  /**
   * Keys from this list that are present in an oversized map are sent before any other key.
   * isPriorityKey matches them with equals.
   */
  public final static String[] PRIORITY_KEYS = {
      Strings.decode(""),
      Strings.decode(""),
      Strings.decode(""),
  };

  public static class BundleEvent {
    public static void send(Bundle bundle) {
      Analytics.send(84037493, bundle, true);
    }
  }

  public static class StringEvent {
    public static void send(String k, String v) {
      Bundle bundle = new Bundle();
      bundle.putString(Strings.decode(""), k);
      bundle.putString(Strings.decode(""), v);
      Analytics.send(84036725, bundle, true);
    }
  }

  /**
   * When sampled is true, the event is dropped unless the gate accepts the app context with
   * argument 1. When it is false, the event is always forwarded.
   */
  public static void send(int eventId, Bundle bundle, boolean sampled) {
    if (sampled) {
      if (!PercentageGate.isInBucket(AppUtils.getContext(), 1)) {
        return;
      }
    }
    AppUtils.notifyResult(Strings.decode(""), eventId, bundle);
  }

  public static void sendParams(Map<String, String> params) {
    if (params == null || params.isEmpty()) {
      return;
    }
    if (params.entrySet().size() <= 20) {
      for (Map.Entry<String, String> entry : params.entrySet()) {
        StringEvent.send(entry.getKey(), entry.getValue());
      }
    } else {
      // Too many entries: send the priority keys, then fill the remaining of 20 slots
      // in map order, picking the last one at random.
      int count = 0;
      for (String key : PRIORITY_KEYS) {
        if (params.containsKey(key)) {
          StringEvent.send(key, params.get(key));
          count++;
        }
      }
      // Example: 25 entries with 2 priority keys present gives limit 18, so the first 17
      // non-priority keys are sent in map order. The map has more than 20 entries, so the list
      // below always holds more than limit keys and the loop never runs it empty.
      int limit = 20 - count;
      List<String> keys = new LinkedList<>();
      for (Map.Entry<String, String> entry : params.entrySet()) {
        if (!isPriorityKey(entry.getKey())) {
          keys.add(entry.getKey());
        }
      }
      for (int i = 0; i < limit; i++) {
        // This is true only on the last pass, where i is limit - 1. That key is drawn uniformly
        // from all keys still left.
        if (limit - i < 2) {
          int index = (int) (Math.random() * keys.size());
          String key = keys.get(index);
          StringEvent.send(key, params.get(key));
          keys.remove(index);
        } else {
          String key = keys.get(0);
          StringEvent.send(key, params.get(key));
          keys.remove(0);
        }
      }
    }
  }

  public static boolean isPriorityKey(String key) {
    for (String k : PRIORITY_KEYS) {
      if (k.equals(key)) {
        return true;
      }
    }
    return false;
  }
}
