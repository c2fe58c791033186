/*
 * Holds intent action strings: two standard Android power and battery actions, and ten more, each
 * built by NibbleSwap.swapNibbles from a byte array. RiskMonitor registers its receiver for the
 * four ACTION_FLAG_ values, and RiskFlag maps those same values to 1, 2, 4 and 8.
 */
package app.glinfo.probe;

import app.android.util.NibbleSwap;

public class RiskActions {
  public static final String ACTION_POWER_CONNECTED = android.content.Intent.ACTION_POWER_CONNECTED;

  public static final String ACTION_BATTERY_CHANGED = android.content.Intent.ACTION_BATTERY_CHANGED;

  public static final String ACTION_EXTRA_1 = NibbleSwap.swapNibbles(new byte[] {});
  
  public static final String ACTION_EXTRA_2 = NibbleSwap.swapNibbles(new byte[] {});
  
  public static final String ACTION_EXTRA_3 = NibbleSwap.swapNibbles(new byte[] {});
  
  public static final String ACTION_EXTRA_4 = NibbleSwap.swapNibbles(new byte[] {});
  
  public static final String ACTION_EXTRA_5 = NibbleSwap.swapNibbles(new byte[] {});
  
  public static final String ACTION_EXTRA_6 = NibbleSwap.swapNibbles(new byte[] {});
  
  public static final String ACTION_FLAG_1 = NibbleSwap.swapNibbles(new byte[] {});
  
  public static final String ACTION_FLAG_2 = NibbleSwap.swapNibbles(new byte[] {});
  
  public static final String ACTION_FLAG_4 = NibbleSwap.swapNibbles(new byte[] {});
  
  public static final String ACTION_FLAG_8 = NibbleSwap.swapNibbles(new byte[] {});
}
