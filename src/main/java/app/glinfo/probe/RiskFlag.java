/*
 * Wraps one int risk value, given directly or mapped from a flag action string.
 */
package app.glinfo.probe;

public class RiskFlag {
  public static final int FLAG_BLACKLIST = 1024;
  
  public final int value;
  
  public RiskFlag(int paramInt) {
    this.value = paramInt;
  }
  
  /**
   * Any other string, null included, gives -1, since equals is called on the constant.
   */
  public RiskFlag(String paramString) {
    byte b;
    if (RiskActions.ACTION_FLAG_1.equals(paramString)) {
      b = 1;
    } else if (RiskActions.ACTION_FLAG_2.equals(paramString)) {
      b = 2;
    } else if (RiskActions.ACTION_FLAG_4.equals(paramString)) {
      b = 4;
    } else if (RiskActions.ACTION_FLAG_8.equals(paramString)) {
      b = 8;
    } else {
      b = -1;
    } 
    this.value = b;
  }
  
  @Override
  public String toString() {
    return super.toString();
  }
}
