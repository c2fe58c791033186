/*
 * Hashes a file, a stream or a byte array with a MessageDigest algorithm chosen by name, returning
 * null instead of throwing for an unknown algorithm or a read error.
 */
package app.android.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import static app.bridge.Strings.decode;

public class Digests
{
  static
  {
    decode("");
    decode("");
  }

  public static byte[] digestFile(String digestType, File file)
  {
    FileInputStream fis = null;
    try
    {
      fis = new FileInputStream(file);
      // digestStream does not close the stream; this method opens it and closes it in finally.
      return digestStream(digestType, fis);
    }
    catch (Exception e)
    { /* Don't care */ }
    finally
    {
      try
      {
        if (fis != null)
        {
          fis.close();
        }
      }
      catch (Exception e) { /* Don't care */ }
    }
    return null;
  }

  public static byte[] digestStream(String digestType, InputStream is)
  {
    byte[] buffer = new byte[1024];
    MessageDigest md;
    try
    {
      md = MessageDigest.getInstance(digestType);
      int read;
      do
      {
        // A read of 0 bytes is skipped but does not end the loop; only -1 does.
        read = is.read(buffer);
        if (read > 0)
        {
          md.update(buffer, 0, read);
        }
      } while (read != -1);
      return md.digest();
    }
    catch (Exception e) {}
    return null;
  }

  public static byte[] digestBytes(String digestType, byte[] bytes)
  {
    MessageDigest md;
    try
    {
      md = MessageDigest.getInstance(digestType);
      md.update(bytes);
      return md.digest();
    }
    catch (Exception e) {}
    return null;
  }
}
