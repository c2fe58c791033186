/*
 * Finds the current process name and caches it in a static field. It uses
 * Application.getProcessName on API 28 and later, otherwise reads a file byte by byte, and as a
 * last resort matches this process id against the ActivityManager's running processes. Empty
 * results are not treated as cached, so each call repeats the lookups until one succeeds.
 */
package app.android.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.info.AppUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import static app.bridge.Strings.decode;

public class ProcessName
{
  public static String processName;

  public static String getProcessName()
  {
    if (!TextUtils.isEmpty(processName))
    {
      return processName;
    }

    if (Build.VERSION.SDK_INT >= 28)
    {
      processName = Application.getProcessName();
    }
    else
    {
      FileInputStream in = null;
      try
      {
        in = new FileInputStream(decode(""));

        byte[] buffer = new byte[256];
        int len = 0;
        int b;
        // Reading stops at a zero byte, at the end of the stream, or at 256 bytes, so only the
        // text before the first zero byte is kept.
        while ((b = in.read()) > 0 && len < 256)
        {
          buffer[len++] = (byte) b;
        }
        if (len > 0)
        {
          processName = new String(buffer, 0, len, decode(""));
          return processName;
        }
      }
      catch (IOException e)
      {
        // Fall back to the activity manager below
      }
      finally
      {
        try
        {
          if (in != null)
          {
            in.close();
          }
        }
        catch (Exception e)
        { /* Don't care */ }
      }
    }

    if (!TextUtils.isEmpty(processName))
    {
      return processName;
    }

    Context context = AppUtils.getContext();
    ActivityManager manager = (ActivityManager) context.getSystemService(decode(""));

    if (manager != null)
    {
      // This local shadows the static field, which is set explicitly below through the class name.
      String processName = null;
      int pid = android.os.Process.myPid();
      List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
      if (runningAppProcesses != null)
      {
        for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses)
        {
          if (pid == process.pid)
          {
            processName = process.processName;
            if (TextUtils.isEmpty(processName))
            {
              // An empty name for the matching pid returns null without caching anything.
              return null;
            }
            ProcessName.processName = processName;
            return processName;
          }
        }
      }
    }

    return null;
  }
}
