/*
 * Collects device identifiers and capabilities: a field read from a text file, the GL ES version
 * from the ActivityManager configuration, and a device id cached in a static field and in
 * DeviceUtils storage, taken from Settings.Secure when nothing is stored. isAdIdAvailable combines
 * the API level with DeviceUtils and a CacheManager value.
 */
package app.android.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.cache4.CacheManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

import static app.bridge.Strings.decode;

public class DeviceInfo
{
  public static String deviceId = "";

  public static String readCpuInfoField()
  {
    BufferedReader bR = null;
    try
    {
      bR = new BufferedReader(new InputStreamReader(new FileInputStream(decode(""))));

      String line = "";
      String value = null;
      int i = 1;
      // Reads at most 99 lines, so a long or endless file cannot keep the loop running.
      while (line != null && i < 100)
      {
        line = bR.readLine();

        // Look for a line containing both markers and take the text after the second one
        if (line != null)
        {
          String lowerLine = line.toLowerCase(Locale.US);
          int keyIdx = lowerLine.indexOf(decode(""));
          int sepIdx = lowerLine.indexOf(decode(""));

          // The first line holding both markers decides the result: the text after the separator,
          // trimmed, or null when that text is empty, so later lines are never tried.
          if (keyIdx > -1 && sepIdx > 0)
          {
            value = lowerLine.substring(sepIdx + 1);

            if (!TextUtils.isEmpty(value))
            {
              return value.trim();
            }
            else
            {
              return null;
            }
          }
        }

        i++;
      }
    }
    catch (IOException e) { }
    finally
    {
      try
      {
        if (bR != null)
        {
          bR.close();
        }
      }
      catch (IOException e) { }
    }

    return null;
  }

  public static String getGlEsVersion(Context context)
  {
    ActivityManager am = (ActivityManager) context.getSystemService(decode(""));
    if (am != null)
    {
      ConfigurationInfo info = am.getDeviceConfigurationInfo();
      if (info != null)
      {
        return info.getGlEsVersion();
      }
    }

    return "";
  }

  @Deprecated
  public static String getLegacyId(Context context)
  {
    return null;
  }

  public static String getDeviceId(Context context)
  {
    if (TextUtils.isEmpty(deviceId))
    {
      // Order matters: a stored value wins over a fresh Settings lookup, and only a non-empty
      // fresh value is written back, so a failure leaves storage untouched and the next call
      // retries.
      deviceId = DeviceUtils.readStoredValue();
      if (TextUtils.isEmpty(deviceId))
      {
        try
        {
          deviceId = Settings.Secure.getString(context.getContentResolver(), decode(""));
        }
        catch (Exception e) { }
        if (!TextUtils.isEmpty(deviceId))
        {
          DeviceUtils.storeValue(deviceId);
        }
      }
    }
    return deviceId;
  }

  public static boolean isAdIdAvailable()
  {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        (!DeviceUtils.isRestrictedDevice() || CacheManager.getLongValue(decode(""), 0L) > 0);
  }
}
