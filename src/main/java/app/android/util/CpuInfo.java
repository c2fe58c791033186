/*
 * Derives a CPU core count and a maximum clock frequency string from system files whose paths come
 * from decode, caching the frequency string after the first call. getMaxCpuFreq asks getCpuCount
 * for the number of cores, reads a number from one file per core index and keeps the largest,
 * divided by 1E06; if none can be read, it scans another file with readKeyValue and parseNumberAt
 * and divides by 1000. The result is formatted with the US locale and at most two decimals, or is
 * empty when nothing was found.
 */
package app.android.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

import static app.download.FileTypes.closeQuietly;
import static app.bridge.Strings.decode;

public class CpuInfo
{
  public static String cachedMaxFreq;

  public static final int getCpuCount()
  {
    try
    {
      File cpuDir = new File(decode(""));
      File[] files = cpuDir.listFiles(new CpuCoreFilter());
      // If the directory can't be listed, listFiles returns null and the length access throws, so
      // the count falls back to availableProcessors.
      return files.length;
    }
    catch (Exception e) { }

    return Runtime.getRuntime().availableProcessors();
  }

  /**
   * Scans only the bytes from a single read of up to 1024; at each line start (index 0 or just
   * after a newline byte) it compares the bytes to key and, on a full match, parses the first run
   * of digits from the key's last character onward. Example: bytes "x\nab: 42\n" with key "ab"
   * match on the second line and return 42; no match gives -1.
   */
  public static int readKeyValue(String key, FileInputStream inputStream) throws IOException
  {
    byte[] buf = new byte[1024];
    int bytesRead = inputStream.read(buf);
    for (int i = 0; i < bytesRead; i++)
    {
      if (buf[i] == 0xa || i == 0) // Finding 'key: value' pattern
      {
        if (buf[i] == 0xa) // Avoiding \n in result
        {
          i++; // Skip the newline to the start of the line
        }
        for (int j = i; j < bytesRead; j++)
        {
          if (buf[j] != key.charAt(j-i)) // If any char mismatches, just give up
          {
            break;
          }
          if (j-i == key.length()-1) // If our pattern checks up, return first number in the pattern
          {
            return parseNumberAt(buf, j);
          }
        }
      }
    }
    return -1;
  }

  public static int parseNumberAt(byte[] buf, int start)
  {
    int j = start;
    while (j < buf.length && buf[j] != 0xa)
    {
      if (Character.isDigit(buf[j]))
      {
        int k = j+1;
        while (k < buf.length && Character.isDigit(buf[k]))
        {
          k++;
        }
        // Uses the String(byte[], hibyte, offset, count) constructor, so this takes the digits
        // from index j up to k-1.
        return Integer.parseInt(new String(buf, 0, j, k-j));
      }
      j++;
    }
    return -1;
  }

  public static String getMaxCpuFreq()
  {
    if (cachedMaxFreq != null)
    {
      return cachedMaxFreq;
    }

    int cpuCount = getCpuCount();
    float maxFreq = -1.0F;
    for (int i = 0; i < cpuCount; i++)
    {
      String filename = decode("") + i + decode("");
      File cpuFile = new File(filename);
      if (cpuFile.exists())
      {
        byte[] buf = new byte[128];
        FileInputStream stream = null;
        try
        {
          stream = new FileInputStream(cpuFile);
          stream.read(buf);
          int length = 0;
          while (buf[length] >= '0' && buf[length] <= '9' && length < buf.length)
          {
            length++;
          }
          String str = new String(buf, 0, length);
          // For example, a file holding 1800000 gives 1.8.
          float currentMaxFreq = Float.parseFloat(str) / 1E06F;
          if (currentMaxFreq > maxFreq)
          {
            maxFreq = currentMaxFreq;
          }
        }
        catch (Exception e) {}
        finally
        {
          closeQuietly(stream);
        }
      }
    }
    // Fall back when no per-core value could be read
    if (maxFreq == -1.0F)
    {
      FileInputStream stream = null;
      try
      {
        stream = new FileInputStream(decode(""));
        maxFreq = readKeyValue(decode(""), stream) / 1000.0F;
      }
      catch (Exception e) { }
      finally
      {
        closeQuietly(stream);
      }
    }

    NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
    format.setMaximumFractionDigits(2);
    cachedMaxFreq = maxFreq < 0 ? "" : format.format(maxFreq);
    return cachedMaxFreq;
  }

  public static class CpuCoreFilter implements FileFilter
  {
    public CpuCoreFilter()
    {
    }

    @Override
    public boolean accept(File pathname)
    {
      if (Pattern.matches(decode(""), pathname.getName()))
      {
        return true;
      }
      return false;
    }
  }
}
