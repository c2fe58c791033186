/*
 * Computes and caches a digest of the running package's first signing certificate, looked up
 * through the application Context and hashed with Digests.digestBytes; any failure leaves the
 * field null, so the next call tries again.
 */
package app.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.info.AppUtils;

import static app.bridge.Strings.decode;

public class AppSignature
{
  /**
   * Null until getSignature succeeds, and stays null if the lookup or the digest fails.
   */
  public static byte[] signature = null;

  static
  {
    decode("LwdcQnoBDRZ6UVlKKAEOF3UBCUEuA1BEfQALQy0OCkM=");
    decode("fwJYQngPCxF+AlxBegdQFS8FUBB7UQpAeg4MFypVCkQ=");
  }

  public static byte[] getSignature()
  {
    if (signature == null)
    {
      try
      {
        Context context = AppUtils.getContext();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo =
            packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        byte[] sigBytes = packageInfo.signatures[0].toByteArray();
        signature = Digests.digestBytes(decode("AXNd"), sigBytes);
      }
      catch (Exception e) { }
    }
    return signature;
  }

}
