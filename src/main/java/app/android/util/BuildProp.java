/*
 * Loads a properties file from the Android system root directory into a lazily created singleton,
 * and offers lookups that either read those loaded properties or first run an external command and
 * fall back to them. runCommand returns only the first output line, or null on any failure.
 */
package app.android.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import static app.bridge.Strings.decode;

public class BuildProp
{
  public final Properties properties;

  public BuildProp()
  {
    properties = new Properties();
    InputStream is = null;
    try
    {
      // Load failures are swallowed, leaving properties empty so every lookup returns null or the
      // given default.
      File file = new File(Environment.getRootDirectory(), decode("LkIBHygZGAEjRw=="));
      is = new FileInputStream(file);
      properties.load(is);
    }
    catch (Exception e)
    {

    }
    finally
    {
      try
      {
        if (is != null)
        {
          is.close();
        }
      }
      catch (IOException e) { }
    }
  }

  public static String runCommand(String command)
  {
    Process p = null;
    BufferedReader bufferedReader = null;
    String propName = null;
    try
    {
      // The command is the decoded prefix joined directly with the caller's argument; no separator
      // is added here.
      p = Runtime.getRuntime().exec(decode("K1IcAz5YGFM=") + command);
      bufferedReader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
      propName = bufferedReader.readLine();
    }
    catch (Exception e) {}
    finally
    {
      try
      {
        if (bufferedReader != null)
        {
          bufferedReader.close();
        }
      }
      catch (IOException e) {}
    }
    return propName;
  }

  public static BuildProp instance;

  public static BuildProp getInstance()
  {
    if (instance == null)
    {
      // The second null check inside the lock stops two threads that both saw null from each
      // building an instance.
      synchronized (BuildProp.class)
      {
        if (instance == null)
        {
          instance = new BuildProp();
        }
      }
    }
    return instance;
  }

  public String getProperty(String propName)
  {
    return properties.getProperty(propName);
  }

  public String getProperty(String propName, String defaultValue)
  {
    String result = runCommand(propName);
    return TextUtils.isEmpty(result) ? properties.getProperty(propName, defaultValue) : result;
  }
}
