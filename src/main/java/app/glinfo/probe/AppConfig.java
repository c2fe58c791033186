/*
 * Builds two scoring buckets from three JSON strings read through SyncManager: a common list of
 * scored entries, a threshold config that can add rules checked on this device, and a business
 * list. checkRule turns a numeric rule id into one device check, and a passing local rule adds its
 * weight to the common score. Both buckets share one pair of thresholds, and the method reports a
 * blacklist RiskFlag through RiskMonitor before it returns.
 */
package app.glinfo.probe;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.info.AppUtils;
import app.boot.Bootstrap;
import app.boot.Bootstrap.BucketPair;
import app.sync.provider.SyncManager;

public class AppConfig {
  public static BucketPair loadBlacklist() {
    String str = SyncManager.getValue("_blackCommon", null);
    Map<String, Bootstrap.ConfigEntry> map = new HashMap<>();
    // Running score of the common bucket: it starts at 0, takes total_score, then grows by the
    // weight of each local rule that passes.
    int j = 0;
    if (!TextUtils.isEmpty(str)) {
      try {
        JSONObject jSONObject2 = new JSONObject(str);
        // The catch swallows any failure, so j and map keep whatever was set before it, for
        // example a total_score already read while a later detail entry fails to parse.
        j = jSONObject2.getInt("total_score");
        JSONArray jSONArray2 = jSONObject2.getJSONArray("detail");
        for (int m = 0; m < jSONArray2.length(); m++) {
          JSONObject jSONObject3 = jSONArray2.getJSONObject(m);
          String str2 = jSONObject3.getString("");
          Bootstrap.ConfigEntry configEntry = Bootstrap.ConfigEntry.parse(jSONObject3);
          // Entries that parse to null are skipped, and a repeated key overwrites the earlier
          // entry.
          if (configEntry != null)
            map.put(str2, configEntry);
        }
      } catch (Exception exception) {}
    }
    str = SyncManager.getValue("_blackConfig", null);
    // default thresholds, replaced by the stored config
    int n1 = -300;
    int n2 = -100;
    if (!TextUtils.isEmpty(str)) {
      try {
        JSONObject jSONObject2 = new JSONObject(str);
        // If isEnable is missing, the thresholds stay at -300 and -100, because the exception
        // comes before they are read.
        boolean bool = jSONObject2.getBoolean("isEnable");
        n2 = jSONObject2.getInt("normalThreshold");
        n1 = jSONObject2.getInt("heavyThreshold");
        if (bool) {
          JSONObject jSONObject = jSONObject2.getJSONObject("localRuleMap");
          Iterator iterator = jSONObject.keys();
          while (iterator.hasNext()) {
            String str2 = (String)iterator.next();
            int k = jSONObject.getInt(str2);
            // A local rule counts only if it passes on this device and the common list lacks that
            // key. For example, j = 10 and a passing rule of weight 5 give j = 15.
            if (checkRule(str2) && !map.containsKey(str2)) {
              j += k;
              map.put(str2, new Bootstrap.ConfigEntry(str2, k, null));
            }
          }
        }
      } catch (JSONException jSONException) {}
    }
    // Arguments are the score, the normal threshold, then the heavy threshold.
    Bootstrap.Bucket bucket1 = new Bootstrap.Bucket(j, n2, n1, new HashSet<>(map.values()));
    str = SyncManager.getValue("_blackBiz", null);
    int i = 0;
    Set<Bootstrap.ConfigEntry> set = new HashSet<>();
    if (!TextUtils.isEmpty(str))
      try {
        JSONObject jSONObject = new JSONObject(str);
        // The business score comes only from its own total_score, because local rule weights are
        // added to the common bucket alone.
        i = jSONObject.getInt("total_score");
        JSONArray jSONArray = jSONObject.getJSONArray("detail");
        for (int m = 0; m < jSONArray.length(); m++) {
          Bootstrap.ConfigEntry configEntry = Bootstrap.ConfigEntry.parse(jSONArray.getJSONObject(m));
          if (configEntry != null)
            set.add(configEntry);
        }
      } catch (Exception exception) {}
    Bootstrap.Bucket bucket2 = new Bootstrap.Bucket(i, n2, n1, set);
    Bootstrap.BucketPair bucketPair = new Bootstrap.BucketPair(bucket1, bucket2);
    // The flag is sent on every call whatever was loaded, and RiskMonitor drops it unless it is
    // active.
    RiskMonitor.getInstance().reportRiskFlag(new RiskFlag(RiskFlag.FLAG_BLACKLIST));
    return bucketPair;
  }
  
  /**
   * Returns true only when the device check mapped to the parsed id holds; an unknown id or a
   * non-matching prefix gives false.
   */
  public static boolean checkRule(String ruleConfig) {
    if (ruleConfig.startsWith("" )) {
      // the rule id follows a one-character prefix
      int i = Integer.parseInt(ruleConfig.substring(1));
      Context context = AppUtils.getContext();
      if (i == 33)
        return Bootstrap.checkSupport(context);
      if (i == 1015)
        return RootDetector.isMockLocationEnabled(context);
      switch (i) {
        case 2008:
          return RootDetector.isCloneApp(context);
        case 2007:
          return RootDetector.hasHookFramework(context);
        case 2006:
          return RootDetector.isWifiSpoofed(WifiNative.getWifiInfo(context));
        case 2005:
          return (Bootstrap.countMatches(context) > 0);
        case 2004:
          return Bootstrap.isAvailable(context);
        case 2003:
          return !RootDetector.getOwnAccessibilityServices(context).isEmpty();
        case 2002:
          return RootDetector.isDebuggable(context);
        case 2001:
          return RootDetector.isTunnelActive(context);
      } 
      // This check is inverted: the rule passes when no proxy is set.
      if (i == 1011)
        return !RootDetector.isProxySet(context);
      if (i == 1008)
        return (RootDetector.getCameraCount() == 0);
      if (i == 1004)
        return Bootstrap.reportStatus(context);
    } 
    return false;
  }
}
